package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cymedor.tongpinhudong.utils.GlideUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player with a cover image behind its controls.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView coverImage;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * res is a placeholder resource; the app passes -1 (none).
     */
    public void loadCoverImage(String url, int res) {
        GlideUtils.loadImage(getContext(), url, coverImage);
    }
}
