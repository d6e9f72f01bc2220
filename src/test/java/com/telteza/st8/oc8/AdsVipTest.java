/*
 * Tests of MainActivity's tabs, launch dialogs, VIP unlock, banners and permission dialog, each
 * run on a fresh activity from main(). Dialogs sit as extra children under android.R.id.content,
 * which v() searches. tap() clicks and then advances 600 ms of looper time in 50 ms steps, so
 * delayed work and animations finish. The ad library's static reward-video flags decide whether a
 * video shows and completes. AppTestBase resets both flags to true before each test.
 */
package com.telteza.st8.oc8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telteza.st8.oc8.view.LightningView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Tabs, early access and VIP, banners, launch dialogs, permission dialog. */
public class AdsVipTest extends AppTestBase {

    /**
     * idle() runs what setup posted to the main looper before the activity is returned.
     */
    static MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return m;
    }

    /** The view with this id in the newest overlay that has it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T v(Activity a, int id) {
        // Each child is searched with findViewById, so views nested deep inside an overlay are
        // found. The result is cast unchecked to whatever type the caller assigns it to.
        ViewGroup c = a.findViewById(android.R.id.content);
        for (int i = c.getChildCount() - 1; i >= 0; i--) {
            View f = c.getChildAt(i).findViewById(id);
            if (f != null) return (T) f;
        }
        return null;
    }

    static void tap(Activity a, int id) {
        click(v(a, id));
        // Advancing 600 ms lets delayed work and animations started by the tap complete.
        pass(600);
    }

    static void pass(int ms) {
        // Small steps let each one run what the previous step posted, such as chained animation
        // frames; 600 ms gives 12 steps.
        for (int t = 0; t < ms; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** One highlighted tab, entries on page 0 only, score then invite dialog, double back exits. */
    @Test
    public void tabsDialogsAndBack() {
        MainActivity m = main();
        // Tapping tvUsAd closes the launch dialog, as launchDialogs shows, so the tab bar can be
        // clicked.
        tap(m, R.id.tvUsAd);
        TextView[] tabs = {m.tvMainTab, m.tvModeTab, m.tvSettingTab};
        // ids run mode, setting, main, so click i selects page (i+1)%3: 1, then 2, then back to 0.
        int[] ids = {R.id.clModeTab, R.id.clSettingTab, R.id.clMainTab};
        for (int i = 0; i < 3; i++) {
            click(m.findViewById(ids[i]));
            int page = (i + 1) % 3;
            assertEquals(page, m.viewPager.getCurrentItem());
            // Only the selected tab's label is visible, and the early-access and brush entries
            // show only on page 0.
            for (int t = 0; t < 3; t++) assertEquals(t == page, shown(tabs[t]));
            assertEquals(page == 0, shown(m.tvEarlyAccess));
            assertEquals(page == 0, shown(m.ivBrush));
        }
        // The score button opens a view intent and removes its dialog. Back on the main tab, the
        // invite dialog's share opens a chooser.
        tap(m, R.id.tvEncourage);
        assertEquals(Intent.ACTION_VIEW, shadowOf(m).getNextStartedActivity().getAction());
        assertNull(v(m, R.id.tvEncourage));
        click(m.findViewById(R.id.clMainTab));
        tap(m, R.id.tvShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(m).getNextStartedActivity().getAction());
        // The first back press only shows the exit toast.
        m.onBackPressed();
        idle();
        assertEquals(m.getString(R.string.toast_exist_app), toast());
        // Moving lastBackPressTime back 1100 ms makes the next press look like a new first press,
        // so it does not finish. The press right after it does.
        m.lastBackPressTime -= 1100;
        m.onBackPressed();
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    /** The chain from the launch dialog, tvEarlyAccess (via give-up dialogs) and ivBrush unlocks VIP; a task-3 video that never shows times out. */
    @Test
    public void earlyAccessChainUnlocks() {
        ShadowChoreographer.setPaused(true);
        // Three entry routes, each from cleared preferences: i=0 straight from the launch dialog,
        // i=1 through tvEarlyAccess, and i=2 through ivBrush.
        for (int i = 0; i < 3; i++) {
            SPUtils.getInstance().clear();
            MainActivity m = main();
            if (i > 0) {
                tap(m, R.id.tvUsAd);
                click(i == 1 ? m.tvEarlyAccess : m.ivBrush);
            }
            tap(m, R.id.tvUseNoAd);
            // Route 1 closes the task twice. Each close shows a give-up dialog whose count drops
            // from 2 to 1, and continue resumes the chain.
            if (i == 1) {
                tap(m, R.id.ivClose);
                assertEquals("2个", ((TextView) v(m, R.id.tv_ad_number)).getText());
                tap(m, R.id.flContinueTask);
                tap(m, R.id.ivClose);
                assertEquals("1个", ((TextView) v(m, R.id.tv_ad_number)).getText());
                tap(m, R.id.flContinueTask);
            } else {
                // The other routes start the task directly.
                tap(m, R.id.tvStartTask);
                tap(m, R.id.flStartTask);
            }
            // Once VIP, the lightning animation runs and every ad and entry view on both pages is
            // hidden.
            assertTrue(SPUtils.getInstance().getBoolean("isVip"));
            assertTrue(((LightningView) v(m, R.id.lightView)).animator.isRunning());
            View[] gone = {m.tvEarlyAccess, m.ivBrush, m.mainFragment.flBannerAd, m.mainFragment.tv_close_ad,
                    m.powerModeFragment.flBannerAd, m.powerModeFragment.tv_close_ad};
            for (View g : gone) assertFalse(shown(g));
            // The unlock overlay fades: it is below full opacity after 1.2 s and removed by 2.2 s.
            pass(1200);
            assertTrue(v(m, R.id.clContent).getAlpha() < 1);
            pass(1000);
            assertNull(v(m, R.id.clContent));
        }
        // A last run where the task-3 video neither shows nor completes. After 6 s of looper time
        // the failure toast appears.
        SPUtils.getInstance().clear();
        MainActivity m = main();
        tap(m, R.id.tvUseNoAd);
        tap(m, R.id.tvStartTask);
        BFYAdMethod.rewardVideoShows = false;
        BFYAdMethod.rewardVideoCompletes = false;
        tap(m, R.id.flStartTask);
        pass(6000);
        assertEquals("加载失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    /** Ad version A ignores the tag; a close before any video keeps the guide; an incomplete video reopens it. */
    @Test
    public void missingOrIncompleteVideoKeepsStep() {
        // Under ad version A the dismiss icon is shown, and tapping clTag leaves the guide in
        // place.
        AboutWebTest.params().edit().putString("adVersion", "A").commit();
        MainActivity m = main();
        View guide = v(m, R.id.tvUseNoAd);
        assertTrue(shown(v(m, R.id.ivDismiss)));
        tap(m, R.id.clTag);
        // A video that never shows gives the ad-error toast and keeps the very same guide view.
        BFYAdMethod.rewardVideoShows = false;
        tap(m, R.id.tvUseNoAd);
        assertEquals(m.getString(R.string.toast_ad_error), toast());
        assertSame(guide, v(m, R.id.tvUseNoAd));
        // A video that shows but is not finished gives a different toast and a new guide instance,
        // and VIP stays off.
        BFYAdMethod.rewardVideoShows = true;
        BFYAdMethod.rewardVideoCompletes = false;
        tap(m, R.id.tvUseNoAd);
        assertEquals("未看完，不能获得奖励！", toast());
        View again = v(m, R.id.tvUseNoAd);
        assertTrue(again != null && again != guide);
        assertFalse(SPUtils.getInstance().getBoolean("isVip"));
    }

    /** Every launch shows the early-access dialog; the full-screen ad stores today's date. */
    @Test
    public void launchDialogs() {
        MainActivity m = main();
        // The full-screen ad at launch stores today's date under bfy_current_date.
        assertEquals(BFYAdUtil.getCurrentTime(), BFYAdUtil.getValue(m, "bfy_current_date"));
        // Dismissing the dialog is not remembered: the next main() shows tvUseNoAd again.
        tap(m, R.id.tvUsAd);
        assertNull(v(m, R.id.tvUseNoAd));
        assertNotNull(v(main(), R.id.tvUseNoAd));
    }

    /** Banners on both pages; a closed one stays closed on the next launch; a VIP sees no ads. */
    @Test
    public void bannersCloseAndVip() {
        MainActivity m = main();
        assertTrue(shown(m.mainFragment.flBannerAd) && shown(m.mainFragment.tv_close_ad));
        // Closing the home banner hides both it and its close button. That choice survives a new
        // launch, while the power-mode banner is unaffected.
        click(m.mainFragment.tv_close_ad);
        assertFalse(shown(m.mainFragment.flBannerAd) || shown(m.mainFragment.tv_close_ad));
        m = main();
        assertFalse(shown(m.mainFragment.flBannerAd));
        assertTrue(shown(m.powerModeFragment.flBannerAd) && shown(m.powerModeFragment.tv_close_ad));
        // With isVip set before launch, the power-mode banner, both entries and the launch dialog
        // are all absent.
        SPUtils.getInstance().put("isVip", true);
        m = main();
        assertFalse(shown(m.powerModeFragment.flBannerAd) || shown(m.tvEarlyAccess) || shown(m.ivBrush));
        assertNull(v(m, R.id.tvUseNoAd));
    }

    /** Open goes to write settings (or Meizu's screen) and closes; close closes; both record the refusal. */
    @Test
    public void permissionDialog() {
        MainActivity m = main();
        // Expected action per round: write settings for a generic manufacturer, the manufacturer's
        // own screen in round 1, and no activity in round 2, which taps close.
        String[] actions = {Settings.ACTION_MANAGE_WRITE_SETTINGS, "com.meizu.safe.security.SHOW_APPSEC", null};
        for (int i = 0; i < 3; i++) {
            SPUtils.getInstance().clear();
            ShadowBuild.setManufacturer(i == 1 ? "Meizu" : "x");
            // RomUtils caches the detected ROM in its static bean field; clearing it makes the new
            // manufacturer take effect.
            ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
            m.showPermissionDialog(true);
            // Either button records the refusal and removes the dialog.
            click(v(m, i == 2 ? R.id.tvClose : R.id.tvOpenPermission));
            assertTrue(SPUtils.getInstance().getBoolean("isRefusePermission"));
            assertNull(v(m, R.id.tvClose));
            Intent next = shadowOf(m).getNextStartedActivity();
            assertEquals(actions[i], next == null ? null : next.getAction());
        }
    }
}
