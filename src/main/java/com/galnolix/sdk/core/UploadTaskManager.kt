package com.galnolix.sdk.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.belbelio.armcloudsdk.net.api.UpdateImageApi
import com.belbelio.armcloudsdk.net.http.listener.UploadListener
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * File uploads of the SDK: a multipart POST of the request's fields, the file ("file") and an
 * optional icon ("icon"), with progress. Uploads are kept by file path so they can be cancelled.
 */
object UploadTaskManager {
    private val calls = ConcurrentHashMap<String, Call>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val gson = Gson()

    fun <T> upload(owner: LifecycleOwner?, api: UpdateImageApi, listener: UploadListener<T>) {
        val plain = HttpRequest.build(api)
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        mapOf("uuid" to api.uuid, "fileName" to api.fileName, "padCode" to api.padCode, "targetDirectory" to api.targetDirectory)
            .forEach { (k, v) -> form.addFormDataPart(k, v) }
        val octet = "application/octet-stream".toMediaType()
        form.addFormDataPart("file", api.fileName.ifBlank { api.file.name }, Counting(api.file.asRequestBody(octet)) { done, total ->
            deliver(owner) {
                listener.onUpdateByteChange(done, total)
                listener.onUpdateProgressChange(if (total > 0) (done * 100 / total).toInt() else 0)
            }
        })
        api.icon?.let { form.addFormDataPart("icon", it.name, it.asRequestBody("image/png".toMediaType())) }
        val request = Request.Builder().url(plain.url).headers(plain.headers).post(form.build()).build()
        val call = HttpRequest.client.newCall(request)
        val path = api.file.absolutePath
        calls[path] = call
        deliver(owner) { listener.onStart(call) }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(path)
                deliver(owner) {
                    listener.onUpdateFail(e)
                    listener.onEnd(call)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                calls.remove(path)
                val result = runCatching {
                    response.use {
                        val text = it.body?.string().orEmpty()
                        if (text.isBlank()) null else gson.fromJson<T>(text, resultType(listener))
                    }
                }
                deliver(owner) {
                    result.fold({ listener.onResponse(it) }, { listener.onUpdateFail(it) })
                    listener.onEnd(call)
                }
            }
        })
    }

    fun cancel(path: String) {
        calls.remove(path)?.cancel()
    }

    private fun deliver(owner: LifecycleOwner?, action: () -> Unit) {
        mainHandler.post {
            if (owner != null && owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@post
            action()
        }
    }

    private fun resultType(listener: UploadListener<*>): java.lang.reflect.Type {
        for (t in listener.javaClass.genericInterfaces) {
            if (t is ParameterizedType && t.rawType == UploadListener::class.java) return t.actualTypeArguments[0]
        }
        return Any::class.java
    }

    /** Reports how many bytes of [delegate] have been written. */
    private class Counting(private val delegate: RequestBody, private val progress: (Long, Long) -> Unit) : RequestBody() {
        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var done = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: okio.Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    done += byteCount
                    progress(done, total)
                }
            }.buffer()
            delegate.writeTo(counting)
            counting.flush()
        }
    }
}
