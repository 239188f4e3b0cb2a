package com.belbelio.armcloudsdk.net.http.listener

import okhttp3.Call

/**
 * Progress and result of one file upload (see UploadTaskManager). onStart and onEnd bracket the
 * request; the byte and percentage changes come while the body is written.
 */
interface UploadListener<T> {
    fun onStart(call: Call?) {}

    fun onEnd(call: Call?) {}

    fun onResponse(data: T?)

    fun onUpdateByteChange(lastByte: Long, totalByte: Long) {}

    fun onUpdateProgressChange(progress: Int)

    fun onUpdateFail(e: Throwable?)
}
