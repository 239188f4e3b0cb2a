/*
 * Runs one system ping to a host and returns the reported round-trip time, or null.
 */
package com.galnolix.lib_rtc.utils

import java.io.BufferedReader
import java.io.InputStreamReader

object PingUtil {

    fun pingAndGetResponseTime(host: String): String? {
        try {
            val process = ProcessBuilder(
                *"ping -c 1 $host".split("\\s".toRegex()).toTypedArray()
            ).redirectErrorStream(true).start()

            val reader = BufferedReader(InputStreamReader(process.inputStream))
            try {
            var line: String?
            var responseTime: String? = null
            while (reader.readLine().also { line = it } != null) {
                // Output and errors arrive merged, and the first line containing time= yields the
                // text between time= and " ms", so "ttl=57 time=12.3 ms" gives "12.3".
                if (line!!.contains("time=")) {
                    responseTime = line!!.substring(line!!.indexOf("time=") + 5, line!!.indexOf(" ms"))
                    break
                }
            }
            process.waitFor()
            return responseTime
            } finally {
                // The reader is closed and the process destroyed even when reading throws.
                reader.close()
                process.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
