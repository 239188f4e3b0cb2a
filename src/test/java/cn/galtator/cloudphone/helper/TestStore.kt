package cn.galtator.cloudphone.helper

import android.content.Context
import android.content.ContextWrapper
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.io.File

/**
 * Opens (or re-opens, as a new process would) the MMKV stand-in in the folder of KVPool's store.
 * The app opens MMKV in the files directory of the first test it starts in, and Kotlin objects such
 * as KVPool keep the store they opened first, so every test reopens that same folder.
 */
object TestStore {
    private val dir: File by lazy {
        val file = MMKV::class.java.getDeclaredField("file").apply { isAccessible = true }.get(KVPool.mmkv) as File
        file.parentFile!!.parentFile!!
    }

    fun open(app: Context) {
        val filesDir = dir
        MMKV.initialize(object : ContextWrapper(app) {
            override fun getFilesDir(): File = filesDir
        }, MMKVLogLevel.LevelNone)
    }
}
