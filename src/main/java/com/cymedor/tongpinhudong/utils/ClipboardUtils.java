/*
 * Copies plain text or HTML to the system clipboard, reads its first item as text, clears it and
 * checks whether it holds a clip. Every method handles a null context or a missing
 * ClipboardManager by doing nothing or by returning an empty string or false.
 */
package com.cymedor.tongpinhudong.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils {

    public static void copyText(Context context, CharSequence text) {
        // Null or empty text is ignored, so this cannot blank the clipboard; clear does that.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static CharSequence getText(Context context) {
        if (context == null) {
            return "";
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null && cmb.hasPrimaryClip()) {
            ClipData clip = cmb.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // Only the first item is read; coerceToText turns items that are not text into
                // text.
                return clip.getItemAt(0).coerceToText(context);
            }
        }
        return "";
    }

    public static void copyHtmlText(Context context, String label, String html) {
        if (context == null || TextUtils.isEmpty(label) || TextUtils.isEmpty(html)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            // The label argument becomes the clip's plain-text version, while the clip's own label
            // is the fixed "html".
            cmb.setPrimaryClip(ClipData.newHtmlText("html", label, html));
        }
    }

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            // Clearing sets an empty plain-text clip rather than removing it, so hasContent still
            // returns true afterwards.
            cmb.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    public static boolean hasContent(Context context) {
        if (context == null) {
            return false;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return cmb != null && cmb.hasPrimaryClip();
    }


}
