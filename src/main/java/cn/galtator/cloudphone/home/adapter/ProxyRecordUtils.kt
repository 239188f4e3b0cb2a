/*
 * Helpers that turn ProxyRecord fields into display text for the adapter rows.
 */
package cn.galtator.cloudphone.home.adapter

import android.content.Context
import cn.galtator.cloudphone.service.vo.ProxyRecord
import com.galtator.R
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Picks the shop text in order: authorised first, then shop 0 as the official shop, null as empty
 * text, and any other value as one fixed label.
 */
fun ProxyRecord.shopLabel(context: Context): String {
    if (authed == true) return context.getString(R.string.authed)
    if (proxyShop == 0) return context.getString(R.string.official_shop)

    return if (proxyShop == null)
        context.getString(R.string.empty)
    else
        "IPWeb"
}

/**
 * Parses a timestamp with milliseconds and a numeric zone offset. The ParsePosition overload
 * returns null instead of throwing, so unparseable input comes back as-is. The output drops the
 * milliseconds and the offset and is rendered in the default time zone.
 */
fun formatCreateTime(value: String): String {
    val locale = Locale.getDefault()
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale)
    val pos = ParsePosition(0)
    val date: Date? = inputFormat.parse(value, pos)
    if (date == null) {
        return value
    }
    val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
    return outputFormat.format(date)
}
