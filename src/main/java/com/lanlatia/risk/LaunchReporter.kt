/*
 * Reports a launch event through the repository: "open" if riskContext marks the app open, else
 * "installation".
 */
package com.lanlatia.risk

internal class LaunchReporter(
    private val repository: RiskRepository,
    val riskContext: RiskContext,
) : RiskAction {

    override fun report() {
        val eventType = if (riskContext.isAppOpen) "open" else "installation"
        val event = riskContext.createEvent(eventType)
        repository.submit(event)
    }

}
