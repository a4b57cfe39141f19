package com.cymedor.tongpinhudong;

import static org.junit.Assert.assertTrue;

import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.http.model.UserBean;
import com.cymedor.tongpinhudong.server.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shared by the screen tests: the backend stand-in on a free port with the host setting pointing at it,
 * a signed-in user, and app time that lets the background requests answer.
 */
public final class AppTestSupport {
    public static BackendServer server;

    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("tongpinhudong.host", server.baseUrl());
    }

    public static void stopServer() {
        server.stop();
        System.clearProperty("tongpinhudong.host");
    }

    /** Signs a user in on the server (with the printed SMS code) and stores it as the login page does. */
    public static UserBean login(String mobile) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            post("api/user/send_code", "{\"mobile\":\"" + mobile + "\",\"scene\":\"login\"}");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue(code.find());
        JsonObject answer = post("api/user/code_login", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + code.group(1) + "\"}");
        UserBean user = new Gson().fromJson(answer.get("data"), UserBean.class);
        HeroVideoApplication.appInstance.setToken(user.getAuth_token(), user.getToken());
        HeroVideoApplication.appInstance.setUserBean(user);
        return user;
    }

    /** A request straight to the server, as the signed-in user when there is one. */
    public static JsonObject post(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        HeroVideoApplication app = HeroVideoApplication.appInstance;
        if (app.hasToken()) {
            request.header("Authorization", "Bearer " + app.getAuthTokenStr()).header("token", app.getTokenStr());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Runs ms of app time in 100 ms steps, pausing for real between steps so requests can answer. */
    public static void run(long ms) throws InterruptedException {
        for (long done = 0; done < ms; done += 100) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Idles the main looper (no app time passes) until the condition holds, at most 10 s of real time. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }
}
