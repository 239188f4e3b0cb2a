/*
 * A property delegate that reads and writes one value in an MMKV store. Reads pick the typed
 * getter from the runtime type of the default value, and writes pick the setter from the runtime
 * type of the assigned value. The key is the given key or, when it is null, the property's name.
 * Int, Long, Float, Boolean, String and sets are supported, and any other type raises an error.
 */
package unnamed

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class MMKVDelegate<T>(
    private val instance: MMKV,
    private val key: String? = null,
    private val defaultValue: T,
) : ReadWriteProperty<Any?, T> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T {
        val key = key ?: property.name
        val v =
            when (defaultValue) {
                is Int -> instance.getInt(key, defaultValue)
                is Long -> instance.getLong(key, defaultValue)
                is Float -> instance.getFloat(key, defaultValue)
                is Boolean -> instance.getBoolean(key, defaultValue)
                is String -> instance.getString(key, defaultValue)
                is Set<*> -> {
                    // Because of erasure, the cast checks only that the default is a Set, not what
                    // its elements are.
                    @Suppress("UNCHECKED_CAST")
                    instance.getStringSet(key, defaultValue as? Set<String>)
                }
                else -> error("Unsupported type")
            }
        return v as T
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T,
    ) {
        val key = key ?: property.name
        when (value) {
            is Int -> instance.putInt(key, value)
            is Long -> instance.putLong(key, value)
            is Float -> instance.putFloat(key, value)
            is Boolean -> instance.putBoolean(key, value)
            is String -> instance.putString(key, value)
            is Set<*> -> {
                // Elements are stored by their toString, so a Set<Int> of 1 and 2 is saved as "1"
                // and "2" and reads back as strings.
                val ss = value.map { it.toString() }.toSet()
                instance.putStringSet(key, ss)
            }
            else -> error("Unsupported type")
        }
    }
}

internal typealias MmkvPreference<T> = MMKVDelegate<T>
