/*
 * Builds a title bar in code, with no layout file. A FrameLayout stacks a 48 dp-square back button
 * at the start, a centred 17 sp dark title and a 1 px divider along the bottom. The constructor
 * creates all three child views, so they already exist when any setter runs.
 */
package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cymedor.tongpinhudong.R;

/**
 * Top bar: back arrow on the left, centred title and a thin divider along the bottom.
 */
public class TitleBar extends FrameLayout {
    private ImageView leftView;
    private TextView titleView;
    private View divider;

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Scaled by truncation: at density 2.75, 48 dp becomes 132 px, and the 33 px padding on
        // each side leaves a 66 px icon area in the button.
        int height = (int) (48 * density);
        // A minimum, not a fixed height, so a parent that gives more room makes the bar taller
        // while the button and title stay vertically centred.
        setMinimumHeight(height);

        leftView = new ImageView(context);
        leftView.setImageResource(R.drawable.icon_back_jt);
        leftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = (int) (12 * density);
        leftView.setPadding(pad, pad, pad, pad);
        addView(leftView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The 1 here is raw pixels, not dp, so the divider stays one device pixel thick at any
        // density.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setLeftSvgImageResource(Drawable drawable) {
        leftView.setImageDrawable(drawable);
    }

    /** Height in pixels; 0 hides the divider. */
    public void setDividerHeight(int height) {
        // Edits the existing LayoutParams in place, so requestLayout is needed afterwards for the
        // new height to be measured.
        divider.getLayoutParams().height = height;
        divider.setVisibility(height > 0 ? VISIBLE : GONE);
        divider.requestLayout();
    }
}
