/*
 * Null-tolerant helpers for lists, collections, maps and arrays. Emptiness checks treat null as
 * empty, and index getters return null, 0 or a default instead of throwing. Setters, inserters and
 * removers do nothing on a null container or an out-of-range index. The isXNotEmpty methods negate
 * the isEmpty family further down. toIntegerList, copyWithoutNulls and removeAll build new lists;
 * replaceAll, insertAt, addIfAbsent, removeAt and clearList change the list they are given.
 */
package com.britenia.ability.utils;

import android.util.Log;
import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ArrayListUtils {

    public static final String TAG = "ArrayListUtils";

    public static boolean isStringArrayEmpty(String[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return !isEmptyCollection(collection);
    }

    public static <T> boolean isListNotEmpty(@Nullable List<T> list) {
        return !isListEmpty(list);
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return !isMapEmpty(map);
    }

    /**
     * Null-safe equality: the same reference (two nulls included) is equal, exactly one null is
     * not, and otherwise expected.equals decides.
     */
    public static boolean isEqual(Object expected, Object actual) {
        if (expected == actual) {
            return true;
        } else if (expected == null || actual == null) {
            return false;
        } else {
            return expected.equals(actual);
        }
    }

    public static boolean isBytesEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static boolean isIntsEmpty(int[] ints) {
        return ints == null || ints.length == 0;
    }

    public static boolean isLongsEmpty(long[] longs) {
        return longs == null || longs.length == 0;
    }

    public static boolean isArrayEmpty(Object[] arr) {
        return arr == null || arr.length == 0;
    }

    /**
     * Out-of-range writes are dropped instead of thrown; for a 3-element array, positions 0 to 2
     * are written and 3 or -1 are ignored.
     */
    public static void setFloatAt(float[] arr, int position, float value) {
        if (arr == null || position < 0 || position >= arr.length) {
            return;
        }
        arr[position] = value;
    }

    public static void setIntAt(int[] arr, int position, int value) {
        if (arr == null || position < 0 || position >= arr.length) {
            return;
        }
        arr[position] = value;
    }

    /**
     * Only the first element is checked against clazz. An empty list, a non-ArrayList value or a
     * null clazz all give null. On success the same list object is returned, typed as
     * ArrayList<T>.
     */
    public static <T> ArrayList<T> castArrayList(Object value, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        if (value instanceof ArrayList) {
            ArrayList<?> list = (ArrayList<?>) value;
            if (isListEmpty(list) || !clazz.isInstance(list.get(0))) {
                // 列表为空或数据类型不对
                return null;
            }
            try {
                @SuppressWarnings("unchecked")
                ArrayList<T> arrayList = (ArrayList<T>) value;
                return arrayList;
            } catch (ClassCastException e) {
                // 运行异常
                return null;
            }
        }
        return null;
    }

    /**
     * Same rule as castArrayList but for any List; an empty list gives null, not an empty result.
     */
    public static <T> List<T> castList(Object value, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            if (isListEmpty(list) || !clazz.isInstance(list.get(0))) {
                // 列表为空或数据类型不对
                return null;
            }
            try {
                @SuppressWarnings("unchecked")
                List<T> castList = (List<T>) value;
                return castList;
            } catch (ClassCastException e) {
                // 运行异常
                return null;
            }
        }
        return null;
    }

    /**
     * Indexes outside 0 to size-1 are ignored, and the int overload of remove is used, so this
     * removes by position, never by value.
     */
    public static <T> void removeAt(int index, List<T> list) {
        if (list == null) {
            return;
        }
        if (index < 0 || index >= list.size()) {
            return;
        }
        list.remove(index);
    }

    /**
     * srcList is cleared first and then refilled from desList, so a null or empty desList leaves
     * srcList empty; only srcList changes.
     */
    public static <T> void replaceAll(List<T> srcList, List<T> desList) {
        if (srcList == null) {
            Log.w(TAG, "replaceAll but srcList is null");
            return;
        }
        srcList.clear();
        if (!isListEmpty(desList)) {
            srcList.addAll(desList);
        }
    }

    public static <T> void insertAt(int index, List<T> list, T item) {
        if (list == null) {
            return;
        }
        // 允许在数组尾部插入元素
        if (index > list.size() || index < 0) {
            return;
        }
        // With size 3, index 3 appends at the end, while index 4 already returned above.
        list.add(index, item);
    }

    /**
     * contains uses equals, so an equal item already present blocks the add; null items are never
     * added.
     */
    public static <T> void addIfAbsent(List<T> list, T item) {
        if (list == null || item == null) {
            return;
        }
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    /**
     * All bounds are checked before System.arraycopy, so a bad range copies nothing instead of
     * throwing. For example, from.length 10, fstart 8 and len 3 give 11 > 10, so nothing is
     * copied.
     */
    public static void copyBytes(byte[] from, int fstart, byte[] to, int tstart, int len) {
        if (from == null || to == null || fstart < 0
            || fstart + len > from.length || tstart < 0 || tstart + len > to.length) {
            return;
        }
        System.arraycopy(from, fstart, to, tstart, len);
    }

    /**
     * After the reference check, sizes must match and each position must be isEqual, so element
     * order matters.
     */
    public static <T> boolean listsEqual(List<T> src, List<T> des) {
        if (src == des) {
            return true;
        }
        if (src == null || des == null || src.size() != des.size()) {
            return false;
        }
        for (int i = 0; i < src.size(); i++) {
            final T srcItem = src.get(i);
            final T desItem = des.get(i);
            if (!isEqual(srcItem, desItem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null or empty input gives null, not an empty list; otherwise each int is boxed in order.
     */
    public static List<Integer> toIntegerList(int[] values) {
        if (values == null || values.length <= 0) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i : values) {
            list.add(i);
        }
        return list;
    }

    /**
     * 清空容器
     *
     * @param list 容器
     */
    public static void clearList(List<?> list) {
        if (isListEmpty(list)) {
            return;
        }
        list.clear();
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isListEmpty(@Nullable List<T> items) {
        return items == null || items.size() <= 0;
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> T getArrayItem(T[] items, int index) {
        if (isArrayEmpty(items) || index < 0 || index >= items.length) {
            return null;
        }
        return items[index];
    }

    /**
     * 通过 index 获取 data 元素，下标越界不会发生crash
     *
     * @param data  数据源
     * @param index 索引
     * @param <T>   类型
     * @return data[index] or null ( list为null, 下标越界, 获取元素内部异常等各种异常情况 )
     */
    @Nullable
    public static <T> T getOrNull(@Nullable List<T> data, int index) {
        return getOrDefault(data, index, null);
    }


    /**
     * 通过 index 获取 data 元素，下标越界不会发生crash
     *
     * @param data       数据源
     * @param index      索引
     * @param defaultVal 默认值
     * @param <T>        类型
     * @return data[index] or defaultVal ( list为null, 下标越界, 获取元素内部异常等各种异常情况 )
     */
    @Nullable
    public static <T> T getOrDefault(@Nullable List<T> data, int index, @Nullable T defaultVal) {
        // A stored null element comes back as null, not as defaultVal; defaultVal covers only a
        // null list or a get that throws.
        if (data == null) {
            return defaultVal;
        }

        try {
            // 如果index < 0 或者 >= data.size() 则会抛出异常，保证list取值不会越界
            return data.get(index);
        } catch (Exception e) {
            // 吞掉异常，保证不发生崩溃
            return defaultVal;
        }
    }

    /**
     * Null input or an out-of-range position reads as 0, the same value as a stored 0.
     */
    public static float getFloatAt(float[] arr, int position) {
        if (arr == null || position < 0 || position >= arr.length) {
            return 0;
        }
        return arr[position];
    }

    public static int getIntAt(int[] arr, int position) {
        if (arr == null || position < 0 || position >= arr.length) {
            return 0;
        }
        return arr[position];
    }

    public static <T> T getListItem(List<T> list, int index) {
        if (isListEmpty(list) || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static int sizeOf(List<?> list) {
        if (isListEmpty(list)) {
            return 0;
        }
        return list.size();
    }

    /**
     * 返回一个不含null元素的原始列表的拷贝。
     */
    public static <T> List<T> copyWithoutNulls(List<T> list) {
        if (isListEmpty(list)) {
            return Collections.emptyList();
        }
        List<T> copy = new ArrayList<>(list); // 拷贝默认size
        // empty_list collects one null per null element, and ArrayList.removeAll drops every
        // element equal to any of its members, so all nulls leave copy. For [a, null, b, null],
        // empty_list is [null, null] and the result is [a, b]; with no nulls, copy comes back
        // whole.
        List<T> empty_list = new ArrayList<>(list.size());
        for (T t : list) {
            if (t == null) {
                empty_list.add(null);
            }
        }
        copy.removeAll(empty_list);
        return copy;
    }

    public static int lengthOf(@Nullable Object array) {
        if (array == null) {
            return 0;
        }
        // Array.getLength throws IllegalArgumentException when the object is not an array; only
        // null is turned into 0 here.
        return Array.getLength(array);
    }

    public static <T> List<T> sliceList(List<T> list, int fromIndex, int toIndex) {
        if (list == null) {
            return null;
        }
        // fromIndex is inclusive and toIndex exclusive, so equal indexes give an empty view. The
        // returned subList shares storage with list, so changes to either show in the other.
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > list.size()) {
            return null;
        }
        return list.subList(fromIndex, toIndex);
    }

    /**
     * 创建一个数组列表，内容为srcList移除removeList所有相同的item。不修改srcList。
     * <p/>
     * 1.如果srcList是null, 返回null
     * 2.支持对null内容的移除，包含在removeList里的null也会被移除
     */
    public static <T> List<T> removeAll(List<T> srcList, List<T> removeItemList) {
        if (srcList == null) {
            Log.w(TAG, "removeAll but srcList is null");
            return null;
        }
        // The copy is made before removing, so the caller's list stays as it is. removeAll drops
        // every occurrence, so [a, a, b] minus [a] gives [b].
        List<T> info = new ArrayList<>(srcList.size());
        info.addAll(srcList);
        if (!isListEmpty(removeItemList)) {
            info.removeAll(removeItemList);
        }
        return info;
    }

    /**
     * description: 从SparseBoolean 数组根据key查询对应的信息
     **/
    public static boolean getBoolean(SparseBooleanArray sba, int key, boolean defaultValue) {
        // SparseBooleanArray.get returns defaultValue for an absent key, so a null array and a
        // missing key give the same result.
        if (sba != null) {
            return sba.get(key, defaultValue);
        }
        return defaultValue;
    }
}
