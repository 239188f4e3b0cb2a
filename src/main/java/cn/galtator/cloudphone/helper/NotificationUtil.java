/*
 * Checks whether the app may post notifications, and opens the system settings screen where the
 * user can change that. isNotificationEnabled picks a probe by API level: on 8.0 and above it asks
 * the notification service through reflection, and below that it queries the app-ops notification
 * op through reflection. The two probes fail in opposite directions. If reflection throws, the
 * service probe reports enabled and the app-ops probe reports disabled.
 */
package cn.galtator.cloudphone.helper;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtil {

    /**
     * Name of the AppOpsManager static field whose int value identifies the notification op; it is
     * read by reflection.
     */
    public static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * Resolved on AppOpsManager with the parameter types (int, int, String).
     */
    public static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    /**
     * 打开通知设置页面
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0及以上版本使用这种方式
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Opens the app's details page, addressed by a package: URI, rather than the
            // notification page itself.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else {
            // 8.0以下版本使用这种方式
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The app_package and app_uid extras tell the notification settings screen which app
            // to show.
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // If no activity handles the intent, startActivity throws ActivityNotFoundException, which
        // is not caught here.
        context.startActivity(intent);
    }

    public static boolean isNotificationEnabledByService(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getDeclaredMethod finds getService only if NotificationManager itself declares it,
            // not a superclass.
            Method sService = notificationManager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);
            Object iNotificationManager = sService.invoke(notificationManager);
            // Looked up on the runtime class of the service object, with the signature (String,
            // int), and called with this app's package and uid.
            Method method = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage"
                    , String.class, Integer.TYPE);
            method.setAccessible(true);
            return (boolean) method.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            // Any failure in lookup, access or invocation is reported as notifications enabled.
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isOpPostNotificationAllowed(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // Looking up AppOpsManager by its own name yields the same class as
            // AppOpsManager.class.
            Class<?> appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsManagerClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE
                    , String.class);
            Field opPostNotificationValue = appOpsManagerClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so reflection ignores the object passed to get.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // checkOpNoThrow returns a mode; only MODE_ALLOWED gives true, so modes such as
            // MODE_IGNORED give false.
            return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a reflection failure, once its stack trace has been printed.
        return false;
    }

    /**
     * 判断通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        // API 26 and above use the service probe; lower levels use the app-ops probe, whose
        // annotation requires API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isNotificationEnabledByService(context);
        }
        return isOpPostNotificationAllowed(context);
    }
}
