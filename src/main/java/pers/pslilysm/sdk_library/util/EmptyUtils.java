/*
 * Null-tolerant emptiness checks in which every overload treats a null argument as empty, so
 * isEmpty returns true and isNotEmpty returns false for null. Each primitive array type and object
 * arrays get their own isNotEmpty overload, so no boxing or conversion is needed. Collections and
 * maps get both isEmpty and isNotEmpty.
 */
package pers.pslilysm.sdk_library.util;

import java.util.Collection;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 空判定工具类
 */
public final class EmptyUtils {

    /**
     * Single shared instance for callers that reach the methods through an object reference; the
     * methods themselves are static and keep no state.
     */
    @NotNull
    public static final EmptyUtils INSTANCE = new EmptyUtils();

    private EmptyUtils() {
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable Collection<?> collection) {
        return !isEmpty(collection);
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable Map<?, ?> map) {
        if (map != null)
            return !map.isEmpty();
        return false;
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable byte[] array) {
        return array != null && array.length != 0;
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable char[] array) {
        return array != null && array.length != 0;
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable double[] array) {
        return array != null && array.length != 0;
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable float[] array) {
        return array != null && array.length != 0;
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable int[] array) {
        return array != null && array.length != 0;
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable long[] array) {
        return array != null && array.length != 0;
    }

    /**
     * Only the array length is checked, so an array holding only null elements, such as new
     * String[]{null}, counts as not empty.
     */
    @JvmStatic
    public static <T> boolean isNotEmpty(@Nullable T[] array) {
        return array != null && array.length != 0;
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable short[] array) {
        return array != null && array.length != 0;
    }

    @JvmStatic
    public static boolean isNotEmpty(@Nullable boolean[] array) {
        return array != null && array.length != 0;
    }

    @JvmStatic
    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @JvmStatic
    public static boolean isEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

}
