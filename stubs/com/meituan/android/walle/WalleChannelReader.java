// Stand-in for Walle's channel reader (com.meituan.android.walle, not served): reads the channel
// that a Walle-packed APK carries in its APK Signing Block (entry 0x71777777, JSON
// {"channel": …}) from the installed APK. An APK without one (as here) gives null.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_MIN_SIZE = 22;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            String json = readChannelBlock(context.getApplicationInfo().sourceDir);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(String apkPath) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long length = apk.length();
            if (length < EOCD_MIN_SIZE) {
                return null;
            }
            // End of central directory: signature 0x06054b50, followed by a comment of up to 64 KB.
            int scan = (int) Math.min(length, EOCD_MIN_SIZE + 0xFFFF);
            ByteBuffer tail = read(apk, length - scan, scan);
            int eocd = -1;
            for (int i = scan - EOCD_MIN_SIZE; i >= 0; i--) {
                if (tail.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long centralDirOffset = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            if (centralDirOffset < 32) {
                return null;
            }
            // The signing block ends just before the central directory: size (8) + magic (16).
            ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
                return null;
            }
            long blockSize = footer.getLong(0);
            long pairsStart = centralDirOffset - blockSize;
            int pairsLength = (int) (blockSize - 24);
            if (blockSize < 24 || pairsStart < 0 || pairsLength < 0) {
                return null;
            }
            ByteBuffer pairs = read(apk, pairsStart, pairsLength);
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) (pairLength - 4);
                if (valueLength < 0 || valueLength > pairs.remaining()) {
                    return null;
                }
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
