/*
 * Checks and requests the two external-storage permissions together.
 */
package com.cymedor.tongpinhudong.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class StoragePermissionUtil {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasStoragePermission(Context context) {
        // Stops at the first permission that is not granted, so true means both read and write are
        // held.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        // The answer arrives later in the activity's onRequestPermissionsResult under requestCode;
        // this call does not wait for it.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
    }
}
