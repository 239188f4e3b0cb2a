/*
 * Opens three MMKV stores lazily, each on first use, and reuses them after that: the store with
 * the config id, the default store and the store with the permission id. getString reads from the
 * config store and hides any value that KeyEncoder reports as encoded. putEncoded writes to the
 * same store through KeyEncoder.asKey. imageNeverRemind keeps a per-user flag in the default
 * store.
 */
package cn.galtator.cloudphone.helper

import com.blankj.utilcode.util.StringUtils
import com.tencent.mmkv.MMKV
import com.galtator.user.UserManager

@Deprecated(message = "", replaceWith = ReplaceWith("KVPool"))
object MMKVHelper {

    private const val MMKV_NAME = "VMOSMMKV"
    private const val CONFIG_ID = "config"
    private const val PERMISSION_CONFIG_ID = "permissionConfig"

    private val configLazy = lazy { MMKV.mmkvWithID(CONFIG_ID) }

    /**
     * 读取配置中的字符串，已编码的值返回 null
     */
    fun getString(key: String): String? {
        val value = configMmkv()?.decodeString(key)
        // A missing or empty value returns here, which is why the !! below cannot fail.
        if (StringUtils.isEmpty(value)) return null
        return value!!.takeUnless { KeyEncoder.isEncoded(it) }
    }

    /**
     * 编码后写入配置
     */
    fun putEncoded(key: String, value: String, keyLen: Int) {
        val encodeKey = KeyEncoder.asKey(keyLen, value)
        configKv().encode(key, encodeKey)
    }

    /**
     * 获取 IMAGE_UPDATE 不再提醒的选择，set 不为空时写入新值
     */
    fun imageNeverRemind(bizType: String?, bizId: String?, set: Boolean? = null): Boolean {
        // A null user, bizType or bizId becomes the text "null" in the key, so such calls all
        // share one entry.
        val key = "IMAGE_UPDATE_NEVER_REMIND_${UserManager.getUserInfo()?.userId}_${bizType}_${bizId}"
        // decodeBool gives false for an absent key.
        val value = (defaultKv().decodeBool(key))
        set?.let { defaultKv().encode(key, it) }
        // The value comes from before the write, so a call with set=true returns the earlier
        // choice.
        return value
    }

    /**
     * 配置文件
     */
    fun configKv(): MMKV = configMmkv()

    /**
     * 配置文件
     */
    fun configMmkv() = configLazy.value


    /**
     * 默认文件
     */
    fun defaultKv(): MMKV = defaultMmkv()


    /**
     * 默认文件
     */
    fun defaultMmkv() = defaultLazy.value

    private val defaultLazy = lazy { MMKV.defaultMMKV() }

    /**
     * 权限相关的MMKV文件
     */
    fun permissionKv(): MMKV = permissionMmkv()

    fun permissionMmkv() = permissionLazy.value

    private val permissionLazy = lazy { MMKV.mmkvWithID(PERMISSION_CONFIG_ID) }
}
