package com.britenia.ability.utils;

import android.util.Log;

/**
 * description: 安全类型转换工具类
 **/
public final class CastUtils {
    public static final String TAG = "CastUtils";

    /**
     * private constructor for utils class to prevent instantiation
     */
    private CastUtils() {

    }

    /**
     * 转型类型为T的对象
     *
     * @param obj 源对象
     * @param cls 转型的目标类
     * @param <T> 转型目标类
     * @return 如果转型成功, 则返回转型后数据, 失败则返回null
     */
    public static <T> T cast(Object obj, Class<T> cls) {
        if (cls == null) {
            Log.i(TAG, "class is null");
            return null;
        }
        // isInstance is false for null, so a null obj returns null. There is no numeric widening
        // or conversion.
        return cls.isInstance(obj) ? cls.cast(obj) : null;
    }

    // 一些提供默认值的基本类型转换方法

    /**
     * 安全类型转换boolean, 不设置默认值
     *
     * @param obj 源对象
     * @return 如果转型成功, 则返回转型后的数据, 转型失败或则数据为空, 则返回false
     */
    public static boolean toBoolean(Object obj) {
        return toBoolean(obj, false);
    }

    /**
     * 可以设置默认的安全类型转换boolean
     *
     * @param obj          源对象
     * @param defaultValue 设置的默认值
     * @return 如果转型成功, 则返回转型后的数据, 失败则返回defaultValue
     */
    public static boolean toBoolean(Object obj, boolean defaultValue) {
        Boolean result = cast(obj, Boolean.class);
        // The null check comes before unboxing, so a failed cast cannot throw.
        return result == null ? defaultValue : result;
    }

    /**
     * 安全类型转换double, 不设置默认值
     *
     * @param obj 源对象
     * @return 如果转型成功, 则返回转型后的数据, 失败则返回0.0
     */
    public static double toDouble(Object obj) {
        return toDouble(obj, 0.0);
    }

    /**
     * 可以设置默认的安全类型转换double
     *
     * @param obj          源对象
     * @param defaultValue 设置的默认值
     * @return 如果转型成功, 则返回转型后的数据, 失败则返回defaultValue
     */
    public static double toDouble(Object obj, double defaultValue) {
        Double result = cast(obj, Double.class);
        return result == null ? defaultValue : result;
    }

    /**
     * 安全类型转换int, 不设置默认值
     *
     * @param obj 源对象
     * @return 如果转型成功, 则返回转型后的数据, 失败则返回0
     */
    public static int toInt(Object obj) {
        return toInt(obj, 0);
    }

    /**
     * 可以设置默认的安全类型转换int
     *
     * @param obj          源对象
     * @param defaultValue 设置的默认值
     * @return 如果转型成功, 则返回转型后的数据, 失败则返回defaultValue
     */
    public static int toInt(Object obj, int defaultValue) {
        Integer result = cast(obj, Integer.class);
        // The object must already be an Integer. For example, toInt(5L) returns defaultValue
        // because a Long is not an Integer.
        return result == null ? defaultValue : result;
    }

    /**
     * 安全类型转换long, 不设置默认值
     *
     * @param obj 源对象
     * @return 如果转型成功, 则返回转型后的数据, 失败则返回0
     */
    public static long toLong(Object obj) {
        return toLong(obj, 0L);
    }

    /**
     * 可以设置默认的安全类型转换long
     *
     * @param obj          源对象
     * @param defaultValue 设置的默认值
     * @return 如果转型成功, 则返回转型后的数据, 失败则返回defaultValue
     */
    public static long toLong(Object obj, long defaultValue) {
        Long result = cast(obj, Long.class);
        // An Integer argument is not widened, so toLong(5) returns defaultValue.
        return result == null ? defaultValue : result;
    }

    /**
     * 安全类型转换String, 不设置默认值
     *
     * @param obj 源对象
     * @return 如果转型成功, 则返回转型后的数据, 失败则返回""
     */
    public static String toStringValue(Object obj) {
        return toStringValue(obj, "");
    }

    /**
     * 可以设置默认的安全类型转换String
     *
     * @param obj          源对象
     * @param defaultValue 设置的默认值
     * @return 如果转型成功, 则返回转型后的数据, 失败则返回defaultValue
     */
    public static String toStringValue(Object obj, String defaultValue) {
        String result = cast(obj, String.class);
        // Non-String objects are not converted with toString; they return defaultValue.
        return result == null ? defaultValue : result;
    }
}
