// Stand-in for the call-cloud SDK's call settings: kept in memory, ARS off (fixed bitrate 500) and smooth mode on (1) at start.
package com.justalk.cloud.lemon;

public class MtcCallDb {
    private static int sArsFixBitrate = 500;
    private static int sResolutionControlMode = 1;

    public static int Mtc_CallDbSetVideoArsFixBitrate(int bitrate) {
        sArsFixBitrate = bitrate;
        return MtcConstants.ZOK;
    }

    public static int Mtc_CallDbGetVideoArsFixBitrate() {
        return sArsFixBitrate;
    }

    public static int Mtc_CallDbSetResolutionControlMode(int mode) {
        sResolutionControlMode = mode;
        return MtcConstants.ZOK;
    }

    public static int Mtc_CallDbGetResolutionControlMode() {
        return sResolutionControlMode;
    }
}
