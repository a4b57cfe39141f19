/*
 * Sends the app's request API classes through EasyHttp, each bound to a FragmentActivity owner,
 * against the server started in setUp. call resets the single shared Recorder, sends the request
 * and waits until onHttpEnd sets ended. ok then demands no failure and returns the stored success,
 * while fail returns the failure message. Because one Recorder serves every request, requests run
 * strictly one after another. Each anonymous HttpCallbackProxy subclass keeps its generic type so
 * EasyHttp can read the response type, and it hands the callbacks on to the Recorder.
 */
package com.cymedor.tongpinhudong.http;

import static com.cymedor.tongpinhudong.AppTestSupport.*;
import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;

import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.http.api.*;
import com.cymedor.tongpinhudong.http.model.*;
import com.google.gson.*;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.*;
import com.hjq.http.request.HttpRequest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.*;

/** The app's API classes through EasyHttp against the backend stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {
    private FragmentActivity owner;
    private final Recorder r = new Recorder();

    @Before
    public void setUp() throws Exception {
        startServer();
        owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void loginFailsOnWrongCodeThenCarriesBothTokens() throws Exception {
        assertEquals("请先登录", fail(get(new GeneralApi(GeneralApi.userInfoApi)),
                new HttpCallbackProxy<HttpData<UserBean>>(r) {}));
        // The send-code request makes the code appear on standard output. System.out is swapped
        // for a UTF-8 buffer around that request and restored in finally, even if ok throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            ok(post(new LoginApi().setSendCodeParams("13800000001", "login")),
                    new HttpCallbackProxy<HttpData<Void>>(r) {});
        } finally {
            System.setOut(out);
        }
        // Captures the digits printed after the phone number, which are the only valid login code.
        Matcher code = Pattern.compile("SMS code for 13800000001: (\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue(code.find());
        assertEquals("验证码错误", fail(post(new LoginApi().setLoginParams("13800000001", "0")),
                new HttpCallbackProxy<HttpData<UserBean>>(r) {}));
        UserBean user = ok(post(new LoginApi().setLoginParams("13800000001", code.group(1))),
                new HttpCallbackProxy<HttpData<UserBean>>(r) {}).getData();
        // Storing both tokens on the application makes later requests run as this user, which the
        // matching id from user info confirms.
        HeroVideoApplication.appInstance.setToken(user.getAuth_token(), user.getToken());
        UserBean info = ok(get(new GeneralApi(GeneralApi.userInfoApi)),
                new HttpCallbackProxy<HttpData<UserBean>>(r) {}).getData();
        assertEquals(user.getId(), info.getId());
    }

    @Test
    public void videoActionsShowUpInListsAndLockedEpisodesFail() throws Exception {
        login("13800000002");
        // Video info can be looked up by the string id alone with a null numeric id; the returned
        // uuid echoes it.
        assertEquals("20287", ok(get(new VideoApi(VideoApi.videoInfoApi).setVideoInfoParam(null, "20287")),
                new HttpCallbackProxy<HttpData<VideoDetail>>(r) {}).getData().getUuid());
        ok(post(new VideoApi(VideoApi.videoLikeApi).setCollectParam(101, 1)),
                new HttpCallbackProxy<HttpData<VideoBean>>(r) {});
        ok(post(new VideoApi(VideoApi.videoCollectApi).setCollectParam(101, 1)),
                new HttpCallbackProxy<HttpData<VideoBean>>(r) {});
        ok(post(new VideoApi(VideoApi.videoBrowseApi).setBrowseParam(101, 3, null)),
                new HttpCallbackProxy<HttpData<Void>>(r) {});
        assertEquals(101, list(PageListApi.videoLikeListApi).get(0).getVideo_id());
        assertEquals(101, list(PageListApi.videoCollectListApi).get(0).getVideo_id());
        VideoBean browsed = list(PageListApi.videoPlayListApi).get(0);
        // The three values are joined into one string so a single assert reports all of them:
        // video 101, episode 3 and 3 watched episodes.
        assertEquals("101 3 3", browsed.getVideo_id() + " " + browsed.getEpisodes_id() + " " + browsed.getHistory_data().getWatched_episodes());
        VideoDetail detail = ok(get(new VideoApi(VideoApi.videoInfoApi).setVideoInfoParam(101L, null)),
                new HttpCallbackProxy<HttpData<VideoDetail>>(r) {}).getData();
        // is_like is 1 because of the earlier like, and the video has 8 episodes.
        assertEquals("1 8", detail.getIs_like() + " " + detail.getEpisodes().size());
        List<EpiSodeBean> episodes = detail.getEpisodes();
        EpiSodeBean played = ok(get(new VideoApi(VideoApi.videoUrlApi).setVideoUrlParam((int) episodes.get(0).getId())),
                new HttpCallbackProxy<HttpData<EpiSodeBean>>(r) {}).getData();
        assertTrue(played.getVideo().startsWith(server.baseUrl()));
        // The eighth episode (index 7) is refused with a VIP message, while the first episode's
        // URL comes from the server's base URL.
        assertEquals("请开通VIP", fail(get(new VideoApi(VideoApi.videoUrlApi).setVideoUrlParam((int) episodes.get(7).getId())),
                new HttpCallbackProxy<HttpData<EpiSodeBean>>(r) {}));
    }

    @Test
    public void videoListsPageByPageAndType() throws Exception {
        HttpListData<VideoBean> page3 = ok(get(new PageListApi(PageListApi.videoListApi, 3, 10)),
                new HttpCallbackProxy<HttpListData<VideoBean>>(r) {});
        // Page 3 of 10 is full and total is 30. Filtering by type 1 leaves 4 items on page 1.
        assertEquals("10 30", page3.getData().getLists().size() + " " + page3.getData().getTotal());
        assertEquals(4, ok(get(new PageListApi(PageListApi.videoListApi, 1, 10).setType(1)),
                new HttpCallbackProxy<HttpListData<VideoBean>>(r) {}).getData().getLists().size());
    }

    @Test
    public void inviteGoldAndWithdrawFollowTheUser() throws Exception {
        UserBean inviter = login("13800000003");
        // login switches the stored tokens, so the calls that follow run as the invitee until the
        // inviter's tokens are set again.
        UserBean invitee = login("13800000004");
        // The inviter's id, as a string, is the invite code that links the invitee to the inviter.
        ok(post(new GeneralApi(GeneralApi.nickNameApi).setInviteCode(String.valueOf(inviter.getId()))),
                new HttpCallbackProxy<HttpData<UserBean>>(r) {});
        // Gold task 1 grants 10 gold once a day. The second claim fails, the streak reads 1 day,
        // and a withdrawal is refused before real-name verification.
        assertEquals(10, ok(post(new GeneralApi(GeneralApi.gcIncreaseApi, 1)),
                new HttpCallbackProxy<HttpData<UserBean>>(r) {}).getData().getGold());
        assertEquals("今日已签到", fail(post(new GeneralApi(GeneralApi.gcIncreaseApi, 1)),
                new HttpCallbackProxy<HttpData<UserBean>>(r) {}));
        assertEquals(1, ok(get(new GeneralApi(GeneralApi.gcTaskApi)),
                new HttpCallbackProxy<HttpData<JsonObject>>(r) {}).getData().get("continuous_days").getAsInt());
        assertEquals("请先实名认证", fail(post(new WithDrawApi(WithDrawApi.withdrawSubmitApi).submitWithdraw(1, 1, null)),
                new HttpCallbackProxy<HttpData<JsonObject>>(r) {}));
        HeroVideoApplication.appInstance.setToken(inviter.getAuth_token(), inviter.getToken());
        List<InviteRecordBean> invites = ok(get(new PageListApi(PageListApi.inviteRecordsApi, 1, 10)),
                new HttpCallbackProxy<HttpListData<InviteRecordBean>>(r) {}).getData().getLists();
        assertEquals(1, invites.size());
        assertEquals(invitee.getId(), invites.get(0).getId());
    }

    @Test
    public void vipPackagesOrderAndUpload() throws Exception {
        // The VIP package list is fetched before login, and its first package id is used for the
        // order.
        JsonArray packages = ok(get(new GeneralApi(GeneralApi.vipListApi)),
                new HttpCallbackProxy<HttpData<JsonArray>>(r) {}).getData();
        login("13800000005");
        JsonObject order = ok(post(new PayApi(packages.get(0).getAsJsonObject().get("id").getAsInt(), 1, 1)),
                new HttpCallbackProxy<HttpData<JsonObject>>(r) {}).getData();
        assertFalse(order.get("order_no").getAsString().isEmpty());
        // A three-byte temp file is uploaded; the returned URL must end with the file's name.
        File file = File.createTempFile("avatar", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertTrue(ok(post(new UpLoadApi(file.getPath())), new HttpCallbackProxy<HttpData<JsonObject>>(r) {})
                .getData().get("url").getAsString().endsWith(file.getName()));
    }

    @Test
    public void unreachableHostFailsWithReadableMessage() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the request cannot connect and
        // fails with the readable network message.
        System.setProperty("tongpinhudong.host", "http://127.0.0.1:1/");
        assertEquals("网络请求失败，请检查网络", fail(get(new PageListApi(PageListApi.videoListApi, 1, 10)),
                new HttpCallbackProxy<HttpListData<VideoBean>>(r) {}));
    }

    private HttpRequest<?> get(IRequestApi api) {
        return EasyHttp.get(owner).api(api);
    }

    private HttpRequest<?> post(IRequestApi api) {
        return EasyHttp.post(owner).api(api);
    }

    private List<VideoBean> list(String path) throws Exception {
        return ok(post(new PageListApi(path, 1, 10)),
                new HttpCallbackProxy<HttpListData<VideoBean>>(r) {}).getData().getLists();
    }

    private <T> T ok(HttpRequest<?> request, HttpCallbackProxy<T> proxy) throws Exception {
        assertNull(call(request, proxy).failure);
        // Unchecked cast: the caller's proxy type decides what T is, and Recorder stores the
        // success only as Object.
        return (T) r.success;
    }

    private String fail(HttpRequest<?> request, HttpCallbackProxy<?> proxy) throws Exception {
        return call(request, proxy).failure.getMessage();
    }

    private Recorder call(HttpRequest<?> request, HttpCallbackProxy<?> proxy) throws Exception {
        // Clearing the fields before each request stops a previous result from satisfying the
        // await or the asserts.
        r.success = r.failure = null;
        r.ended = false;
        request.request(proxy);
        await(() -> r.ended);
        return r;
    }

    /**
     * Keeps the latest success, the latest failure and whether the request has ended; ended is the
     * signal call waits on.
     */
    private static class Recorder implements OnHttpListener<Object> {
        Object success;
        Throwable failure;
        boolean ended;

        @Override
        public void onHttpSuccess(Object result) {
            success = result;
        }

        @Override
        public void onHttpFail(Throwable throwable) {
            failure = throwable;
        }

        @Override
        public void onHttpEnd(okhttp3.Call call) {
            ended = true;
        }
    }
}
