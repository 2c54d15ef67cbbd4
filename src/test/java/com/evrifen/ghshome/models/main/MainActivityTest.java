/*
 * Launches the home screen with nobody logged in and checks the two tabs and the 请登录 prompt. It
 * then prints every visible text on screen and draws the whole window into a PNG under target, as
 * a record of the first screen. Native graphics mode is needed for the draw to produce real
 * pixels, and the fixed screen qualifiers give the window a size to draw at.
 */
package com.evrifen.ghshome.models.main;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the launcher shows the home and mine tabs; nobody logged in reads 请登录. Also the README's start run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {

    @Test
    public void launcherShowsBothTabsAndAsksToLogIn() throws Exception {
        MainActivity activity = TestSupport.launchHome();
        ViewPager pager = activity.findViewById(R.id.main_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("首页", ((TextView) activity.findViewById(R.id.main_home_tab)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.main_mine_tab)).getText().toString());
        assertEquals("请登录", ((TextView) activity.findViewById(R.id.notice_tv)).getText().toString());

        View root = activity.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        collectTexts(root, shown);
        System.out.println("First screen shows:" + shown);
        // The bitmap takes the size of the laid-out window; a window with no width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under the working directory of the test run.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot written to " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder shown) {
        // An invisible view is skipped along with all its children, so hidden texts do not appear
        // in the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty labels are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
