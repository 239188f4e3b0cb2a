/*
 * Turns raw recommendation and duration values from goods data into display strings. Callers pass
 * the localized texts in as arguments, so neither function reads Android resources itself.
 */
package cn.galtator.cloudphone.create.adapter

object PriceTextUtils {

    @JvmField
    val halfPriceRegex = Regex("[56]\u6298")

    /**
     * Matches a listed number that is not preceded by any numeric character, then optional
     * whitespace and a percent sign: "50%" and "50 %" match, "150%" does not.
     */
    @JvmField
    val percentDiscountRegex = Regex("(?<!\\p{N})(40|50|\u0664\u0660|\u0665\u0660)\\s*([%\uff05\u066a])")

    @JvmField
    val discountPercentRegex = Regex("([%\uff05\u066a])\\s*(40|50|\u0664\u0660|\u0665\u0660)(?!\\p{N})")

    /**
     * 推荐文案中含有半价类折扣时返回本地化角标，否则原样返回
     */
    @JvmStatic
    fun getHalfPriceBadge(recommendContent: String?, localizedHalfPriceBadge: String): String? {
        if (recommendContent == null) return null
        return if (halfPriceRegex.containsMatchIn(recommendContent) ||
            percentDiscountRegex.containsMatchIn(recommendContent) ||
            discountPercentRegex.containsMatchIn(recommendContent)
        ) localizedHalfPriceBadge else recommendContent
    }

    /**
     * goodTime 为 1 时返回计时计费文案；大于 1 时把模板中的 "30" 替换为 goodTime
     */
    @JvmStatic
    fun formatGoodTime(
        goodTime: Int?,
        showContent: String?,
        localizedThirtyMinutes: String,
        localizedTimedBilling: String
    ): String {
        if (goodTime == 1) return localizedTimedBilling
        // Every occurrence of "30" in the template is replaced, so a template with "30" and
        // goodTime 60 gives "60". A null, zero or negative goodTime falls back to showContent, or
        // to an empty string when that is null.
        if (goodTime != null && goodTime > 1 && localizedThirtyMinutes.contains("30")) {
            return localizedThirtyMinutes.replace("30", goodTime.toString())
        }
        return showContent.orEmpty()
    }
}
