// Working replacement for XXPermissions (not served by any registry), over the platform's permission check and
// request: the missing runtime permissions are asked for by a headless android.app.Fragment (tag
// XXPermissions.FRAGMENT_TAG) whose onRequestPermissionsResult reads the platform's state again and tells the
// OnPermission. SYSTEM_ALERT_WINDOW counts as granted when Settings.canDrawOverlays and is never asked for.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    public static final String FRAGMENT_TAG = "XXPermissions";

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> toAsk = new ArrayList<>();
        for (String permission : mPermissions) {
            // Unlike the XXPermissions library, which opens the overlay settings screen for
            // SYSTEM_ALERT_WINDOW, this stub leaves it out of the request, so a missing overlay
            // permission is reported as denied without sending the user anywhere.
            if (!isGranted(mActivity, permission) && !Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                toAsk.add(permission);
            }
        }
        if (toAsk.isEmpty()) {
            report(mActivity, mPermissions, callback);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions;
        fragment.mToAsk = toAsk;
        fragment.mCallback = callback;
        mActivity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void report(Activity activity, List<String> permissions, OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                quick |= !activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, quick);
        }
    }

    /** Asks for the missing permissions once attached, reports and removes itself when the answer comes. */
    public static class PermissionFragment extends Fragment {
        private List<String> mPermissions;
        private List<String> mToAsk;
        private OnPermission mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(mToAsk.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(activity, mPermissions, mCallback);
        }
    }
}
