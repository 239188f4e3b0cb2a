/*
 * Extension functions on MMKV that store and load a value by key, picking the typed MMKV call from
 * the value's runtime class or, when there is no value, from a given class. decodeValue and
 * decodeWithDefault both go through decode, and encodeValue and encodeEmpty both go through
 * encode. The parcelable helpers call MMKV directly instead. The supported types are Int, Float,
 * Double, Long and Boolean in primitive or boxed form, String, sets and byte arrays, plus
 * Parcelable for encoding only. Any other class throws UnsupportedOperationException.
 */
package pers.pslilysm.sdk_library.util

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MmkvUtils {

    @JvmStatic
    fun <T : Any> MMKV.decodeValue(key: String, c: Class<T>?): T? {
        return decode(this, key, null, c)
    }

    @JvmStatic
    fun <T> MMKV.decodeWithDefault(key: String, o: T): T {
        // The default o fixes the type, and its value is handed to MMKV as the fallback; the
        // result is then asserted non-null.
        return decode(this, key, o, null)!!
    }

    @JvmStatic
    fun <T : Parcelable> MMKV.getParcelable(key: String?, c: Class<T>?): T? {
        return decodeParcelable(key, c, null)
    }

    @JvmStatic
    fun <T : Parcelable> MMKV.getParcelableWithDefault(key: String?, c: Class<T>?, parcelable: T): T {
        return decodeParcelable(key, c, parcelable)!!
    }

    @JvmStatic
    fun MMKV.encodeEmpty(key: String, c: Class<*>?) {
        encode(this, key, null, c)
    }

    @JvmStatic
    fun MMKV.encodeValue(key: String, o: Any?) {
        encode(this, key, o, null)
    }

    fun <T> decode(mmkv: MMKV, key: String, o: T?, c: Class<T>?): T? {
        @Suppress("UNCHECKED_CAST")
        val clazz: Class<T> = (o?.let { (it as Any).javaClass } as Class<T>?) ?: c!!
        val r: Any? = when {
            // Int::class.java is the primitive int, so both primitive and boxed classes match;
            // with no default, a missing key reads as 0.
            clazz == Int::class.java || clazz == java.lang.Integer::class.java -> mmkv.decodeInt(key, o?.run { this as Int } ?: 0)
            clazz == Float::class.java || clazz == java.lang.Float::class.java -> mmkv.decodeFloat(key, o?.run { this as Float } ?: 0f)
            clazz == Double::class.java || clazz == java.lang.Double::class.java -> mmkv.decodeDouble(key, o?.run { this as Double } ?: 0.0)
            clazz == Long::class.java || clazz == java.lang.Long::class.java -> mmkv.decodeLong(key, o?.run { this as Long } ?: 0L)
            // With no default given, a missing key reads as false.
            clazz == Boolean::class.java || clazz == java.lang.Boolean::class.java -> mmkv.decodeBool(key, o != null && o as Boolean)
            clazz == String::class.java -> mmkv.decodeString(key, o?.run { this as String })
            // isAssignableFrom accepts any Set class, and that class is passed to MMKV along with
            // the default.
            MutableSet::class.java.isAssignableFrom(clazz) -> mmkv.decodeStringSet(key, o?.run { this as MutableSet<String> }, clazz as Class<MutableSet<String>>)
            clazz == ByteArray::class.java -> mmkv.decodeBytes(key, o?.run { this as ByteArray })
            else -> throw UnsupportedOperationException("$clazz can't decode")
        }

        return r as T
    }

    fun encode(mmkv: MMKV, key: String, o: Any?, c: Class<*>?) {
        val clazz: Class<*> = o?.javaClass ?: c!!
        when {
            // The numeric and Boolean branches assert o non-null, so encodeEmpty works only with
            // the String, set, byte array and Parcelable branches below.
            clazz == Int::class.java || clazz == java.lang.Integer::class.java -> mmkv.encode(key, o?.run { this as Int }!!)
            clazz == Float::class.java || clazz == java.lang.Float::class.java -> mmkv.encode(key, o?.run { this as Float }!!)
            clazz == Double::class.java || clazz == java.lang.Double::class.java -> mmkv.encode(key, o?.run { this as Double }!!)
            clazz == Long::class.java || clazz == java.lang.Long::class.java -> mmkv.encode(key, o?.run { this as Long }!!)
            clazz == Boolean::class.java || clazz == java.lang.Boolean::class.java -> mmkv.encode(key, o?.run { this as Boolean }!!)
            clazz == String::class.java -> mmkv.encode(key, o?.run { this as String })
            MutableSet::class.java.isAssignableFrom(clazz) -> mmkv.encode(key, o?.run { this as MutableSet<String> })
            clazz == ByteArray::class.java -> mmkv.encode(key, o?.run { this as ByteArray })
            // Parcelable exists only on the encode side; decode has no such branch, so reads go
            // through getParcelable.
            Parcelable::class.java.isAssignableFrom(clazz) -> mmkv.encode(key, if (o == null) null else o as Parcelable)
            else -> throw UnsupportedOperationException("$clazz can't encode")
        }
    }
}
