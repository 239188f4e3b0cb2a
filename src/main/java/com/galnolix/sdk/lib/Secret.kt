package com.galnolix.sdk.lib

/**
 * A request field sent as a header (under its field name) instead of in the body.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Secret
