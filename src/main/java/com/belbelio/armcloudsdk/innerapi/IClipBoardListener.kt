/*
 * Declares one callback that receives clipboard message data as a plain string.
 */
package com.belbelio.armcloudsdk.innerapi

interface IClipBoardListener {
    fun onClipBoardMessageReceived(data:String)
}
