/*
 * Holds a shared SdkHolder in Holder.current, reached through instance; initialize creates its
 * SdkClient once, and later calls keep the first client.
 */
package com.belbelio.armcloudsdk

import android.app.Application
import com.galnolix.sdk.core.SdkClient

class SdkHolder {
    var sdk:SdkClient?=null
    companion object{
        val instance get() = Holder.current
    }

    object Holder {
        var current = SdkHolder()
    }

    fun initialize(context: Application) {
        createSdk(context)
    }

    fun createSdk(application: Application){
        if(sdk != null){
            return
        }
        sdk = SdkClient(application)
    }
}
