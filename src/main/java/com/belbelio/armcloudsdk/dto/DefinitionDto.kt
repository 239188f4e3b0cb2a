/*
 * A plain class rather than a data class, so equality is by identity; pairs an int id with text.
 */
package com.belbelio.armcloudsdk.dto

class DefinitionDto (
    val id : Int,
    val content : String
)
