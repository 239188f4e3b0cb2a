/*
 * Holds an integer code plus from and to strings, compared by value.
 */
package com.belbelio.armcloudsdk.dto

data class VideoStreamProfileChangeDto(val code: Int, val from: String, val to: String)
