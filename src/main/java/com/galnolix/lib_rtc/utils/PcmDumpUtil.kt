/*
 * Appends raw byte chunks to a file opened at construction and closed by close.
 */
package com.galnolix.lib_rtc.utils

import java.io.FileOutputStream
import java.io.IOException

class PcmDumpUtil(filePath : String?) {

    private var outputStream: FileOutputStream? = null

    init {
        try {
            // Open failures are only printed, which leaves the stream null, so later writes and
            // close do nothing.
            outputStream = FileOutputStream(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun close(){
        try {
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun dumpPcmData(data: ByteArray?) {
        try {
            outputStream?.write(data)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
