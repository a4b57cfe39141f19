/*
 * Exercises the welfare tab of MainActivity against the server started in up. gold reaches a tab
 * or clicks a button, calls run, then polls R.id.gold_num until it shows the expected text. One
 * controller built in up is shared by all helpers and destroyed in down before the server stops.
 * signInCount tests SignInDayView.setDaysData on its own, with no activity.
 */
package com.cymedor.tongpinhudong.gift;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.TextView;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.ui.MainActivity;
import com.cymedor.tongpinhudong.widgets.SignInDayView;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Welfare tab: gold, sign-in strip and gold tasks. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    private ActivityController<MainActivity> main;
    private View v;

    @Before
    public void up() throws Exception {
        startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        v = main.get().getWindow().getDecorView();
    }

    @After
    public void down() {
        main.destroy();
        stopServer();
    }

    /**
     * Values below 5 are tab indexes for navigationPageTo, and anything else is a view id to
     * click. Android resource ids are far larger than 5, so the two cannot clash. The video task
     * gets 6000 ms before polling and every other action gets 1000 ms.
     */
    private void gold(int id, String want) throws Exception {
        if (id < 5) main.get().navigationPageTo(id);
        else v.findViewById(id).performClick();
        run(id == R.id.video_task_btn ? 6000 : 1000);
        await(() -> text(v, R.id.gold_num).equals(want));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void welfareTab() throws Exception {
        login("2011");
        gold(1, "0");
        ViewGroup strip = v.findViewById(R.id.sign_in_day_view);
        // Child 6 is the seventh day cell of the strip.
        View day = strip.getChildAt(6);
        await(() -> text(day, R.id.day_num_txt).equals("第7天"));
        assertEquals("+10", text(day, R.id.day_gc_num));
        // Gold is reported on the server first; switching to tab 0 and back to tab 1 makes the tab
        // reload and show 10.
        post("api/video/user_duration", "{}");
        gold(0, "0");
        gold(1, "10");
        gold(R.id.sign_task_btn, "20");
        await(() -> text(v, R.id.sign_task_btn).equals("已签到"));
        assertEquals("已连续签到1天true", text(v, R.id.sign_days_tv) + strip.getChildAt(0).findViewById(R.id.sign_in_img).isShown());
    }

    @Test
    public void signInCount() {
        // Only is_sign differs between the two maps; title and value are empty because
        // setDaysData's count depends on is_sign here.
        Map<String, Object> on = Map.of("is_sign", 1, "title", "", "value", "");
        Map<String, Object> off = Map.of("is_sign", 0, "title", "", "value", "");
        SignInDayView strip = new SignInDayView(RuntimeEnvironment.getApplication());
        // The count stops at the first unsigned day. on,on,off gives 2, and the two signed days
        // after the off entry in the second list do not raise it.
        assertEquals(2, strip.setDaysData(List.of(on, on, off)));
        assertEquals(2, strip.setDaysData(List.of(on, on, off, on, on)));
    }

    @Test
    public void claimRules() throws Exception {
        // Logged out, the sign button opens LoginActivity and gold stays at 0.
        gold(R.id.sign_task_btn, "0");
        assertEquals(".ui.login.LoginActivity", shadowOf(main.get()).getNextStartedActivity().getComponent().getShortClassName());
        login("2012");
        gold(R.id.sign_task_btn, "10");
        // A second sign-in on the same day leaves gold at 10 and only produces a toast.
        gold(R.id.sign_task_btn, "10");
        await(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        // The video task adds 50, taking gold from 10 to 60.
        gold(R.id.video_task_btn, "60");
    }
}
