/*
 * Ties a risk context to an event manager. Each tracked event is built by the context at call
 * time, so it sees ids set earlier; start logs the context summary, then starts the manager.
 */
package com.lanlatia.risk

import android.util.Log

class RiskSession(private val riskContext: RiskContext, private val eventManager: EventManager) {

    /**
     * The header value is fixed from the device id when the session is built.
     */
    val header: RiskHeader = RiskHeader("x-risk-device-id", riskContext.deviceId.toString())
    val sessionId = riskContext.sessionId

    fun track(eventType: String, eventName: String? = null) {
        eventManager.track(riskContext.createEvent(eventType, eventName))
    }

    fun setUserId(userId: String?) {
        riskContext.userId = userId
    }

    fun setCustomerId(customerId: String?) {
        riskContext.customerId = customerId
    }

    fun start() {
        Log.d("LanlatiaRisk", riskContext.summary)
        eventManager.start()
    }

}
