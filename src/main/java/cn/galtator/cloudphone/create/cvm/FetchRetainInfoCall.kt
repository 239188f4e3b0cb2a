package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.CloudApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetRetainPopUpResp

/**
 * 获取挽留弹窗信息请求的类。
 */
class FetchRetainInfoCall() {

    /**
     * 执行获取挽留弹窗信息请求的方法。
     *
     * @param api CloudApiService インターフェースを用いてリクエストを実行します。
     * @return 挽留弹窗信息响应数据。
     */
    suspend operator fun invoke(api: CloudApiService): BaseResponseV2<GetRetainPopUpResp> {
        // The CloudApiService instance comes from the caller, unlike the calls that use
        // ApiClient.service.
        return api.getRetainPopUp()
    }
}
