/*
 * Shared paging fields, with checks for the first and last page.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
open class PageResponse(
    val total: Int = 0,
    val size: Int = 20000,
    var current: Int = 1,
    val pages: Int = 0,
) {

    /**
     * True at current 3 of pages 3, or whenever pages is 0.
     */
    val isEnd get() = current == pages || pages == 0

    val isFirstPage get() = current == 1
}
