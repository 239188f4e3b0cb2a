/*
 * Returns a device id that stays the same across calls and restarts, trying in turn a static
 * cache, a file in the app's files directory named after the package, an MD5 of the android id, an
 * MD5 of a random UUID, and a plain UUID hex string. A newly chosen id has control characters
 * replaced and is written to that file under a per-path file lock. An id already in the file wins
 * over the new one, and the result is cached for later calls. readIdFile and md5 are the helpers
 * for the file and hashing steps.
 */
package w;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 设备ID工具类
 */
public final class DeviceIdUtil {
    /**
     * Set at the end of getDeviceId whether or not the file write worked.
     */
    public static String cache;

    public static String getDeviceId(Context context) {
        String devId =null;
        if (cache != null) {
            return cache;
        }
        // 1.0 从文件中读取
        devId = readIdFile(context);
        if (TextUtils.isEmpty(devId)) {
            // 2.0 尝试获取android id
            String androidId = Settings.System.getString(
                    context.getContentResolver(),
                    "android_id");
            // A null, empty or this one listed value is skipped, so the id falls through to a
            // random UUID.
            if (androidId != null && !androidId.isEmpty() && !"9774d56d682e549c".equals(androidId)) {
                devId = md5(androidId);
            }
        }
        // 3.0 基于新的UUID生成
        if (TextUtils.isEmpty(devId)) {
            // md5 returns null only when MD5 is unavailable, which is the only way the next step
            // runs.
            devId = md5(UUID.randomUUID().toString());
        }
        // 4.0 生成UUID字符串
        if (TextUtils.isEmpty(devId)) {
            UUID uuid = UUID.randomUUID();
            devId = HexUtil.toPaddedHex(uuid.getMostSignificantBits() >> 32, 8)
                    + HexUtil.toPaddedHex(uuid.getMostSignificantBits() >> 16, 4)
                    + HexUtil.toPaddedHex(uuid.getMostSignificantBits(), 4)
                    + HexUtil.toPaddedHex(uuid.getLeastSignificantBits() >> 48, 4)
                    + HexUtil.toPaddedHex(uuid.getLeastSignificantBits(), 12);
        }
        // 5.0 清洗devId
        try {
            for (int i = 0, length = devId.length(); i < length; i++) {
                final char ch = devId.charAt(i);
                // Control characters other than tab, and anything from 127 up, become '0'; replace
                // swaps every copy of that character, so the length stays the same.
                if (ch <= 31 && ch != 9 || ch >= 127)
                    devId = devId.replace(ch, '0');
            }
        } catch (Exception e){
            core.Logger.error(e);
        }
        // 6.0 尝试写入文件
        BufferedWriter writer = null;
        try {
            File file = new File(context.getFilesDir(), context.getPackageName());
            if (!file.exists()) {
                file.createNewFile();
            }
            // The lock is held across the second read and the write, so of two callers only the
            // first writes and the other reads its id.
            FileLocker locker = FileLocker.obtain(file.getAbsolutePath());
            locker.lock();
            try {
                String storedId = readIdFile(context);
                if (TextUtils.isEmpty(storedId)) {
                    writer = new BufferedWriter(new FileWriter(file));
                    writer.write(devId);
                    writer.flush();
                } else {
                    // The stored id is returned as read, so a caller that lost the race ends with
                    // the id already on file.
                    devId = storedId;
                }
            } finally {
                locker.unlock();
            }
        } catch (IOException e) {
            // A failed read, lock or write is only logged; the generated id is still cached and
            // returned.
            core.Logger.error(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    core.Logger.error(e);
                }
            }
        }
        cache = devId;
        return devId;
    }

    public static String md5(final String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            md.update(string.getBytes());
            // %32s left-pads with spaces that become '0', restoring leading zeros BigInteger
            // drops; a digest whose first byte is 0x01 gives 31 hex digits, padded back to 32.
            return String.format("%32s", new BigInteger(1, md.digest()).toString(16)).replace(' ', '0');
        } catch (NoSuchAlgorithmException e) {
            core.Logger.error(e);
        }
        return null;
    }

    public static String readIdFile(final Context context) {
        File file = new File(context.getFilesDir(), context.getPackageName());
        // Returns "" when the file is missing or opening fails, null when the file is empty, and
        // otherwise only its first line.
        String id = "";
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                id = reader.readLine();
            } catch (Exception e) {
                core.Logger.error(e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        core.Logger.error(e);
                    }
                }
            }
        }
        return id;
    }
}
