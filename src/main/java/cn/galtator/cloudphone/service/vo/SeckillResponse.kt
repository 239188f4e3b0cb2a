/*
 * Holds sale data: a banner and target link, start and end times as both strings and nullable
 * Longs, preheat text and flag, and two lists of goods entries. Every field is nullable and has a
 * default, so the class can be built with no arguments.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/*抢购功能信息*/
@Keep
data class SeckillResponse(
    val bannerUrl:String? = "", //图片地址
    val targetUrl:String? = "", //跳转地址
    val startTimeStr:String? = "", //抢购开始时间
    val endTimeStr:String? = "", //抢购结束时间
    val startTime:Long? = null, //抢购开始时间
    val endTime:Long? = null, //抢购结束时间

    val preheatStartTimeStr:String? = "", //预热开始时间
    val preheatText:String? = "", //预热提示

    val seckillGoods: List<SeckillGood>? = emptyList(), //秒杀商品信息列表
    val seckillAndGiveGoods: List<SeckillAndGiveGood>? = emptyList(), //秒杀赠送商品信息列表

    val isPreheat:Boolean? = false //是否处于预热时间
){
    /**
     * giveTimeId is typed Any?, so its shape is left open, and its default is a fresh Object
     * rather than null.
     */
    @Keep
    data class SeckillGood(
        val timeId:Int? = 0, //时间id
        val giveTimeId:Any? = Any(),
        val number:Int? = 0, //数量
    )


    /**
     * Same fields as SeckillGood, but a separate type, so the two lists stay distinct.
     */
    @Keep
    data class SeckillAndGiveGood(
        val timeId:Int? = 0, //时间id
        val giveTimeId:Any? = Any(), //赠送时间id
        val number:Int? = 0, //数量
    )

}
