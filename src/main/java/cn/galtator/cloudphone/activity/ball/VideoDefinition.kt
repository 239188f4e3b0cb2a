package cn.galtator.cloudphone.activity.ball

import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum

/**
 * One stream quality the player offers, as the SDK's profile ids (VideoDefinitionEnum): the
 * definition id, the frame-rate id and the bitrate id, in the order videoStreamProfileId takes
 * them.
 */
class VideoDefinition(val width: Int, val height: Int, val frameRate: Int)

object DefinitionList {
    /** Blu-ray, super, high and standard definition; index 2 (high) is the SDK's default. */
    fun definitions(): List<VideoDefinition> =
        VideoDefinitionEnum.entries.map { VideoDefinition(it.definition, it.frameRate, it.bitrate) }
}
