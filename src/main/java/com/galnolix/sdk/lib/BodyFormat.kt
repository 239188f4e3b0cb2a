package com.galnolix.sdk.lib

/**
 * How a request's fields are written into its body.
 */
interface BodyFormat {
    val contentType: String
}

object BodyFormats {
    @JvmField
    val JSON: BodyFormat = object : BodyFormat {
        override val contentType = "application/json; charset=utf-8"
    }

    @JvmField
    val FORM: BodyFormat = object : BodyFormat {
        override val contentType = "application/x-www-form-urlencoded"
    }
}
