package com.evrifen.ghshome.models.home.login.sendCode;

/**
 * The resend countdown of the SMS code button.
 */
public interface ISendCode {

    /** Starts the countdown from 60 seconds. */
    void initGetTestCodeButtonStatus();

    /** Stops the countdown: the code has come. */
    void checkCodeReceived();

    /**
     * Told each second while the countdown runs, and once when it ends.
     */
    interface IUpdateView {
        /** seconds: the seconds left, 60 down to 1. */
        void startTiming(int seconds);

        /** seconds: 0. */
        void endTiming(int seconds);
    }
}
