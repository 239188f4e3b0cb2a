/*
 * Sends one ReportLogApi through RtcTransport and records each step of that delivery with
 * RtcDeliveryDiagnostics. enqueue reads requestId, type and an optional nested stage from the
 * api's errorJson, then records "enqueued". It then sends through an RtcTransport built on the
 * current top activity. The callback records "started", then either "response" (with the HTTP
 * status and the body's "code") or "failed" (with the exception's simple class name), and logs a
 * matching line. Any exception while parsing or starting the send is caught and recorded as
 * "enqueue_failed" with empty connection fields.
 */
package com.belbelio.armcloudsdk.utils

import android.util.Log
import com.belbelio.armcloudsdk.net.api.ReportLogApi
import com.blankj.utilcode.util.ActivityUtils
import com.galnolix.sdk.u406u4c0u4cf.RtcDeliveryDiagnostics
import com.galnolix.sdk.core.RtcTransport
import com.galnolix.sdk.core.TransportCallback
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Response

object PaasRtcTransport {
    private const val TAG = "RtcPaasReport"

    fun enqueue(api: ReportLogApi) {
        runCatching {
            // errorJson must parse to a JSON object; otherwise asJsonObject throws and enqueue
            // ends in the onFailure branch without sending.
            val root = JsonParser.parseString(api.errorJson).asJsonObject
            // requestId and type are required: a missing key yields null, asString then throws,
            // and nothing is sent.
            val connectionId = root["requestId"].asString
            val type = root["type"].asString
            // "logMsg" holds a nested JSON document; its "stage" is optional
            val stage = runCatching {
                JsonParser.parseString(root["logMsg"].asString).asJsonObject.get("stage")?.asString
            }.getOrNull().orEmpty()
            // Shared prefix so every log line for this delivery can be matched to the same
            // connection.
            val diagnosticPrefix = "${api.padCode} connectionId=$connectionId type=$type stage=$stage"
            reportEvent(api, connectionId, type, stage, "enqueued")
            val activity = ActivityUtils.getTopActivity()
            RtcTransport(activity).attach(api).send(object : TransportCallback<Response> {
                override fun onStarted(call: Call?) {
                    reportEvent(api, connectionId, type, stage, "started")
                }

                override fun onResponse(response: Response?) {
                    // A null response is only logged; no diagnostic event is recorded for it.
                    if (response == null) {
                        Log.w(TAG, "$diagnosticPrefix response=absent")
                        return
                    }
                    // use closes the response once the body has been read.
                    response.use {
                        val businessCode = runCatching {
                            // The body is read once as a string; a non-JSON body or a missing
                            // "code" gives null, which is logged as "absent".
                            JsonParser.parseString(it.body?.string().orEmpty()).asJsonObject.get("code")?.asString
                        }.getOrNull()
                        reportEvent(
                            api,
                            connectionId,
                            type,
                            stage,
                            "response",
                            httpStatus = it.code,
                            businessCode = businessCode,
                        )
                        Log.i(TAG, "$diagnosticPrefix httpStatus=${it.code} businessCode=${businessCode ?: "absent"}")
                    }
                }

                override fun onFailure(e: Throwable?) {
                    reportEvent(
                        api,
                        connectionId,
                        type,
                        stage,
                        "failed",
                        errorClass = e?.javaClass?.simpleName,
                    )
                    Log.w(TAG, "$diagnosticPrefix transportError=${e?.javaClass?.simpleName}")
                }
            })
        }.onFailure { throwable ->
            RtcDeliveryDiagnostics.record(
                api.padCode,
                "",
                "",
                "",
                "enqueue_failed",
                errorClass = throwable::class.java.simpleName,
            )
            // Logged after the failure is recorded, using only the pad code, because the parsed
            // fields may not exist yet.
            Log.w(TAG, "${api.padCode} enqueueError=${throwable::class.java.simpleName}")
        }
    }

    /**
     * Forwards one step to RtcDeliveryDiagnostics.record. connectionId and type are asserted
     * non-null, so callers must pass real values; enqueue passes the strings it read with
     * asString.
     */
    private fun reportEvent(
        api: ReportLogApi,
        connectionId: String?,
        type: String?,
        stage: String,
        result: String,
        httpStatus: Int? = null,
        businessCode: String? = null,
        errorClass: String? = null,
    ) {
        RtcDeliveryDiagnostics.record(
            api.padCode,
            connectionId!!,
            type!!,
            stage,
            result,
            httpStatus = httpStatus,
            businessCode = businessCode,
            errorClass = errorClass,
        )
    }
}
