package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGoodListResp

/**
 * 新型号云手机商品列表获取自定义调用
 */
class GetCloudGoodListCustomCall() {

    /**
     * Takes its CloudPhoneApi from the caller and catches nothing itself.
     */
    suspend operator fun invoke(api: CloudPhoneApi): BaseResponseV2<CloudGoodListResp> {
        return api.getCloudGoodListCustom()
    }
}
