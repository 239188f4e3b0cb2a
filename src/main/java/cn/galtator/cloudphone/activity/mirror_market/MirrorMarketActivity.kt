package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.ServiceHelper
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageListResponse

class MirrorMarketActivity {
    class ImageListLoad {
        /**
         * The operator lets an instance be called like a function; the request runs through
         * ServiceHelper.request with the service it supplies.
         */
        suspend operator fun invoke(): BaseResponseV2<ImageListResponse> {
            return ServiceHelper.request { service ->
                service.getImageList()
            }
        }
    }

    class AndroidVersionLoad {
        /**
         * Same pattern as ImageListLoad, returning the Android version list.
         */
        suspend operator fun invoke(): BaseResponseV2<List<AndroidVersion>> {
            return ServiceHelper.request { service ->
                service.getAndroidVersion2()
            }
        }
    }
}
