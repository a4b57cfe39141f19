package com.cymedor.tongpinhudong.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CornerUtil {

    /**
     * Solid shape of the colour resource, every corner rounded by radius dp.
     */
    public static GradientDrawable cornerDarwable(Context context, int colorRes, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, colorRes));
        drawable.setCornerRadius(DisplayUtil.dp2px(context, radius));
        return drawable;
    }

    /**
     * radii: 8 values in dp, two per corner (top-left, top-right, bottom-right, bottom-left).
     */
    public static GradientDrawable cornerDarwable(Context context, int colorRes, float[] radii) {
        float[] px = new float[radii.length];
        for (int i = 0; i < radii.length; i++) {
            px[i] = DisplayUtil.dp2px(context, radii[i]);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, colorRes));
        drawable.setCornerRadii(px);
        return drawable;
    }

    /**
     * Puts the drawable (size dp square) on the gravity side of the text, padding dp from it.
     */
    public static void setTextViewDrawable(Context context, TextView textView, int gravity, int drawableRes, int size, int padding) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        int px = DisplayUtil.dp2px(context, size);
        drawable.setBounds(0, 0, px, px);
        textView.setCompoundDrawables(gravity == Gravity.LEFT ? drawable : null, gravity == Gravity.TOP ? drawable : null,
                gravity == Gravity.RIGHT ? drawable : null, gravity == Gravity.BOTTOM ? drawable : null);
        textView.setCompoundDrawablePadding(DisplayUtil.dp2px(context, padding));
    }
}
