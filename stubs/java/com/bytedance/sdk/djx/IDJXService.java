/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Dramas are the video_type 2 entries of the classpath resource catalogue.json (uuid = drama id). */
public class IDJXService {
    static float globalSpeed = 1f;
    private static List<Entry> entries;

    public interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }

    public void setGlobalSpeedPlay(float speed) {
        globalSpeed = speed;
    }

    /** Answers on the main looper with the known dramas in the order asked; none known is an error. */
    public void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback) {
        List<DJXDrama> found = new ArrayList<>();
        for (Long id : ids) {
            DJXDrama drama = find(id);
            if (drama != null) {
                found.add(drama);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (found.isEmpty()) {
                callback.onError(new DJXError(-1, "drama not found"));
            } else {
                callback.onSuccess(found, new DJXOthers());
            }
        });
    }

    static DJXDrama find(long id) {
        for (DJXDrama drama : all()) {
            if (drama.id == id) {
                return drama;
            }
        }
        return null;
    }

    static List<DJXDrama> all() {
        List<DJXDrama> list = new ArrayList<>();
        // Covers are relative; like the backend, prefix the host the app is pointed at.
        String host = System.getProperty("tongpinhudong.host", "https://api.server.example/");
        for (Entry e : entries()) {
            if (e.video_type == 2) {
                DJXDrama drama = new DJXDrama();
                drama.id = e.uuid;
                drama.title = e.title;
                drama.desc = e.desc;
                drama.coverImage = host + e.image;
                drama.total = e.total;
                list.add(drama);
            }
        }
        return list;
    }

    private static synchronized List<Entry> entries() {
        if (entries == null) {
            entries = new Gson().fromJson(new InputStreamReader(IDJXService.class.getClassLoader()
                    .getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8), Catalogue.class).videos;
        }
        return entries;
    }

    private static class Catalogue {
        List<Entry> videos;
    }

    private static class Entry {
        long uuid;
        String title;
        String desc;
        String image;
        int video_type;
        int total;
    }
}
