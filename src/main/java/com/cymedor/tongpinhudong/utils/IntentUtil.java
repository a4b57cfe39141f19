/*
 * Builds the intents that open the two video detail screens and the login screen, passing values
 * as named extras. The shorter toVideoDetailPage overload forwards with isDramaId set to true. The
 * native detail page gets only id, index and playDuration, with no fromGid and no drama flag.
 */
package com.cymedor.tongpinhudong.utils;

import android.content.Context;
import android.content.Intent;

import com.cymedor.tongpinhudong.ui.home.NativeVideoDetailActivity;
import com.cymedor.tongpinhudong.ui.home.VideoDetailActivity;
import com.cymedor.tongpinhudong.ui.login.LoginActivity;

public class IntentUtil {

    public static void toVideoDetailPage(Context context, long id, int index, int playDuration, long fromGid) {
        toVideoDetailPage(context, id, index, playDuration, fromGid, true);
    }

    /**
     * isDramaId: id is the drama SDK's id (true) or the server's video id (false).
     */
    public static void toVideoDetailPage(Context context, long id, int index, int playDuration, long fromGid, boolean isDramaId) {
        // These extra keys must match the ones VideoDetailActivity reads, so a renamed key here
        // needs the same change there.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("index", index);
        intent.putExtra("playDuration", playDuration);
        intent.putExtra("fromGid", fromGid);
        intent.putExtra("is_drama_id", isDramaId);
        context.startActivity(intent);
    }

    public static void toNativeVideoDetailPage(Context context, long id, int index, int playDuration) {
        Intent intent = new Intent(context, NativeVideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("index", index);
        intent.putExtra("playDuration", playDuration);
        context.startActivity(intent);
    }

    public static void toLoginPage(Context context) {
        // A plain start with no flags, so the calling screen stays on the back stack.
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
