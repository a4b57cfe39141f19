/*
 * Shows a short toast from the application context, so no activity reference is needed.
 */
package com.cymedor.tongpinhudong.utils;

import android.widget.Toast;

import com.cymedor.tongpinhudong.app.HeroVideoApplication;

public class ToastUtil {

    public static void showToasty(String msg) {
        Toast.makeText(HeroVideoApplication.appInstance, msg, Toast.LENGTH_SHORT).show();
    }
}
