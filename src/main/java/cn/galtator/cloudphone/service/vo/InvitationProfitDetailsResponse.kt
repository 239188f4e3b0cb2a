/*
 * Extends BaseResponse with a paged list of invitation reward records: Data holds the page
 * counters (total, size, current, pages), and each Record gives a user mobile, reward beans and
 * creation time, all nullable.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class InvitationProfitDetailsResponse(
    val data:Data,
)  : BaseResponse() {
    @Keep
    data class Data(
        var records: List<Record>? = emptyList(),
        var total:Int?=0,
        var size:Int?=0,
        var current:Int?=0,
        var searchCount:Boolean?=false,
        var pages:Int?=0
    ){
        @Keep
        data class Record(
            var id:Int?=0,
            var userMobile:String?=null,
            var rewardBeans:Long?=null,
            var createTime:String?=null
        )
    }

}
