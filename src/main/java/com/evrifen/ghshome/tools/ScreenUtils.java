package com.evrifen.ghshome.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales an activity's density so that the screen is as many dp wide (or high)
 * as the design.
 */
public class ScreenUtils {
    private final Context context;

    private ScreenUtils(Context context) {
        this.context = context;
    }

    public static ScreenUtils getInstance(Context context) {
        return new ScreenUtils(context);
    }

    public boolean isPortrait() {
        return this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The screen width becomes designWidthInDp. */
    public void adaptScreen4VerticalSlide(Activity activity, int designWidthInDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        adapt(metrics, (float) metrics.widthPixels / designWidthInDp);
    }

    /** The screen height becomes designHeightInDp. */
    public void adaptScreen4HorizontalSlide(Activity activity, int designHeightInDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        adapt(metrics, (float) metrics.heightPixels / designHeightInDp);
    }

    private void adapt(DisplayMetrics metrics, float density) {
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
