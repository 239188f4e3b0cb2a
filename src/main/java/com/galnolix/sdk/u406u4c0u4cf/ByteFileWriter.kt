/*
 * Wraps one FileOutputStream opened at construction; write and close forward to it, and any
 * IOException is printed, not thrown.
 */
package com.galnolix.sdk.u406u4c0u4cf

import java.io.FileOutputStream
import java.io.IOException

class ByteFileWriter(path: String?) {
    @JvmField
    var outputStream: FileOutputStream? = null

    /**
     * If opening fails, outputStream stays null, so later write and close calls do nothing.
     */
    init {
        try {
            outputStream = FileOutputStream(path)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun close() {
        try {
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun write(bytes: ByteArray?) {
        try {
            outputStream?.write(bytes)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
