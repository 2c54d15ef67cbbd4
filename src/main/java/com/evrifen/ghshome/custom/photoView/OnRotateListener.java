/*
 * Package-private callback reporting a rotation in degrees around a focus point.
 */
package com.evrifen.ghshome.custom.photoView;

interface OnRotateListener {

    void onRotate(float degrees,
                  float focusX, float focusY);
}
