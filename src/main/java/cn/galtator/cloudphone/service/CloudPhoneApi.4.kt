package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.pay.PrepayInfoData
import cn.galtator.cloudphone.pay.PrepayResponseWrapper
import cn.galtator.cloudphone.service.vo.AddZoneChangeTaskReq
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchCloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.BatchInstallReq
import cn.galtator.cloudphone.service.vo.BatchRootRequest
import cn.galtator.cloudphone.service.vo.BoxMoveGroupRequest
import cn.galtator.cloudphone.service.vo.BoxOrderPriceRequest
import cn.galtator.cloudphone.service.vo.CheckImgToUpdateResponse
import cn.galtator.cloudphone.service.vo.CheckUpdateResp
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.CommonConfig
import cn.galtator.cloudphone.service.vo.CreateOrderRequest
import cn.galtator.cloudphone.service.vo.CreateOrderResponse
import cn.galtator.cloudphone.service.vo.CvmStatusConfig
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.DynamicProxyProduct
import cn.galtator.cloudphone.service.vo.EmailType
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeRequest
import cn.galtator.cloudphone.service.vo.GetImageOrderPriceRequest
import cn.galtator.cloudphone.service.vo.GetImageOrderPriceResponse
import cn.galtator.cloudphone.service.vo.GetOrderInfoResp
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import cn.galtator.cloudphone.service.vo.GrantProxyRequest
import cn.galtator.cloudphone.service.vo.GuideCaptchaVerifyRequest
import cn.galtator.cloudphone.service.vo.ImageListResponse
import cn.galtator.cloudphone.service.vo.InvitationProfitDetailsResponse
import cn.galtator.cloudphone.service.vo.InvitationRecordResponse
import cn.galtator.cloudphone.service.vo.LanguageResp
import cn.galtator.cloudphone.service.vo.ListMarketReq
import cn.galtator.cloudphone.service.vo.ListMarketResp
import cn.galtator.cloudphone.service.vo.LoginLogItem
import cn.galtator.cloudphone.service.vo.MoveFolderRequest
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.PreSaleDetailsRequest
import cn.galtator.cloudphone.service.vo.ProxyOrderRequest
import cn.galtator.cloudphone.service.vo.ResetPwdRequest
import cn.galtator.cloudphone.service.vo.RestoreReq
import cn.galtator.cloudphone.service.vo.RunCommandRequest
import cn.galtator.cloudphone.service.vo.RunSyncCommandResp
import cn.galtator.cloudphone.service.vo.SpaceRenewalRequest
import cn.galtator.cloudphone.service.vo.StorageResponse
import cn.galtator.cloudphone.service.vo.UpdateAuthorizeOtherRequest
import cn.galtator.cloudphone.service.vo.UpdatePadNameRequest
import cn.galtator.cloudphone.service.vo.VolcanoTimeGoodsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag

/**
 * Retrofit generates the implementation of this interface. Every path starts with "/", so it
 * resolves against the host root of the base URL, and any path segment in the base URL is dropped.
 * The functions are suspend and return the body type directly, so a non-2xx HTTP status is thrown
 * as an exception rather than returned as a value. Most endpoints wrap their data in
 * BaseResponseV2, but some return BaseResponse or their own response type, so callers cannot
 * handle every result the same way.
 */
interface CloudPhoneApi {
    
    @GET("/vcpcloud/api/buyStorage/getUserBuyStorageV2")
    suspend fun getUserBuyStorageV2(): BaseResponseV2<StorageResponse>

    @GET("/vcpcloud/api/xiaosuan/checkImageToUpload")
    suspend fun checkImageToUpload(): BaseResponseV2<CheckImgToUpdateResponse>

    /**
     * Both values go into the query string, and androidVersion is sent in its decimal Int form.
     */
    @GET("/vcpcloud/api/vcCloudGood/getCloudGoodList_V5")
    suspend fun getCloudGoodListV5(
        @Query("goodMonthId") goodMonthId: String,
        @Query("androidVersion") androidVersion: Int,
    ): BaseResponseV2<CloudGoodListResp>

    @GET("/vcpcloud/api/userEquipment/getUpOrDownEquipment")
    suspend fun getUpOrDownEquipment(
        @Query("equipmentId") equipmentId: String?
    ): BaseResponseV2<GetUpOrDownEquipmentResp>

    @GET("/vcpcloud/api/xiaosuan/imageList")
    suspend fun getImageList(): BaseResponseV2<ImageListResponse>

    /**
     * This is a POST that takes no arguments. Retrofit sends it with an empty request body.
     */
    @POST("/vcpcloud/api/user/userLoginLogs")
    suspend fun getUserLoginLogs(): BaseResponseV2<List<LoginLogItem>>

    /**
     * Level ERROR turns every call to runSyncCommand into a compile error. The endpoint stays
     * declared but cannot be called from Kotlin. runCommand takes the same RunCommandRequest and
     * is the replacement this annotation names.
     */
    @Deprecated(
        message = "禁止使用此方法",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("[runCommand]")
    )
    /**
     * Returns a structured RunSyncCommandResp, while runCommand yields only a String for the same
     * request type. Moving a caller between the two changes what it has to parse.
     */
    @POST("/vcpcloud/api/volcano/runSyncCommand")
    suspend fun runSyncCommand(@Body request: RunCommandRequest): BaseResponseV2<RunSyncCommandResp>

    /**
     * The data type is Unit, so success or failure can only be read from the wrapper's own fields.
     */
    @POST("/vcpcloud/api/vcGoodActivation/exchangeActiveCode")
    suspend fun exchangeActiveCode(@Body activationCodeData: ExchangeActiveCodeRequest): BaseResponseV2<Unit>

    /**
     * The price comes back as a bare Int inside the wrapper. No currency or unit is sent with it,
     * so callers must already know how to read the number.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/getOrderPrice")
    suspend fun getBoxOrderPrice(@Body request: BoxOrderPriceRequest): BaseResponseV2<Int>

    /**
     * Takes the same request type as runSyncCommand. The result arrives as plain String data
     * inside BaseResponseV2.
     */
    @POST("/vcpcloud/api/volcano/runCommand")
    suspend fun runCommand(@Body request: RunCommandRequest): BaseResponseV2<String>

    /**
     * 反向过期设备
     */
    @GET("/vcpcloud/api/padManage/getDestroyShareUUID")
    suspend fun getDestroyShareUUIDWithAccount(
        @Query("equipmentId") equipmentId: Int?,
        @Tag account: Account
    ): BaseResponseV2<Unit>

    /**
     * 创建云机订单
     */
    @POST("/vcpcloud/api/order/createCloudOrderNew")
    suspend fun createCloudOrder(@Body prepayInfoData: PrepayInfoData): PrepayResponseWrapper

    /**
     * 商店分组动态IP列表
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun listProxyGoods(@QueryMap options: Map<String, String>): BaseResponseV2<List<GetProxyGoodsResponse>>

    /**
     * 检查应用更新
     */
    @GET("/vcpcloud/api/appVersion/checkUpdateInfo")
    suspend fun checkAppUpdate(
        @Query("channelName") channelName: String,
        @Query("versionCode") appVersion: Int,
    ): BaseResponseV2<CheckUpdateResp>

    /**
     * 续费服务
     */
    @POST("/vcpcloud/api/buyStorage/storageRenewal")
    suspend fun storageRenewal(@Body request: SpaceRenewalRequest): BaseResponseV2<Any>

    /**
     * 更新分组 移动到云盒子
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/batchUpdateGroupIdByBoardNo")
    suspend fun batchUpdateGroupIdByBoardNo(@Body request: BoxMoveGroupRequest): BaseResponseV2<Unit>

    /**
     * 创建订单
     */
    @POST("/vcpcloud/api/order/createOrder")
    suspend fun createOrder(@Body request: CreateOrderRequest): CreateOrderResponse

    /**
     * 授权动态库
     */
    @POST("/vcpcloud/api/vcDynamicGood/authorize")
    suspend fun authorizeDynamicGood(@Body request: GrantProxyRequest): BaseResponseV2<Unit>

    /**
     * 调整续费周期
     */
    @GET("/vcpcloud/api/vcCloudGood/getGoodMonthListNew")
    suspend fun getGoodMonthListNew(@Query("renew") renew: Boolean): BaseResponseV2<List<CloudGood>>

    /**
     * 安装应用
     */
    @POST("/vcpcloud/api/padTask/addPadTaskByJiGuang")
    suspend fun addPadTaskByJiGuang(@Body request: BatchInstallReq): BaseResponseV2<List<Unit>>

    /**
     * 查询设备状态优先级
     */
    @POST("/vcpcloud/api/cvmStatusConfig/list")
    suspend fun listCvmStatusConfig(): BaseResponseV2<List<CvmStatusConfig>>

    /**
     * 获取邀请信息
     */
    @GET("/vcpcloud/api/vcInvitationRecord/get")
    suspend fun getInvitationRecord(): InvitationRecordResponse

    /**
     * 动态IP列表
     */
    @GET("/vcpcloud/api/vcMobileProxy/list")
    suspend fun listMobileProxy(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponseV2<DynamicProxyData>

    /**
     * 切换区域
     */
    @POST("/vcpcloud/api/userEquipment/addZoneChangeTask")
    suspend fun addZoneChangeTask(@Body req: AddZoneChangeTaskReq): BaseResponseV2<Unit>

    /**
     * 语言配置
     */
    @GET("/vcpcloud/api/utils/language")
    suspend fun getLanguage(): BaseResponseV2<ArrayList<LanguageResp>>

    /**
     * 重命名云文件
     */
    @POST("/vcpcloud/api/cloudFile/renameFileV2")
    suspend fun renameFile(@Body fileInfo: BatchCloudFileInfoRequest): BaseResponse

    /**
     * 镜像升级价格
     */
    @POST("/vcpcloud/api/xiaosuan/getImageOrderPrice")
    suspend fun getImageOrderPrice(@Body req: GetImageOrderPriceRequest): BaseResponseV2<GetImageOrderPriceResponse>

    /**
     * 修改设备权限
     */
    @POST("/vcpcloud/api/userEquipment/updatePermission")
    suspend fun updatePermission(@Body req: UpdateAuthorizeOtherRequest): BaseResponseV2<Unit>

    /**
     * 更新用户密码
     */
    @POST("/vcpcloud/api/user/updateUserPassword")
    suspend fun updateUserPassword(@Body request: ResetPwdRequest): BaseResponse

    /**
     * 应用市场列表
     */
    @POST("/vcpcloud/api/appMarket/listMarket")
    suspend fun listMarket(@Body request: ListMarketReq): BaseResponseV2<List<ListMarketResp>>

    /**
     * 动态IP列表
     */
    @GET("/vcpcloud/api/vcDynamicGood/getDynamicGoodService")
    suspend fun getDynamicGoodService(): BaseResponseV2<List<DynamicProxyProduct>>

    /**
     * 商品列表(Pad)
     */
    @GET("/vcpcloud/api/vcCloudGood/getCloudGoodList_custom")
    suspend fun getCloudGoodListCustom(): BaseResponseV2<CloudGoodListResp>

    /**
     * 校验登录行为
     */
    @POST("/vcpcloud/api/newUserGuide/getUserReceiveEquipment")
    suspend fun getUserReceiveEquipment(@Body request: GuideCaptchaVerifyRequest): BaseResponse

    /**
     * 商店分组动态IP列表
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun listProxyGoodsByShop(
        @Query("proxyShopId") proxyShopId: Int?,
        @Query("renew") renew: Boolean?
    ): BaseResponseV2<List<GetProxyGoodsResponse>>

    /**
     * 查询代理规格价格
     */
    @POST("/vcpcloud/api/vcProxyGood/getProxyPrice")
    suspend fun getProxyPrice(@Body body: ProxyOrderRequest): BaseResponseV2<Int>

    /**
     * 获取火山引擎限时购商品列表
     */
    @GET("/vcpcloud/api/vcCloudGood/getVolcanoTimeGoods")
    suspend fun getVolcanoTimeGoods(): VolcanoTimeGoodsResponse

    /**
     * 邀请收益明细表
     */
    @GET("/vcpcloud/api/vcInvitationRecord/invitationDetails")
    suspend fun getInvitationDetails(
        @Query("current") page: Int,
        @Query("size") pageSize: Int,
    ): InvitationProfitDetailsResponse

    /**
     * 获取收货邮箱类型
     */
    @GET("/vcpcloud/api/vcEmailService/getSmsTypeList")
    suspend fun getSmsTypeList(
        @Query("serviceId") serviceId: String?,
        @Query("platform") platform: String?,
        @Query("country") country: String?,
        @Query("product") product: String?,
    ): BaseResponseV2<List<EmailType>>

    /**
     * 过期设备
     */
    @GET("/vcpcloud/api/padManage/getDestroyShareUUID")
    suspend fun getDestroyShareUUID(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<Unit>

    /**
     * 移动文件夹
     */
    @POST("/vcpcloud/api/cloudFile/moveFile")
    suspend fun moveFile(@Body req: MoveFolderRequest): BaseResponseV2<Unit>

    /**
     * 预售数量详情
     */
    @POST("/vcpcloud/api/vcProBuyTask/numDetail")
    suspend fun getPreSaleNumDetail(@Body req: PreSaleDetailsRequest): BaseResponseV2<PreOrderInfoData>

    /**
     * 设备root
     */
    @POST("/vcpcloud/api/padManage/batchRoot")
    suspend fun batchRoot(@Body request: BatchRootRequest): BaseResponse

    /**
     * 获取通用配置
     */
    @GET("/vcpcloud/api/configure/getCommonConfig")
    suspend fun getCommonConfig(): BaseResponseV2<CommonConfig?>

    /**
     * 授权代理
     */
    @POST("/vcpcloud/api/vcProxy/authorize")
    suspend fun authorizeProxy(@Body request: GrantProxyRequest): BaseResponseV2<Unit>

    /**
     * 创建金额订单
     */
    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun createMoneyOrder(@Body req: PayCashReq): BaseResponseV2<String>

    /**
     * 更新设备名称
     */
    @POST("/vcpcloud/api/userEquipment/updateUserEquipment")
    suspend fun updateUserEquipment(@Body body: UpdatePadNameRequest): BaseResponse

    /**
     * 查询订单详情
     */
    @GET("/vcpcloud/api/order/getOrderInfo")
    suspend fun getOrderInfo(@Query("orderId") orderId: String?): BaseResponseV2<GetOrderInfoResp>

    /**
     * 恢复云机
     */
    @POST("/vcpcloud/api/padManage/padCodeRestore")
    suspend fun padCodeRestore(@Body body: RestoreReq): BaseResponseV2<Unit>
}
