package com.cymedor.tongpinhudong.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.http.api.GeneralApi;
import com.cymedor.tongpinhudong.http.api.LoginApi;
import com.cymedor.tongpinhudong.http.api.PageListApi;
import com.cymedor.tongpinhudong.http.api.PayApi;
import com.cymedor.tongpinhudong.http.api.UpLoadApi;
import com.cymedor.tongpinhudong.http.api.VideoApi;
import com.cymedor.tongpinhudong.http.api.WithDrawApi;
import com.cymedor.tongpinhudong.http.model.EpiSodeBean;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.HttpListData;
import com.cymedor.tongpinhudong.http.model.InviteRecordBean;
import com.cymedor.tongpinhudong.http.model.UserBean;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.http.model.VideoDetail;
import com.cymedor.tongpinhudong.server.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.HttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's API classes through EasyHttp against the backend stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HeroVideoApplication.class)
public class HttpApiTest {
    private BackendServer server;
    private final Owner owner = new Owner();
    private Recorder last;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("tongpinhudong.host", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tongpinhudong.host");
    }

    @Test
    public void loginFailsOnWrongCodeThenCarriesBothTokens() throws Exception {
        assertEquals("请先登录", fail(EasyHttp.get(owner).api(new GeneralApi(GeneralApi.userInfoApi)),
                new HttpCallbackProxy<HttpData<UserBean>>(rec()) {}));
        sendCode("13800000001");
        assertEquals("验证码错误", fail(EasyHttp.post(owner).api(new LoginApi().setLoginParams("13800000001", "0")),
                new HttpCallbackProxy<HttpData<UserBean>>(rec()) {}));

        UserBean user = login("13800000001");
        assertNotNull(user.getToken());
        assertEquals(server.baseUrl() + "share?uid=" + user.getId(), user.getShare_url());
        UserBean info = ok(EasyHttp.get(owner).api(new GeneralApi(GeneralApi.userInfoApi)),
                new HttpCallbackProxy<HttpData<UserBean>>(rec()) {}).getData();
        assertEquals(user.getId(), info.getId());
        assertEquals(1, info.getIs_show_chat());
    }

    @Test
    public void likeCollectAndBrowseShowUpInTheLists() throws Exception {
        login("13800000002");
        VideoDetail detail = ok(EasyHttp.get(owner).api(new VideoApi(VideoApi.videoInfoApi).setVideoInfoParam(null, "20287")),
                new HttpCallbackProxy<HttpData<VideoDetail>>(rec()) {}).getData();
        assertEquals("20287", detail.getUuid());
        assertEquals(0, detail.getIs_like());

        ok(EasyHttp.post(owner).api(new VideoApi(VideoApi.videoLikeApi).setCollectParam(detail.getId(), 1)),
                new HttpCallbackProxy<HttpData<VideoBean>>(rec()) {});
        ok(EasyHttp.post(owner).api(new VideoApi(VideoApi.videoCollectApi).setCollectParam(101, 1)),
                new HttpCallbackProxy<HttpData<VideoBean>>(rec()) {});
        ok(EasyHttp.post(owner).api(new VideoApi(VideoApi.videoBrowseApi).setBrowseParam(101, 3, null)),
                new HttpCallbackProxy<HttpData<Void>>(rec()) {});

        List<VideoBean> liked = list(PageListApi.videoLikeListApi);
        assertEquals(1, liked.size());
        assertEquals(detail.getId(), liked.get(0).getVideo_id());
        assertEquals(101, list(PageListApi.videoCollectListApi).get(0).getVideo_id());
        VideoBean browsed = list(PageListApi.videoPlayListApi).get(0);
        assertEquals(3, browsed.getEpisodes_id());
        assertEquals("3", browsed.getHistory_data().getWatched_episodes());

        VideoDetail again = ok(EasyHttp.get(owner).api(new VideoApi(VideoApi.videoInfoApi).setVideoInfoParam(detail.getId(), null)),
                new HttpCallbackProxy<HttpData<VideoDetail>>(rec()) {}).getData();
        assertEquals(1, again.getIs_like());
        assertEquals(detail.getLikes() + 1, again.getLikes());
    }

    @Test
    public void nativeEpisodesPlayOnlyWhenUnlocked() throws Exception {
        VideoDetail detail = ok(EasyHttp.get(owner).api(new VideoApi(VideoApi.videoInfoApi).setVideoInfoParam(101L, null)),
                new HttpCallbackProxy<HttpData<VideoDetail>>(rec()) {}).getData();
        List<EpiSodeBean> episodes = detail.getEpisodes();
        assertEquals(8, episodes.size());
        EpiSodeBean first = episodes.get(0);
        EpiSodeBean lastOne = episodes.get(7);
        assertEquals(0, (int) first.getLock());
        assertEquals(1, (int) lastOne.getLock());

        EpiSodeBean played = ok(EasyHttp.get(owner).api(new VideoApi(VideoApi.videoUrlApi).setVideoUrlParam((int) first.getId())),
                new HttpCallbackProxy<HttpData<EpiSodeBean>>(rec()) {}).getData();
        assertTrue(played.getVideo().startsWith(server.baseUrl()));
        assertEquals("请开通VIP", fail(EasyHttp.get(owner).api(new VideoApi(VideoApi.videoUrlApi).setVideoUrlParam((int) lastOne.getId())),
                new HttpCallbackProxy<HttpData<EpiSodeBean>>(rec()) {}));
    }

    @Test
    public void videoListsPageByPageAndSize() throws Exception {
        HttpListData<VideoBean> page3 = ok(EasyHttp.get(owner).api(new PageListApi(PageListApi.videoListApi, 3, 10)),
                new HttpCallbackProxy<HttpListData<VideoBean>>(rec()) {});
        assertEquals(10, page3.getData().getLists().size());
        assertEquals(30, page3.getData().getTotal());
        HttpListData<VideoBean> natives = ok(EasyHttp.get(owner).api(new PageListApi(PageListApi.videoListApi, 1, 10).setType(1)),
                new HttpCallbackProxy<HttpListData<VideoBean>>(rec()) {});
        assertEquals(4, natives.getData().getLists().size());
        try {
            natives.getData().getLists().get(0).getEpisodes_id();
            throw new AssertionError("a plain list row has no episodes_id");
        } catch (NullPointerException expected) {
            // callers read it inside try/catch
        }
    }

    @Test
    public void inviteGoldAndWithdrawFollowTheUser() throws Exception {
        UserBean inviter = login("13800000003");
        UserBean invitee = login("13800000004");
        ok(EasyHttp.post(owner).api(new GeneralApi(GeneralApi.nickNameApi).setInviteCode(String.valueOf(inviter.getId()))),
                new HttpCallbackProxy<HttpData<UserBean>>(rec()) {});
        assertEquals(10, ok(EasyHttp.post(owner).api(new GeneralApi(GeneralApi.gcIncreaseApi, 1)),
                new HttpCallbackProxy<HttpData<UserBean>>(rec()) {}).getData().getGold());
        assertEquals("今日已签到", fail(EasyHttp.post(owner).api(new GeneralApi(GeneralApi.gcIncreaseApi, 1)),
                new HttpCallbackProxy<HttpData<UserBean>>(rec()) {}));
        JsonObject tasks = ok(EasyHttp.get(owner).api(new GeneralApi(GeneralApi.gcTaskApi)),
                new HttpCallbackProxy<HttpData<JsonObject>>(rec()) {}).getData();
        assertEquals(1, tasks.get("continuous_days").getAsInt());
        assertEquals("请先实名认证", fail(EasyHttp.post(owner).api(new WithDrawApi(WithDrawApi.withdrawSubmitApi).submitWithdraw(1, 1, null)),
                new HttpCallbackProxy<HttpData<JsonObject>>(rec()) {}));

        HeroVideoApplication.appInstance.setToken(inviter.getAuth_token(), inviter.getToken());
        List<InviteRecordBean> invites = ok(EasyHttp.get(owner).api(new PageListApi(PageListApi.inviteRecordsApi, 1, 10)),
                new HttpCallbackProxy<HttpListData<InviteRecordBean>>(rec()) {}).getData().getLists();
        assertEquals(1, invites.size());
        assertEquals(invitee.getId(), invites.get(0).getId());
    }

    @Test
    public void vipPackagesAndOrderWithUpload() throws Exception {
        JsonArray packages = ok(EasyHttp.get(owner).api(new GeneralApi(GeneralApi.vipListApi)),
                new HttpCallbackProxy<HttpData<JsonArray>>(rec()) {}).getData();
        assertEquals(3, packages.size());
        assertEquals("请先登录", fail(EasyHttp.post(owner).api(new PayApi(1, 1, 1)),
                new HttpCallbackProxy<HttpData<JsonObject>>(rec()) {}));
        login("13800000005");
        JsonObject order = ok(EasyHttp.post(owner).api(new PayApi(packages.get(0).getAsJsonObject().get("id").getAsInt(), 1, 1)),
                new HttpCallbackProxy<HttpData<JsonObject>>(rec()) {}).getData();
        assertTrue(order.get("order_no").getAsString().length() > 0);

        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        JsonObject upload = ok(EasyHttp.post(owner).api(new UpLoadApi(file.getPath())),
                new HttpCallbackProxy<HttpData<JsonObject>>(rec()) {}).getData();
        assertTrue(upload.get("url").getAsString().endsWith(file.getName()));
    }

    @Test
    public void unreachableHostFailsWithReadableMessage() throws Exception {
        System.setProperty("tongpinhudong.host", "http://127.0.0.1:1/");
        assertEquals("网络请求失败，请检查网络", fail(EasyHttp.get(owner).api(new PageListApi(PageListApi.videoListApi, 1, 10)),
                new HttpCallbackProxy<HttpListData<VideoBean>>(rec()) {}));
    }

    // ---------------------------------------------------------------- helpers

    private void sendCode(String mobile) throws Exception {
        ok(EasyHttp.post(owner).api(new LoginApi().setSendCodeParams(mobile, "login")),
                new HttpCallbackProxy<HttpData<Void>>(rec()) {});
    }

    /** Sends a code, reads it from the server's output, logs in and stores the session in the app. */
    private UserBean login(String mobile) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            sendCode(mobile);
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue(code.find());
        UserBean user = ok(EasyHttp.post(owner).api(new LoginApi().setLoginParams(mobile, code.group(1))),
                new HttpCallbackProxy<HttpData<UserBean>>(rec()) {}).getData();
        HeroVideoApplication.appInstance.setToken(user.getAuth_token(), user.getToken());
        HeroVideoApplication.appInstance.setUserBean(user);
        return user;
    }

    private List<VideoBean> list(String path) throws Exception {
        return ok(EasyHttp.post(owner).api(new PageListApi(path, 1, 10)),
                new HttpCallbackProxy<HttpListData<VideoBean>>(rec()) {}).getData().getLists();
    }

    private Recorder rec() {
        return last = new Recorder();
    }

    private <T> T ok(HttpRequest<?> request, HttpCallbackProxy<T> proxy) throws Exception {
        Recorder recorder = run(request, proxy);
        assertNull(recorder.failure);
        @SuppressWarnings("unchecked") T result = (T) recorder.success;
        return result;
    }

    private String fail(HttpRequest<?> request, HttpCallbackProxy<?> proxy) throws Exception {
        Recorder recorder = run(request, proxy);
        assertNotNull(recorder.failure);
        return recorder.failure.getMessage();
    }

    private Recorder run(HttpRequest<?> request, HttpCallbackProxy<?> proxy) throws Exception {
        Recorder recorder = last;
        request.request(proxy);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!recorder.ended) {
            assertTrue("no answer in time", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return recorder;
    }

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

    private static class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
