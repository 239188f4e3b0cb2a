package com.britenia.ability.utils;

import android.util.Base64;

/** * Encodes password bytes for the account requests, as Base64 text without line breaks. */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String encode(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String encrypt(byte[] bytes) {
        return encode(bytes);
    }
}
