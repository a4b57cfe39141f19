/*
 * Robolectric tests for the login page, the mine tab of MainActivity and the record lists it
 * opens, run against the test server started before each test. Each test begins with a fully
 * set-up MainActivity whose decor view is kept in mine. tap() clicks a view there and checks which
 * activity it started. loginPage() and list() then build that activity from the captured intent,
 * so its real extras reach it. rows() condenses a list's state into a "size status" string that
 * tests await.
 */
package com.cymedor.tongpinhudong.mine;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import androidx.recyclerview.widget.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.ui.MainActivity;
import com.cymedor.tongpinhudong.ui.login.LoginActivity;
import com.cymedor.tongpinhudong.ui.other.*;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login page, mine tab and record lists. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private ActivityController<MainActivity> main;
    /**
     * Decor view of main's window, used to find views of whichever page MainActivity is showing.
     */
    private View mine;

    @Before
    public void up() throws Exception {
        startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        mine = main.get().getWindow().getDecorView();
    }

    @After
    public void down() {
        main.destroy();
        stopServer();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Intent tap(int id, Class<?> c) {
        mine.findViewById(id).performClick();
        // The intent is taken off Robolectric's started-activity queue, so each start can be read
        // only once. If none was started it is null and the next line throws.
        Intent i = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private LoginActivity loginPage() {
        return Robolectric.buildActivity(LoginActivity.class, tap(R.id.user_layout, LoginActivity.class)).setup().get();
    }

    private static void enter(Activity a, String phone, String code, int button) {
        ((TextView) a.findViewById(R.id.phone_edit)).setText(phone);
        ((TextView) a.findViewById(R.id.code_edit)).setText(code);
        a.findViewById(button).performClick();
    }

    private RecyclerView list(int id) {
        return Robolectric.buildActivity(RecyclerViewActivity.class, tap(id, RecyclerViewActivity.class)).setup().get().findViewById(R.id.recyclerView);
    }

    /**
     * The first run lets pending loads settle. Scrolling to the last item then triggers load-more,
     * and the second run lets that request finish.
     */
    private static void scroll(RecyclerView r) throws Exception {
        run(1000);
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        run(1000);
    }

    private static String rows(RecyclerView r) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) r.getAdapter();
        // Gives strings such as "10 Complete" or "23 End", combining the row count with the
        // load-more status.
        return a.getData().size() + " " + a.getLoadMoreModule().getLoadMoreStatus();
    }

    @Test
    public void codeLogin() throws Exception {
        HeroVideoApplication app = HeroVideoApplication.appInstance;
        app.setCode("" + login("1001").getId());
        app.setToken("", "");
        LoginActivity a = loginPage();
        PrintStream std = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        enter(a, "1002", "0", R.id.send_code);
        await(() -> out.toString().contains("1002: "));
        System.setOut(std);
        // The code field still holds "0", so this login attempt must be refused with the
        // wrong-code toast.
        a.findViewById(R.id.login_btn).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // (?s) lets .* span line breaks, so the digits after the last "1002: " are pulled out of
        // multi-line output.
        enter(a, "1002", out.toString().replaceAll("(?s).*1002: (\\d+).*", "$1"), R.id.login_btn);
        await(a::isFinishing);
        assertEquals("", app.getCode());
        assertEquals("用户1002", app.getUserBean().getNickname());
    }

    @Test
    public void emptyField() throws Exception {
        LoginActivity a = loginPage();
        enter(a, "", "1", R.id.send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        enter(a, "1003", "", R.id.login_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTab() throws Exception {
        // Index 2 is the mine tab. Logged out, its nickname field shows the login/register prompt.
        main.get().navigationPageTo(2);
        assertEquals("登录/注册", text(mine, R.id.nickname));
        tap(R.id.user_layout, LoginActivity.class);
        login("1004");
        // The tab re-reads the user only on resume, so pausing and resuming shows 1004's nickname
        // and gold.
        main.pause().resume();
        assertEquals("用户1004 金币：0", text(mine, R.id.nickname) + " " + text(mine, R.id.gold));
        tap(R.id.teen_mode, TeenagrModeActivity.class);
    }

    @Test
    public void recordLists() throws Exception {
        // User 1006 enters 1005's id as an invite code, so 1005's invite record lists 1006. Then
        // 1005 adds one browse (video 101, episode 2), one like (video 1) and one collection
        // (video 101).
        long u = login("1005").getId();
        login("1006");
        post("api/user/invite_code", "{\"code\":\"" + u + "\"}");
        login("1005");
        post("api/video/add_record", "{\"video_id\":101,\"episodes_id\":2}");
        post("api/video/like_action", "{\"video_id\":1,\"action\":1}");
        post("api/video/collection_action", "{\"video_id\":101,\"action\":1}");
        int[] ids = {R.id.invite_record, R.id.browse_record, R.id.like_record, R.id.collect_record};
        // Each expected string is the page title, the span count (1 when not a grid) and the first
        // row's text. For browse and like it also holds the started activity's short class name,
        // id and index, e.g. NativeVideoDetailActivity 101 2 for episode 2 of video 101.
        String[] want = {"邀请记录1用户1006", "浏览记录3当前观看至第2集.ui.home.NativeVideoDetailActivity 101 2",
                "点赞记录3当前观看至第1集.ui.home.VideoDetailActivity 1 1", "收藏记录3当前观看至第1集"};
        for (int t = 0; t < 4; t++) {
            RecyclerView r = list(ids[t]);
            await(() -> rows(r).endsWith("End"));
            // A short run lets the rows lay out after the last page arrives, before getChildAt(0)
            // is read.
            run(100);
            Activity a = (Activity) r.getContext();
            RecyclerView.LayoutManager lm = r.getLayoutManager();
            View row = r.getChildAt(0);
            // The title is the second child of the title bar.
            String got = ((TextView) ((ViewGroup) a.findViewById(R.id.title_bar)).getChildAt(1)).getText() + ""
                    + (lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1)
                    + text(row, t == 0 ? R.id.nickname_tv : R.id.video_ep);
            if (t == 1 || t == 2) {
                row.performClick();
                Intent i = shadowOf(a).getNextStartedActivity();
                got += i.getComponent().getShortClassName() + " " + i.getLongExtra("id", 0) + " " + i.getIntExtra("index", 0);
            }
            assertEquals(want[t], got);
        }
    }

    @Test
    public void paging() throws Exception {
        login("1007");
        // 23 likes give pages of 10, 10 and 3 rows.
        for (int v = 1; v <= 23; v++) {
            post("api/video/like_action", "{\"action\":1,\"video_id\":" + v + "}");
        }
        RecyclerView r = list(R.id.like_record);
        await(() -> rows(r).equals("10 Complete"));
        // After logout, loading the second page fails with status Fail and the please-log-in
        // toast.
        post("api/user/logout", "{}");
        scroll(r);
        await(() -> rows(r).equals("10 Fail"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login("1007");
        // Position 10 is the load-more footer after the 10 rows. Clicking it while Fail retries
        // the page, now logged in again, giving 20 rows.
        r.findViewHolderForAdapterPosition(10).itemView.performClick();
        await(() -> rows(r).equals("20 Complete"));
        scroll(r);
        await(() -> rows(r).equals("23 End"));
        ((RecyclerViewActivity) r.getContext()).refreshData();
        await(() -> rows(r).equals("10 Complete"));
    }
}
