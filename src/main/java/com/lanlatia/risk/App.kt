/*
 * Serializable snapshot of the app's name, version, language and SDK version; the secondary
 * constructor fills every field from a DataCollector.
 */
package com.lanlatia.risk

import kotlinx.serialization.Serializable

@Serializable
internal data class App(
    val name: String,
    val version: String,
    val language: String,
    val sdk: Sdk,
) {

    constructor(dataCollector: DataCollector) : this(
        name = dataCollector.appName(),
        version = dataCollector.appVersion(),
        language = dataCollector.appLanguage(),
        sdk = Sdk(dataCollector.sdkVersion)
    )

    @Serializable
    internal data class Sdk(val version: String)
}
