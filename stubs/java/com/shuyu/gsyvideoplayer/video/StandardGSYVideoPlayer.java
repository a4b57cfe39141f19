/* Stand-in for the GSYVideoPlayer library: only the members this app calls. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * A player that decodes nothing: startPlayLogic prepares on the next main-looper turn, then
 * "plays" for SIMULATED_LENGTH_MS of main-looper time (pauses excluded) and completes. The
 * centre button starts, pauses and resumes, reporting each to the callback.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    /** Length of every video, in ms of looper time. */
    public static long SIMULATED_LENGTH_MS = 10_000;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleTextView;
    private final ImageView backButton;
    private final TextView startButton;
    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private float speed = 1f;
    private GSYSampleCallBack callBack = new GSYSampleCallBack();
    private int state = CURRENT_STATE_NORMAL;
    private long playedMs;
    private long resumedAt;

    private final Runnable prepared = () -> {
        setState(CURRENT_STATE_PLAYING);
        playedMs = 0;
        resumedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        callBack.onPrepared(url);
    };
    private final Runnable completed = () -> {
        setState(CURRENT_STATE_AUTO_COMPLETE);
        callBack.onAutoComplete(url);
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(40, 40, 40, 40);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(120, 120, Gravity.TOP | Gravity.START));
        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(40);
        startButton.setOnClickListener(v -> clickStartIcon());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setState(CURRENT_STATE_NORMAL);
    }

    /** Applied by GSYVideoOptionBuilder.build; a running playback goes on. */
    public void setUp(String url, String title, String playTag, int playPosition, float speed,
                      GSYSampleCallBack callBack) {
        this.url = url;
        this.playTag = playTag;
        this.playPosition = playPosition;
        this.speed = speed;
        this.callBack = callBack;
        titleTextView.setText(title);
    }

    public void startPlayLogic() {
        release();
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            callBack.onPlayError(url);
            return;
        }
        GSYVideoManager.instance().setCurrent(this, playTag, playPosition);
        setState(CURRENT_STATE_PREPAREING);
        handler.post(prepared);
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            playedMs += SystemClock.uptimeMillis() - resumedAt;
            handler.removeCallbacks(completed);
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek flag is ignored, and playback always continues from the time already played.
     * GSYVideoPlayer uses the flag to decide whether to seek back to the saved position.
     */
    public void onVideoResume(boolean seek) {
        if (state == CURRENT_STATE_PAUSE) {
            resumedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops without a callback; the player goes back to its initial state. */
    public void release() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(completed);
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Speed is only stored and does not scale SIMULATED_LENGTH_MS, so a video set to 2x still
     * completes after the full length. In GSYVideoPlayer a new speed changes how fast the playing
     * video runs.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public int getCurrentState() {
        return state;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    private void clickStartIcon() {
        if (state == CURRENT_STATE_PLAYING) {
            onVideoPause();
            callBack.onClickStop(url);
        } else if (state == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            callBack.onClickResume(url);
        } else if (state != CURRENT_STATE_PREPAREING) {
            callBack.onClickStartIcon(url);
            startPlayLogic();
        }
    }

    private void scheduleCompletion() {
        handler.postDelayed(completed, Math.max(0, SIMULATED_LENGTH_MS - playedMs));
    }

    private void setState(int state) {
        this.state = state;
        startButton.setText(state == CURRENT_STATE_PLAYING ? "❚❚" : "▶");
    }
}
