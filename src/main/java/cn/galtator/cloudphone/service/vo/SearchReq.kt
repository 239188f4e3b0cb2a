/*
 * Holds a single mutable, nullable name string that starts out empty.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class SearchReq(
    var appName: String? = ""
)
