package com.galnolix.lib_rtc.external

import android.app.Application

import client.VideoClient

/**
 * create VideoEngine
 */
object RtcVideoEngine {
    /**
     * Each call builds a new VideoClient; the caller must call destroy to release it.
     */
    fun createRtcVideo(mContext: Application, isServer:Boolean): IVideo {
        return VideoClient(mContext,isServer)
    }
}
