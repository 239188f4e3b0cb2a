/*
 * Declares a single operation that sends a text string as input.
 */
package com.belbelio.armcloudsdk.innerapi

interface ILocalInputManager {
    fun sendInputText(text:String)
}
