package cn.galtator.cloudphone.helper

import com.tencent.mmkv.MMKV

/** Remembers which free-trial prompts were shown, per user id or pad code. */
object TrialPromptHelper {
    fun isShown(key: String): Boolean = MMKV.defaultMMKV().decodeBool(KEY_PREFIX + key, false)

    fun setShown(key: String, shown: Boolean) {
        MMKV.defaultMMKV().encode(KEY_PREFIX + key, shown)
    }

    private const val KEY_PREFIX = "trial_prompt_shown_"
}
