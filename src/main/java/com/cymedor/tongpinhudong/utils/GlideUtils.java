/*
 * Loads a URL into an ImageView through Glide, either as is or centre-cropped with rounded corners
 * whose dp radius is converted to pixels.
 */
package com.cymedor.tongpinhudong.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * radius in dp.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image
        // that fills the view.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(context, radius)))
                .into(imageView);
    }
}
