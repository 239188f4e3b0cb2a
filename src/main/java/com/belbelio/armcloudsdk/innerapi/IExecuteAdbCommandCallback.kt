/*
 * Reports the outcome of an adb command as a success flag and text content.
 */
package com.belbelio.armcloudsdk.innerapi

interface IExecuteAdbCommandCallback {

    fun onExecuteAdbCommandResult(isSuccess:Boolean,content:String)
}
