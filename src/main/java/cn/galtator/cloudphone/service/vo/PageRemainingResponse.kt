/*
 * One page of cloud VM records on top of the shared paging fields.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.galtator.bean.cvm.CloudVM

@Keep
data class PageRemainingResponse(
    val records: List<CloudVM>?,
) : PageResponse()
