/*
 * Tracks the client's sign-in state. login and logout check and change it under the object's lock,
 * and the work they post to the client thread then sets the final state. If initialization fails
 * the state stays not-initialized, so every login is refused.
 */
package com.zenrimex.cloud;

import android.content.Context;

import com.justalk.cloud.lemon.MtcCli;
import com.justalk.cloud.lemon.MtcConstants;

/**
 * JCClient over the call cloud's client (MtcCli).
 */
@SuppressWarnings("unused")
public class JCClientImpl extends JCClient {
    final static String TAG = JCClientImpl.class.getSimpleName();

    /**
     * Volatile because the client thread writes it while other threads read it through getState.
     */
    private volatile int mState;

    JCClientImpl(Context context) {
        this.mState = MtcCli.Mtc_CliInit(context) == MtcConstants.ZOK ? STATE_IDLE : STATE_NOT_INIT;
    }

    @Override
    public synchronized boolean login(final String userId, final String password) {
        if (this.mState != STATE_IDLE) {
            return false;
        }
        this.mState = STATE_LOGINING;
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A refused login goes back to idle.
                mState = MtcCli.Mtc_CliLogin(userId, password) == MtcConstants.ZOK ? STATE_LOGINED : STATE_IDLE;
            }
        });
        return true;
    }

    @Override
    public synchronized boolean logout() {
        if (this.mState != STATE_LOGINED) {
            return false;
        }
        this.mState = STATE_LOGOUTING;
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                MtcCli.Mtc_CliLogout();
                // Idle is set whatever the logout call returns, so login is accepted again
                // afterwards.
                mState = STATE_IDLE;
            }
        });
        return true;
    }

    @Override
    public int getState() {
        return this.mState;
    }

    @Override
    public String getUserId() {
        return MtcCli.Mtc_CliGetUser();
    }
}
