/*
 * Holds the URI of one STUN server as an immutable value.
 */
package com.belbelio.armcloudsdk.dto

data class Stun(
    val uri:String
)
