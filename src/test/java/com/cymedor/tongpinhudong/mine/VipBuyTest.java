/*
 * Robolectric tests of VipBuyActivity against the test server. buy() opens the page, waits for its
 * three package rows, selects one, presses buy and waits for a toast or a started activity. It
 * then reads the server's private orders list by reflection. Logged in, one unpaid order is
 * created and the user stays non-VIP; logged out, the login page opens and no order is stored.
 */
package com.cymedor.tongpinhudong.mine;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.server.BackendServer;
import com.cymedor.tongpinhudong.ui.login.LoginActivity;
import com.cymedor.tongpinhudong.ui.mine.VipBuyActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** VIP page: packages from the server, an unpaid order handed to the WeChat SDK. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyTest {
    VipBuyActivity a;
    RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    List<?> buy(int row) throws Exception {
        a = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        rv = a.findViewById(R.id.recycler_view);
        await(() -> rv.getChildCount() == 3);
        rv.getChildAt(row).performClick();
        a.findViewById(R.id.buy_btn).performClick();
        // Both outcomes are awaited because the logged-out path starts LoginActivity while the
        // logged-in path ends in a toast.
        await(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(a).peekNextStartedActivity() != null);
        // orders is a private field of BackendServer, read from AppTestSupport's server instance.
        Field f = BackendServer.class.getDeclaredField("orders");
        f.setAccessible(true);
        return (List<?>) f.get(server);
    }

    @Test
    public void buyCreatesUnpaidOrder() throws Exception {
        login("13800000081");
        List<?> orders = buy(1);
        assertEquals("¥168.00", ((TextView) rv.getChildAt(2).findViewById(R.id.package_price)).getText().toString());
        assertEquals(1, orders.size());
        String order = orders.get(0).toString();
        // Row 1 maps to package data_id 2 at 19.90 with pay_type 1. Status 0 marks the order as
        // unpaid.
        assertTrue(order, order.contains("\"data_id\":2,\"type\":1,\"pay_type\":1,\"price\":\"19.90\",\"status\":0"));
        // Robolectric has no WeChat app, so payment stops with this toast and the order stays
        // unpaid, which is why is_vip is still 0 below.
        assertEquals("未安装微信，支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, post("api/user/info", "{}").getAsJsonObject("data").get("is_vip").getAsInt());
    }

    @Test
    public void loggedOutBuyOpensLoginWithoutOrder() throws Exception {
        assertTrue(buy(0).isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
