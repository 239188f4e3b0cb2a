package pers.pslilysm.sdk_library.util.reflection

import java.lang.reflect.Field

/** Reads fields by name, including private ones and those of superclasses. */
object ReflectionUtil {

    @JvmStatic
    fun findField(type: Class<*>, name: String): Field {
        var current: Class<*>? = type
        while (current != null) {
            try {
                return current.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                current = current.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    @JvmStatic
    fun getStaticField(className: String, name: String): Any? = findField(Class.forName(className), name).get(null)

    @JvmStatic
    fun getFieldValue(target: Any?, name: String): Any? = target?.let { findField(it.javaClass, name).get(it) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getField(target: Any?, name: String): T? = getFieldValue(target, name) as T?
}

typealias ReflectionUtils = ReflectionUtil
