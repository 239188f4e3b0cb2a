// Stand-in for AndroidKTX (com.lxj.androidktx, not served): holder of the library's shared OkHttpClient.
package com.lxj.androidktx.okhttp

import okhttp3.OkHttpClient

object armdevice_f {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun armdevice_k(): OkHttpClient = client
}
