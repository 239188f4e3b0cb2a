/*
 * Reports a goods-list error by logging it and posting a failed Result to the model's
 * goodListRespLive.
 */
package cn.galtator.cloudphone.create.cvm

import android.accounts.NetworkErrorException

import cn.galtator.cloudphone.service.ApiResult

import com.tencent.mars.xlog.Log

/**
 * 处理获取商品列表失败的结构体。
 *
 * @param model 新型云手机模型对象。
 */
class FetchGoodsListFailure(private val model: NewCvmModel) {

    /**
     * 处理获取商品列表失败的方法。
     *
     * @param error 错误信息。
     */
    fun handle(error: ApiResult.Error) {
        Log.e("NewCvmModel", error.toString())
        Log.w("Utils", "Warning: " + error.message)
        // Observers get only error.message, not the full error string logged above.
        model.goodListRespLive.postValue(Result.failure(NetworkErrorException(error.message)))
    }
}
