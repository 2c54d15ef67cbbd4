/*
 * Holds the MIPUSH_RECEIVE permission name as a string constant.
 */
package com.evrifen.ghshome;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.evrifen.ghshome.permission.MIPUSH_RECEIVE";
    }
}
