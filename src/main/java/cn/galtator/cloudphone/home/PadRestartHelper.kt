package cn.galtator.cloudphone.home

import com.tencent.mmkv.MMKV

/**
 * The "don't ask again" choice of the image-update prompt, per pad and image version: once the
 * user ticks it, that pad is not offered that version again.
 */
object PadRestartHelper {

    private const val KEY = "pad_image_update_skip_"

    fun isRestricted(padCode: String?, imageVersion: String?): Boolean {
        if (padCode.isNullOrBlank()) return false
        return MMKV.defaultMMKV().decodeBool(key(padCode, imageVersion), false)
    }

    /** Keeps the choice only when ticked; an unticked box leaves an earlier choice unchanged. */
    fun saveRestart(padCode: String?, imageVersion: String?, skip: Boolean) {
        if (padCode.isNullOrBlank() || !skip) return
        MMKV.defaultMMKV().encode(key(padCode, imageVersion), true)
    }

    private fun key(padCode: String, imageVersion: String?) = KEY + padCode + "_" + (imageVersion ?: "")
}
