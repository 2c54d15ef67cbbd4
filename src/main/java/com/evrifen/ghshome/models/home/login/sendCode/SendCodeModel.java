/*
 * initGetTestCodeButtonStatus and checkCodeReceived share one Handler and the tick Runnable, and
 * each cancels the pending tick before acting.
 */
package com.evrifen.ghshome.models.home.login.sendCode;

import android.os.Handler;
import android.os.Looper;

/**
 * A 60-second countdown on the main looper: startTiming once a second from 60 down to 1, then
 * endTiming(0).
 */
public class SendCodeModel implements ISendCode {
    private static final int SECONDS = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ISendCode.IUpdateView updateView;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0) {
                // Post-decrement: the view gets the current value, for example 60, and seconds
                // drops to 59 for the next tick a second later.
                updateView.startTiming(seconds--);
                handler.postDelayed(this, 1000);
            } else {
                updateView.endTiming(0);
            }
        }
    };

    public SendCodeModel(ISendCode.IUpdateView updateView) {
        this.updateView = updateView;
    }

    @Override
    public void initGetTestCodeButtonStatus() {
        // Removing the pending tick first keeps a restart from running two countdowns at once.
        this.handler.removeCallbacks(this.tick);
        this.seconds = SECONDS;
        this.tick.run();
    }

    @Override
    public void checkCodeReceived() {
        this.handler.removeCallbacks(this.tick);
        this.updateView.endTiming(0);
    }
}
