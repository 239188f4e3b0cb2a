/*
 * Coupon-list filters, both null by default; paging defaults to pageNo 1, pageSize Int.MAX_VALUE.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class MyCouponListReq(val businessType: Int?=null, val couponType: Int?=null,val pageNo:Int?=1, val pageSize:Int?= Int.MAX_VALUE)
