/*
 * Looks up two engine methods by reflection once, at construction: one that starts RTC control and
 * one that returns the engine's connection state. lifecycle() wraps that state so a caller can
 * take a generation number and then pass it to start. If either signature is absent, construction
 * throws NoSuchMethodException.
 */
package cn.galtator.cloudphone.player

import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.ArmRtcTokenDto
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.galnolix.lib_rtc.config.RoomConfig
import java.lang.reflect.Method

// Reaches the engine's internal RTC start and connection state through its synthetic accessors.
internal class PrivatePreviewSdk {
    private val engineClass = GalnoLixEngine::class.java
    private val startMethod: Method
    private val connectionsMethod: Method

    init {
        val armRtcTokenClass = ArmRtcTokenDto::class.java
        val playerListenerClass = IPlayerListener::class.java
        val rtcConfigClass = RoomConfig::class.java
        val phoneConfigClass = PhonePlayConfig::class.java
        // The parameter types must match the argument order in start exactly: the Boolean is the
        // boxed type and the last parameter is a primitive long.
        startMethod = engineClass.getMethod(
            "access\$startArmRtcControl",
            engineClass,
            phoneConfigClass,
            playerListenerClass,
            armRtcTokenClass,
            String::class.java,
            java.lang.Boolean::class.java,
            rtcConfigClass,
            java.lang.Long.TYPE,
        )
        connectionsMethod = engineClass.getMethod("access\$getConnections\$p")
    }

    fun lifecycle(): PrivatePreviewSdkLifecycle {
        // The accessor is static, so it is invoked with a null receiver; requireNotNull throws if
        // the engine has no connection state yet.
        return PrivatePreviewSdkLifecycle(requireNotNull(connectionsMethod.invoke(null)))
    }

    fun start(
        config: PhonePlayConfig,
        listener: IPlayerListener,
        token: ArmRtcTokenDto,
        generation: Long,
    ) {
        // The receiver is null because the method is static, and the engine instance is passed
        // explicitly as the first argument; the room config argument is always null.
        startMethod.invoke(
            null,
            GalnoLixEngine,
            config,
            listener,
            token,
            config.mBuilder.padCode,
            config.mBuilder.useP2P,
            null,
            generation,
        )
    }

    val connectionsType: Class<*> get() = connectionsMethod.returnType
}
