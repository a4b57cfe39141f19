/*
 * Robolectric tests of the launch path from SplashActivity, covering the privacy consent popups,
 * the ad SDK's start result, the splash ad and the timers that hand over to MainActivity, plus the
 * AdHelper singleton. reset() runs before and after each test to set TTAdSdk's start result back
 * to true and clear AdHelper's static adHelper, so getInstance() builds a fresh helper. launch()
 * stores the consent flag before building the splash. started() gives the next started class name
 * or null, which lets tests show MainActivity opens once and not again over later idle time.
 */
package com.cymedor.tongpinhudong.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.http.model.UserBean;
import com.cymedor.tongpinhudong.ui.MainActivity;
import com.cymedor.tongpinhudong.ui.other.SplashActivity;
import com.cymedor.tongpinhudong.utils.*;
import com.cymedor.tongpinhudong.widgets.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.TimeUnit;

/** Start, privacy consent, SDK start, splash ad and the ad helper (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final String MAIN = MainActivity.class.getName();

    @Before
    @After
    public void reset() throws Exception {
        TTAdSdk.setStartResult(true);
        // adHelper is static, so the instance argument is null.
        field("adHelper").set(null, null);
    }

    static Field field(String name) throws Exception {
        Field f = AdHelper.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static Activity launch(boolean agreed) {
        new CommonDataSave().saveBoolean("agree_privacy", agreed);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Only direct children of the content view are checked, where these popups are added.
     */
    static View popup(Activity a, Class<?> type) {
        ViewGroup c = a.findViewById(android.R.id.content);
        for (int i = 0; i < c.getChildCount(); i++) {
            if (type.isInstance(c.getChildAt(i))) {
                return c.getChildAt(i);
            }
        }
        return null;
    }

    static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static int adViews(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.splash_ad_container)).getChildCount();
    }

    @Test
    public void firstLaunchAgreeOpensMainWithoutAd() {
        Activity a = launch(false);
        popup(a, PrivacyPopupView.class).findViewById(R.id.popup_confirm).performClick();
        // Idling for zero time runs the tasks already posted without moving the clock.
        idle(0);
        assertNull(popup(a, PrivacyPopupView.class));
        assertTrue(new CommonDataSave().readBoolean("agree_privacy"));
        assertEquals(MAIN, started(a));
        assertEquals(0, adViews(a));
    }

    @Test
    public void declineShowsSecondPopupWhoseAgreeConsents() {
        Activity a = launch(false);
        popup(a, PrivacyPopupView.class).findViewById(R.id.popup_cancel).performClick();
        View p = popup(a, PrivacyAgainPopupView.class);
        // The second popup's cancel button reads "disagree and exit". Nothing has been started at
        // this point.
        assertEquals("不同意并退出", ((TextView) p.findViewById(R.id.popup_cancel)).getText().toString());
        assertNull(started(a));
        p.findViewById(R.id.popup_confirm).performClick();
        idle(0);
        assertTrue(new CommonDataSave().readBoolean("agree_privacy"));
        assertEquals(MAIN, started(a));
    }

    @Test
    public void laterLaunchShowsSplashAdThenMain() {
        Activity a = launch(true);
        // With consent stored, the splash container gets one ad view.
        assertEquals(1, adViews(a));
        // MainActivity opens after 2900 ms but by 3100 ms. Nothing more is started over the next
        // 9000 ms.
        idle(2900);
        assertNull(started(a));
        idle(200);
        assertEquals(MAIN, started(a));
        idle(9000);
        assertNull(started(a));
    }

    @Test
    public void failureOrSilenceOpensMainOnce() {
        TTAdSdk.setStartResult(false);
        Activity a = launch(true);
        // A false start result opens MainActivity during setup with no wait.
        assertEquals(MAIN, started(a));
        idle(9000);
        assertNull(started(a));
        // A null result gets no answer from the SDK. The fallback opens MainActivity between 5900
        // and 6100 ms.
        TTAdSdk.setStartResult(null);
        a = launch(true);
        idle(5900);
        assertNull(started(a));
        idle(200);
        assertEquals(MAIN, started(a));
        idle(9000);
        assertNull(started(a));
        TTAdSdk.setStartResult(true);
        new CommonDataSave().saveBoolean("agree_privacy", true);
        // Destroying the splash right after create must keep any pending timer from starting
        // MainActivity.
        a = Robolectric.buildActivity(SplashActivity.class).create().destroy().get();
        idle(9000);
        assertNull(started(a));
    }

    @Test
    public void adsRenderAndReportRequestTypes() {
        HeroVideoApplication.appInstance.setToken("a", "t");
        HeroVideoApplication.appInstance.setUserBean(new UserBean());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AdHelper ads = AdHelper.getInstance();
        List<Object> got = new ArrayList<>();
        // got[0] is the rendered express ad view. The reward calls then report 7 (the value passed
        // in), 4 and 5. Each idle(5100) gives the previous ad time to finish before the next one
        // starts.
        ads.loadExpressAd(a, got::add);
        ads.showRewardAd(a, got::add, 7);
        idle(5100);
        ads.loadRewardVideoAD1(a, got::add);
        idle(5100);
        ads.loadBaiduAd(a, got::add);
        idle(5100);
        ads.loadRewardVideoAD2(a);
        idle(100);
        // The plain activity has no content of its own, so any child of its content view is the
        // overlay added by loadRewardVideoAD2. It is there after 100 ms and gone 5000 ms later.
        assertNotNull(popup(a, View.class));
        idle(5000);
        assertNull(popup(a, View.class));
        assertTrue(got.get(0) instanceof View);
        assertEquals(Arrays.asList(7, 4, 5), got.subList(1, got.size()));
        // A second round on the same helper still reports 4 and 5.
        List<Object> later = new ArrayList<>();
        ads.loadRewardVideoAD1(a, later::add);
        idle(5100);
        ads.loadBaiduAd(a, later::add);
        idle(5100);
        assertEquals(Arrays.asList(4, 5), later);
    }

    @Test
    public void bannerRendersAtMostOnceIn3Minutes() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> got = new ArrayList<>();
        AdHelper ads = AdHelper.getInstance();
        ads.loadBannerAd(a, got::add);
        ads.loadBannerAd(a, got::add);
        assertEquals(1, got.size());
        // Moving the last load time 180,100 ms back, just past 3 minutes (180,000 ms), lets one
        // more banner render.
        field("mLastLoadBannerTime").set(ads, System.currentTimeMillis() - 180_100);
        ads.loadBannerAd(a, got::add);
        assertEquals(2, got.size());
    }
}
