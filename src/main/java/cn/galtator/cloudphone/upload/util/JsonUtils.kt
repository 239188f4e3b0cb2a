package cn.galtator.cloudphone.upload.util

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtils {

    /**
     * Parses [json] into [T] using the reified type; returns null on failure.
     */
    inline fun <reified T> fromJson(gson: Gson = GsonUtils.getGson(), json: String?): T? {
        return try {
            // The anonymous TypeToken keeps T's type arguments, so List<Item> parses into items,
            // not raw maps.
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            null
        }
    }
}
