/*
 * Builds and sets up the real MainActivity, then for each page of its ViewPager selects the page
 * and runs the main looper so loaded data reaches the views. It then prints the visible texts of
 * that page depth first and draws the whole window into a PNG. currentPage finds the selected
 * page's fragment view and print walks it recursively; the whole window is printed only while the
 * pager has no children yet.
 */
package com.dralelix.jmassgati;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README), not part of the test run: starts MainActivity under Robolectric with the
 * database seeded from -Dfirebase.database.json, lets the lists load, prints what each tab shows and writes
 * a PNG of the window per tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Output folder comes from the start.out system property, else target/start relative to
        // the working directory; the result of mkdirs is not checked, so an existing folder is
        // fine.
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab);
            // Runs main-looper tasks due within the next three seconds of Robolectric time, so the
            // page switch and list loading settle before views are read.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            System.out.println("=== tab " + tab + ": " + pager.getAdapter().getPageTitle(tab));
            print(pager.getChildCount() > 0 ? currentPage(pager) : root);
            // createBitmap rejects a zero width or height, so the window must already be laid out
            // at the configured 400x720dp size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, "tab" + tab + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }

    private static View currentPage(ViewPager pager) {
        Object fragment = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((androidx.fragment.app.Fragment) fragment).getView();
    }

    private static void print(View view) {
        // Gone or invisible subtrees are skipped whole, so texts inside hidden views never print.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
