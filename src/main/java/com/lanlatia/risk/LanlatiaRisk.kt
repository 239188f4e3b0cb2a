/*
 * Gives the app one process-wide risk session behind static calls. start builds the session once:
 * shared preferences, a device-info collector and the configured endpoints form a risk context,
 * and one event queue is handed to both the store and the manager. Every other call forwards to
 * that session. Before start, track, setCustomerId and setUserId only log, and header and
 * sessionId return null.
 */
package com.lanlatia.risk

import android.content.Context
import android.util.Log
import java.util.UUID

class LanlatiaRisk private constructor() {

    companion object {

        const val PREFS_NAME = "lanlatia"

        /**
         * The only session; start sets it, and its null check gates every other method.
         */
        private var instance: RiskSession? = null

        fun start(applicationContext: Context, userId: String? = null, config: RiskConfiguration) {
            // A second start is ignored, so its userId and config are dropped; call setUserId to
            // change the user later.
            if (instance != null) {
                Log.d("LanlatiaRisk", "LanlatiaRisk has already started")
                return
            }
            // Mode 0 is Context.MODE_PRIVATE.
            val sharedPrefs = applicationContext.getSharedPreferences(PREFS_NAME, 0)
            val deviceInfoCollector = DeviceInfoCollector(applicationContext)
            val riskContext = RiskContextImpl(
                config.endpoints,
                config.deviceInfo,
                SharedPreferencesStore(sharedPrefs),
                deviceInfoCollector
            )
            // The store and the manager receive this same queue instance.
            val eventQueue = EventQueue()
            val eventUploader = EventUploader(riskContext)
            val eventStore = EventStore(eventQueue, riskContext)
            val eventManager = EventManager(eventQueue, eventUploader, eventStore, config.intervalMillis)
            instance = RiskSession(riskContext, eventManager)
            // The user id is set before start, so it is already in place when the manager begins.
            instance?.setUserId(userId)
            instance?.start()
        }

        fun track(type: String, name: String? = null) {
            if (instance == null) {
                Log.d("LanlatiaRisk", "LanlatiaRisk not started")
                return
            }
            instance?.track(type, name)
        }

        fun setCustomerId(customerId: String?) {
            if (instance == null) {
                Log.d("LanlatiaRisk", "LanlatiaRisk not started")
                return
            }
            instance?.setCustomerId(customerId)
        }

        fun setUserId(userId: String?) {
            if (instance == null) {
                Log.d("LanlatiaRisk", "LanlatiaRisk not started")
                return
            }
            instance?.setUserId(userId)
        }

        /**
         * Unlike the other calls, this returns null without logging when not started.
         */
        fun sessionId(): UUID? {
            return instance?.sessionId
        }

        fun header(): RiskHeader? {
            if (instance == null) {
                Log.d("LanlatiaRisk", "LanlatiaRisk not started")
                return null
            }
            return instance?.header
        }
    }

}
