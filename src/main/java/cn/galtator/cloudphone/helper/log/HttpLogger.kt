/*
 * Sends each line that OkHttp's HttpLoggingInterceptor produces to xlog at debug level under one
 * fixed tag.
 */
package cn.galtator.cloudphone.helper.log

import com.tencent.mars.xlog.Log

import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {

    companion object {
        const val TAG = "HttpLogger"
    }

    override fun log(message: String) {
        Log.d(TAG, message)
    }
}
