/*
 * Holds SDK-wide settings in one Kotlin singleton split into nested objects: numeric code
 * constants, server connection settings, stream option tables with their defaults, and mutable
 * runtime state. The stream tables pair an integer id with a string value, so callers pick an
 * option by id and read its text. Every var here is one process-wide value, set up when its object
 * is first touched, so a write from any caller is seen by all later readers.
 */
package com.belbelio.armcloudsdk.config

import com.belbelio.armcloudsdk.bean.LocationInfo
import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum
import com.belbelio.armcloudsdk.dto.DefinitionDto
import com.belbelio.armcloudsdk.dto.VideoStreamProfileDto

/**
 * ArmDeviceConfig
 * 配置定义:
 *  1. Codes: 返回码常量
 *  2. Server: 服务器地址, 路径前缀
 *  3. Stream: 视频流参数 resolutions, frameRates, bitrates
 *  4. State: 状态信息
 */
object ArmDeviceConfig {

    /**
     * 返回码常量
     * */
    object Codes {
        /**
         * Each constant equals its own numeric suffix, forming the unbroken run 100 to 139, forty
         * values in all; as const val they are inlined into calling code at compile time.
         */
        const val CODE_100=100
        const val CODE_101=101
        const val CODE_102=102
        const val CODE_103=103
        const val CODE_104=104
        const val CODE_105=105
        const val CODE_106=106
        const val CODE_107=107
        const val CODE_108=108
        const val CODE_109=109
        const val CODE_110=110
        const val CODE_111=111
        const val CODE_112=112
        const val CODE_113=113
        const val CODE_114=114
        const val CODE_115=115
        const val CODE_116=116
        const val CODE_117=117
        const val CODE_118=118
        const val CODE_119=119
        const val CODE_120=120
        const val CODE_121=121
        const val CODE_122=122
        const val CODE_123=123
        const val CODE_124=124
        const val CODE_125=125
        const val CODE_126=126
        const val CODE_127=127
        const val CODE_128=128
        const val CODE_129=129
        const val CODE_130=130
        const val CODE_131=131
        const val CODE_132=132
        const val CODE_133=133
        const val CODE_134=134
        const val CODE_135=135
        const val CODE_136=136
        const val CODE_137=137
        const val CODE_138=138
        const val CODE_139=139
    }

    /**
     * Server相关 - 服务器地址与路径前缀
     * */
    object Server {
        /**
         * These are vars, so the address, prefix and both IP strings can be replaced at runtime;
         * code reading them afterwards gets the new value, while strings already copied elsewhere
         * keep the old one.
         */
        var baseUrl = "https://api.example/"
        var pathPrefix = "/xiaosuan"
        var ipAddress1 = "203.0.113.1"
        var ipAddress2 = "203.0.113.2"
        var limit = 37580963840.0
    }

    /**
     * 视频流参数
     * */
    object Stream {

        // 模式
        var mode = "both"

        var indexD = 2

        // 分辨率列表
        val resolutions = arrayOf(
            DefinitionDto(7,"144/256"),
            DefinitionDto(8,"216/384"),
            DefinitionDto(9,"288/512"),
            DefinitionDto(10,"360/640"),
            DefinitionDto(11,"480/848"),
            DefinitionDto(12,"540/960"),
            DefinitionDto(13,"600/1024"),
            DefinitionDto(14,"480/1280"),
            DefinitionDto(15,"720/1280"),
            DefinitionDto(16,"720/1920"),
            DefinitionDto(17,"1080/1920"),
            DefinitionDto(18,"1440/1920"),
            DefinitionDto(19,"1600/2560"),
            DefinitionDto(20,"1080/2880"),
            DefinitionDto(21,"*/*")
        ).toList()

        // 帧率列表
        val frameRates = arrayOf(
            DefinitionDto(1,"20"),
            DefinitionDto(2,"25"),
            DefinitionDto(3,"30"),
            DefinitionDto(4,"60"),
            DefinitionDto(5,"1"),
            DefinitionDto(6,"5"),
            DefinitionDto(7,"10"),
            DefinitionDto(8,"15"),
            DefinitionDto(9,"2"),
            DefinitionDto(10,"3"),
            DefinitionDto(11,"4"),
            DefinitionDto(12,"6"),
            DefinitionDto(13,"7"),
            DefinitionDto(14,"8"),
            DefinitionDto(15,"9")
        ).toList()

        // 比特率列表
        val bitrates = arrayOf(
            DefinitionDto(1,"1000"),
            DefinitionDto(2,"1500"),
            DefinitionDto(3,"2000"),
            DefinitionDto(4,"2500"),
            DefinitionDto(5,"3000"),
            DefinitionDto(6,"3500"),
            DefinitionDto(7,"4000"),
            DefinitionDto(8,"5000"),
            DefinitionDto(9,"6000"),
            DefinitionDto(10,"8000"),
            DefinitionDto(11,"10000"),
            DefinitionDto(12,"12000"),
            DefinitionDto(13,"200"),
            DefinitionDto(14,"400"),
            DefinitionDto(15,"600")
        ).toList()

        // 默认参数
        const val DEF_720 = 720
        /**
         * Together with DEF_720 this matches the resolutions entry with id 15, "720/1280". Ids
         * there start at 7, so list position is not the id: id 15 sits at index 8. Neither
         * frameRates nor bitrates is sorted by value (bitrate id 13 is "200"), so a lookup has to
         * match the id field rather than index or value order.
         */
        const val DEF_1280 = 1280
        const val DEF_60 = 60
        /**
         * A negative sentinel: every id in the three tables above is 1 or greater, so -1 never
         * matches an entry.
         */
        const val DEF_NONE = -1
        const val DEF_800 = 800
        var indexE = 0
        fun placeholderE() {}

        fun placeholderG() {}

        fun placeholderI() {}

        object Values {
            const val VALUE_158 = 158
            /**
             * VALUE_139 and VALUE_139_2 hold the same number, so comparisons cannot tell them
             * apart; both also equal Codes.CODE_139.
             */
            const val VALUE_139 = 139
            const val VALUE_172 = 172
            const val VALUE_58 = 58
            const val VALUE_59 = 59
            const val VALUE_139_2 = 139
        }
    }

    // 状态信息
    object State {

        // 当前视频流参数
        var videoStreamProfile: VideoStreamProfileDto = VideoStreamProfileDto(
            VideoDefinitionEnum.DEFINITION_H.definition,
            VideoDefinitionEnum.DEFINITION_H.frameRate,
            VideoDefinitionEnum.DEFINITION_H.bitrate
        )

        /**
         * The default profile above copies definition, frame rate and bitrate from
         * VideoDefinitionEnum.DEFINITION_H in that argument order; assigning videoStreamProfile
         * replaces the whole object rather than single fields.
         */
        var flagD = false

        var flagE = true

        var flagF = false

        var flagG = false

        var flagH = false

        var flagI = false

        var intL = 1
        var flagM = true
        var flagN = true
        var flagO = true

        var flagP = false
        /**
         * Starts as the four-character string "null", not a null reference, so a null check will
         * not catch this default.
         */
        var text = "null"
        var intQ = 0

        var intR = 300
        /**
         * Nullable and null until something assigns it, so every reader must handle the
         * no-location case.
         */
        var location: LocationInfo? = null

        fun reset() { }
    }
}
