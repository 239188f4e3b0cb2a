/*
 * Bundles the app name, optional version and target environment into one value.
 */
package com.lanlatia.telrara

data class Config(val appName: String, val appVersion: String?, val environment: Environment)
