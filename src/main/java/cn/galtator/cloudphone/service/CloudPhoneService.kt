/*
 * Declares the HTTP endpoints of the cloud phone backend as Retrofit suspend functions. The
 * endpoints cover goods and pricing, orders, storage and cloud files, device management, static,
 * dynamic and mobile proxies, and shared configuration. Retrofit builds the implementation and
 * turns each call into one request: a @Body object becomes the serialized request body, and each
 * @Query argument is added to the URL. The interface keeps no state, so calls can be made in any
 * order, but each one must run inside a coroutine. Results arrive wrapped in BaseResponse,
 * BaseResponseV2<T> or an endpoint-specific response type.
 */
package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.service.vo.AdbPadReq
import cn.galtator.cloudphone.service.vo.AuthorizeOtherUserRequest
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import cn.galtator.cloudphone.service.vo.BatchCloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.BatchRootRequest
import cn.galtator.cloudphone.service.vo.BrandListRequest
import cn.galtator.cloudphone.service.vo.CheckImgToUpdateResponse
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.CommonConfig
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.EmailType
import cn.galtator.cloudphone.service.vo.GetAdbResp
import cn.galtator.cloudphone.service.vo.GetGoodPriceReq
import cn.galtator.cloudphone.service.vo.GetGoodPriceResp
import cn.galtator.cloudphone.service.vo.GetImageOrderPriceRequest
import cn.galtator.cloudphone.service.vo.GetImageOrderPriceResponse
import cn.galtator.cloudphone.service.vo.GetOrderInfoResp
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetProxyListResponse
import cn.galtator.cloudphone.service.vo.GetSingleTokenReq
import cn.galtator.cloudphone.service.vo.GetSingleTokenResp
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import cn.galtator.cloudphone.service.vo.GetUpOrDownPriceInfoReq
import cn.galtator.cloudphone.service.vo.GetUpOrDownPriceInfoResp
import cn.galtator.cloudphone.service.vo.GrantProxyRequest
import cn.galtator.cloudphone.service.vo.GuideCaptchaVerifyRequest
import cn.galtator.cloudphone.service.vo.InvitationProfitDetailsResponse
import cn.galtator.cloudphone.service.vo.LanguageResp
import cn.galtator.cloudphone.service.vo.MobileCountry
import cn.galtator.cloudphone.service.vo.MoveFolderRequest
import cn.galtator.cloudphone.service.vo.MyActiveSubscriptionItem
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.PreReq
import cn.galtator.cloudphone.service.vo.PreSaleDetailsRequest
import cn.galtator.cloudphone.service.vo.ProxyOrderRequest
import cn.galtator.cloudphone.service.vo.RenewActiveCodeRequest
import cn.galtator.cloudphone.service.vo.ResetPwdRequest
import cn.galtator.cloudphone.service.vo.RestoreReq
import cn.galtator.cloudphone.service.vo.SeckillResponse
import cn.galtator.cloudphone.service.vo.StaticIpOrderItemRecords
import cn.galtator.cloudphone.service.vo.StorageResponse
import cn.galtator.cloudphone.service.vo.TransactionRequest
import cn.galtator.cloudphone.service.vo.UpdateAuthorizeOtherRequest
import cn.galtator.cloudphone.service.vo.UpdatePadNameRequest
import cn.galtator.cloudphone.service.vo.UpdateSystemDistRequest
import cn.galtator.cloudphone.service.vo.VolcanoTimeGoodsResponse

import unnamed.RenewCodeResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CloudPhoneService {

    /**
     * 获取商品定价
     * @param request 定价请求
     * @return 商品定价数据
     */
    @POST("/vcpcloud/api/vcCloudGood/getGoodPrice")
    suspend fun getGoodPrice(@Body request: GetGoodPriceReq): BaseResponseV2<GetGoodPriceResp>?

    /**
     * 获取用户空间使用信息
     */
    @GET("/vcpcloud/api/buyStorage/getUserBuyStorageV2")
    suspend fun getUserBuyStorage(): BaseResponseV2<StorageResponse>?

    /**
     * 检查图片是否需要上传
     * @return 检查结果的响应对象
     */
    @GET("/vcpcloud/api/xiaosuan/checkImageToUpload")
    suspend fun checkImgToUpdate(): BaseResponseV2<CheckImgToUpdateResponse>?

    /**
     * 获取云机商品列表
     * @param goodMonthId 商品月份的ID
     * @param androidVersion Android版本号
     * @return 云机商品列表
     */
    @GET("/vcpcloud/api/vcCloudGood/getCloudGoodList_V5")
    suspend fun getCloudGoodListV5(@Query("goodMonthId") goodMonthId : String, @Query("androidVersion") androidVersion : Int): BaseResponseV2<CloudGoodListResp>?

    /**
     * 根据设备ID获取升降级设备列表
     * @param equipmentId 设备的唯一标识符
     * @return 包含升降级设备列表的响应对象
     */
    @GET("/vcpcloud/api/userEquipment/getUpOrDownEquipment")
    suspend fun getUpOrDownEquipment(@Query("equipmentId") equipmentId: String?): BaseResponseV2<GetUpOrDownEquipmentResp>?

    /**
     * 获取商品信息
     * @param renew 是否为续费
     * @return 商品信息
     */
    @GET("/vcpcloud/api/vcCloudGood/getGoodMonthListNew")
    suspend fun getGoodMonthListNew(@Query("renew") renew: Boolean): BaseResponseV2<List<CloudGood>>?

    /**
     * 获取图片订单价格
     * @param req 图片订单价格请求
     * @return 图片订单价格信息
     */
    @POST("/vcpcloud/api/xiaosuan/getImageOrderPrice")
    suspend fun getImageOrderPrice(@Body req: GetImageOrderPriceRequest): BaseResponseV2<GetImageOrderPriceResponse>?

    /**
     * 更新授权其他用户的权限
     * @param req 更新授权请求
     */
    @POST("/vcpcloud/api/userEquipment/updatePermission")
    suspend fun updatePermission(@Body req: UpdateAuthorizeOtherRequest): BaseResponseV2<Unit>?

    /**
     * 重置密码
     * @param request 重置密码请求
     * @return 重置密码响应
     */
    @POST("/vcpcloud/api/user/updateUserPassword")
    suspend fun updateUserPassword(@Body request: ResetPwdRequest): BaseResponse?

    /**
     * 获取邀请返佣详情
     */
    @GET("/vcpcloud/api/vcInvitationRecord/invitationDetails")
    suspend fun getInvitationDetails(@Query("current") page: Int, @Query("size") pageSize: Int): InvitationProfitDetailsResponse?

    /**
     * 获取收码服务类型
     */
    @GET("/vcpcloud/api/vcEmailService/getSmsTypeList")
    suspend fun getSmsTypeList(
        @Query("serviceId") serviceId: String?,
        @Query("platform") platform: String?,
        @Query("country") country: String?,
        @Query("product") product: String?
    ): BaseResponseV2<List<EmailType>>?

    /**
     * 授权动态代理
     * @param request 授权代理请求
     */
    @POST("/vcpcloud/api/vcDynamicGood/authorize")
    suspend fun authorizeDynamicGood(@Body request: GrantProxyRequest): BaseResponseV2<Unit>?

    /**
     * 重命名文件
     * @param fileInfo 文件信息
     * @return 重命名响应
     */
    @POST("/vcpcloud/api/cloudFile/renameFileV2")
    suspend fun renameFile(@Body fileInfo: BatchCloudFileInfoRequest): BaseResponse?

    /**
     * 获取代理商品列表
     * @param proxyShopId 代理商店ID
     * @param renew 续费商品
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun getProxyGoodList(
        @Query("proxyShopId") proxyShopId: Int?,
        @Query("renew") renew: Boolean?
    ): BaseResponseV2<List<GetProxyGoodsResponse>>?

    /**
     * 获取代理价格
     * @param body 代理订单请求
     * @return 代理价格
     */
    @POST("/vcpcloud/api/vcProxyGood/getProxyPrice")
    suspend fun getProxyPrice(@Body body: ProxyOrderRequest): BaseResponseV2<Int>?

    /**
     * 获取限时购机列表
     */
    @GET("/vcpcloud/api/vcCloudGood/getVolcanoTimeGoods")
    suspend fun getVolcanoTimeGoods(): VolcanoTimeGoodsResponse?

    @POST("/vcpcloud/api/vcProxy/authorize")
    suspend fun authorizeProxy(@Body request: GrantProxyRequest): BaseResponseV2<Unit>?

    /**
     * 购买云机
     * @param req 购买云机请求
     * @return 购买云机响应
     */
    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun createMoneyOrder(@Body req: PayCashReq): BaseResponseV2<String>?

    /**
     * 获取语言列表
     */
    @GET("/vcpcloud/api/utils/language")
    suspend fun getLanguageList(): BaseResponseV2<ArrayList<LanguageResp>>?

    /**
     * 验证码校验
     */
    @POST("/vcpcloud/api/newUserGuide/getUserReceiveEquipment")
    suspend fun getUserReceiveEquipment(@Body request: GuideCaptchaVerifyRequest): BaseResponse?


    /**
     * 获取预售数据
     */
    @POST("/vcpcloud/api/vcProBuyTask/numDetail")
    suspend fun getPreSaleNumDetail(@Body req: PreSaleDetailsRequest): BaseResponseV2<PreOrderInfoData>?

    /**
     * 批量root
     * @param request 批量root请求
     * @return 批量root操作的结果
     */
    @POST("/vcpcloud/api/padManage/batchRoot")
    suspend fun batchRoot(@Body request: BatchRootRequest): BaseResponse?

    /**
     * 获取通用配置
     */
    @GET("/vcpcloud/api/configure/getCommonConfig")
    suspend fun getCommonConfig(): BaseResponseV2<CommonConfig>?

    /**
     * 删除静态IP代理
     * @param proxyId 静态IP的ID
     * @return 删除后的响应
     */
    @GET("/vcpcloud/api/vcProxy/removeProxy")
    suspend fun removeProxy(@Query("proxyId") proxyId: Int?): BaseResponseV2<Unit>?

    /**
     * 获取设备连接token
     * @param request 获取连接token的请求
     * @return 设备连接token响应
     */
    @POST("/vcpcloud/api/padManage/getSingleToken")
    suspend fun getSingleToken(@Body request: GetSingleTokenReq): BaseResponseV2<List<GetSingleTokenResp>>?

    /**
     * 获取云机商品列表
     * @return 云机商品列表
     */
    @GET("/vcpcloud/api/vcCloudGood/getCloudGoodList_custom")
    suspend fun getCloudGoodListCustom(): BaseResponseV2<CloudGoodListResp>?

    @POST("/vcpcloud/api/cloudFile/moveFile")
    suspend fun moveFile(@Body req : MoveFolderRequest): BaseResponseV2<Unit>?

    @POST("/vcpcloud/api/padManage/padCodeRestore")
    suspend fun restorePadCode(@Body body: RestoreReq): BaseResponseV2<Unit>?


    @POST("/vcpcloud/api/vcGoodActivation/renewActiveCodeList")
    suspend fun renewActiveCodeList(@Body activeCodeList: RenewActiveCodeRequest): BaseResponseV2<List<RenewCodeResponse>>?

    /**
     * 查询静态代理订单列表
     * @param req 交易请求
     */
    @POST("/vcpcloud/api/vcProxyOrder/selectProxyOrderList")
    suspend fun selectProxyOrderList(@Body req: TransactionRequest): BaseResponseV2<StaticIpOrderItemRecords>?

    /**
     * 添加预装应用
     */
    @POST("/vcpcloud/api/cloudFile/addPreinstall")
    suspend fun addPreinstall(@Body request: PreReq): BaseResponseV2<Unit>?

    /**
     * 升降级价格
     */
    @POST("/vcpcloud/api/userEquipment/getUpOrDownPriceInfo")
    suspend fun getUpOrDownPriceInfo(@Body request: GetUpOrDownPriceInfoReq): BaseResponseV2<GetUpOrDownPriceInfoResp>?

    /**
     * 获取销毁分享uuid
     */
    @GET("/vcpcloud/api/padManage/getDestroyShareUUID")
    suspend fun getDestroyShareUuid(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<Unit>?

    /**
     * 查询订单数据
     */
    @GET("/vcpcloud/api/order/getOrderInfo")
    suspend fun getOrderInfo(@Query("orderId") orderId : String?) : BaseResponseV2<GetOrderInfoResp>?

    /**
     * 授权/取消授权其它用户访问
     * @param request 授权请求
     */
    @POST("/vcpcloud/api/userEquipment/authorizeOtherUser")
    suspend fun authorizeOtherUser(@Body request: AuthorizeOtherUserRequest): BaseResponse?

    /**
     * 打开在线ADB
     * @param request 打开在线ADB请求
     */
    @POST("/vcpcloud/api/userEquipment/openOnlineAdb")
    suspend fun openOnlineAdb(@Body request: AdbPadReq): BaseResponseV2<GetAdbResp>?

    /**
     * 获取代理列表
     */
    @POST("/vcpcloud/api/vcProxyShop/getProxyShopList")
    suspend fun getProxyShopList(@Body body: AutoRenewalRequest): BaseResponseV2<List<GetProxyListResponse>>?

    /**
     * 添加机型
     */
    @POST("/vcpcloud/api/vcCloudGoodModelAppend/addList")
    suspend fun addCloudGoodModelList(@Body request: BrandListRequest): BaseResponseV2<Unit>?

    /**
     * 批量绑定静态IP到指定设备
     */
    @POST("/vcpcloud/api/padManage/batchPadConfigProxy")
    suspend fun batchPadConfigProxy(@Body req: BatchBindingStaticIpRequest): BaseResponseV2<Unit>?

    /**
     * 修改名称
     */
    @POST("/vcpcloud/api/userEquipment/updateUserEquipment")
    suspend fun updateUserEquipment(@Body body: UpdatePadNameRequest): BaseResponse?

    /**
     * 预售订单支付创建订单
     */
    @POST("/vcpcloud/api/order/createMoneyTimingOrder")
    suspend fun createMoneyTimingOrder(@Body request: PayCashReq): BaseResponseV2<String>?

    // ---------------------下面接口是移动代理------------------------
    /**
     * 批量绑定移动IP
     */
    @POST(" /vcpcloud/api/vcMobileProxy/batchPadConfigProxy")
    suspend fun batchPadConfigMobileProxy(@Body req: BatchBindingStaticIpRequest): BaseResponseV2<Unit>?

    /**
     * 获取移动代理地区
     */
    @GET("/vcpcloud/api/vcMobileProxy/getMobileProxyRegion")
    suspend fun getMobileProxyRegion(): BaseResponseV2<List<MobileCountry>>?

    /**
     * 获取用户当前有效的订阅
     */
    @GET("/vcpcloud/api/xiaosuan/getMyActiveSubscriptions")
    suspend fun getMyActiveSubscriptions(): BaseResponseV2<MyActiveSubscriptionItem>?

    /**
     * 更新机型大小
     */
    @POST("/vcpcloud/api/pcVersion/updateSize")
    suspend fun updatePcVersionSize(@Body req: UpdateSystemDistRequest): BaseResponseV2<Unit>?

    /**
     * 分页获取动态代理列表
     */
    @GET("/vcpcloud/api/vcDynamicGood/getProxys")
    suspend fun getDynamicProxys(@Query("pageNum") pageNum: Int?, @Query("pageSize") pageSize: Int?): BaseResponseV2<DynamicProxyData>?

    /**
     * 获取抢购数据
     */
    @GET("/vcpcloud/api/sysConfig/seckillActivityConfig")
    suspend fun getSeckillActivityConfig(@Query("havePreheat") havePreheat: Int?): BaseResponseV2<SeckillResponse>?

}
