// Stand-in for the call-cloud SDK's result codes: ZOK for success, ZFAILED for any failure.
package com.justalk.cloud.lemon;

public class MtcConstants {
    public static final int ZOK = 0;
    public static final int ZFAILED = 1;
}
