/*
 * Callback reporting whether a video stream profile change succeeded, with the from and current
 * profile strings.
 */
package com.belbelio.armcloudsdk.innerapi

interface StreamProfileChangeCallBack {
    fun onVideoStreamProfileChange(isSuccess:Boolean,from:String, current:String)
}
