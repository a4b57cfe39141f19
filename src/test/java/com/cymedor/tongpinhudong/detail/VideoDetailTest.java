/*
 * Drives VideoDetailActivity the way the app opens it. A plain host activity calls
 * IntentUtil.toVideoDetailPage, and the intent it tried to start builds the page. open then waits
 * for the page's dialog to close, calls run(2000) and fetches the DJXWidgetFragment in
 * R.id.detail_video. Every open call overwrites page and widget, so episode, played and adView
 * always act on the page opened last. setUp and tearDown clear static state in AdHelper and DJXSdk
 * so singletons from one test do not leak into the next.
 */
package com.cymedor.tongpinhudong.detail;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXWidgetFragment;
import com.bytedance.sdk.openadsdk.StandInAdViews;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.ui.home.VideoDetailActivity;
import com.cymedor.tongpinhudong.utils.AdHelper;
import com.cymedor.tongpinhudong.utils.IntentUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** The drama detail page, opened with IntentUtil, against the backend and drama SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    private VideoDetailActivity page;
    private DJXWidgetFragment widget;

    @Before
    public void setUp() throws Exception {
        // The server must be running before DJXSdk.start and before any page is opened, because
        // the page loads its drama data from it.
        startServer();
        set(AdHelper.class, null, "adHelper", null);
        DJXSdk.start((ok, msg, error) -> { });
    }

    @After
    public void tearDown() throws Exception {
        // DJXSdk's static started flag is reset by reflection so the next setUp can call
        // DJXSdk.start again from a clean state.
        stopServer();
        set(DJXSdk.class, null, "started", false);
    }

    /**
     * Writes a declared field by reflection after lifting access checks; target is null for static
     * fields. getDeclaredField looks only at the given class and throws NoSuchFieldException for
     * an unknown name.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * isDramaId tells IntentUtil how to read id: 16820 is passed with true, while 2, 101 and 999
     * are passed with false; index is the episode to start from.
     */
    private void open(long id, int index, boolean isDramaId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.toVideoDetailPage(host, id, index, 0, -1, isDramaId);
        // getNextStartedActivity hands back the intent the host tried to start, so the page gets
        // exactly the extras IntentUtil wrote.
        page = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Needs a dialog to have been shown, since getLatestDialog is then asked whether it is
        // still showing.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        run(2000);
        widget = (DJXWidgetFragment) page.getSupportFragmentManager().findFragmentById(R.id.detail_video);
    }

    /**
     * The widget counts pages from zero, so episode 6 becomes setCurrentPage(5).
     */
    private void episode(int episode) throws Exception {
        widget.setCurrentPage(episode - 1);
        run(2000);
    }

    /**
     * The application's record bean follows what the page last played, so comparing its ids checks
     * the playback position; it is returned so callers can check more fields.
     */
    private VideoBean played(long videoId, int episode) {
        VideoBean record = HeroVideoApplication.appInstance.getRecordBean();
        assertEquals(videoId, record.getVideo_id());
        assertEquals(episode, record.getEpisodes_id());
        return record;
    }

    private View adView() {
        // Searches the whole content view for the close tag; a null result means no ad view is on
        // screen.
        return page.findViewById(android.R.id.content).findViewWithTag(StandInAdViews.CLOSE_TAG);
    }

    /**
     * At 2X, the 11000 ms run carries playback from episode 3 to 4 and raises gift progress. The
     * gift click finishes the page, and later open calls replace page and widget. Ids 101 and 999
     * each end in their own toast.
     */
    @Test
    public void playsTheDramaByDramaIdOrServerId() throws Exception {
        login("13800000701");
        open(16820, 3, true);
        played(1, 3);
        ArrayList<View> speed = new ArrayList<>();
        widget.getView().findViewsWithText(speed, "倍速", View.FIND_VIEWS_WITH_TEXT);
        speed.get(0).performClick();
        page.findViewById(R.id.speed200_tv).performClick();
        assertEquals("2X", ((TextView) speed.get(0)).getText());
        run(11000);
        played(1, 4);
        assertTrue(HeroVideoApplication.appInstance.getGiftProgress() > 0);
        page.findViewById(R.id.gift_view).performClick();
        assertTrue(page.isFinishing());
        open(2, 4, false);
        played(2, 4);
        open(101, 1, false);
        assertEquals("获取短剧失败", ShadowToast.getTextOfLatestToast());
        open(999, 1, false);
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without a login, reaching episode 6 shows an ad, keeps the record on 5 and leaves gift
     * progress unchanged. After 5000 ms episode 6 is recorded. Episode 7 plays with no ad, and
     * clicking the ad view on episode 8 removes it while the record stays on 7.
     */
    @Test
    public void rewardUnlocksAdEpisodesAndAClosedAdNothing() throws Exception {
        open(16820, 5, true);
        float progress = HeroVideoApplication.appInstance.getGiftProgress();
        episode(6);
        assertNotNull(adView());
        assertEquals(progress, HeroVideoApplication.appInstance.getGiftProgress(), 0);
        played(1, 5);
        run(5000);
        played(1, 6);
        episode(7);
        assertNull(adView());
        played(1, 7);
        episode(8);
        adView().performClick();
        run(3000);
        assertNull(adView());
        played(1, 7);
    }

    /**
     * Drama 20291 resolves to app video 3. The record kept by the app and the server's browse list
     * both end on episode 3.
     */
    @Test
    public void playRecordsResumeAndBrowseRecords() throws Exception {
        login("13800000702");
        open(20291, 2, true);
        episode(3);
        VideoBean record = played(3, 3);
        assertEquals("神医下山", record.getTitle());
        assertEquals(2, record.getVideo_type());
        JsonObject browsed = post("api/video/record", "{\"page\":1,\"page_size\":10}").getAsJsonObject("data")
                .getAsJsonArray("lists").get(0).getAsJsonObject();
        assertEquals(3, browsed.get("video_id").getAsLong());
        assertEquals(3, browsed.get("episodes_id").getAsInt());
    }

    /**
     * A second banner is loaded only after mLastLoadBannerTime is pushed 180000 ms (three minutes)
     * back. The single child then left shows the old banner was replaced, not joined by a new one.
     */
    @Test
    public void bannerLoadsAtMostOnceInThreeMinutes() throws Exception {
        open(16820, 1, true);
        ViewGroup ads = page.findViewById(R.id.ad_container);
        View banner = ads.getChildAt(0);
        assertNotNull(banner);
        episode(2);
        assertSame(banner, ads.getChildAt(0));
        set(AdHelper.class, AdHelper.getInstance(), "mLastLoadBannerTime", System.currentTimeMillis() - 180000);
        episode(3);
        assertNotSame(banner, ads.getChildAt(0));
        assertEquals(1, ads.getChildCount());
    }
}
