/*
 * Returns the pad code held by the config's builder; a null config throws NullPointerException.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.config.PhonePlayConfig

object PadCodeUtil {
    @JvmStatic
    fun padCode(config: PhonePlayConfig?): String? {
        return config!!.mBuilder.padCode
    }
}
