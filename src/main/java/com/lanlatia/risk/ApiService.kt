/*
 * Sends a batch of risk events to the server as one JSON array in a single POST, on the IO
 * dispatcher. The URL is the configured host followed by the device id from riskContext. A failure
 * to open the connection or encode the body is logged and ends the call quietly, as do most I/O
 * errors. Network failures and responses of 500 or above propagate to the caller. A completed send
 * that contains an installation event sets a pending flag on riskContext.
 */
package com.lanlatia.risk

import android.util.Log
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ApiService constructor(private val riskContext: RiskContext) : RiskEventApi {
    companion object {
        const val SERVER_ERROR_CODE = 500
    }

    override suspend fun postEvents(events: List<RiskEvent>) {
        // The host is used as a plain prefix, so it must already end with any separator the device
        // id needs.
        val urlString = riskContext.config.host + riskContext.deviceId()
        withContext(Dispatchers.IO) {
            // connection
            val connection = runCatching {
                URL(urlString).openConnection() as HttpURLConnection
            }.getOrElse {
                Log.d("LanlatiaRisk", "HttpURLConnection cannot be opened: ${it.message}")
                return@withContext
            }

            // bytes
            val bytes = runCatching {
                Json.encodeToString(ListSerializer(RiskEvent.serializer()), events)
                    .toByteArray(Charsets.UTF_8)
            }.getOrElse {
                Log.d("LanlatiaRisk", "Json encoding error: ${it.message}")
                return@withContext
            }

            try {
                connection.run {
                    requestMethod = "POST"
                    doOutput = true
                    // Content-Length is fixed to the encoded size, so the bytes written below must
                    // match it exactly.
                    setFixedLengthStreamingMode(bytes.size)
                    setRequestProperty("Content-Type", "application/json")

                    // write
                    BufferedOutputStream(outputStream).also {
                        it.write(bytes)
                        it.flush()
                    }

                    // check response code before reading, since the input stream throws on error codes
                    if (connection.responseCode >= SERVER_ERROR_CODE) {
                        throw ServerErrorException()
                    }

                    // read
                    val inputStream = inputStream
                    val rd = BufferedReader(InputStreamReader(inputStream))
                    val sb = StringBuilder()
                    rd.forEachLine { sb.append(it) }
                    Log.d("LanlatiaRisk", "Response body: $sb")

                    // flag when an installation event was sent
                    if (events.any {
                            it.data.type == "installation"
                        }) {
                        // This is reached only after the response body has been read without
                        // error.
                        riskContext.setPendingBytes(true)
                    }
                }
            } catch (ex: IOException) {
                Log.d("LanlatiaRisk", "HttpURLConnection output error: ${ex.message}")
                when (ex) {
                    is java.net.ConnectException,
                    is java.net.UnknownHostException,
                    is java.net.HttpRetryException,
                    is java.net.NoRouteToHostException,
                    is java.net.SocketTimeoutException,
                    is ServerErrorException -> {
                        throw ex
                    }

                    else -> {
                    }
                }
            } finally {
                // This runs on every path once a connection exists, including the rethrows above.
                connection.disconnect()
            }
        }
    }
}
