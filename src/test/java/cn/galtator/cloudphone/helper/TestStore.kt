package cn.galtator.cloudphone.helper

import android.content.Context
import android.content.ContextWrapper
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.io.File
import java.nio.file.Files

/**
 * Opens (or re-opens, as a new process would) the MMKV stand-in in one directory for the whole
 * test run. Robolectric gives each test its own files directory, but Kotlin objects such as
 * KVPool keep the store they opened first, so every test must use the same directory.
 */
object TestStore {
    private val dir: File by lazy { Files.createTempDirectory("mmkv-test").toFile() }

    fun open(app: Context) {
        MMKV.initialize(object : ContextWrapper(app) {
            override fun getFilesDir(): File = dir
        }, MMKVLogLevel.LevelNone)
    }
}
