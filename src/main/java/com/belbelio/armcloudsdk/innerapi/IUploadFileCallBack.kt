/*
 * Reports an upload's lifecycle: start, progress both as an integer and as total and uploaded byte
 * counts, success with a string map, failure with a nullable throwable, end, and coded errors.
 */
package com.belbelio.armcloudsdk.innerapi

interface IUploadFileCallBack {


    fun onUpdateProgressChange(progress: Int)

    fun onUpdateByteChange(totalByte: Long, updateByte: Long)

    fun onUpdateSuccess(mapData: MutableMap<String, String>)

    fun onUpdateFail(e: Throwable?)

    fun onUpdateStart()

    fun onUpdateEnd()

    fun onError(code: Int, msg: String)
}
