/*
 * Robolectric test of sharing from MainActivity's home feed. The Wx shadow intercepts sendReq of
 * the WeChat SDK's API implementation, keeps the last SendMessageToWX.Req in a static field and
 * then runs the real method, so the test can inspect the request the app built. popup() taps the
 * first visible tagged ImageView to open a SharePopupView, found by the depth-first find().
 * tearDown() stops the server and resets DJXSdk's static started flag, which the test sets by
 * calling DJXSdk.start.
 */
package com.cymedor.tongpinhudong.share;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.*;
import android.widget.ImageView;

import com.bytedance.sdk.djx.DJXSdk;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.ui.MainActivity;
import com.cymedor.tongpinhudong.widgets.SharePopupView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.*;

import java.util.function.Predicate;

/** Share from the home feed to the WeChat SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareTest.Wx.class)
public class ShareTest {
    View root;

    @After
    public void tearDown() {
        stopServer();
        ReflectionHelpers.setStaticField(DJXSdk.class, "started", false);
    }

    @Test
    public void shareFromFeed() throws Exception {
        startServer();
        String url = login("13900000701").getShare_url();
        DJXSdk.start((ok, m, e) -> { });
        root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Scene 0 uses the friend button and scene 1 the timeline button. Each check joins the
        // request's scene, the user's share_url, the title and description, and the latest toast.
        for (int scene = 0; scene < 2; scene++) {
            popup().findViewById(scene == 0 ? R.id.share_friend : R.id.share_timeline).performClick();
            SendMessageToWX.Req r = Wx.req;
            assertEquals(scene + url + "同频互动热门短剧随心看，看剧还能领金币未安装微信", r.scene + ((WXWebpageObject) r.message.mediaObject)
                    .webpageUrl + r.message.title + r.message.description + ShadowToast.getTextOfLatestToast());
        }
        // Clearing the captured request lets the assertNull below prove that the custom listener
        // path sent nothing.
        Wx.req = null;
        int[] got = {0};
        SharePopupView p = popup();
        // A listener set by the test replaces the default handling, so the timeline click only
        // reports type 2 to it.
        p.setOnShareClickListener(t -> got[0] = t);
        p.findViewById(R.id.share_timeline).performClick();
        // A fresh popup's cancel button must remove it; the last assertion checks its cancel view
        // is gone from the tree.
        popup().findViewById(R.id.popup_cancel).performClick();
        run(500);
        assertEquals(2, got[0]);
        assertNull(Wx.req);
        assertNull(root.findViewById(R.id.popup_cancel));
    }

    SharePopupView popup() throws Exception {
        run(3000);
        find(root, v -> v instanceof ImageView && v.getTag() != null && v.isShown()).performClick();
        run(500);
        return (SharePopupView) find(root, v -> v instanceof SharePopupView);
    }

    static View find(View v, Predicate<View> p) {
        View f = p.test(v) ? v : null;
        // The search is pre-order and stops at the first match, so a matching parent wins over its
        // children.
        for (int i = 0; f == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            f = find(((ViewGroup) v).getChildAt(i), p);
        }
        return f;
    }

    @Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
    public static class Wx {
        static SendMessageToWX.Req req;
        /**
         * The shadowed SDK object, needed to forward the call to the original method.
         */
        @RealObject Object real;

        @Implementation
        protected boolean sendReq(BaseReq r) {
            req = (SendMessageToWX.Req) r;
            // @Direct makes Reflector call the unshadowed sendReq, so the request still goes
            // through the SDK's real code without re-entering this shadow.
            return Reflector.reflector(Api.class, real).sendReq(r);
        }
    }

    @ForType(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
    interface Api {
        @Direct
        boolean sendReq(BaseReq r);
    }
}
