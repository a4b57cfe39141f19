/*
 * Drives NativeVideoDetailActivity under Robolectric against a local backend started for each
 * test. open launches the screen through IntentUtil's native page intent, waits until the
 * requested episode has a video URL, then runs half a second of app time. Helpers read the current
 * player from GSYVideoManager and treat the newest child of the content view as the open popup.
 * tearDown releases all videos and clears AdHelper's static adHelper field by reflection, so no
 * state carries over between tests.
 */
package com.cymedor.tongpinhudong.detail;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.adapter.NativVideoAdapter;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.http.model.EpiSodeBean;
import com.cymedor.tongpinhudong.ui.home.NativeVideoDetailActivity;
import com.cymedor.tongpinhudong.ui.mine.VipBuyActivity;
import com.cymedor.tongpinhudong.utils.*;
import com.cymedor.tongpinhudong.widgets.*;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.lang.reflect.Field;
import java.util.*;

/** Native episode player opened by IntentUtil for a video_type 1 video. */
@RunWith(RobolectricTestRunner.class)
public class NativePlayerTest {
    /**
     * The simulated playback length of one episode; running this much app time plays an episode to
     * its end.
     */
    static final long LEN = StandardGSYVideoPlayer.SIMULATED_LENGTH_MS;
    NativeVideoDetailActivity a;
    ViewPager2 vp;
    NativVideoAdapter adapter;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        GSYVideoManager.releaseAllVideos();
        Field f = AdHelper.class.getDeclaredField("adHelper");
        f.setAccessible(true);
        f.set(null, null);
        stopServer();
    }

    void open(long id, int episode) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.toNativeVideoDetailPage(from, id, episode, 0);
        // The screen is built from the intent the launching activity recorded, so it receives
        // exactly the extras IntentUtil set.
        a = Robolectric.buildActivity(NativeVideoDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        vp = a.findViewById(R.id.vp2);
        adapter = (NativVideoAdapter) vp.getAdapter();
        // episode is 1-based while adapter positions are 0-based, so episode 3 waits on position
        // 2.
        loaded(episode - 1);
    }

    void loaded(int pos) throws Exception {
        // Waits in real time for the network answer, then lets app time pass so the player can
        // start.
        await(() -> adapter.getItemCount() > pos && !android.text.TextUtils.isEmpty(adapter.getItemData(pos).getVideo()));
        run(500);
    }

    <T extends View> T popup(Class<T> type) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Popups are added last to the content view, so the newest one is its last child.
        View last = content.getChildAt(content.getChildCount() - 1);
        assertTrue(type.isInstance(last));
        return type.cast(last);
    }

    StandardGSYVideoPlayer player(int position) {
        // Checks the manager's play position first, so the player returned belongs to the expected
        // page.
        assertEquals(position, GSYVideoManager.instance().getPlayPosition());
        return GSYVideoManager.instance().getCurrentPlayer();
    }

    void assertPlays(int position) {
        StandardGSYVideoPlayer p = player(position);
        assertEquals(position, vp.getCurrentItem());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, p.getCurrentState());
        // Titles use the 1-based episode number, so position 2 shows 第3集.
        assertEquals("第" + (position + 1) + "集", p.getTitleTextView().getText().toString());
    }

    @Test
    public void playsFromGivenEpisodeThenNext() throws Exception {
        login("13800000071");
        open(104, 3);
        // Video 104 has eight episodes on the backend, and episode 3's file is served under
        // static/.
        assertEquals(8, adapter.getItemCount());
        assertEquals(server.baseUrl() + "static/ep3.mp4", adapter.getItemData(2).getVideo());
        assertPlays(2);
        // One full length ends episode 3, so the screen must move on to position 3 by itself.
        run(LEN);
        assertPlays(3);
        // The server's watch record is updated asynchronously, so its latest episodes_id is polled
        // until it reaches 4.
        await(() -> lastRecordEpisode() == 4);
    }

    int lastRecordEpisode() {
        try {
            return post("api/video/record", "{}").getAsJsonObject("data").getAsJsonArray("lists")
                    .get(0).getAsJsonObject().get("episodes_id").getAsInt();
        } catch (Exception e) {
            // -1 stands for no record yet or a failed request, which keeps await polling.
            return -1;
        }
    }

    @Test
    public void episodePopupMarksCurrentAndJumps() throws Exception {
        // No user is logged in here; the popup opens with episode 1 selected.
        open(104, 1);
        ((RecyclerView) vp.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.select_episode_btn).performClick();
        run(100);
        RecyclerView list = popup(EpiSodePopupView.class).findViewById(R.id.episode_list);
        // Only the first cell is selected, because selectIndex is the 0-based current position.
        for (int i = 0; i < 8; i++) assertEquals(i == 0, list.getChildAt(i).isSelected());
        list.getChildAt(2).performClick();
        loaded(2);
        assertPlays(2);
        vp.setCurrentItem(3);
        loaded(3);
        assertPlays(3);
    }

    @Test
    public void lockedEpisodeOpensVipPopup() throws Exception {
        // Runs the whole flow twice, once per button, each time on a freshly opened screen.
        for (int button : new int[]{R.id.popup_confirm, R.id.popup_cancel}) {
            open(102, 4);
            // Video 102's fifth episode is locked, so moving to it pauses the player still at
            // position 3 and shows the VIP popup.
            vp.setCurrentItem(4);
            run(500);
            assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player(3).getCurrentState());
            popup(VipPopupView.class).findViewById(button).performClick();
            // Either button finishes the screen, but only confirm goes on to VipBuyActivity.
            assertTrue(a.isFinishing());
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(button == R.id.popup_confirm, next != null
                    && next.getComponent().getClassName().equals(VipBuyActivity.class.getName()));
        }
    }

    @Test
    public void ticksStopAfterLastEpisode() throws Exception {
        open(104, 4);
        List<EpiSodeBean> unlocked = new ArrayList<>();
        for (int i = 0; i < 4; i++) unlocked.add(adapter.getItemData(i));
        // Trims the list to the first four episodes, so episode 4 becomes the last one.
        adapter.setList(unlocked);
        run(LEN);
        float gift = HeroVideoApplication.appInstance.getGiftProgress();
        // Playing one episode through raises the shared gift progress to at least 9.
        assertTrue(gift >= 9);
        run(3000);
        // After the last episode completes, three more seconds must leave the gift progress
        // unchanged, which shows the ticking has stopped.
        assertEquals(gift, HeroVideoApplication.appInstance.getGiftProgress(), 0);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, player(3).getCurrentState());
    }
}
