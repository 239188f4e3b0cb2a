/*
 * Holds one proxy type's display data: names, description, sort order, shop id, IP levels and game
 * icons.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * Numbers default to -1 and strings to empty, while ipLevels and gameIcons default to null.
 */
@Keep
data class ProxyTypeBean (
    var defSelected : Int? = -1,
    var id : Int ? = -1,
    var shopId : String ? = "",
    var shortName : String ? = "",
    var sort : Int ? = -1,
    var typeIllustrate : String ? = "",
    var typeName : String ? = "",
    val ipLevels : String ? = null,
    val gameIcons : List<GameIcon> ? = null,
)
