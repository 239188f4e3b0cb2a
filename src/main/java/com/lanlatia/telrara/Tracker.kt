/*
 * Forwards named events, at INFO or ERROR level with extra fields, to a LogManager, and reads or
 * updates extra info that the manager holds.
 */
package com.lanlatia.telrara

import telrara.logging.DefaultLogManager
import telrara.logging.LogLevel
import telrara.logging.LogManager

import android.content.Context

import kotlinx.coroutines.i_2

class Tracker(private val logManager: LogManager) {
    /**
     * Builds a DefaultLogManager from the config and Android context.
     */
    constructor(config: Config, context: Context) : this(DefaultLogManager(config, i_2.armdevice_b, context))

    fun logInfo(eventName: String, extraInfo: Map<String, Any?>) {
        this.logManager.log(eventName, LogLevel.INFO, extraInfo)
    }

    fun logError(eventName: String, extraInfo: Map<String, Any?>) {
        this.logManager.log(eventName, LogLevel.ERROR, extraInfo)
    }

    fun updateExtraInfo(value: Map<String, Any?>) {
        this.logManager.updateExtraInfo(value)
    }

    fun getExtraInfo() = this.logManager.getExtraInfo()
}
