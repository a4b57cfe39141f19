/*
 * Covers MainActivity's home tab. HomeFragment is the activity's first fragment, and
 * HomeVideoFragment and SiftFragment are found among its child fragments. The DJXWidgetFragment
 * inside HomeVideoFragment carries an overlay whose views ov reaches by position. open waits until
 * overlay view 0 no longer reads "0". Tests mix UI clicks with direct post calls to check what the
 * server stored. tearDown unregisters the activity and resets DJXSdk's static started flag so the
 * next setUp can start the SDK again.
 */
package com.cymedor.tongpinhudong.home;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.djx.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.listener.MyIDJXDramaListener;
import com.cymedor.tongpinhudong.ui.MainActivity;
import com.cymedor.tongpinhudong.ui.home.*;
import com.cymedor.tongpinhudong.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Home tab: drama feed with overlay and gift ring; picks grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private HeroVideoApplication app;
    private MainActivity act;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        startServer();
        app = HeroVideoApplication.appInstance;
        // The SDK is started with a no-op callback before any activity exists, so the feed's
        // widget can be built when open runs.
        DJXSdk.start((a, b, c) -> { });
        run(100);
    }

    @After
    public void tearDown() {
        stopServer();
        if (act != null) {
            // The default EventBus is process-wide, so the activity is removed from it here rather
            // than left behind for later tests.
            EventBus.getDefault().unregister(act);
        }
        ReflectionHelpers.setStaticField(DJXSdk.class, "started", false);
    }

    private void open() throws Exception {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) act.getSupportFragmentManager().getFragments().get(0);
        await(() -> !"0".equals(text(0)));
    }

    /**
     * Returns the first child fragment of the requested type; findFirst().get() throws
     * NoSuchElementException when none is attached yet.
     */
    private static <T> T child(Fragment f, Class<T> c) {
        return c.cast(f.getChildFragmentManager().getFragments().stream().filter(c::isInstance).findFirst().get());
    }

    private HomeVideoFragment feed() {
        return child(home, HomeVideoFragment.class);
    }

    private DJXWidgetFragment widget() {
        return child(feed(), DJXWidgetFragment.class);
    }

    /**
     * The overlay is the widget view's second child. Its first child is a group holding the like
     * and collect views at positions 0 and 1, and its second child is the speed label, so ov(2)
     * returns that label.
     */
    private TextView ov(int i) {
        ViewGroup c = (ViewGroup) ((ViewGroup) widget().getView()).getChildAt(1);
        return (TextView) (i < 2 ? ((ViewGroup) c.getChildAt(0)).getChildAt(i) : c.getChildAt(1));
    }

    private String text(int i) {
        return ov(i).getText().toString();
    }

    private static String txt(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private <T extends View> T in(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /**
     * Takes the next recorded start, so successive calls check started activities in order.
     */
    private Intent started(Class<?> c) {
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private void detail(long id, int index) {
        Intent i = started(VideoDetailActivity.class);
        assertEquals(id, i.getLongExtra("id", 0));
        assertEquals(index, i.getIntExtra("index", 0));
    }

    /**
     * Opens the speed popup from the label and treats the last view added to the content view as
     * the popup. It checks that the option currently in use (shown) is drawn in theme_color, then
     * clicks pick.
     */
    private void speed(int shown, int pick) {
        ov(2).performClick();
        ViewGroup c = act.findViewById(android.R.id.content);
        View p = c.getChildAt(c.getChildCount() - 1);
        assertEquals(act.getColor(R.color.theme_color), ((TextView) p.findViewById(shown)).getCurrentTextColor());
        p.findViewById(pick).performClick();
    }

    /**
     * Any failure, such as a request error or a missing field, yields -1, so the await loops that
     * call it keep polling instead of throwing.
     */
    private int server(String path, String field) {
        try {
            return post(path, "{}").getAsJsonObject("data").get(field).getAsInt();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Collecting video 1 on the server before open makes the overlay start collected. One tap on
     * each view raises the like count from 10 to 11 and removes the collect; a second like tap
     * brings the count back to 10.
     */
    @Test
    public void overlayTogglesLikeAndCollect() throws Exception {
        login("13900000001");
        post("api/video/collection_action", "{\"video_id\":1,\"action\":1}");
        open();
        assertEquals("10", text(0));
        assertEquals("已收藏", text(1));
        ov(0).performClick();
        ov(1).performClick();
        await(() -> ov(0).isSelected() && !ov(1).isSelected());
        assertEquals("11", text(0));
        assertEquals("收藏", text(1));
        ov(0).performClick();
        await(() -> !ov(0).isSelected());
        assertEquals("10", text(0));
    }

    @Test
    public void feedDetailListenerWithoutDetailLeavesPageAndTapsAlone() throws Exception {
        open();
        // The listener is built directly on the feed fragment and given a page map with only an
        // index, so no drama detail is present.
        MyIDJXDramaListener listener = new MyIDJXDramaListener(feed());
        Map<String, Object> page = Map.of("index", 1);
        // The custom view's first child is the button column; clicking both of its first two
        // children must start no activity.
        ViewGroup column = (ViewGroup) ((ViewGroup) listener.createCustomView(new FrameLayout(act), page)).getChildAt(0);
        listener.onDJXPageChange(0, page);
        column.getChildAt(0).performClick();
        column.getChildAt(1).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void speedPopupSetsLabelsAndSpeed() throws Exception {
        login("13900000002");
        open();
        // The popup first marks 1X, and picking 1.5X sets the label. The label keeps 1.5X on the
        // next page. After 14000 ms the feed has started detail for 20287 episode 2, and choosing
        // 1X turns the label back to 倍速.
        speed(R.id.speed100_tv, R.id.speed150_tv);
        assertEquals("1.5X", text(2));
        widget().setCurrentPage(1);
        assertEquals("1.5X", text(2));
        run(14000);
        detail(20287, 2);
        speed(R.id.speed150_tv, R.id.speed100_tv);
        assertEquals("倍速", text(2));
    }

    @Test
    public void giftRingTicksReportsAndRewards() throws Exception {
        // Progress starts at 43, so one second of play brings it to 44 and the next completes the
        // ring. The label then shows 金币+90 and progress falls below 2. Server gold is still 0 and
        // reaches 10 only after a further 2000 ms.
        app.setGiftProgress(43);
        login("13900000003");
        open();
        run(1500);
        assertEquals(44f, app.getGiftProgress(), 0);
        assertEquals("", txt(feed().getView(), R.id.g_g_n));
        run(1000);
        assertEquals("金币+90", txt(feed().getView(), R.id.g_g_n));
        assertTrue(app.getGiftProgress() < 2);
        assertEquals(0, server("api/user/info", "gold"));
        run(2000);
        await(() -> server("api/user/info", "gold") == 10);
        assertEquals(View.VISIBLE, in(feed(), R.id.gift_view).getVisibility());
        float p = app.getGiftProgress();
        // While the picks tab is shown, 3000 ms pass without progress; returning to the recommend
        // tab adds 1 within 100 ms.
        in(home, R.id.sift_tv).performClick();
        run(3000);
        assertEquals(p, app.getGiftProgress(), 0);
        in(home, R.id.recommend_tv).performClick();
        run(100);
        assertEquals(p + 1, app.getGiftProgress(), 0);
        // The gift view switches the main pager to item 2.
        in(feed(), R.id.gift_view).performClick();
        run(100);
        assertEquals(2, ((ViewPager) act.findViewById(R.id.cv_content_view)).getCurrentItem());
    }

    @Test
    public void playPostsRecordAndOpensDetail() throws Exception {
        login("13900000004");
        open();
        run(1000);
        // Playing posts one browse record. After 19500 ms more the feed opens detail for 16820
        // episode 2, and a tap on the widget opens episode 1.
        await(() -> server("api/video/record", "total") == 1);
        run(19500);
        detail(16820, 2);
        widget().getView().performClick();
        detail(16820, 1);
    }

    @Test
    public void loggedOutNoReportNoRewardLoginPage() throws Exception {
        login("13900000005");
        // The tokens from login stay set while the user bean is cleared. With progress at 44, 7000
        // ms still bring no reward, label or gift view, and a like tap opens LoginActivity.
        app.setUserBean(null);
        app.setGiftProgress(44);
        open();
        run(7000);
        assertEquals(0, server("api/user/info", "gold"));
        assertEquals("", txt(feed().getView(), R.id.g_g_n));
        assertEquals(View.GONE, in(feed(), R.id.gift_view).getVisibility());
        ov(0).performClick();
        started(LoginActivity.class);
    }

    @Test
    public void picksGridLoadsRefreshesAndOpens() throws Exception {
        login("13900000006");
        open();
        in(home, R.id.sift_tv).performClick();
        SiftFragment sift = child(home, SiftFragment.class);
        RecyclerView grid = in(sift, R.id.recyclerView);
        run(100);
        BaseQuickAdapter a = (BaseQuickAdapter) grid.getAdapter();
        assertEquals(6, a.getData().size());
        View row = grid.getChildAt(0);
        assertEquals("逆袭人生", txt(row, R.id.video_title));
        assertEquals("总集数：20", txt(row, R.id.video_ep));
        row.performClick();
        detail(16820, 1);
        // mListener is SwipeRefreshLayout's private field that holds the refresh listener, read so
        // onRefresh can be called directly.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(in(sift, R.id.refreshLayout), "mListener");
        // The data is emptied first, so the 6 items after the pull must come from a fresh load.
        a.setList(null);
        pull.onRefresh();
        run(100);
        assertEquals(6, a.getData().size());
        // With siftIds set to one id, a refresh still shows 6 items and the load-more module ends
        // in Fail.
        ReflectionHelpers.setField(sift, "siftIds", new Long[]{1L});
        pull.onRefresh();
        run(100);
        assertEquals(6, a.getData().size());
        assertEquals(LoadMoreStatus.Fail, a.getLoadMoreModule().getLoadMoreStatus());
    }
}
