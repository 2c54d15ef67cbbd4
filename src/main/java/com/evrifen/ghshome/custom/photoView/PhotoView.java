package com.evrifen.ghshome.custom.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enable() is called, zooms with a pinch and turns with a two-finger
 * rotation. The image keeps its fitted position until the first gesture.
 */
public class PhotoView extends ImageView implements OnRotateListener {
    private ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private float lastAngle = Float.NaN;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns on the pinch zoom and the rotate gesture. */
    public void enable() {
        this.scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                applyMatrix().postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(PhotoView.this.matrix);
                return true;
            }
        });
    }

    @Override
    public void onRotate(float degrees, float focusX, float focusY) {
        applyMatrix().postRotate(degrees, focusX, focusY);
        setImageMatrix(this.matrix);
    }

    /** Switches to a matrix scale type, starting from the matrix the fitted image is drawn with. */
    private Matrix applyMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            this.matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        return this.matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        this.scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() >= 2 && event.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(this.lastAngle) && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float delta = angle - this.lastAngle;
                delta = delta > 180 ? delta - 360 : delta < -180 ? delta + 360 : delta;
                onRotate(delta, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            }
            this.lastAngle = angle;
        } else {
            this.lastAngle = Float.NaN;
        }
        super.onTouchEvent(event);
        return true;
    }
}
