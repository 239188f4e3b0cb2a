// Stand-in for XXPermissions (com.hjq.permissions, not served): checks permissions with
// ContextCompat.checkSelfPermission (MANAGE_EXTERNAL_STORAGE with its app op, then its permission)
// and asks Android for the missing ones through a headless fragment (requestPermissions, or the
// all-files-access settings screen for MANAGE_EXTERNAL_STORAGE), then reports grant/denial.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) this.permissions.addAll(Arrays.asList(group));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) if (!granted(context, permission)) return false;
        return true;
    }

    private static boolean granted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return ContextCompat.checkSelfPermission(context, Permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }
            // All-files access is an app op: allowed, or left at its default with the permission granted (what
            // Environment.isExternalStorageManager reads, without the mounted external storage that call needs).
            AppOpsManager ops = context.getSystemService(AppOpsManager.class);
            int mode = ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid,
                    context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT
                    && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when Android will no longer show its dialog for one of the denied permissions. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (!granted(activity, permission) && !Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) if (!granted(context, permission)) denied.add(permission);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = activityOf(context);
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            report(callback, denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requested = new ArrayList<>(permissions);
        fragment.missing = denied;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    private void report(OnPermissionCallback callback, List<String> denied, boolean doNotAskAgain) {
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) callback.onGranted(granted, false);
        callback.onDenied(denied, doNotAskAgain);
    }

    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class RequestFragment extends Fragment {
        List<String> requested, missing;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                finish();
                return;
            }
            if (missing.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName()));
                startActivityForResult(intent, 1);
            } else {
                requestPermissions(missing.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            deliver();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            deliver();
        }

        private void deliver() {
            OnPermissionCallback cb = callback;
            callback = null;
            Activity activity = requireActivity();
            List<String> denied = new ArrayList<>();
            for (String permission : requested) if (!granted(activity, permission)) denied.add(permission);
            finish();
            if (cb == null) return;
            if (denied.isEmpty()) {
                cb.onGranted(new ArrayList<>(requested), true);
            } else {
                XXPermissions request = new XXPermissions(activity);
                request.permissions.addAll(requested);
                request.report(cb, denied, isDoNotAskAgainPermissions(activity, denied));
            }
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
