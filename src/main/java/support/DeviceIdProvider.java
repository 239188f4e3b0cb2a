/*
 * Produces one stable device ID per app install and keeps it in a static field and in a file named
 * after the package in the files directory. The ID is the stored value if present; otherwise an
 * MD5 of the Android ID, or of a random UUID; as a last resort, a formatted UUID. Characters
 * outside printable ASCII are replaced with '0', and the value is then written under a file lock
 * unless another writer stored one first.
 */
package support;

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

public final class DeviceIdProvider {
    /**
     * Filled on the first call; later calls return it without touching the file.
     */
    public static String cachedId;

    public static String getDeviceId(Context context) {
        String id = cachedId;
        if (id != null) {
            return id;
        }
        // Returns "" when the file is missing or unreadable, and null when it is empty;
        // TextUtils.isEmpty treats both as absent.
        String uniqueId = readStoredId(context);

        if (TextUtils.isEmpty(uniqueId)) {
            String androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            // skip a missing id and the well-known id shared by many devices
            if (androidId != null && !androidId.isEmpty() && !"9774d56d682e549c".equals(androidId)) {
                uniqueId = md5(androidId);
            }
        }

        if (TextUtils.isEmpty(uniqueId)) {
            // md5 returns null only when MD5 is unavailable; that case falls through to the
            // formatted UUID.
            uniqueId = md5(UUID.randomUUID().toString());
        }

        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UuidFormatter.format(UUID.randomUUID());
        }

        // replace control and non-ASCII characters with '0'
        try {
            int len = uniqueId.length();

            for (int i = 0; i < len; ++i) {
                char ch = uniqueId.charAt(i);
                // Keeps tab and codes 32 to 126; anything else, such as a newline, counts as
                // invalid.
                if ((ch > 31 || ch == '\t') && ch < 127) {
                    continue;
                }

                // Replaces every occurrence of that character at once; the length does not change,
                // so the loop bounds stay valid.
                uniqueId = uniqueId.replace(ch, '0');
            }
        } catch (Exception e) {
            EventLog.error(e);
        }

        // persist the id once, guarded by a file lock
        BufferedWriter writer = null;
        try {
            File idFile = new File(context.getFilesDir(), context.getPackageName());
            if (!idFile.exists()) {
                idFile.createNewFile();
            }

            FileLocker lock = FileLocker.open(idFile.getAbsolutePath());
            lock.lock();
            try {
                // Read again under the lock, so a value written meanwhile by another process wins
                // over the one built here.
                String storedId = readStoredId(context);
                if (TextUtils.isEmpty(storedId)) {
                    writer = new BufferedWriter(new FileWriter(idFile));
                    writer.write(uniqueId);
                    writer.flush();
                } else {
                    uniqueId = storedId;
                }
            } finally {
                lock.unlock();
            }
        } catch (IOException e) {
            EventLog.error(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    EventLog.error(e);
                }
            }
        }

        cachedId = uniqueId;
        return uniqueId;
    }

    public static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            BigInteger bi = new BigInteger(1, md.digest());
            // The %32s padding restores leading zeros that BigInteger drops: a digest whose hex
            // starts with "00" first prints as 30 characters and is padded back to 32.
            return String.format("%32s", bi.toString(16)).replace(' ', '0');
        } catch (NoSuchAlgorithmException ex) {
            EventLog.error(ex);
            return null;
        }
    }

    public static String readStoredId(Context context) {
        File file = new File(context.getFilesDir(), context.getPackageName());
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                // Only the first line counts as the ID.
                return reader.readLine();
            } catch (Exception ex) {
                EventLog.error(ex);
                return "";
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        EventLog.error(e);
                    }
                }
            }
        } else {
            return "";
        }
    }
}
