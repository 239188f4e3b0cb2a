package com.galnolix.lib_rtc.external

import android.app.Application

import rtc.RtcVideo

/**
 * create VideoEngine
 */
object RtcVideoEngine {
    /**
     * Each call builds a new RtcVideo; the caller must call destroy to release it.
     */
    fun createRtcVideo(mContext: Application, isServer:Boolean): IVideo {
        return RtcVideo(mContext, isServer)
    }
}
