/*
 * Declares one no-argument callback, promissionAllowed, for implementers to supply.
 */
package com.evrifen.ghshome.base;

public interface OnOverallInterface {
    void promissionAllowed();
}
