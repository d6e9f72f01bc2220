/*
 * Runs the launch path end to end. SplashActivity must start MainActivity and finish. MainActivity
 * is then built from that same intent, and its three pages, its first-run custom mode and the
 * unpaid state are checked. Native graphics mode lets the test lay out the decor view at 1080x1920
 * and save a really drawn PNG.
 */
package com.telteza.st8.oc8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telteza.st8.oc8.bean.CreateModeInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Launcher, params sync, splash, MainActivity with three pages; also the README's start
 * command, which leaves a picture of the main screen in target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherReachesMainScreenAndStoresCustomMode() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Passing next replays the exact intent the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets work posted during setup run before the pages and preferences are read.
        idle();
        assertEquals(3, main.viewPager.getAdapter().getCount());
        assertTrue(main.mainFragment.isAdded() && main.powerModeFragment.isAdded() && main.settingFragment.isAdded());
        // First run: the device's settings become the custom mode, mode 1 selected.
        CreateModeInfo mode = new Gson().fromJson(SPUtils.getInstance().getString("createMode"), CreateModeInfo.class);
        // The stored mode records the app version it was taken under.
        assertEquals(com.blankj.utilcode.util.AppUtils.getAppVersionName(), mode.appVersion);
        assertEquals(1, SPUtils.getInstance().getInt("powerMode"));
        // The billing stand-in leaves the user unpaid.
        assertFalse(SPUtils.getInstance().getBoolean("isVip", false));

        // EXACTLY specs force the 1080x1920 size whatever the emulated screen is; layout and draw
        // then render into the bitmap.
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
