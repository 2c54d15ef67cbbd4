/*
 * Holds one shared configuration object whose call settings are reached through the public call
 * field. JCConfigImpl fills that field in its constructor.
 */
package com.zenrimex.cloud;

@SuppressWarnings("unused")
public abstract class JCConfig {
    final static String TAG = JCConfig.class.getSimpleName();

    public Call call;
    private static JCConfig sConfig;
    public static JCConfig create() {
        if (sConfig != null) {
            return sConfig;
        }
        sConfig = new JCConfigImpl();
        return sConfig;
    }

    /**
     * Only clears the reference and does no teardown, so the next create builds a fresh
     * JCConfigImpl.
     */
    public static void destory() { sConfig = null; }

    public interface Call {
        boolean setVideoArs(boolean value);
        boolean getVideoArs();
        boolean setVideoSmoothMode(boolean value);
        boolean getVideoSmoothMode();
    }
}
