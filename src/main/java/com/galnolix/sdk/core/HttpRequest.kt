package com.galnolix.sdk.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.RequestParams
import com.galnolix.sdk.lib.Secret
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The SDK's HTTP stack. A request object ([ApiInfo] + [RequestParams]) is sent as POST to
 * host + api: fields marked [Secret] go as headers under their field name, the other fields form
 * the JSON (or form) body. The settings come from [HttpRequestBuilder.execute] (see SdkContext).
 */
object HttpRequest {
    @Volatile
    internal var client: OkHttpClient = OkHttpClient()

    internal val headers = LinkedHashMap<String, String>()

    @Volatile
    internal var retryTimes = 0

    @Volatile
    internal var signer: RequestSigner? = null

    @Volatile
    internal var logEnabled = false

    private val gson = Gson()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    internal fun install(builder: HttpRequestBuilder) {
        client = builder.client.newBuilder()
            .callTimeout(builder.timeoutMs, TimeUnit.MILLISECONDS)
            .build()
        synchronized(headers) {
            headers.clear()
            headers.putAll(builder.headers)
        }
        retryTimes = builder.retryTimes
        signer = builder.signer
        logEnabled = builder.logConfig
    }

    fun newCall(api: Any): Call = client.newCall(build(api))

    internal fun build(api: Any): Request {
        val info = api as ApiInfo
        val url = info.getHost().trimEnd('/') + "/" + info.getApi().trimStart('/')
        val builder = Request.Builder().url(url)
        synchronized(headers) { headers.forEach { (k, v) -> builder.header(k, v) } }
        val params = LinkedHashMap<String, Any?>()
        var type: Class<*>? = api.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || field.isSynthetic || field.name.contains('$')) continue
                field.isAccessible = true
                val value = field.get(api)
                if (field.isAnnotationPresent(Secret::class.java)) {
                    if (value != null) builder.header(field.name, value.toString())
                } else if (!params.containsKey(field.name)) {
                    params[field.name] = value
                }
            }
            type = type.superclass
        }
        val format = (api as? RequestParams)?.getBodyType() ?: BodyFormats.JSON
        val bodyBytes: ByteArray
        if (format == BodyFormats.FORM) {
            val form = FormBody.Builder()
            params.forEach { (k, v) -> if (v != null) form.add(k, v.toString()) }
            val body = form.build()
            val buffer = okio.Buffer()
            body.writeTo(buffer)
            bodyBytes = buffer.readByteArray()
            builder.post(bodyBytes.toRequestBody(format.contentType.toMediaType()))
        } else {
            bodyBytes = gson.toJson(params.filterValues { it != null }).toByteArray()
            builder.post(bodyBytes.toRequestBody(format.contentType.toMediaType()))
        }
        signer?.sign(builder, bodyBytes)
        return builder.build()
    }

    /** Sends [api]; the parsed result or the failure reaches [callback] on the main thread. */
    fun <T> enqueue(api: Any, owner: LifecycleOwner?, callback: HttpCallback<T>) {
        val type = resultType(callback)
        val call = try {
            newCall(api)
        } catch (e: Throwable) {
            deliver(owner) { callback.onFailure(e) }
            return
        }
        enqueueWithRetry(call, retryTimes, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(owner) { callback.onFailure(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = runCatching {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        val text = it.body?.string().orEmpty()
                        if (logEnabled) com.galnolix.sdk.utils.ArmLog.i("HttpRequest", "${call.request().url} -> $text")
                        @Suppress("UNCHECKED_CAST")
                        if (text.isBlank()) null else gson.fromJson<T>(text, type)
                    }
                }
                deliver(owner) {
                    result.fold({ callback.onSuccess(it) }, { callback.onFailure(it) })
                }
            }
        })
    }

    internal fun enqueueWithRetry(call: Call, retries: Int, callback: Callback) = enqueueWithRetry(call, call, retries, callback)

    private fun enqueueWithRetry(origin: Call, call: Call, retries: Int, callback: Callback) {
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (retries > 0 && !call.isCanceled() && !origin.isCanceled()) {
                    enqueueWithRetry(origin, call.clone(), retries - 1, callback)
                } else {
                    callback.onFailure(call, e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (origin.isCanceled()) {
                    response.close()
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
        })
    }

    /** Runs on the main thread unless the owner's lifecycle has ended. */
    private fun deliver(owner: LifecycleOwner?, action: () -> Unit) {
        mainHandler.post {
            if (owner != null && owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@post
            action()
        }
    }

    /** The T of the callback's HttpCallback<T>, found on its class or superclasses. */
    private fun resultType(callback: HttpCallback<*>): Type {
        var cls: Class<*>? = callback.javaClass
        while (cls != null) {
            for (t in cls.genericInterfaces) {
                if (t is ParameterizedType && t.rawType == HttpCallback::class.java) return t.actualTypeArguments[0]
            }
            cls = cls.superclass
        }
        return Any::class.java
    }
}
