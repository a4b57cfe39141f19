/* Stand-in for the novel content SDK: only the members this app calls. */
package com.bytedance.sdk.nov.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Starts at once; stories are those of the classpath resource novels.json. */
public final class NovSdk {
    private static List<NovStory> stories;

    public interface StartListener {
        void onStartComplete(boolean success, String msg, DJXError error);
    }

    public static void init(Context context, DJXSdkConfig config) {
    }

    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onStartComplete(true, "success", null));
    }

    /** Page (from 1) of pageSize stories, answered on the main looper; past the end it is empty. */
    public static void requestStories(int page, int pageSize, IDJXService.IDJXCallback<List<NovStory>> callback) {
        List<NovStory> all = stories();
        int from = Math.min(all.size(), Math.max(0, (page - 1) * pageSize));
        List<NovStory> list = new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(list, new DJXOthers()));
    }

    /** Opens the story's reader page. */
    public static void openStory(Context context, NovStory story) {
        context.startActivity(new Intent(context, NovReaderActivity.class).putExtra(NovReaderActivity.EXTRA_ID, story.getId()));
    }

    static synchronized List<NovStory> stories() {
        if (stories == null) {
            stories = new Gson().fromJson(new InputStreamReader(NovSdk.class.getClassLoader()
                    .getResourceAsStream("novels.json"), StandardCharsets.UTF_8), new TypeToken<List<NovStory>>() {
            }.getType());
        }
        return stories;
    }
}
