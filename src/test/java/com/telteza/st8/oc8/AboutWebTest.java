/*
 * Robolectric tests that drive AboutActivity, NetWebActivity and static helpers through their
 * views and preferences. They check started intents, toasts, visibility and stored values
 * afterwards. Remote parameters are faked by writing the "bfy_params" file that params() opens.
 * The view and looper helpers come from AppTestBase and the static import of AdsVipTest.
 */
package com.telteza.st8.oc8;

import static com.telteza.st8.oc8.AdsVipTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import app.ad.task.AdDisplayHelper;
import app.ad.task.AppUtils;

/** About, web pages and the public helpers. */
public class AboutWebTest extends AppTestBase {

    /**
     * Fetched from the current application on each call rather than cached, because every test
     * gets a new application.
     */
    static SharedPreferences params() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("bfy_params", 0);
    }

    /** Name, version, update dot and check, six quick taps, the four rows and the privacy dot. */
    @Test
    public void aboutPage() {
        // A very high update_version makes the update dot appear and makes the flUpdate click open
        // a view intent. "u" is checked at the end as copied into the blankj preferences.
        params().edit().putString("update_version", "99999").putString("PrivacyPolicy", "u").commit();
        ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity a = c.get();
        assertEquals(com.blankj.utilcode.util.AppUtils.getAppName(), a.tvAppName.getText());
        assertTrue(a.tvVersion.getText().toString().contains(com.blankj.utilcode.util.AppUtils.getAppVersionName()));
        assertTrue(shown(a.mRedPointView2) && shown(a.viewTag));
        click(a.findViewById(R.id.flUpdate));
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        // With the version removed, the same click shows the latest-version toast, and a freshly
        // built page shows no red dot.
        params().edit().remove("update_version").commit();
        click(a.findViewById(R.id.flUpdate));
        assertEquals(a.getString(R.string.toast_latest_version), toast());
        assertFalse(shown(Robolectric.buildActivity(AboutActivity.class).setup().get().mRedPointView2));
        // Zero makes the first click count as a fresh start. Clicks 1-5 are only five quick taps.
        // Moving lastClickTime 500 ms back before click 6 makes that gap look long and restarts
        // the count. Clicks 6-11 are then the six quick taps, so only click 11 reveals
        // tvSdkVersion.
        AboutActivity.lastClickTime = 0;
        for (int i = 1; i <= 11; i++) {
            if (i == 6) AboutActivity.lastClickTime -= 500;
            click(a.findViewById(R.id.cl_all));
            assertEquals(i == 11, shown(a.tvSdkVersion));
        }
        // Rows and target classes pair by index. 0 is also the default for a missing pageValue, so
        // the call-us and precautions rows pass whether or not they send the extra.
        int[] rows = {R.id.flCallUs, R.id.flTermsOfUse, R.id.flPrecautions, R.id.flPrivacyPolicy};
        Class<?>[] to = {CallUsActivity.class, NetWebActivity.class, PrecautionsActivity.class, NetWebActivity.class};
        for (int i = 0; i < 4; i++) {
            click(a.findViewById(rows[i]));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(to[i].getName(), next.getComponent().getClassName());
            assertEquals(new int[]{0, 1, 0, 2}[i], next.getIntExtra("pageValue", 0));
        }
        assertEquals("u", SPUtils.getInstance().getString("PrivacyPolicy"));
        // After the privacy row has been opened, a pause and resume hides viewTag.
        c.pause().resume();
        assertFalse(shown(a.viewTag));
    }

    /** Pages 1-4 set title and URL, only page 3 takes the caller's; SSL errors cancel; progress follows loading. */
    @Test
    public void webPages() {
        // app_id feeds the privacy-policy URL, which is checked below as ending in appId=id7.
        params().edit().putString("app_id", "id7").commit();
        NetWebActivity w = null;
        WebView view = null;
        Context x = RuntimeEnvironment.getApplication();
        // Expected titles for pages 1-4: terms, privacy, the caller's "T" for page 3, and the app
        // name for page 4.
        String[] titles = {x.getString(R.string.terms_of_use), x.getString(R.string.privacy_policy), "T", com.blankj.utilcode.util.AppUtils.getAppName()};
        // Every page gets the same extras, so the asserts show which pages ignore web_url and
        // web_title: only page 3 loads the caller's URL.
        for (int p = 1; p <= 4; p++) {
            w = Robolectric.buildActivity(NetWebActivity.class, new Intent().putExtra("pageValue", p)
                    .putExtra("web_url", "https://c.example").putExtra("web_title", "T")).setup().get();
            // The WebView is expected as the first child of lnWeb.
            view = (WebView) w.lnWeb.getChildAt(0);
            String url = shadowOf(view).getLastLoadedUrl();
            assertEquals(p == 3, url.equals("https://c.example"));
            assertEquals(p == 2, url.endsWith("appId=id7"));
            assertEquals(titles[p - 1], w.tvPageTitle.getText().toString());
        }
        // The client of the last page built, page 4, is used to check the shared callbacks.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Shadow.newInstanceOf builds the handler without its constructor, and its shadow records
        // whether cancel() was called.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // The SslError argument is null, so the client has to cancel without reading it.
        client.onReceivedSslError(view, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
        client.onPageStarted(view, "u", null);
        assertTrue(shown(w.progressBar));
        // Progress is pushed through the chrome client, not the WebViewClient.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, w.progressBar.getProgress());
        client.onPageFinished(view, "u");
        assertFalse(shown(w.progressBar));
    }

    /** Ad-free and ad-version rules, permissions, params fallback, splash helper, scale touch. */
    @Test
    public void helpers() {
        SPUtils sp = SPUtils.getInstance();
        // With empty preferences the user is neither ad-free nor spared ads.
        assertTrue(!AppUtils.isAdFree() && AppUtils.shouldShowAd());
        // A past ad_date does not count; only today's date in yyyy.MM.dd format makes the user
        // ad-free.
        sp.put("ad_date", "2000.01.01");
        assertFalse(AppUtils.isAdFree());
        sp.put("ad_date", TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
        assertTrue(AppUtils.isAdFree());
        // After clearing, isVip alone is enough to be ad-free.
        sp.clear();
        sp.put("isVip", true);
        assertTrue(AppUtils.isAdFree());
        // The ad-version check is case-sensitive: "a" fails and "A" passes.
        params().edit().putString("adVersion", "a").commit();
        assertFalse(AppUtils.isAdVersionA());
        params().edit().putString("adVersion", "A").commit();
        assertTrue(AppUtils.isAdVersionA());
        Activity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Only CAMERA is granted, so any list that also needs RECORD_AUDIO fails; every listed
        // permission must be granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AppUtils.checkPermissions(a, new String[]{Manifest.permission.CAMERA}));
        assertFalse(AppUtils.checkPermissions(a, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}));
        // r starts true and isAudit is stored as true. The assert therefore proves that syncParams
        // called back with false before returning, and stored isAudit as false, since a missing
        // value would read as the default true.
        boolean[] r = {true};
        PreferenceUtil.put("isAudit", true);
        AppUtils.syncParams(ok -> r[0] = ok);
        assertFalse(r[0] || PreferenceUtil.getBoolean("isAudit", true));
        // Of the two calls, one before finish() and one after, exactly one runs the callback.
        int[] n = {0};
        AdDisplayHelper.showSplashAd(a, new FrameLayout(a), true, () -> n[0]++);
        a.finish();
        AdDisplayHelper.showSplashAd(a, new FrameLayout(a), true, () -> n[0]++);
        assertEquals(1, n[0]);
        AboutActivity b = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View row = b.findViewById(R.id.flCallUs);
        b.addScaleTouch(row);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and meta state, all zero
        // except the action. Press scales the row to 0.97 within 200 ms. Release brings it back to
        // 1 and also performs the row's click, which opens CallUsActivity.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pass(200);
        assertEquals(0.97f, row.getScaleX(), 0.001);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        pass(200);
        assertEquals(1f, row.getScaleY(), 0.001);
        assertEquals(CallUsActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }
}
