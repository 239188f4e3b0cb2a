package galnolix.obf;

import android.telephony.TelephonyManager;

public final class NaiHelper {

    // 读取设备的 NAI（网络访问标识符）
    public static String readNai(TelephonyManager manager) {
        // 通过 TelephonyManager 获取 NAI
        return manager.getNai();
    }
}
