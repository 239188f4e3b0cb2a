/*
 * Writes raw bytes to a file that is opened and truncated once, at construction. Open, write and
 * close errors are printed and swallowed, so after a failed open every later call does nothing.
 */
package com.galnolix.sdk.u406u4c0u4cf

import java.io.FileOutputStream
import java.io.IOException

internal class LogFileWriter(path: String?) {
    private var stream: FileOutputStream? = null

    init {
        try {
            stream = FileOutputStream(path)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun close() {
        try {
            stream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Each call adds to the same open stream; nothing reopens the file after close.
     */
    fun write(data: ByteArray?) {
        try {
            stream?.write(data)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
