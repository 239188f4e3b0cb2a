/*
 * Immutable value bundling a password, URI and username as strings.
 */
package com.belbelio.armcloudsdk.dto

data class Turn(
    val pwd: String,
    val uri: String,
    val username: String
)
