/*
 * Puts a fetched token on the play config and starts the engine again with that token.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.StlTokenDto
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.net.HttpData

class SetTokenAndStart(
    val response: HttpData<StlTokenDto>?,
    val config: PhonePlayConfig,
    val listener: IPlayerListener
) : () -> Unit {
    override fun invoke() {
        // If the response, its data or its token is null, nothing runs and the listener is not
        // called.
        response?.data?.token?.let {
            config.mBuilder.token = it
            GalnoLixEngine.start(config, listener)
        }
    }
}
