package cn.galtator.cloudphone.player

import com.belbelio.armcloudsdk.GalnoLixEngine

/**
 * Process-wide instance; every owner change or release calls GalnoLixEngine.stop.
 */
val playbackOwnership = RtcPlaybackOwnership(GalnoLixEngine::stop)
