/*
 * Describes one serializable risk event made of identifiers, tenant, app, device and event
 * details, with UUID fields encoded through UUIDSerializer. The secondary constructor builds an
 * Event from a RiskContext and a DataCollector.
 */
package com.lanlatia.risk

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * UUID fields need UUIDSerializer because kotlinx.serialization has no built-in serializer for
 * java.util.UUID.
 */
@Serializable
data class Event(
    @Serializable(with = UUIDSerializer::class) val eventId: UUID,
    val accountId: String?,
    val userId: String?,
    @Serializable(with = UUIDSerializer::class) val deviceId: UUID,
    @Serializable(with = UUIDSerializer::class) val sessionId: UUID,
    val tenant: Tenant,
    val app: App,
    val device: Device,
    val event: EventDetails,
) {
    /**
     * Each call draws a new random eventId, so two events built from identical inputs still
     * differ. Account, user, device, session and tenant are taken from riskContext, and a null
     * path is still passed into EventPath.
     */
    constructor(
        riskContext: RiskContext,
        dataCollector: DataCollector,
        eventType: String,
        path: String?,
        createdAtUtc: Long,
    ) : this(
        eventId = UUID.randomUUID(),
        accountId = riskContext.accountId,
        userId = riskContext.userId,
        deviceId = riskContext.deviceId,
        sessionId = riskContext.sessionId,
        tenant = riskContext.tenant,
        app = App(dataCollector),
        device = Device(dataCollector),
        event = EventDetails(
            type = eventType,
            path = EventPath(path),
            createdAtUtc = createdAtUtc
        )
    )
}
