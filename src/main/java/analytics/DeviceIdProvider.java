/*
 * Contract for supplying the device id stamped on each uploaded event.
 */
package analytics;

import android.content.Context;

/**
 * 提供设备 id 的方法
 */
@SuppressWarnings("unused")
public interface DeviceIdProvider {
  String getDeviceId(Context context);
}
