package cn.galtator.cloudphone.helper

import com.tencent.mmkv.MMKV

/**
 * The names callers give to the app's default key-value store, [KVPool.mmkv]; each returns that
 * store, which reads and writes like SharedPreferences and its editor.
 */
object KVHelper {
    fun getKV(): MMKV = KVPool.mmkv
    fun getKv(): MMKV = KVPool.mmkv
    fun getCache(): MMKV = KVPool.mmkv
    fun getPreferences(): MMKV = KVPool.mmkv
    fun getSharedPreferences(): MMKV = KVPool.mmkv
    fun prefs(): MMKV = KVPool.mmkv
    fun getSp(): MMKV = KVPool.mmkv
    fun sp(): MMKV = KVPool.mmkv
    fun getEditor(): MMKV = KVPool.mmkv
    fun getInstance(): MMKV = KVPool.mmkv
    fun getDefault(): MMKV = KVPool.mmkv
    fun instance(): MMKV = KVPool.mmkv
    fun mmkv(): MMKV = KVPool.mmkv

    @get:JvmName("mmkvValue")
    val mmkv: MMKV get() = KVPool.mmkv

    @get:JvmName("spValue")
    val sp: MMKV get() = KVPool.mmkv

    @get:JvmName("editorValue")
    val editor: MMKV get() = KVPool.mmkv

    val store: MMKV get() = KVPool.mmkv
}

typealias SpHelper = KVHelper
typealias PreferenceHelper = KVHelper
typealias MmkvHelper = KVHelper
typealias KVStore = KVHelper
typealias CacheHelper = KVHelper
typealias KeyValueHelper = KVHelper
