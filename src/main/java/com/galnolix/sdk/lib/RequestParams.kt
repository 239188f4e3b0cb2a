package com.galnolix.sdk.lib

/**
 * A request whose own fields are its parameters; the body type says how they are sent.
 */
interface RequestParams {
    fun getBodyType(): BodyFormat = BodyFormats.JSON
}
