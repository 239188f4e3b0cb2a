package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.create.request.CreatePreorderRequest
import cn.galtator.cloudphone.pay.PrepayResponse
import cn.galtator.cloudphone.service.vo.AdbPadReq
import cn.galtator.cloudphone.service.vo.AddDeveloperRequest
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.AutoRenewCloudSpaceItem
import cn.galtator.cloudphone.service.vo.AutoRenewRequest
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpItemResponse
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpRequest
import cn.galtator.cloudphone.service.vo.BackupRecoverHistoryResponse
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import cn.galtator.cloudphone.service.vo.BeanGoodListResponse
import cn.galtator.cloudphone.service.vo.BoxGroup
import cn.galtator.cloudphone.service.vo.BoxResetRequest
import cn.galtator.cloudphone.service.vo.ChristmasActivitiesResponse
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.Country
import cn.galtator.cloudphone.service.vo.CreateBoxCaseRequest
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderResp
import cn.galtator.cloudphone.service.vo.DelDynamicIp
import cn.galtator.cloudphone.service.vo.DiscountItem
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import cn.galtator.cloudphone.service.vo.EmailService
import cn.galtator.cloudphone.service.vo.EmailServiceInfo
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import cn.galtator.cloudphone.service.vo.GetAdbResp
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetProxyListResponse
import cn.galtator.cloudphone.service.vo.GetReOrderPriceRequest
import cn.galtator.cloudphone.service.vo.GetReOrderPriceResponse
import cn.galtator.cloudphone.service.vo.GetSharResp
import cn.galtator.cloudphone.service.vo.GetUnReadMessageSizeResp
import cn.galtator.cloudphone.service.vo.IgnoreUpdateRemindRequest
import cn.galtator.cloudphone.service.vo.InvoiceRequest
import cn.galtator.cloudphone.service.vo.KyyPadReq
import cn.galtator.cloudphone.service.vo.LoginRequestBean
import cn.galtator.cloudphone.service.vo.MyImageListItem
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq
import cn.galtator.cloudphone.service.vo.PadRemoveProxyReq
import cn.galtator.cloudphone.service.vo.PadTaskRequest
import cn.galtator.cloudphone.service.vo.ProxyShopFilterRequest
import cn.galtator.cloudphone.service.vo.ProxyTypeBean
import cn.galtator.cloudphone.service.vo.QueryBackupHistory
import cn.galtator.cloudphone.service.vo.RegisterRequest
import cn.galtator.cloudphone.service.vo.ScreenshotData
import cn.galtator.cloudphone.service.vo.SubmitCustomImageRequest
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import cn.galtator.cloudphone.service.vo.TrafficData
import cn.galtator.cloudphone.service.vo.UnBindProxyConfig
import cn.galtator.cloudphone.service.vo.UpdateAutoStopRequest
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface. Every path starts with "/", so it resolves
 * against the host root and drops any path in the base URL. Each call suspends, so it must run in
 * a coroutine. A non-2xx status throws rather than returning a body.
 */
interface CloudPhoneApi {
    // ==================== auth.auth api ===================
    @POST("/vcpcloud/api/user/googleLogin")
    suspend fun googleLogin(@Body request: LoginRequestBean): UserInfoResponse

    // ===================== 定时开关机 =======================
    /**
     * 创建定时开关机订单
     */
    @POST("/vcpcloud/api/order/timingPadOn")
    suspend fun timingPadOn(@Body request: TimingPadOnOrOffReq): BaseResponseV2<String>

    // ==================== 邮箱服务 =======================
    /**
     * 获取支持的邮箱服务列表
     */
    @GET("/vcpcloud/api/vcEmailService/getEmailServiceList")
    suspend fun getEmailServiceList(@Query("platform") platform: String?): BaseResponseV2<List<EmailService>>

    /**
     * 获取【我的】订单列表信息
     */
    @GET("/vcpcloud/api/vcEmailService/getEmailOrder")
    suspend fun getEmailOrder(
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("serviceId") serviceId: Int?,
        @Query("email") email: String?,
        @Query("status") status: Int?
    ): BaseResponseV2<EmailServiceInfo>

    /**
     * 获取我的验证码
     */
    @GET("/vcpcloud/api/vcEmailService/getSmsCode")
    suspend fun getSmsCode(@Query("orderId") orderId: String?): BaseResponseV2<Unit>


    // ===================== 平台查询今日剩余额度 ======================
    @GET("/vcpcloud/api/vcDynamicGood/queryCurrentTrafficBalance")
    suspend fun queryCurrentTrafficBalance(): BaseResponseV2<TrafficData>

    // ===================== 自定义镜像名单 ==========================
    /**
     * 提交自定义镜像名单
     */
    @POST("/vcpcloud/api/xiaosuan/submitCustomImageRequest")
    suspend fun submitCustomImage(@Body req: SubmitCustomImageRequest): BaseResponseV2<Unit>

    /**
     * 忽略镜像更新提示
     */
    @POST("/vcpcloud/api/xiaosuan/ignoreUpdateRemind")
    suspend fun ignoreUpdateRemind(@Body req: IgnoreUpdateRemindRequest): BaseResponseV2<Unit>

    /**
     * 获取自定义镜像表单数据
     */
    @GET("/vcpcloud/api/xiaosuan/collectImgList")
    suspend fun getCollectImgList(): BaseResponseV2<List<MyImageListItem>>

    /**
     *  更改自动关机配置参数
     */
    @POST("/vcpcloud/api/user/updateAutoStopFlag")
    suspend fun updateAutoStopFlag(@Body request: UpdateAutoStopRequest): BaseResponse

    /**
     * 获取IP地址代理列表
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun getProxyGoodList(
        @Query("proxyShopId") proxyShopId: Int?,
        @Query("proxyIdType") proxyIdType: String?,
        @Query("country") country: String?
    ): BaseResponseV2<List<GetProxyGoodsResponse>>

    /**
     * The payload decodes as DiscountItem entries, not the GetProxyListResponse shape returned by
     * getProxyShopList.
     */
    @GET("/vcpcloud/api/vcProxyGood/getProxyList")
    suspend fun getProxyList(): BaseResponseV2<List<DiscountItem>>

    /**
     * 获取备份与恢复记录
     */
    @POST("/vcpcloud/api/padTask/backupRecoveryTasks")
    suspend fun backupRecoveryTasks(@Body query: QueryBackupHistory): BackupRecoverHistoryResponse

    /**
     * Filters travel in the JSON body here, unlike getProxyGoodList, where they go in the query
     * string.
     */
    @POST("/vcpcloud/api/vcProxyShop/getProxyShopList")
    suspend fun getProxyShopList(@Body body: ProxyShopFilterRequest): BaseResponseV2<List<GetProxyListResponse>>

    /**
     * The String payload is handed back unparsed.
     */
    @POST("/vcpcloud/api/vcProxyGood/createRenewProxyOrder")
    suspend fun createRenewProxyOrder(@Body body: PadConfigProxyRenewReq): BaseResponseV2<String>

    /**
     * 修改实例中使用的代理IP
     * */
    @POST("/vcpcloud/api/padManage/padConfigProxy")
    suspend fun padConfigProxy(@Body body: PadRemoveProxyReq): BaseResponseV2<Unit>

    /**
     * 解绑代理IP
     * */
    @POST("/vcpcloud/api/vcMobileProxy/bindes")
    suspend fun bindProxyConfig(@Body req: UnBindProxyConfig?): UserPadListResponse

    /**
     * 代理IP是否自动续费
     * */
    @POST("/vcpcloud/api/vcProxy/autoRenewOpen")
    suspend fun openAutoRenewProxy(@Body req: AutoRenewStaticIpRequest): BaseResponseV2<Unit>

    /**
     * 获取代理类型列表
     */
    @GET("/vcpcloud/api/vcProxyType/getProxyTypeList")
    suspend fun getProxyTypeList(): BaseResponseV2<List<ProxyTypeBean>>

    /**
     * The return type is nullable, so an empty response body yields null here instead of throwing.
     * Callers must handle null as well as the envelope's own status.
     */
    @POST("/vcpcloud/api/padManage/padReset")
    suspend fun resetPad(@Body body: PadTaskRequest): BaseResponseV2<List<String>>?

    @POST("/vcpcloud/api/user/logoutUser")
    suspend fun logoutUser(@Body request: RegisterRequest): BaseResponse?

    /**
     * 根据云机ID获取服务价格
     *
     * @param goodId           云游戏机商品ID
     * @param configId         订单配置ID
     * @param equipmentNumber  云机数量
     * @return 云游戏机续费资费信息
     */
    @Headers("Cache-Control: public, max-age=1800")
    @GET("/vcpcloud/api/vcCloudGood/getRenewCloudConfigById")
    suspend fun getRenewCloudConfigById(
        @Query("goodId") goodId: Int?,
        @Query("configId") configId: Int?,
        @Query("equipmentNumber") equipmentNumber: Int?
    ): BaseResponseV2<CloudGood>

    /**
     * This takes the same CreatePreOrderReq as a preorder but decodes into
     * CreateUpOrDownOrderResp. createUpOrDownOrder below returns only a String.
     */
    @POST("/vcpcloud/api/order/createUpOrDownProOrderInfo")
    suspend fun createUpOrDownProOrderInfo(@Body request: CreatePreOrderReq): BaseResponseV2<CreateUpOrDownOrderResp>

    /**
     * The request type comes from the create.request package and is not the vo CreatePreOrderReq
     * used by the up/down call; the two are not interchangeable.
     */
    @POST("/vcpcloud/api/order/createCloudPreOrder")
    suspend fun createCloudPreOrder(@Body request: CreatePreorderRequest): BaseResponseV2<PrepayResponse>

    /**
     * No parameters. The full list is returned on every call, with no paging.
     */
    @GET("/vcpcloud/api/vcAndroid/getAndroidVersion")
    suspend fun getAndroidVersion(): BaseResponseV2<List<AndroidVersion>>

    /**
     * The regions returned here are the countries offered for dynamic proxies.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getDynamicProxyRegion")
    suspend fun getDynamicProxyRegion(): BaseResponseV2<List<Country>>

    /**
     * Buying goes through vcMobileProxyGood, while the region list and deletion use vcDynamicGood.
     */
    @POST("/vcpcloud/api/vcMobileProxyGood/buy")
    suspend fun buyDynamicProxy(@Body body: DynamicProxyOrder): BaseResponseV2<String>

    /**
     * Deletes every id in the body in one request. The reply carries no data, only status.
     */
    @POST("/vcpcloud/api/vcDynamicGood/delProxyByIds")
    suspend fun delProxyByIds(@Body delDynamicIp: DelDynamicIp): BaseResponseV2<Unit>

    /**
     * 开发者模式；添加开发者模式
     */
    @POST("/vcpcloud/api/volcanoImage/add")
    suspend fun addVolcanoImage(@Body req: AddDeveloperRequest): BaseResponseV2<Unit>

    /**
     * 开发者模式；更新开发者模式
     */
    @POST("/vcpcloud/api/volcanoImage/update")
    suspend fun updateVolcanoImage(@Body req: AddDeveloperRequest): BaseResponseV2<Unit>

    /**
     * 商城获取代金券面值列表
     */
    @Headers("Cache-Control: public, max-age=1800")
    @GET("/vcpcloud/api/beanGood/getBeanGoods")
    suspend fun getBeanGoods(): BeanGoodListResponse

    /**
     * No parameters. The reply is one activities object, not a list.
     */
    @GET("/vcpcloud/api/vcCloudGood/getChristmasActivities")
    suspend fun getChristmasActivities(): BaseResponseV2<ChristmasActivitiesResponse>

    @GET("/vcpcloud/api/userEquipment/getEquipmentOperateInfo")
    suspend fun getEquipmentOperateInfo(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<EquipmentOperateInfo>

    /**
     * Takes no parameters and returns the whole list in one call.
     */
    @GET("/vcpcloud/api/vcStorageGoods/selectAutoRenewList")
    suspend fun selectAutoRenewCloudSpaceList(): BaseResponseV2<List<AutoRenewCloudSpaceItem>>

    /**
     * Same path tail as the cloud-space list, but this one is POST with a body and returns a
     * single wrapper object rather than a list.
     */
    @POST("/vcpcloud/api/vcProxy/selectAutoRenewList")
    suspend fun selectAutoRenewProxyList(@Body req: AutoRenewRequest): BaseResponseV2<AutoRenewStaticIpItemResponse>

    /**
     * Returns every box group in one call.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/selectBoxGroupList")
    suspend fun selectBoxGroupList(): BaseResponseV2<List<BoxGroup>>

    /**
     * Only status comes back; the created pad codes are not returned.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/createPadCodes")
    suspend fun createPadCodes(@Body request: CreateBoxCaseRequest): BaseResponseV2<Unit>

    /**
     * The path segment is spelled differently from the function name. The path is what the server
     * routes on, so keep it exactly as written.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/rebotBoxes")
    suspend fun rebootBoxes(@Body request: BoxResetRequest): BaseResponseV2<Unit>

    /**
     * A null equipmentId drops the query parameter entirely, so the server sees no id rather than
     * an empty one.
     */
    @GET("/vcpcloud/api/padManage/getShareByEquipmentId")
    suspend fun getShareByEquipmentId(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<GetSharResp>

    /**
     * Only status comes back for the invoice submission.
     */
    @POST("/vcpcloud/api/vcInvoiceUser/invoiceOrders")
    suspend fun invoiceOrders(@Body req: InvoiceRequest): BaseResponseV2<Unit>

    /**
     * The ADB details arrive inside the V2 envelope and are present only when its status reports
     * success.
     */
    @POST("/vcpcloud/api/userEquipment/padAdb")
    suspend fun padAdb(@Body request: AdbPadReq): BaseResponseV2<GetAdbResp>

    /**
     * Answers with the plain BaseResponse envelope, not BaseResponseV2, so callers read its status
     * fields differently.
     */
    @POST("/vcpcloud/api/userEquipment/updateUserEquipmentListTask")
    suspend fun updateUserEquipmentListTask(@Body body: BaseSingleCVMOperRequest): BaseResponse

    /**
     * Prices come from the server for the given pad codes; nothing is computed locally.
     */
    @POST("/vcpcloud/api/order/getReOrderPriceByPadCodes")
    suspend fun getReOrderPriceByPadCodes(@Body req: GetReOrderPriceRequest): BaseResponseV2<GetReOrderPriceResponse>

    /**
     * Takes no arguments; the count is scoped to the current session.
     */
    @GET("/vcpcloud/api/vcMessage/getUnReadMessageSize")
    suspend fun getUnReadMessageSize(): BaseResponseV2<GetUnReadMessageSizeResp>

    /**
     * iOS云机重启
     */
    @POST("/vcpcloud/api/iosCloud/kyyPadRestart")
    suspend fun kyyPadRestart(@Body request: KyyPadReq): BaseResponseV2<Unit>

    /**
     * 获取云机截图
     */
    @POST("/vcpcloud/api/padManage/padScreenshotsNew")
    suspend fun getPadScreenshots(@Body body: PadTaskRequest): BaseResponseV2<List<ScreenshotData>>

    /**
     * 创建升级/升降配订单
     */
    @POST("/vcpcloud/api/order/createUpOrDownOrder")
    suspend fun createUpOrDownOrder(@Body request: CreateUpOrDownOrderReq): BaseResponseV2<String>

}
