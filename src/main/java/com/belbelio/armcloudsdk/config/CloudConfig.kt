/*
 * Holds the settings for a cloud streaming session: chained Builder setters collect values, and
 * build() wraps that same Builder in a CloudConfig. Each getter reads the Builder field at call
 * time rather than a copy. Later changes to the Builder therefore show up in configs already
 * built. release() nulls the listener and container inside that shared Builder.
 */
package com.belbelio.armcloudsdk.config

import android.view.ViewGroup
import com.belbelio.armcloudsdk.innerapi.IStreamListener

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class CloudConfig private constructor(private val builder: Builder) {

    fun getAutoRecycleTime(): Int {
        return builder.autoRecycleTime
    }

    fun getContainer(): ViewGroup? {
        return builder.container
    }

    fun getPadCode(): String {
        return builder.padCode
    }

    fun getStreamListener(): IStreamListener? {
        return builder.streamListener
    }

    fun isEnableCloudKeyboard(): Boolean {
        return builder.enableCloudKeyboard
    }

    fun isEnableGyroscopeSensor(): Boolean {
        return builder.enableGyroscopeSensor
    }

    fun isEnableLocalKeyboard(): Boolean {
        return builder.enableLocalKeyboard
    }

    fun isEnableLocationService(): Boolean {
        return builder.enableLocationService
    }

    fun isEnableVibrator(): Boolean {
        return builder.enableVibrator
    }

    /**
     * Returns an empty string on every call, whatever the Builder holds.
     */
    fun getRotation(): String {
        return ""
    }
    
    /**
     * After this, getStreamListener() and getContainer() return null, while every other setting
     * stays as set.
     */
    fun release(){
        builder.streamListener(null)
        builder.container(null)
    }

    /**
     * Defaults keep vibrator, cloud keyboard and remote keyboard on, leave the other switches off,
     * and set padCode empty and autoRecycleTime to 0.
     */
    class Builder {
        var autoRecycleTime: Int = 0
        var enableGyroscopeSensor: Boolean = false
        var enableLocationService: Boolean = false
        var enableVibrator: Boolean = true
        var enableCloudKeyboard: Boolean = true
        var enableLocalKeyboard: Boolean = false
        var enableMultipleControl: Boolean = false
        var padCode: String = ""
        /**
         * Both stay -1 until remoteWindowSize() sets them together.
         */
        var remoteWindowWidth: Int = -1
        var remoteWindowHeight: Int = -1
        var enableRemoteKeyBoard:Boolean = true
        var container: ViewGroup? = null
        var streamListener: IStreamListener? = null

        /**
         * apply returns this Builder, so calls chain, for example
         * Builder().padCode(code).container(view).build().
         */
        fun autoRecycleTime(autoRecycleTime: Int) = apply { this.autoRecycleTime = autoRecycleTime }
        fun enableRemoteKeyboard(enable: Boolean) = apply { this.enableRemoteKeyBoard = enable }
        fun enableGyroscopeSensor(enableGyroscopeSensor: Boolean) = apply {
            this.enableGyroscopeSensor = enableGyroscopeSensor
        }

        fun enableLocationService(enableLocationService: Boolean) = apply {
            this.enableLocationService = enableLocationService
        }

        fun enableCloudKeyboard(enable: Boolean) = apply {
            this.enableCloudKeyboard = enable
        }

        fun enableLocalKeyboard(enable: Boolean) = apply {
            this.enableLocalKeyboard = enable
        }

        fun remoteWindowSize(remoteWindowWidth: Int, remoteWindowHeight: Int) = apply {
            this.remoteWindowWidth = remoteWindowWidth
            this.remoteWindowHeight = remoteWindowHeight
        }

        fun container(container: ViewGroup?) = apply {
            this.container = container
        }

        fun streamListener(streamListener: IStreamListener?) = apply {
            this.streamListener = streamListener
        }

        fun padCode(padCode: String) = apply { this.padCode = padCode }

        fun enableMultipleControl(enable: Boolean) = apply { this.enableMultipleControl = enable }

        /**
         * Passes this Builder itself, so two configs built from one Builder share and see the same
         * values.
         */
        fun build(): CloudConfig {
            return CloudConfig(this)
        }
    }
}
