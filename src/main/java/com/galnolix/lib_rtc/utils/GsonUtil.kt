/*
 * Sends JSON parsing and serialization through one shared Gson instance. @JvmStatic lets Java
 * callers call these as static methods.
 */
package com.galnolix.lib_rtc.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtil {
    private val mGson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, classOfT: Class<T>): T {
        return mGson.fromJson(json, classOfT)
    }

    @JvmStatic
    fun <T> fromJson(json: String, typeOfT: Type): T {
        return mGson.fromJson(json, typeOfT)
    }

    @JvmStatic
    fun toJson(obj: Any): String {
        return mGson.toJson(obj)
    }
}
