/*
 * Four quality levels, each with a display name and a definition code; every level sets frame rate
 * and bitrate to 3.
 */
package com.belbelio.armcloudsdk.bean

enum class VideoDefinitionEnum( val definitionName:String,val definition:Int,val frameRate:Int,val bitrate:Int) {
    DEFINITION_B("蓝光",17,3,3),
    DEFINITION_S("超清",15,3,3),
    DEFINITION_H("高清",12,3,3),
    DEFINITION_L("标清",11,3,3)
}
