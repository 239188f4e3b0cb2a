/*
 * Converts between JSON text and objects using two shared Gson instances that differ only in
 * pretty printing; both skip any field or class annotated with ApiMarker and leave HTML characters
 * unescaped. The collection parsers first read the text into a JSON tree, then convert each
 * element separately with the plain instance to the given element class. Null or empty input gives
 * an empty collection rather than an error. parseMap reads the parsed JsonObject's internal member
 * map through reflection instead of iterating its public API.
 */
package pers.pslilysm.sdk_library.util

import android.text.TextUtils
import androidx.collection.ArraySet
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.internal.LinkedTreeMap
import pers.pslilysm.sdk_library.annotation.ApiMarker
import pers.pslilysm.sdk_library.util.reflection.ReflectionUtils

object GsonUtils {

    /**
     * Skips any field or class annotated with ApiMarker, both when writing JSON and when reading
     * it.
     */
    private val strategy: ExclusionStrategy = object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean {
            return f.getAnnotation(ApiMarker::class.java) != null
        }

        override fun shouldSkipClass(aClass: Class<*>): Boolean {
            return aClass.getAnnotation(ApiMarker::class.java) != null
        }

    }
    @JvmField
    val prettyGson: Gson = GsonBuilder().setPrettyPrinting()
        .disableHtmlEscaping()
        .setExclusionStrategies(strategy)
        .create()
    @JvmField
    val gson: Gson = GsonBuilder()
        .disableHtmlEscaping()
        .setExclusionStrategies(strategy)
        .create()

    @JvmStatic
    fun <T> parseList(s: String?, c: Class<T>?): List<T> {
        val list = ArrayList<T>()
        // Null or "" input skips parsing and returns an empty list; any other text must be a JSON
        // array, or asJsonArray throws IllegalStateException.
        if (!TextUtils.isEmpty(s)) {
            JsonParser.parseString(s).asJsonArray.forEach {
                list += gson.fromJson(it, c)
            }
        }
        return list
    }

    @JvmStatic
    fun <V> parseMap(s: String?, c: Class<V>?): Map<String, V> {
        // LinkedTreeMap iterates in insertion order, so the result keeps the members in the order
        // the JSON text lists them.
        val map = LinkedTreeMap<String, V>()
        if (TextUtils.isEmpty(s)) {
            return map
        }
        val jsonObject = gson.fromJson(s, JsonObject::class.java)
        try {
            // read the JsonObject's backing map directly
            val members = ReflectionUtils.getField<LinkedTreeMap<String, JsonElement>>(jsonObject, "members")
            // Each member value is converted on its own with gson to c, so one value that does not
            // fit c makes the whole call fail.
            members!!.forEach { (key: String, value: JsonElement?) ->
                map[key] = gson.fromJson(value, c)
            }
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException()
        }
        return map
    }

    @JvmStatic
    fun <T> fromJson(s: String?, tClass: Class<T>): T? {
        // Uses the plain instance, so ApiMarker-annotated fields are left unset in the result.
        return gson.fromJson(s, tClass)
    }

    @JvmStatic
    fun <T> parseSet(s: String?, c: Class<T>?): Set<T> {
        // ArraySet drops elements that are equal by equals, so two equal JSON entries end up as
        // one set element.
        val set: MutableSet<T> = ArraySet()
        if (!TextUtils.isEmpty(s)) {
            JsonParser.parseString(s).asJsonArray.forEach {
                set += gson.fromJson(it, c)
            }
        }
        return set
    }

    @JvmOverloads
    @JvmStatic
    fun toJson(obj: Any?, pretty: Boolean = false): String {
        // The default of false gives compact output from gson; true switches to prettyGson with
        // line breaks and indentation.
        return if (pretty) {
            prettyGson.toJson(obj)
        } else {
            gson.toJson(obj)
        }
    }

    @JvmStatic
    fun prettify(s: String?): String {
        // Reparsing s into a tree and writing it back through prettyGson reindents it; s must be
        // valid JSON.
        return prettyGson.toJson(JsonParser.parseString(s))
    }
}
