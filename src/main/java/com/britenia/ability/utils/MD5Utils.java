/*
 * Computes MD5 digests as lowercase hex from a file, a byte array or a slice of an input stream,
 * plus a 16-character uppercase excerpt of a string's digest. The file and stream paths read in
 * chunks and render the digest through BigInteger, left-padding it with zeros to 32 characters.
 * The byte-array path maps each nibble through a lookup table. getFileMD5 and getMd5(File)
 * delegate to getFileMd5.
 */
package com.britenia.ability.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static final String ALGORITHM = "MD5";

    private MD5Utils() {
    }

    public static String getFileMd5(File file) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            Log.e(ALGORITHM, "Exception while getting digest", e);
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Log.e(ALGORITHM, "Exception while getting FileInputStream", e);
            return null;
        }
        byte[] buffer = new byte[8192];
        int read = 0;
        try {
            while ((read = is.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }
            byte[] md5sum = messageDigest.digest();
            // Signum 1 makes the digest read as a positive number. toString(16) drops leading
            // zeros, so a digest starting with byte 0x0F gives 31 characters until the padding
            // below restores the leading 0.
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            // Fill to 32 chars
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            // Read errors are rethrown unchecked, while open and algorithm errors return null; the
            // finally block still closes the stream.
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(ALGORITHM, "Exception on closing MD5 input stream", e);
            }
        }
    }

    public static String getFileMD5(File file) {
        return getFileMd5(file);
    }

    public static String getMd5(File file) {
        return getFileMd5(file);
    }

    public static String getShortMd5(String s) {
        if (!TextUtils.isEmpty(s)) {
            String res = getMd5(s.getBytes()).toUpperCase();
            // The hex string has 32 characters, and substring(8, 24) keeps the middle 16, from
            // index 8 up to but not including 24.
            if (!TextUtils.isEmpty(s) && res.length() > 24) {
                return res.substring(8, 24);
            }
        }
        return "";
    }

    public static String getMd5(byte[] src) {
        char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);
            messageDigest.update(src);
            byte[] digest = messageDigest.digest();
            char[] chars = new char[digest.length << 1];
            int index = 0;

            for (byte b : digest) {
                // b is sign-extended to int, but masking with 0xF after the shift keeps only the
                // high nibble; for b = 0xAB (-85) this writes 'a', then 'b' on the next line.
                chars[index++] = HEX_DIGITS[b >>> 4 & 0xF];
                chars[index++] = HEX_DIGITS[b & 0xF];
            }

            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getStreamMd5(InputStream inputStream, long offset, long length) {
        try {
            // 1 << 20 = 1,048,576 bytes, the most requested in one read.
            int copySum = 1 << 20;
            byte[] buffer = new byte[copySum];
            // skip() may skip fewer bytes than requested, so repeat until offset is reached
            while (offset > 0) {
                long skipped = inputStream.skip(offset);
                if (skipped <= 0) {
                    // skip() made no progress; read one byte to tell a slow stream from its end
                    if (inputStream.read() < 0) {
                        // End of stream before offset is used up ends skipping; the read loop then
                        // gets no data and the digest covers no bytes.
                        break;
                    }
                    skipped = 1;
                }
                offset -= skipped;
            }
            MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);
            int bytesRead = 0;

            while (true) {
                // length holds the bytes still wanted, and each pass asks for min(buffer size,
                // remaining). A length of 2,500,000 reads 1,048,576, 1,048,576, then 402,848. A
                // length of 0 or less hashes no bytes.
                bytesRead = (int) Math.min(copySum, length);
                if (bytesRead <= 0) {
                    break;
                }

                int read = inputStream.read(buffer, 0, bytesRead);
                if (read <= 0) {
                    break;
                }
                messageDigest.update(buffer, 0, read);
                if ((length -= read) <= 0) {
                    break;
                }
            }
            // The stream is closed here only on the normal path; an exception before this line
            // goes to the catch and returns null.
            inputStream.close();
            byte[] md5sum = messageDigest.digest();

            BigInteger bigInt = new BigInteger(1, md5sum);

            String output = bigInt.toString(16);
            // Fill to 32 chars
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
