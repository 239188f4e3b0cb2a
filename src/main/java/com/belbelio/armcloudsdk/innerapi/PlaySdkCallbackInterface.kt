/*
 * Abstract base class whose callbacks are all open, so subclasses override only the events they
 * need. It covers connection, initialization, errors, warnings, first-frame rendering, stream and
 * screen changes, multi-phone presence, network quality and clipboard output. Every callback
 * except networkQuality has an empty body.
 */
package com.belbelio.armcloudsdk.innerapi

abstract class PlaySdkCallbackInterface {

    open fun onDisconnected(errCode: Int) {

    }

    open fun onConnected() {

    }

    open fun onReconnecting() {

    }

    open fun onInit(code: Int, msg: String?) {

    }

    open fun onError(code: Int, msg: String) {

    }


    open fun onServiceInit(extras: Map<String, Any>?) {

    }


    open fun onWarning(code: Int, msg: String) {

    }

    open fun onRenderedFirstFrame(width: Int, height: Int) {

    }

    open fun onStreamPaused() {

    }


    open fun onTransparentMsg(data: String?) {

    }


    open fun onVideoSizeChanged(width: Int, height: Int) {

    }

    open fun onFirstAudioFrame(uid: String) {

    }

    open fun onScreenRotation(rotation: Int) {

    }


    open fun onStreamConnectionStateChanged(state: Int) {

    }

    open fun onControlVideo(from:String, current:String){

    }


    open fun onMultiCloudPhoneJoin(padCode: String) {

    }

    open fun onMultiCloudPhoneLeave(padCode: String) {

    }

    open fun networkQualityRtt(rtt:Int){

    }

    /**
     * The default forwards the RTT to networkQualityRtt and drops the packet loss rate. An
     * override that skips super therefore stops networkQualityRtt from being reached this way.
     */
    open fun networkQuality(rtt:Int,packetLossRate: Int){
        networkQualityRtt(rtt)
    }

    open fun onNetworkChanged(rtt:Int){

    }

    open fun onOutputClipper(clipper:String?){

    }
}
