/*
 * Holds a product's detail text and its named config groups, each with icons and game icons, all
 * parcelable. Default values keep every field filled when no argument is passed.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import cn.galtator.cloudphone.create.adapter.ImageData
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class GoodMonthDetailData(
    var goodSpecifics: String? = "",
    var configs: List<Config?>? = listOf()
) : Parcelable {
    @Keep
    @Parcelize
    class Config(
        var configName: String? = "", var icons: List<Icon>? = listOf(),
        var gameIcons: List<GameIcon>? = listOf()
    ) : Parcelable {

        /**
         * Returns an empty list when icons is null, and skips any icon whose url or name is null.
         * For example, [Icon("a","u1"), Icon(null,"u2")] gives one ImageData("u1","a").
         */
        fun getImageDataList(): List<ImageData> {
            return icons?.map {
                if (it.url != null && it.name != null) ImageData(it.url ?: "", it.name ?: "") else null
            }?.filterNotNull()?.toList() ?: arrayListOf()
        }

        @Keep
        @Parcelize
        class Icon(var name: String? = "", var url: String? = "") : Parcelable
    }
}
