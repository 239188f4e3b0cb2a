/*
 * Answers yes/no questions about device authentication: biometric readiness, fingerprint hardware,
 * enrolled fingerprints and a secure lock screen. Each static method fetches its own system
 * service from the given Context, logs the outcome under the shared tag and returns a boolean. No
 * state is kept between calls, so they can be made in any order.
 */
package galnolix.obf;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.Log;

/**
 * 生物识别工具类
 * 用于检查设备是否支持和配置生物识别功能
 */
public abstract class BiometricUtils {
    
    private static final String TAG = "BiometricUtils";

    /**
     * 检查设备是否支持生物识别
     * 包括指纹、面部识别、虹膜识别等
     * 
     * @param context 上下文
     * @return true 如果设备支持生物识别并已配置，否则返回 false（Android 10 以下始终返回 false）
     */
    public static boolean canAuthenticateBiometric(Context context) {
        // BiometricManager exists only from API 29, so older devices skip the query and fall
        // through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ (API 29+) 使用新的 BiometricManager
            BiometricManager biometricManager = (BiometricManager) context.getSystemService(Context.BIOMETRIC_SERVICE);
            // canAuthenticate returns a status code. Only BIOMETRIC_SUCCESS maps to true, and
            // every other code, including unlisted ones caught by default, is logged and maps to
            // false.
            int canAuthenticate = biometricManager.canAuthenticate();
            
            switch (canAuthenticate) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    Log.i(TAG, "");
                    return true;
                    
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    Log.w(TAG, "BIOMETRIC_ERROR_NONE_ENROLLED 没有已注册的生物识别数据");
                    return false;
                    
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    Log.e(TAG, "BIOMETRIC_ERROR_NO_HARDWARE 设备不支持生物识别硬件");
                    return false;
                    
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    Log.e(TAG, "BIOMETRIC_ERROR_HW_UNAVAILABLE 生物识别硬件不可用");
                    return false;
                    
                default:
                    Log.e(TAG, "无法进行生物识别认证，错误代码: " + canAuthenticate);
                    return false;
            }
        }
        return false;
    }

    /**
     * 检查设备是否支持指纹识别
     * 
     * @param context 上下文
     * @return true 如果设备支持指纹识别，否则返回 false
     */
    public static boolean isFingerprintHardwareDetected(Context context) {
        // The cast result may be null when the service is absent, and the next check handles that
        // case.
        FingerprintManager fingerprintManager = (FingerprintManager) 
            context.getSystemService(Context.FINGERPRINT_SERVICE);
        
        String message;
        // A null manager and missing hardware both reach the shared error log below, each with its
        // own message.
        if (fingerprintManager != null) {
            if (fingerprintManager.isHardwareDetected()) {
                Log.i(TAG, "");
                return true;
            }
            message = "";
        } else {
            message = "无法获取 FingerprintManager 实例";
        }
        Log.e(TAG, message);
        return false;
    }

    /**
     * 检查用户是否已配置指纹
     * 
     * @param context 上下文
     * @return true 如果用户已配置指纹，否则返回 false
     */
    public static boolean hasEnrolledFingerprint(Context context) {
        FingerprintManager fingerprintManager = (FingerprintManager) 
            context.getSystemService(Context.FINGERPRINT_SERVICE);
        
        // A null service yields false here rather than an exception.
        if (fingerprintManager != null) {
            if (fingerprintManager.hasEnrolledFingerprints()) {
                Log.i(TAG, "");
                return true;
            }
            Log.w(TAG, "");
            return false;
        }
        Log.e(TAG, "");
        return false;
    }

    /**
     * 检查设备是否支持设备安全（PIN、密码、图案）
     * 
     * @param context 上下文
     * @return true 如果设备支持设备安全并已配置，否则返回 false
     */
    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) 
            context.getSystemService(Context.KEYGUARD_SERVICE);
        
        // The short-circuit && keeps a null KeyguardManager from being dereferenced and reports
        // that case as not secure.
        boolean isDeviceSecure = keyguardManager != null && keyguardManager.isDeviceSecure();
        
        if (isDeviceSecure) {
            Log.i(TAG, "");
        } else {
            Log.w(TAG, "");
        }
        
        return isDeviceSecure;
    }
}
