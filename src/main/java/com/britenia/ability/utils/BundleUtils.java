package com.britenia.ability.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Null-safe typed reads from a Bundle: a null bundle, a missing key or a value of another type
 * gives the default (or null).
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        return null == bundle ? defaultValue : bundle.getString(key, defaultValue);
    }

    public static String[] getStringArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getStringArray(key);
    }

    public static int[] getIntArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getIntArray(key);
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return null == bundle ? defaultValue : bundle.getBoolean(key, defaultValue);
    }

    public static boolean[] getBooleanArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getBooleanArray(key);
    }

    public static Bundle getBundle(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getBundle(key);
    }

    public static byte getByte(Bundle bundle, String key, byte defaultValue) {
        return null == bundle ? defaultValue : bundle.getByte(key, defaultValue);
    }

    public static byte[] getByteArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getByteArray(key);
    }

    public static char getChar(Bundle bundle, String key, char defaultValue) {
        return null == bundle ? defaultValue : bundle.getChar(key, defaultValue);
    }

    public static char[] getCharArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getCharArray(key);
    }

    public static CharSequence getCharSequence(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getCharSequence(key);
    }

    public static CharSequence[] getCharSequenceArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getCharSequenceArray(key);
    }

    public static double getDouble(Bundle bundle, String key, double defaultValue) {
        return null == bundle ? defaultValue : bundle.getDouble(key, defaultValue);
    }

    public static double[] getDoubleArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getDoubleArray(key);
    }

    public static float getFloat(Bundle bundle, String key, float defaultValue) {
        return null == bundle ? defaultValue : bundle.getFloat(key, defaultValue);
    }

    public static float[] getFloatArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getFloatArray(key);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return null == bundle ? defaultValue : bundle.getInt(key, defaultValue);
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        return null == bundle ? defaultValue : bundle.getLong(key, defaultValue);
    }

    public static long[] getLongArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getLongArray(key);
    }

    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getParcelable(key);
    }

    @SuppressWarnings("deprecation")
    public static Parcelable[] getParcelableArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getParcelableArray(key);
    }

    @SuppressWarnings("deprecation")
    public static Serializable getSerializable(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getSerializable(key);
    }

    public static short getShort(Bundle bundle, String key, short defaultValue) {
        return null == bundle ? defaultValue : bundle.getShort(key, defaultValue);
    }

    public static short[] getShortArray(Bundle bundle, String key) {
        return null == bundle ? null : bundle.getShortArray(key);
    }
}
