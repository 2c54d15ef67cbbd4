/*
 * Turns boolean call settings into values stored through MtcCallDb and reads them back as
 * booleans. Video ARS on is stored as a fixed bitrate of 0 and off as 500. Smooth mode on is
 * stored as resolution control mode 1 and off as 0. Each setter reports success only when the
 * library returns MtcConstants.ZOK.
 */
package com.zenrimex.cloud;

import com.justalk.cloud.lemon.MtcCallDb;
import com.justalk.cloud.lemon.MtcConstants;

@SuppressWarnings("unused")
public class JCConfigImpl extends JCConfig {
    final static String TAG = JCConfigImpl.class.getSimpleName();

    JCConfigImpl() {
        call = new CallImpl();
    }

    class CallImpl implements Call {
        @Override
        public boolean setVideoArs(boolean value) {
            int ret;
            if (value) {
                ret = MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(0);
            } else {
                ret = MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(500);
            }
            return ret == MtcConstants.ZOK;
        }

        @Override
        public boolean getVideoArs() {
            int value = MtcCallDb.Mtc_CallDbGetVideoArsFixBitrate();
            // Only a stored bitrate of exactly 0 reads as on, so 500 or any other value set
            // elsewhere reads as off.
            return value == 0;
        }

        @Override
        public boolean setVideoSmoothMode(boolean value) {
            int ret;
            if (value) {
                ret = MtcCallDb.Mtc_CallDbSetResolutionControlMode(1);
            } else {
                ret = MtcCallDb.Mtc_CallDbSetResolutionControlMode(0);
            }
            return ret == MtcConstants.ZOK;
        }

        @Override
        public boolean getVideoSmoothMode() {
            int value = MtcCallDb.Mtc_CallDbGetResolutionControlMode();
            // Only mode 1 reads as on, and every other mode value reads as off.
            return value == 1;
        }
    }
}
