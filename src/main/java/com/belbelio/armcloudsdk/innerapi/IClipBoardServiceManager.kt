/*
 * Declares clipboard operations: sending text, toggling sync in each direction, and registering
 * the listener that receives incoming clipboard messages.
 */
package com.belbelio.armcloudsdk.innerapi

interface IClipBoardServiceManager {
    fun sendClipBoardMessage(data: String)
    fun enableClipboardCloudPhoneSync(isEnable:Boolean)
    fun enableClipboardLocalPhoneSync(isEnable:Boolean)
    fun setBoardSyncClipListener(iClipBoardListener: IClipBoardListener)
}
