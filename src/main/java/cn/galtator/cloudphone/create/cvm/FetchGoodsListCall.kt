/*
 * Fetches the goods list from the shared ApiClient service when invoked, and returns the raw
 * response without handling errors.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGood

/**
 * 获取商品列表请求的结构体。
 */
class FetchGoodsListCall() {

    /**
     * 执行获取商品列表请求的操作符。
     *
     * @return 包含商品列表的响应数据。
     */
    suspend operator fun invoke(): BaseResponseV2<List<CloudGood>> {
        return ApiClient.service.getGoodList()
    }
}
