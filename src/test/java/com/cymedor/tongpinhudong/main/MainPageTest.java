/*
 * Builds MainActivity through a static controller shared by all helpers. open tears down any
 * previous activity, builds a new one with the given intent (or none), calls run(300) and returns
 * the resume panel. tab clicks a bottom-bar child and returns the resumed fragment, and opened
 * clicks a view and checks the next started activity. tearDown closes the activity, resets
 * DJXSdk's static started flag by reflection and stops the server.
 */
package com.cymedor.tongpinhudong.main;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.DJXSdk;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.http.model.MsgEvent;
import com.cymedor.tongpinhudong.ui.MainActivity;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** Main page: tabs, tab messages, resume panel, invite links. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    static ActivityController<MainActivity> main;
    HeroVideoApplication app;

    @Before public void setUp() throws Exception { startServer(); app = HeroVideoApplication.appInstance; }

    @After public void tearDown() throws Exception {
        close();
        Field f = DJXSdk.class.getDeclaredField("started");
        f.setAccessible(true);
        f.set(null, false);
        stopServer();
    }

    /**
     * Closing first means at most one MainActivity is alive at a time, so shown and tab always
     * refer to the current one.
     */
    static View open(Intent intent) throws Exception {
        close();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        run(300);
        return main.get().findViewById(R.id.record_layout);
    }

    static void close() {
        // Runs the pause, stop, destroy sequence in lifecycle order, then drops the reference so a
        // second close does nothing.
        if (main != null) main.pause().stop().destroy();
        main = null;
    }

    static void click(View v) throws Exception { v.performClick(); run(300); }

    static Fragment tab(int i) throws Exception {
        click(((ViewGroup) main.get().findViewById(R.id.bottom_view)).getChildAt(i));
        return shown();
    }

    /**
     * Returns the first resumed fragment, or null when none is resumed.
     */
    static Fragment shown() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) if (f.isResumed()) return f;
        return null;
    }

    /**
     * The class name is matched by suffix, so callers pass a simple name such as
     * VideoDetailActivity.
     */
    static Intent opened(View v, String page) throws Exception {
        click(v);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("." + page));
        return next;
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    Intent link(String query) { return new Intent(Intent.ACTION_VIEW, Uri.parse("tongpinhudong://invite" + query)); }

    /**
     * The bar is walked from last to first, and each label plus fragment name is prepended, so the
     * string ends in left-to-right order. For example, 首页 with HomeFragment gives 首页Home once
     * Fragment is replaced by a space. After each tab click the status bar must be black on tab 0
     * and -1 (0xFFFFFFFF, white) on the other tabs.
     */
    void tabs(String pages) throws Exception {
        ViewGroup bar = open(null).getRootView().findViewById(R.id.bottom_view);
        String shown = "";
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            shown = ((TextView) bar.getChildAt(i)).getText() + tab(i).getClass().getSimpleName() + shown;
            assertEquals(i == 0 ? 0xFF000000 : -1, main.get().getWindow().getStatusBarColor());
        }
        assertEquals(pages, shown.replace("Fragment", " "));
    }

    @Test public void tabOrder() throws Exception {
        // Logged out, the bar has three tabs; logged in, it has five.
        tabs("首页Home 福利Gift 我的Mine ");
        login("5101");
        tabs("首页Home 剧场Find 福利Gift 小说Novel 我的Mine ");
    }

    @Test public void resumePanel() throws Exception {
        login("5102");
        DJXSdk.start((ok, msg, error) -> { });
        // 9000 ms of play leave a record. Event 103 then switches to FindFragment, whose panel
        // shows the drama's title, the last episode and an image. The continue button opens detail
        // for video 1 with is_drama_id false.
        View panel = open(null);
        run(9000);
        EventBus.getDefault().post(new MsgEvent(103, 1));
        assertEquals("FindFragment", shown().getClass().getSimpleName());
        await(() -> ((ImageView) panel.findViewById(R.id.record_img)).getDrawable() != null);
        assertEquals("逆袭人生上次看到第1集", text(panel, R.id.record_title) + text(panel, R.id.record_desc));
        Intent detail = opened(panel.findViewById(R.id.continous_look), "VideoDetailActivity");
        assertEquals(1, detail.getLongExtra("id", 0));
        assertFalse(detail.getBooleanExtra("is_drama_id", true));
    }

    @Test public void panelRules() throws Exception {
        login("5103");
        View panel = open(null);
        tab(1);
        assertFalse(panel.isShown());
        // Video 101 is not playable from the panel. After a tab round trip the panel shows, but
        // continue starts nothing and the panel stays up.
        app.setRecordBean(101, "", "", 4, 1);
        tab(4);
        tab(1);
        click(panel.findViewById(R.id.continous_look));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(panel.isShown());
        tab(0);
        assertFalse(panel.isShown());
        tab(1);
        assertTrue(panel.isShown());
        // The close button hides the panel. Logged out, a fresh page keeps it hidden on tab 1 even
        // after pause and resume.
        click(panel.findViewById(R.id.record_close));
        assertFalse(panel.isShown());
        app.setUserBean(null);
        panel = open(null);
        tab(1);
        main.pause().resume();
        run(300);
        assertFalse(panel.isShown());
    }

    @Test public void inviteLink() throws Exception {
        String inviter = "" + login("5104").getId();
        // With empty tokens the app counts as logged out, so the invite code from the link is
        // stored. A later link without a code, sent through newIntent, and a plain reopen both
        // keep it.
        app.setToken("", "");
        open(link("?code=" + inviter));
        main.newIntent(link("?from=share"));
        open(null);
        assertEquals(inviter, app.getCode());
        login("5105");
        // Once a new user opens the link while logged in, the stored code is cleared, and the
        // inviter's invite record total becomes 1.
        open(link("?code=" + inviter));
        await(() -> "".equals(app.getCode()));
        login("5104");
        assertEquals(1, post("api/user/invite_record", "{}").getAsJsonObject("data").get("total").getAsInt());
    }
}
