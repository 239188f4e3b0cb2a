/*
 * Builds a serializable device description by copying operating system and hardware strings from a
 * DataCollector into nested Os and Model values.
 */
package com.lanlatia.risk

import kotlinx.serialization.Serializable

/**
 * Serializable description of the device, made of its operating system and its hardware model.
 */
@Serializable
internal data class Device(
    val os: Os,
    val model: Model
) {
    /**
     * Operating system strings, filled positionally by the secondary constructor.
     */
    @Serializable
    data class Os(
        val name: String,
        val version: String,
        val region: String,
        val language: String,
        val timezone: String
    )

    @Serializable
    data class Model(
        val name: String,
        val brand: String
    )

    /**
     * Reads the collector's values once, when this constructor runs.
     */
    constructor(dataCollector: DataCollector): this(
        Os(dataCollector.name, dataCollector.version, dataCollector.region, dataCollector.language, dataCollector.timezone),
        Model(dataCollector.modelName, dataCollector.brand)
    )
}
