/*
 * Maps each deployment environment to its log upload endpoint URL.
 */
package com.lanlatia.telrara

import java.net.URL

enum class Environment {
    STAGING, DEMO, PROD;

    /**
     * STAGING yields host api-staging, while PROD yields plain api.
     */
    fun toLanlatiaUrl() = URL("https://api${
        when (this) {
            STAGING, DEMO -> "-${this.toString().lowercase()}"
            PROD -> ""
        }
    }.vendor.example/papluginlogs/logs")
}
