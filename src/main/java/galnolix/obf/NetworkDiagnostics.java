/*
 * Builds a readable text report of the device's network state and returns it as one string.
 * collectNetworkInfo appends six numbered sections in a fixed order: Wi-Fi, active connection,
 * mobile network, network interfaces, DNS and routes. Each section has its own try/catch, so a
 * failure writes an error line into that section and the later sections still run. The static
 * helpers turn raw values into labels: a packed IPv4 int, MAC bytes, and Wi-Fi standard and
 * telephony type codes. release closes each reader and destroys its shell process once the output
 * has been read.
 */
package galnolix.obf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;

public abstract class NetworkDiagnostics {
    static {
        new HashSet<>();
    }

    /**
     * Returns the report text. An Exception that escapes any section's own handler is caught by
     * the outer catch, which appends a final error line and logs it. Callers therefore get partial
     * output rather than a thrown exception, though an Error still propagates. Every platform call
     * that needs a missing permission ends up as a text line, not a crash.
     */
    public static String collectNetworkInfo(Context context) {
        StringBuilder result = new StringBuilder();
        result.append("=== 网络信息详情 ===\n\n");

        try {
            // WiFi 信息（适配 Android 11+）
            result.append("1. WiFi信息：\n");
            try {
                // The service is looked up by its string name on the application context. The null
                // check covers devices with no Wi-Fi service.
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        result.append("• SSID: ").append(wifiInfo.getSSID() != null ? wifiInfo.getSSID() : "未知").append("\n");
                        result.append("• BSSID: ").append(wifiInfo.getBSSID() != null ? wifiInfo.getBSSID() : "未知").append("\n");
                        result.append("• 信号强度: ").append(wifiInfo.getRssi()).append(" dBm\n");
                        result.append("• 链接速度: ").append(wifiInfo.getLinkSpeed()).append(" Mbps\n");
                        result.append("• 频率: ").append(wifiInfo.getFrequency()).append(" MHz\n");
                        result.append("• 网络ID: ").append(wifiInfo.getNetworkId()).append("\n");
                        // getIpAddress returns the address packed into an int, lowest octet first,
                        // which formatIpAddress unpacks.
                        result.append("• IP地址: ").append(formatIpAddress(wifiInfo.getIpAddress())).append("\n");
                        
                        // 仅限 Android 11+ 调用 getWifiStandard
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // getWifiStandard exists only from API 30, which is why the SDK check
                            // above is needed. Without it, older devices would hit a
                            // missing-method failure.
                            try {
                                result.append("• WiFi标准: ").append(wifiStandardName(wifiInfo.getWifiStandard())).append("\n");
                            } catch (Exception e) {
                                result.append("• WiFi标准: 获取失败 - ").append(e.getMessage()).append("\n");
                            }
                        } else {
                            result.append("• WiFi标准: 需要Android 11+\n");
                        }
                    } else {
                        result.append("• WiFi信息: 无法获取\n");
                    }
                } else {
                    result.append("• WiFi服务: 不可用\n");
                }
            } catch (Exception e) {
                result.append("• WiFi信息获取失败: ").append(e.getMessage()).append("\n");
            }

            // 连接管理器信息
            result.append("\n2. 连接管理器信息：\n");
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
                if (cm != null) {
                    // This is null when no network is active, which yields the single "无" line
                    // instead of the detail lines.
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null) {
                        result.append("• 活动网络类型: ").append(activeNetwork.getTypeName() != null ? activeNetwork.getTypeName() : "未知").append("\n");
                        result.append("• 子类型: ").append(activeNetwork.getSubtypeName() != null ? activeNetwork.getSubtypeName() : "未知").append("\n");
                        result.append("• 连接状态: ").append(activeNetwork.getState()).append("\n");
                        result.append("• 详细状态: ").append(activeNetwork.getDetailedState()).append("\n");
                        result.append("• 是否连接: ").append(activeNetwork.isConnected() ? "是" : "否").append("\n");
                        result.append("• 是否可用: ").append(activeNetwork.isAvailable() ? "是" : "否").append("\n");
                    } else {
                        result.append("• 活动网络: 无\n");
                    }
                } else {
                    result.append("• 连接管理器: 不可用\n");
                }
            } catch (Exception e) {
                result.append("• 连接管理器信息获取失败: ").append(e.getMessage()).append("\n");
            }

            // 移动网络信息
            result.append("\n3. 移动网络信息：\n");
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    // This inner try keeps a failure in any telephony getter reported inside
                    // section 3 with its message. Later sections are unaffected.
                    try {
                        result.append("• 网络类型: ").append(networkTypeName(telephonyManager.getNetworkType())).append("\n");
                        result.append("• 运营商名称: ").append(telephonyManager.getNetworkOperatorName() != null ? telephonyManager.getNetworkOperatorName() : "未知").append("\n");
                        result.append("• 运营商代码: ").append(telephonyManager.getNetworkOperator() != null ? telephonyManager.getNetworkOperator() : "未知").append("\n");
                        result.append("• 国家代码: ").append(telephonyManager.getNetworkCountryIso() != null ? telephonyManager.getNetworkCountryIso() : "未知").append("\n");

                        // 敏感设备信息
                        try {
                            // From API 29 on, the device ID and IMEI are not queried at all; fixed
                            // placeholder lines are written instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // 在Android 10+，这些值受限
                                result.append("• 设备ID: [需要特殊权限，已跳过]\n");
                                result.append("• IMEI: [需要特殊权限，已跳过]\n");
                            } else {
                                String deviceId = telephonyManager.getDeviceId();
                                result.append("• 设备ID: ").append(deviceId != null ? deviceId : "未知").append("\n");
                                // getImei exists only from API 26, so devices on API 25 or lower
                                // get a device ID line but no IMEI line.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    String imei = telephonyManager.getImei();
                                    result.append("• IMEI: ").append(imei != null ? imei : "未知").append("\n");
                                }
                            }
                        } catch (SecurityException e) {
                            // Both placeholder lines are written whichever call threw. If
                            // getDeviceId succeeded and getImei then threw, the device ID appears
                            // twice.
                            result.append("• 设备ID: [权限不足]\n");
                            result.append("• IMEI: [权限不足]\n");
                        }

                        try {
                            String phoneNumber = telephonyManager.getLine1Number();
                            // Both null and an empty string are shown as "未知".
                            result.append("• 手机号: ").append(phoneNumber != null && !phoneNumber.isEmpty() ? phoneNumber : "未知").append("\n");
                        } catch (SecurityException e) {
                            result.append("• 手机号: [权限不足]\n");
                        }
                    } catch (Exception e) {
                        result.append("• 获取移动网络信息失败: ").append(e.getMessage()).append("\n");
                    }
                } else {
                    result.append("• 电话服务: 不可用\n");
                }
            } catch (Exception e) {
                result.append("• 移动网络信息获取失败: ").append(e.getMessage()).append("\n");
            }

            // 网络接口信息
            result.append("\n4. 网络接口信息：\n");
            try {
                java.util.Enumeration<java.net.NetworkInterface> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
                if (interfaces != null) {
                    int interfaceCount = 0;
                    // At most 10 interfaces are reported. The counter only rises after an
                    // interface's lines were all appended, so an interface whose details throw
                    // does not use up one of the 10 slots. Down and loopback interfaces are
                    // skipped without counting.
                    while (interfaces.hasMoreElements() && interfaceCount < 10) {
                        java.net.NetworkInterface networkInterface = interfaces.nextElement();
                        if (networkInterface != null && networkInterface.isUp() && !networkInterface.isLoopback()) {
                            try {
                                result.append("• 接口名称: ").append(networkInterface.getDisplayName() != null ? networkInterface.getDisplayName() : "未知").append("\n");

                                java.util.Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                                if (addresses != null && addresses.hasMoreElements()) {
                                    // Only the first address from each interface's enumeration is
                                    // printed, whether IPv4 or IPv6, in whatever order the
                                    // platform returns them.
                                    InetAddress address = addresses.nextElement();
                                    if (address != null) {
                                        result.append("• 接口地址: ").append(address.getHostAddress()).append("\n");
                                    } else {
                                        result.append("• 接口地址: 未知\n");
                                    }
                                } else {
                                    result.append("• 接口地址: 未知\n");
                                }

                                try {
                                    // This may be null, for example when no hardware address is
                                    // available; formatMacAddress then prints "未知".
                                    byte[] mac = networkInterface.getHardwareAddress();
                                    result.append("• MAC地址: ").append(formatMacAddress(mac)).append("\n");
                                } catch (Exception e) {
                                    result.append("• MAC地址: 获取失败\n");
                                }

                                result.append("• MTU: ").append(networkInterface.getMTU()).append("\n");
                                result.append("• 是否回环: ").append(networkInterface.isLoopback() ? "是" : "否").append("\n");
                                result.append("• 是否点对点: ").append(networkInterface.isPointToPoint() ? "是" : "否").append("\n");
                                result.append("• 是否虚拟: ").append(networkInterface.isVirtual() ? "是" : "否").append("\n");
                                result.append("• 是否启用: ").append(networkInterface.isUp() ? "是" : "否").append("\n");
                                result.append("\n");
                                interfaceCount++;
                            } catch (Exception e) {
                                result.append("• 接口信息获取失败: ").append(e.getMessage()).append("\n");
                            }
                        }
                    }
                    // A zero count covers both an empty list and a list where every interface was
                    // down, loopback or failed while being read.
                    if (interfaceCount == 0) {
                        result.append("• 未找到活动的网络接口\n");
                    }
                } else {
                    result.append("• 无法获取网络接口列表\n");
                }
            } catch (java.net.SocketException e) {
                result.append("• 获取网络接口信息失败: ").append(e.getMessage()).append("\n");
            } catch (Exception e) {
                result.append("• 网络接口信息获取失败: ").append(e.getMessage()).append("\n");
            }

            // DNS 信息
            result.append("\n5. DNS信息：\n");
            try {
                // 这里尝试多种方法获取DNS信息
                try {
                    // The command runs through "sh -c" because exec does not interpret the pipe to
                    // grep itself. Every matching property line is echoed as a bullet.
                    Process p = Runtime.getRuntime().exec(new String[]{"sh", "-c", "getprop -A | grep dns"});
                    BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    String line;
                    boolean foundDns = false;
                    try {
                        while ((line = br.readLine()) != null) {
                            result.append("• ").append(line.trim()).append("\n");
                            foundDns = true;
                        }
                    } finally {
                        // The release call sits in finally, so the reader is closed and the
                        // process destroyed even when readLine throws.
                        release(p, br);
                    }
                    // The fallback runs only when the grep produced no lines. It reads one line
                    // each from net.dns1 and net.dns2. Any failure there is swallowed silently,
                    // which leaves foundDns false and produces the "无法获取" line.
                    if (!foundDns) {
                        // 尝试其他方法
                        try {
                            // The single-string exec splits the command on whitespace and starts
                            // getprop directly without a shell. That works here because no pipe is
                            // involved.
                            Process p2 = Runtime.getRuntime().exec("getprop net.dns1");
                            BufferedReader br2 = new BufferedReader(new InputStreamReader(p2.getInputStream()));
                            String dns1;
                            try {
                                dns1 = br2.readLine();
                            } finally {
                                release(p2, br2);
                            }
                            // Blank or whitespace-only output counts as not found, so getprop
                            // printing an empty line for an unset property adds nothing.
                            if (dns1 != null && !dns1.trim().isEmpty()) {
                                result.append("• DNS1: ").append(dns1.trim()).append("\n");
                                foundDns = true;
                            }
                            
                            Process p3 = Runtime.getRuntime().exec("getprop net.dns2");
                            BufferedReader br3 = new BufferedReader(new InputStreamReader(p3.getInputStream()));
                            String dns2;
                            try {
                                dns2 = br3.readLine();
                            } finally {
                                release(p3, br3);
                            }
                            if (dns2 != null && !dns2.trim().isEmpty()) {
                                result.append("• DNS2: ").append(dns2.trim()).append("\n");
                                foundDns = true;
                            }
                        } catch (Exception ignored) {}
                    }
                    if (!foundDns) {
                        result.append("• DNS配置: 无法获取\n");
                    }
                } catch (IOException e) {
                    result.append("• 获取DNS信息失败: ").append(e.getMessage()).append("\n");
                }
            } catch (Exception e) {
                result.append("• DNS信息获取失败: ").append(e.getMessage()).append("\n");
            }

            // 路由信息
            result.append("\n6. 路由信息：\n");
            try {
                Process p = Runtime.getRuntime().exec("ip route");
                BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                int routeCount = 0;
                try {
                    // readLine runs before the count check. After the fifth route, one more line
                    // is read and dropped before the loop stops. Blank lines are skipped and do
                    // not count toward the limit of 5.
                    while ((line = br.readLine()) != null && routeCount < 5) {
                        if (line.trim().length() > 0) {
                            result.append("• ").append(line.trim()).append("\n");
                            routeCount++;
                        }
                    }
                } finally {
                    release(p, br);
                }
                if (routeCount == 0) {
                    result.append("• 路由表: 无数据\n");
                }
            } catch (IOException ex) {
                result.append("• 获取路由信息失败: ").append(ex.getMessage()).append("\n");
            } catch (Exception ex) {
                result.append("• 路由信息获取失败: ").append(ex.getMessage()).append("\n");
            }

        } catch (Exception e) {
            result.append("\n错误: 网络信息获取过程中发生异常: ").append(e.getMessage()).append("\n");
            Log.e("NetworkUtils", "网络信息获取失败", e);
        }

        return result.toString();
    }

    /**
     * This closes the reader first, ignoring a close failure, and then destroys the process, so
     * destroy runs even if close fails. Both arguments must be non-null.
     */
    private static void release(Process process, BufferedReader reader) {
        try {
            reader.close();
        } catch (IOException ignored) {
        }
        process.destroy();
    }

    // 格式化MAC地址
    public static String formatMacAddress(byte[] mac) {
        // A null array gives "未知". An empty array falls through the loop and returns an empty
        // string.
        if (mac == null) return "未知";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            // Each byte becomes two uppercase hex digits, with a colon after every byte except the
            // last. A negative byte is formatted as its unsigned value, so {0x0A, (byte) 0xFF}
            // gives "0A:FF".
            builder.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? ":" : ""));
        }
        return builder.toString();
    }

    // WiFi标准名称翻译
    public static String wifiStandardName(int wifiStandard) {
        // The four listed ScanResult constants get names. Any other code gets "未知" with the raw
        // number appended, so unlisted standards still show something traceable.
        switch (wifiStandard) {
            case ScanResult.WIFI_STANDARD_LEGACY:
                return "Legacy (802.11a/b/g)";
            case ScanResult.WIFI_STANDARD_11N:
                return "802.11n";
            case ScanResult.WIFI_STANDARD_11AC:
                return "802.11ac";
            case ScanResult.WIFI_STANDARD_11AX:
                return "802.11ax (WiFi 6)";
            default:
                return "未知 (标准代码: " + wifiStandard + ")";
        }
    }

    // IP地址转换
    public static String formatIpAddress(int ipAddress) {
        return String.format("%d.%d.%d.%d",
                ipAddress & 0xff,
                ipAddress >> 8 & 0xff,
                ipAddress >> 16 & 0xff,
                ipAddress >> 24 & 0xff);
    }

    // 网络类型翻译
    public static String networkTypeName(int type) {
        // Codes not listed here, including the unknown type, return "未知".
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE: return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS: return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA: return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0: return "EVDO rev. 0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A: return "EVDO rev. A";
            case TelephonyManager.NETWORK_TYPE_1xRTT: return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA: return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA: return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA: return "HSPA";
            case TelephonyManager.NETWORK_TYPE_IDEN: return "iDEN";
            case TelephonyManager.NETWORK_TYPE_EVDO_B: return "EVDO rev. B";
            case TelephonyManager.NETWORK_TYPE_LTE: return "LTE";
            case TelephonyManager.NETWORK_TYPE_EHRPD: return "eHRPD";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "HSPA+";
            case TelephonyManager.NETWORK_TYPE_GSM: return "GSM";
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: return "TD-SCDMA";
            case TelephonyManager.NETWORK_TYPE_IWLAN: return "IWLAN";
            case TelephonyManager.NETWORK_TYPE_NR: return "5G";
            default: return "未知";
        }
    }
}
