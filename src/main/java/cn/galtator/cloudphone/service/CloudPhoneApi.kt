/*
 * Declares the Retrofit contract for the cloud-phone backend: every method is a suspend call whose
 * path begins with vcpcloud/api, and Retrofit builds the implementation, so the interface holds no
 * state and runs no logic of its own. Annotations decide how arguments reach the wire: @Body
 * objects become the whole request body, @Query values go into the URL and are dropped when null,
 * @Path fills a URL segment, @QueryMap adds map entries, and @Tag attaches an object that
 * interceptors can read. Results decode into the BaseResponse envelope, the generic
 * BaseResponseV2<T> envelope, or a dedicated response class, and the declared return type alone
 * decides how the JSON is read. Several paths are declared by more than one method with different
 * body or result types, so choosing a method also chooses the decoding. As suspend calls, a
 * non-2xx status throws HttpException, and an empty body throws for a non-null return type but
 * yields null where the type is nullable.
 */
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
import cn.galtator.cloudphone.pay.OrderData
import cn.galtator.cloudphone.pay.PrepayResponseWrapper
import cn.galtator.cloudphone.pay.RenewReq
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.AutoRenewCloudDeviceRequest
import cn.galtator.cloudphone.service.vo.BatchMobileRequest
import cn.galtator.cloudphone.service.vo.BoxActivateCodeFailData
import cn.galtator.cloudphone.service.vo.BoxActiveCodeListRequest
import cn.galtator.cloudphone.service.vo.BoxDeviceInfo
import cn.galtator.cloudphone.service.vo.BoxPageData
import cn.galtator.cloudphone.service.vo.CancelOrderRequest
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.CurrZoneResp
import cn.galtator.cloudphone.service.vo.DeviceListResponse
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.service.vo.FiveSimCountryItem
import cn.galtator.cloudphone.service.vo.FolderListResponse
import cn.galtator.cloudphone.service.vo.MobileProxyPlanListResponse
import cn.galtator.cloudphone.service.vo.MsgSwitch
import cn.galtator.cloudphone.service.vo.MyImageListResponse
import cn.galtator.cloudphone.service.vo.NewUserCountryDevice
import cn.galtator.cloudphone.service.vo.NumDetailsRequest
import cn.galtator.cloudphone.service.vo.OperateGroupRequest
import cn.galtator.cloudphone.service.vo.OrderListData
import cn.galtator.cloudphone.service.vo.OrderNumDetailsResponse
import cn.galtator.cloudphone.service.vo.PadCodeRequest
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq
import cn.galtator.cloudphone.service.vo.PageRemainingResponse
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.ProductListEntity
import cn.galtator.cloudphone.service.vo.QueryBatchByTaskIdRequest
import cn.galtator.cloudphone.service.vo.QueryUnReadMessageListByTypeReq
import cn.galtator.cloudphone.service.vo.QueryUnReadMessageListByTypeResp
import cn.galtator.cloudphone.service.vo.ReplaceDeviceRequest
import cn.galtator.cloudphone.service.vo.ReplacePadRep
import cn.galtator.cloudphone.service.vo.ReplacePadReq
import cn.galtator.cloudphone.service.vo.SaveAndModifyProxyReq
import cn.galtator.cloudphone.service.vo.StopEquipmentAuthorizeRequest
import cn.galtator.cloudphone.service.vo.StorageOrder
import cn.galtator.cloudphone.service.vo.StsTokenResponse
import cn.galtator.cloudphone.service.vo.TaskData
import cn.galtator.cloudphone.service.vo.UpdateGroupRequest
import cn.galtator.cloudphone.service.vo.UpdateVmStatusRequest
import cn.galtator.cloudphone.service.vo.ZoneListResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import cn.galtator.cloudphone.pay.RenewCashReq
import cn.galtator.cloudphone.service.vo.AppItem
import cn.galtator.cloudphone.service.vo.AutoRenewDynamicIpRequest
import cn.galtator.cloudphone.service.vo.BackUpListReq
import cn.galtator.cloudphone.service.vo.BackUpListResponse
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.BatchAppsReq
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import cn.galtator.cloudphone.service.vo.BoxGoodsItem
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import cn.galtator.cloudphone.service.vo.CloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.DynamicIpOrderItemRecords
import cn.galtator.cloudphone.service.vo.EmailType
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeListRequest
import cn.galtator.cloudphone.service.vo.FreeTrialRenewGoodsDetailResp
import cn.galtator.cloudphone.service.vo.GetRetainPopUpResp
import cn.galtator.cloudphone.service.vo.GetSystemConfigResp
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.InstallReq
import cn.galtator.cloudphone.service.vo.ListTypeResp
import cn.galtator.cloudphone.service.vo.LocationApkInfo
import cn.galtator.cloudphone.service.vo.MarketRootReq
import cn.galtator.cloudphone.service.vo.MobileTraffic
import cn.galtator.cloudphone.service.vo.NewUserPopupResp
import cn.galtator.cloudphone.service.vo.PadScreenshotsTaskResp
import cn.galtator.cloudphone.service.vo.PayBalanceReq
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PreOrderListItem
import cn.galtator.cloudphone.service.vo.PreSaleOrderItemRecords
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.ProxyListResponse
import cn.galtator.cloudphone.service.vo.RestoreDeviceRequest
import cn.galtator.cloudphone.service.vo.SpaceExpandRequest
import cn.galtator.cloudphone.service.vo.TaskResult
import cn.galtator.cloudphone.service.vo.TransactionRequest
import cn.galtator.cloudphone.service.vo.WalletLimitResponse
import cn.galtator.cloudphone.upload.util.bean.CreateSliceResponse
import cn.galtator.cloudphone.upload.util.bean.FileCheckRequest
import cn.galtator.cloudphone.upload.util.bean.FileUploadRequest
import retrofit2.http.Path
import unnamed.BillHistoryResponse
import cn.galtator.cloudphone.pay.PrepayInfoData
import cn.galtator.cloudphone.service.vo.AddZoneChangeTaskReq
import cn.galtator.cloudphone.service.vo.BatchCloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.BatchInstallReq
import cn.galtator.cloudphone.service.vo.BatchRootRequest
import cn.galtator.cloudphone.service.vo.BoxMoveGroupRequest
import cn.galtator.cloudphone.service.vo.BoxOrderPriceRequest
import cn.galtator.cloudphone.service.vo.CheckImgToUpdateResponse
import cn.galtator.cloudphone.service.vo.CheckUpdateResp
import cn.galtator.cloudphone.service.vo.CommonConfig
import cn.galtator.cloudphone.service.vo.CreateOrderRequest
import cn.galtator.cloudphone.service.vo.CreateOrderResponse
import cn.galtator.cloudphone.service.vo.CvmStatusConfig
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.DynamicProxyProduct
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeRequest
import cn.galtator.cloudphone.service.vo.GetImageOrderPriceRequest
import cn.galtator.cloudphone.service.vo.GetImageOrderPriceResponse
import cn.galtator.cloudphone.service.vo.GetOrderInfoResp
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
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import cn.galtator.cloudphone.service.vo.AddScreenshotTaskResp
import cn.galtator.cloudphone.service.vo.AddTaskRequest
import cn.galtator.cloudphone.service.vo.CreateFoldRequest
import cn.galtator.cloudphone.service.vo.DeleteBackUpRequest
import cn.galtator.cloudphone.service.vo.DeleteUserEquipmentNewReq
import cn.galtator.cloudphone.service.vo.DeveloperInfo
import cn.galtator.cloudphone.service.vo.DynamicIpConfig
import cn.galtator.cloudphone.service.vo.EmailServiceOrderRequest
import cn.galtator.cloudphone.service.vo.GetActivityBannerResp
import cn.galtator.cloudphone.service.vo.GetAppsReq
import cn.galtator.cloudphone.service.vo.GetAppsResponse
import cn.galtator.cloudphone.service.vo.GetReplacementEquipmentListResp
import cn.galtator.cloudphone.service.vo.GetTaskInfoResp
import cn.galtator.cloudphone.service.vo.GetTurnsResp
import cn.galtator.cloudphone.service.vo.GetVcPadBackUpListRequestItem
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.MyActiveSubscriptionRequest
import cn.galtator.cloudphone.service.vo.NavigationBarRequest
import cn.galtator.cloudphone.service.vo.OrderCountryInfoResp
import cn.galtator.cloudphone.service.vo.PadCodesRequest
import cn.galtator.cloudphone.service.vo.PhoneInfoReq
import cn.galtator.cloudphone.service.vo.PhoneInfoResponse
import cn.galtator.cloudphone.service.vo.PreorderData
import cn.galtator.cloudphone.service.vo.ProxyItemResponse
import cn.galtator.cloudphone.service.vo.SaveUserUsageLogReq
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import cn.galtator.cloudphone.service.vo.StorageGoods
import cn.galtator.cloudphone.service.vo.StorageGoodsResponse
import cn.galtator.cloudphone.service.vo.SwitchRoot
import cn.galtator.cloudphone.service.vo.TimingPadBackupSpace
import cn.galtator.cloudphone.service.vo.TransactionDetailItemRecords
import cn.galtator.cloudphone.service.vo.UpdateAppProcessStatusRequest
import cn.galtator.cloudphone.service.vo.UpdateCloudFileRequest
import cn.galtator.cloudphone.service.vo.UpdateFolderNameRequest
import cn.galtator.cloudphone.service.vo.UpdateMessageRidReq
import cn.galtator.cloudphone.upload.util.bean.Task
import java.util.HashMap

/**
 * Method order and the comment groupings carry no meaning to Retrofit, which reads only each
 * method's annotations, so moving methods is harmless while editing a path string changes the
 * actual HTTP call. Same-named overloads such as uninstallApps, addPadTaskByJiGuang,
 * getProxyGoodList and createMoneyOrder are told apart by Kotlin through their parameter types,
 * and Retrofit handles each as a separate method.
 */
interface CloudPhoneApi {

    /** CloudPhoneApi.get() reaches the one service object (see ServiceAccessors). */
    companion object : ServiceAccessors()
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

    /** One page of the user's verification orders (the Value-added page reads only total). */
    @GET("/vcpcloud/api/vcEmailService/getEmailOrder")
    suspend fun getEmailServicePage(
        @Query("page") page: Int?,
        @Query("size") size: Int?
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
     * Decodes into a list of DiscountItem, not the GetProxyListResponse list that getProxyShopList
     * returns, even though both sit under the proxy endpoints.
     */
    @GET("/vcpcloud/api/vcProxyGood/getProxyList")
    suspend fun getProxyList(): BaseResponseV2<List<DiscountItem>>

    /**
     * 获取备份与恢复记录
     */
    @POST("/vcpcloud/api/padTask/backupRecoveryTasks")
    suspend fun backupRecoveryTasks(@Body query: QueryBackupHistory): BackupRecoverHistoryResponse

    /**
     * Filtered variant of the shop list; a no-argument getProxyShopList overload posts to the same
     * path without a body, which Retrofit sends as an empty request body.
     */
    @POST("/vcpcloud/api/vcProxyShop/getProxyShopList")
    suspend fun getProxyShopList(@Body body: ProxyShopFilterRequest): BaseResponseV2<List<GetProxyListResponse>>

    /**
     * The String payload is whatever the server puts in the envelope's data field; this interface
     * does not parse it further.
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
     * The nullable return type means an empty 2xx body comes back as null instead of throwing, so
     * callers must null-check before reading the task list.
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
     * Same path as createProOrder; this method decodes the data field as CreateUpOrDownOrderResp,
     * while createProOrder reads it as a nullable String, so the two cannot both match one server
     * reply.
     */
    @POST("/vcpcloud/api/order/createUpOrDownProOrderInfo")
    suspend fun createUpOrDownProOrderInfo(@Body request: CreatePreOrderReq): BaseResponseV2<CreateUpOrDownOrderResp>

    /**
     * Takes the CreatePreorderRequest from the create.request package rather than a service.vo
     * type, and the payload is read as PrepayResponse.
     */
    @POST("/vcpcloud/api/order/createCloudPreOrder")
    suspend fun createCloudPreOrder(@Body request: CreatePreorderRequest): BaseResponseV2<PrepayResponse>

    /**
     * No parameters, so the whole Android version list is fetched on each call; no cache header is
     * set here.
     */
    @GET("/vcpcloud/api/vcAndroid/getAndroidVersion")
    suspend fun getAndroidVersion(): BaseResponseV2<List<AndroidVersion>>

    /**
     * Lists dynamic-proxy regions as Country entries, decoded from the envelope's data array.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getDynamicProxyRegion")
    suspend fun getDynamicProxyRegion(): BaseResponseV2<List<Country>>

    /**
     * Posts to the vcMobileProxyGood buy path, while buyDynamicProxy2 and buyDynamicProxyAck send
     * the same DynamicProxyOrder body to vcDynamicGood/buyDynamicProxy.
     */
    @POST("/vcpcloud/api/vcMobileProxyGood/buy")
    suspend fun buyDynamicProxy(@Body body: DynamicProxyOrder): BaseResponseV2<String>

    /**
     * Shares the DelDynamicIp body with deleteDynamicIp, but targets the vcDynamicGood prefix
     * instead of vcMobileProxy.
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
     * Parameterless GET; the activity data arrives in the BaseResponseV2 data field as
     * ChristmasActivitiesResponse.
     */
    @GET("/vcpcloud/api/vcCloudGood/getChristmasActivities")
    suspend fun getChristmasActivities(): BaseResponseV2<ChristmasActivitiesResponse>

    /**
     * A null equipmentId removes the query parameter entirely, so the server then receives no
     * equipmentId at all.
     */
    @GET("/vcpcloud/api/userEquipment/getEquipmentOperateInfo")
    suspend fun getEquipmentOperateInfo(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<EquipmentOperateInfo>

    /**
     * Cloud-space auto-renew list is a plain GET with no filter, unlike selectAutoRenewProxyList,
     * which posts a request body and gets a wrapper object back.
     */
    @GET("/vcpcloud/api/vcStorageGoods/selectAutoRenewList")
    suspend fun selectAutoRenewCloudSpaceList(): BaseResponseV2<List<AutoRenewCloudSpaceItem>>

    /**
     * Paging or filtering travels in the AutoRenewRequest body; the result is one
     * AutoRenewStaticIpItemResponse, not a bare list.
     */
    @POST("/vcpcloud/api/vcProxy/selectAutoRenewList")
    suspend fun selectAutoRenewProxyList(@Body req: AutoRenewRequest): BaseResponseV2<AutoRenewStaticIpItemResponse>

    /**
     * Returns every box group with no paging parameters; selectBoxesList then pages the boxes
     * inside one group.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/selectBoxGroupList")
    suspend fun selectBoxGroupList(): BaseResponseV2<List<BoxGroup>>

    /**
     * Payload is Unit, so success is known only from the envelope fields, not from returned data.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/createPadCodes")
    suspend fun createPadCodes(@Body request: CreateBoxCaseRequest): BaseResponseV2<Unit>

    /**
     * The request path is spelled rebotBoxes as shown; the method name differs from it, so
     * searching by path text finds this line only under that spelling.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/rebotBoxes")
    suspend fun rebootBoxes(@Body request: BoxResetRequest): BaseResponseV2<Unit>

    /**
     * A null equipmentId drops the query parameter; the share details decode as GetSharResp.
     */
    @GET("/vcpcloud/api/padManage/getShareByEquipmentId")
    suspend fun getShareByEquipmentId(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<GetSharResp>

    /**
     * Submits invoice orders; getLastEmail reads from the same vcInvoiceUser prefix.
     */
    @POST("/vcpcloud/api/vcInvoiceUser/invoiceOrders")
    suspend fun invoiceOrders(@Body req: InvoiceRequest): BaseResponseV2<Unit>

    /**
     * ADB access for a pad is requested by POST, and the connection details come back as
     * GetAdbResp in the data field.
     */
    @POST("/vcpcloud/api/userEquipment/padAdb")
    suspend fun padAdb(@Body request: AdbPadReq): BaseResponseV2<GetAdbResp>

    /**
     * Uses the untyped BaseResponse envelope, so no payload is decoded, only the common status
     * fields.
     */
    @POST("/vcpcloud/api/userEquipment/updateUserEquipmentListTask")
    suspend fun updateUserEquipmentListTask(@Body body: BaseSingleCVMOperRequest): BaseResponse

    /**
     * Prices are looked up by the pad codes carried in GetReOrderPriceRequest, and the result is a
     * single GetReOrderPriceResponse.
     */
    @POST("/vcpcloud/api/order/getReOrderPriceByPadCodes")
    suspend fun getReOrderPriceByPadCodes(@Body req: GetReOrderPriceRequest): BaseResponseV2<GetReOrderPriceResponse>

    /**
     * Returns only the unread count object; queryUnReadMessageListByType fetches the actual
     * messages by type.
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

    /**
     * Second declaration of createUpOrDownProOrderInfo with a nullable String payload; an empty
     * data field yields null here instead of failing.
     */
    @POST("/vcpcloud/api/order/createUpOrDownProOrderInfo")
    suspend fun createProOrder(@Body request: CreatePreOrderReq): BaseResponseV2<String?>

    /**
     * Returns the plain BaseResponse envelope; updatePermission changes permissions without ending
     * the authorization.
     */
    @POST("/vcpcloud/api/userEquipment/stopEquipmentAuthorize")
    suspend fun stopEquipmentAuthorize(@Body request: StopEquipmentAuthorizeRequest): BaseResponse

    /**
     * Declares Unit? as the payload so a null or missing data field decodes without error.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/updateImage")
    suspend fun updateBoxImage(@Body padCodeRequest: PadCodeRequest): BaseResponseV2<Unit?>

    /**
     * Same path as getUserPadList; with that method's extra parameters left null, both send an
     * identical query but decode into different response classes.
     */
    @GET("/vcpcloud/api/userEquipment/list")
    suspend fun getDeviceList(
        @Query("supplierType") supplierType: String?,
        @Query("queryAuthorizedEquipments") queryAuthorizedEquipments: Boolean?
    ): DeviceListResponse

    /**
     * A null country omits the parameter, letting the server decide which countries' prices to
     * return.
     */
    @GET("/vcpcloud/api/vcEmailService/getFiveSimPrices")
    suspend fun getFiveSimPrices(@Query("country") country: String?): BaseResponseV2<List<FiveSimCountryItem>>

    /**
     * The replacement outcome is decoded as ReplacePadRep from the data field.
     */
    @POST("/vcpcloud/api/padManage/replacePad")
    suspend fun replacePad(@Body request: ReplacePadReq): BaseResponseV2<ReplacePadRep>

    /**
     * Paged with current and size; for example current=2, size=20 requests the second page of
     * twenty, and a null groupId omits the group filter.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/selectBoxesList")
    suspend fun selectBoxesList(
        @Query("groupId") groupId: Int?,
        @Query("current") current: Int?,
        @Query("size") size: Int?
    ): BaseResponseV2<BoxPageData>

    /**
     * The payload type itself is nullable, so a null data field is passed on to the caller rather
     * than rejected.
     */
    @POST("/vcpcloud/api/order/numDetail")
    suspend fun getOrderNumDetail(@Body req: NumDetailsRequest): BaseResponseV2<OrderNumDetailsResponse?>


    @FormUrlEncoded
    @POST("/vcpcloud/api/cloudFile/selectFilesByUserId")
    suspend fun getUserFileList(@Field("operType") operType: Int): FileListResponse

    /**
     * Cancels a balance-account order, distinct from cancelCloudOrder, which posts an OrderData
     * body to the order prefix.
     */
    @POST("/vcpcloud/api/vcAccountBalanceDetail/cancelOrder")
    suspend fun cancelBalanceOrder(
        @Body req: CancelOrderRequest
    ): BaseResponseV2<Unit?>

    /**
     * Returns the untyped BaseResponse, so only status fields are available after cancelling.
     */
    @POST("/vcpcloud/api/order/cancelCloudOrder")
    suspend fun cancelCloudOrder(
        @Body orderData: OrderData
    ): BaseResponse


    /**
     * Lists cloud-file folders; addFolder, updateFolderName and moveFile change the same tree.
     */
    @GET("/vcpcloud/api/cloudFile/dir/list")
    suspend fun getFolderList(): FolderListResponse

    /**
     * On partial failure the data field can carry BoxActivateCodeFailData; a null payload is
     * permitted by the nullable type.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/activateBoxes")
    suspend fun activateBoxes(@Body request: BoxActiveCodeListRequest): BaseResponseV2<BoxActivateCodeFailData?>

    /**
     * One of three padConfigProxy endpoints, each under a different prefix (padManage,
     * vcMobileProxy, vcDynamicGood) and each with its own request type.
     */
    @POST("/vcpcloud/api/vcMobileProxy/padConfigProxy")
    suspend fun configMobileProxyForPads(
        @Body req: BatchMobileRequest
    ): BaseResponseV2<Unit?>

    /**
     * Four methods post to createMoneyOrder: this RenewReq overload and createBalanceOrder decode
     * a PrepayResponseWrapper, while the PayCashReq overload and createRenewOrder decode a
     * BaseResponseV2 with a String payload.
     */
    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun createMoneyOrder(@Body req: RenewReq): PrepayResponseWrapper

    /**
     * Warning-level deprecation, so calls still compile; listPaymentPageCoupons posts the same
     * request type to paymentPageCouponListNew.
     */
    @Deprecated("使用paymentPageCouponListNew")
    @POST("/vcpcloud/api/couponUser/paymentPageCouponList")
    suspend fun getPaymentPageCouponList(@Body req: PaymentPageCouponListReq): BaseResponseV2<PaymentPageCouponListResp>

    /**
     * The nullable String payload allows an empty data field to decode as null.
     */
    @POST("/vcpcloud/api/vcStorageGoods/buyStorageGoods")
    suspend fun buyStorageGoods(@Body order: StorageOrder): BaseResponseV2<String?>

    /**
     * Shares UpdateGroupRequest with addBoxGroup; only the path decides whether a group is renamed
     * or created.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/updateBoxGroupName")
    suspend fun updateBoxGroupName(@Body request: UpdateGroupRequest): BaseResponseV2<Unit?>

    /**
     * Dynamic-goods variant of padConfigProxy, taking PadConfigProxyReq and returning no payload.
     */
    @POST("/vcpcloud/api/vcDynamicGood/padConfigProxy")
    suspend fun configDynamicGoodProxy(
        @Body body: PadConfigProxyReq
    ): BaseResponseV2<Unit?>

    /**
     * Purchase posts an AccelerationPack body and returns Unit?, so only the envelope status tells
     * success.
     */
    @POST("/vcpcloud/api/vcProTaskAccelerator/buyProTaskAccelerator")
    suspend fun buyProTaskAccelerator(@Body req: AccelerationPack): BaseResponseV2<Unit?>

    /**
     * Both parameters are nullable and dropped when null; getSessionToken decodes into the same
     * StsTokenResponse type.
     */
    @GET("/vcpcloud/api/padManage/getStsTokenByPadCode")
    suspend fun getStsTokenByPadCode(@Query("supplierType") supplierType: String?, @Query("padCode") padCode: String?): BaseResponseV2<StsTokenResponse>

    /**
     * The message type filter and paging live in the request body; the list comes back wrapped in
     * QueryUnReadMessageListByTypeResp.
     */
    @POST("/vcpcloud/api/vcMessage/queryUnReadMessageListByType")
    suspend fun queryUnReadMessageListByType(
        @Body request: QueryUnReadMessageListByTypeReq
    ): BaseResponseV2<QueryUnReadMessageListByTypeResp>

    /**
     * Posts the same MsgSwitch type that getSystemMessageSwitch returns, so a read value can be
     * edited and sent back.
     */
    @POST("/vcpcloud/api/vcMessage/updateMessageSystem")
    suspend fun updateMessageSystem(@Body request: MsgSwitch): BaseResponseV2<Unit?>

    /**
     * Group operations are described fully by OperateGroupRequest; the reply is the untyped
     * envelope.
     */
    @POST("/vcpcloud/api/userPadGroup/operateUserPadGroup")
    suspend fun operateUserPadGroup(@Body request: OperateGroupRequest): BaseResponse

    /**
     * Decodes into PreOrderInfoData, the same type getPreSaleNumDetail returns.
     */
    @GET("/vcpcloud/api/vcCloudGood/getProOrderByUser")
    suspend fun getProOrderByUser(): BaseResponseV2<PreOrderInfoData>

    /**
     * Adds equipmentType and isTimeLimit to the userEquipment/list query; each null argument is
     * left out of the URL.
     */
    @GET("/vcpcloud/api/userEquipment/list")
    suspend fun getUserPadList(
        @Query("supplierType") supplierType: String?,
        @Query("queryAuthorizedEquipments") queryAuthorizedEquipments: Boolean?,
        @Query("equipmentType") equipmentType: Int?,
        @Query("isTimeLimit") isTimeLimit: Boolean?
    ): UserPadListResponse

    /**
     * Takes no parameters; the empty parameter list is just split across lines.
     */
    @GET("/vcpcloud/api/xiaosuan/myImageList")
    suspend fun getMyImageList(
    ): BaseResponseV2<MyImageListResponse>


    /**
     * Reads the current zone for one device; getZoneChangeZoneList lists targets and
     * addZoneChangeTask starts the switch.
     */
    @GET("/vcpcloud/api/userEquipment/getZoneChangeEquipment")
    suspend fun getZoneChangeEquipment(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<CurrZoneResp>

    /**
     * Both parameters are non-null, so deviceKey and expireSeconds are sent on every call; for
     * example expireSeconds=3600 asks for a one-hour token.
     */
    @GET("/vcpcloud/api/padManage/getSessionToken")
    suspend fun getSessionToken(@Query("deviceKey") deviceKey: String, @Query("expireSeconds") expireSeconds: Int): BaseResponseV2<StsTokenResponse>

    /**
     * Lists zones a device may move to; a null equipmentId drops the parameter.
     */
    @GET("/vcpcloud/api/userEquipment/getZoneChangeZoneList")
    suspend fun getZoneChangeZoneList(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<ZoneListResp>

    /**
     * configId, goodId, current and size are always sent; padName is optional and omitted when
     * null.
     */
    @GET("/vcpcloud/api/userEquipment/pageRenewalEquipment")
    suspend fun getPageRenewalEquipment(
        @Query("configId") configId: String,
        @Query("goodId") goodId: String,
        @Query("padName") padName: String?,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): BaseResponseV2<PageRemainingResponse>

    /**
     * Saves a dynamic-goods proxy configuration; the reply payload is Unit? and carries no data.
     */
    @POST("/vcpcloud/api/vcDynamicGood/saveProxy")
    suspend fun saveDynamicGoodProxy(
        @Body body: SaveAndModifyProxyReq
    ): BaseResponseV2<Unit?>

    /**
     * Country list for the new-user guide; getNewUserReceiveEquipment later takes a countryCode
     * query value.
     */
    @GET("/vcpcloud/api/newUserGuide/getCountryList")
    suspend fun getNewUserCountryList(): BaseResponseV2<List<NewUserCountryDevice>>

    /**
     * All three lookup keys are nullable; with all null the request goes to the bare path with no
     * query string.
     */
    @GET("/vcpcloud/api/user/getUserInfo")
    suspend fun getUserInfo(
        @Query("mobilePhone") mobilePhone: String?,
        @Query("openId") openId: String?,
        @Query("userId") userId: String?
    ): UserInfoResponse

    /**
     * Decodes into OrderListData, not the PreOrderInfoData that getProOrderByUser returns.
     */
    @GET("/vcpcloud/api/vcCloudGood/getProOrderInfo")
    suspend fun getProOrderInfo(): BaseResponseV2<OrderListData>

    /**
     * A null deviceCode drops the parameter; the board details decode as BoxDeviceInfo.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/querySingleBoardDetail")
    suspend fun querySingleBoardDetail(
        @Query("deviceCode") deviceCode: String?
    ): BaseResponseV2<BoxDeviceInfo>

    /**
     * Parameterless GET returning the mobile-proxy plan list in the data field.
     */
    @GET("/vcpcloud/api/vcMobileProxyGood/list")
    suspend fun getMobileProxyPlanList(): BaseResponseV2<List<MobileProxyPlanListResponse>>


    /**
     * Status change travels in UpdateVmStatusRequest; only the untyped envelope comes back.
     */
    @POST("/vcpcloud/api/userEquipment/updateVolcanoPodStatus")
    suspend fun updateVolcanoPodStatus(@Body body: UpdateVmStatusRequest): BaseResponse


    /**
     * Returns plain strings, so no wrapper type is needed for the search words.
     */
    @GET("/vcpcloud/api/appMarket/hotSearch")
    suspend fun getHotSearchWords(): BaseResponseV2<List<String>>


    /**
     * Device auto-renew toggle; openAutoRenewProxy hits an autoRenewOpen path under vcProxy with a
     * different body type.
     */
    @POST("/vcpcloud/api/userEquipment/autoRenewOpen")
    suspend fun autoRenewOpen(@Body req: AutoRenewCloudDeviceRequest): BaseResponseV2<Unit>


    /**
     * The request Cache-Control lets an HTTP cache answer with a stored response up to 1800
     * seconds (30 minutes) old, and the result is a ProductListEntity without the BaseResponseV2
     * wrapper.
     */
    @GET("/vcpcloud/api/vcCloudGood/getHourlyBillingGoodList")
    @Headers("Cache-Control: public, max-age=1800") // 缓存30分钟 (1800秒)
    suspend fun getHourlyBillingGoodList(): ProductListEntity

    /**
     * The nullable TaskData lets a missing result decode as null instead of throwing.
     */
    @POST("/vcpcloud/api/order/queryBatchByTaskId")
    suspend fun queryBatchByTaskId(@Body activationCodeData: QueryBatchByTaskIdRequest): BaseResponseV2<TaskData?>


    @POST("/vcpcloud/api/user/updateUserLocale")
    suspend fun updateUserLocale(@Body body: Map<String, @JvmSuppressWildcards Boolean>): BaseResponseV2<Unit?>

    /**
     * goodMonthId is a non-null Int here, whereas getCloudGoodListV5 takes it as a String
     * alongside androidVersion.
     */
    @GET("/vcpcloud/api/vcCloudGood/getAllCloudGoodList_V5")
    suspend fun getAllCloudGoodListV5(
        @Query("goodMonthId") goodMonthId: Int
    ): BaseResponseV2<CloudGoodListResp>

    /**
     * 云文件直接安装到其他云机
     * @param installReq InstallReq
     * @return BaseResponseV2<List<AppItem>>?
     */
    @POST("/vcpcloud/api/cloudFile/installAppByCloudFile")
    suspend fun installAppsFromCloudFile(@Body installReq: InstallReq): BaseResponseV2<List<AppItem>>?


    /**
     * 获取ip厂商列表
     * @return BaseResponseV2<List<GetProxyListResponse>>?
     */
    @POST("/vcpcloud/api/vcProxyShop/getProxyShopList")
    suspend fun getProxyShopList(): BaseResponseV2<List<GetProxyListResponse>>?


    @POST("/vcpcloud/api/vcProxy/queryList")
    suspend fun queryProxyList(@Body body: ProxyListReq): BaseResponseV2<ProxyListResponse>?

    /**
     * 获取支付页面优惠券列表
     */
    @POST("/vcpcloud/api/couponUser/paymentPageCouponListNew")
    suspend fun listPaymentPageCoupons(@Body req: PaymentPageCouponListReq): BaseResponseV2<PaymentPageCouponListResp>?

    @GET("/vcpcloud/api/order/queryProOrderByUserId")
    suspend fun listProOrders(): BaseResponseV2<List<PreOrderListItem>>

    /*激活码兑换列表节点*/
    @POST("/vcpcloud/api/vcGoodActivation/exchangeActiveCodeListNew")
    suspend fun exchangeActivationCodes(@Body activationCodeData: ExchangeActiveCodeListRequest): BaseResponseV2<String>


    /**
     * equipmentId is a nullable String here, unlike the Int equipmentId taken by most other
     * userEquipment queries.
     */
    @GET("/vcpcloud/api/userEquipment/getGoodConfigByEquipmentId")
    suspend fun getGoodConfigByEquipmentId(
        @Query("equipmentId") equipmentId: String?
    ): BaseResponseV2<FreeTrialRenewGoodsDetailResp>

    /**
     * The trailing comma after the parameter is allowed Kotlin syntax and changes nothing on the
     * wire.
     */
    @POST("/vcpcloud/api/vcMobileProxy/delete")
    suspend fun deleteDynamicIp(
        @Body req: DelDynamicIp,
    ): BaseResponseV2<Unit?>


    /**
     * Nullable return, so an empty body gives null; updateMessageSystem posts the same MsgSwitch
     * type.
     */
    @GET("/vcpcloud/api/vcMessage/getMessageSystem")
    suspend fun getSystemMessageSwitch(): BaseResponseV2<MsgSwitch>?


    /**
     * 上传前校验
     * @param files FileCheckRequest
     * @return FileListResponse
     */
    @POST("/vcpcloud/api/cloudFile/uploadCheck")
    suspend fun checkUploadFiles(@Body files: FileCheckRequest): FileListResponse?


    @POST("/vcpcloud/api/vcAppMarketEnableRoot/add")
    suspend fun enableMarketRoot(@Body request: MarketRootReq): BaseResponseV2<Unit>?


    @GET("/vcpcloud/api/configure/getSystemConfig")
    suspend fun getSystemConfig(@Query("configKey") configKey: String?): BaseResponseV2<GetSystemConfigResp>?


    @GET("/vcpcloud/api/billList/getBillList")
    suspend fun getBillList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("billType") billType: Int?,
        @Query("startTime") startTime: Long?,
        @Query("endTime") endTime: Long?
    ): BillHistoryResponse?


    @GET("/vcpcloud/api/configure/getSystemDicts")
    suspend fun getSystemDictList(@Query("configKey") configKey: String): BaseResponseV2<List<ListTypeResp>>?


    /**
     * 获取动态代理订单列表
     */
    @POST("/vcpcloud/api/vcDynamicGood/getDynamicProxyOrders")
    suspend fun getDynamicProxyOrders(@Body req: TransactionRequest): BaseResponseV2<DynamicIpOrderItemRecords>?

    /**
     * 初始化文件上传
     */
    @POST("/vcpcloud/api/cloudFile/init")
    suspend fun initFileUpload(@Body fileUploadRequest: FileUploadRequest): CreateSliceResponse


    /**
     * 获取代理IP使用流量情况
     * @return BaseResponseV2<MobileTraffic>?
     */
    @GET("/vcpcloud/api/vcMobileProxyUser/info")
    suspend fun getMobileTrafficInfo(): BaseResponseV2<MobileTraffic>?


    @POST("/vcpcloud/api/userEquipment/updateSort")
    suspend fun updateEquipmentSort(@Body equipmentIdList: List<String>): BaseResponse?


    /**
     * 扩容
     */
    @POST("/vcpcloud/api/buyStorage/storageExpansion")
    suspend fun expandStorage(@Body request: SpaceExpandRequest): BaseResponseV2<Any?>


    /**
     * Fetches the V2 guide config; a null result is possible because the return type is nullable.
     */
    @GET("/vcpcloud/api/newUserGuide/getNewUserGuideConfig_V2")
    suspend fun getNewUserPopupConfig(): BaseResponseV2<NewUserPopupResp>?


    /**
     * 獲取余额下限
     * @return BaseResponseV2<WalletLimitResponse>?
     */
    @GET("/vcpcloud/api/vcAccountBalanceWarn/getLimit")
    suspend fun getWalletLimit(): BaseResponseV2<WalletLimitResponse>?

    @POST("/vcpcloud/api/vcCloudOper/restoreDevice")
    suspend fun restoreDevice(@Body req: RestoreDeviceRequest): BaseResponseV2<Unit?>

    /**
     * This uninstallApps overload takes BatchAppsReq and returns Unit?; the other overload takes
     * BatchUnInstallReq, the type restartApps also uses.
     */
    @POST("/vcpcloud/api/pcVersion/uninstallApp")
    suspend fun uninstallApps(@Body body: BatchAppsReq): BaseResponseV2<Unit?>

    /**
     * 获取镜像版本列表
     * @param podId String?
     * @param currentPodCondition String?
     * @return BaseResponseV2<ImageVersionListResp>?
     */
    @GET("/vcpcloud/api/xiaosuan/imageVersionList")
    suspend fun getImageVersionList(
        @Query("podId") podId: String?,
        @Query("currentPodCondition") currentPodCondition: String?
    ): BaseResponseV2<ImageVersionListResp>?

    @Deprecated("", ReplaceWith("screenTask"))
    @POST("/vcpcloud/api/pcPadManage/padScreenshotsTask")
    suspend fun requestPadScreenshotsTask(@Body request: PadTaskRequest): BaseResponseV2<PadScreenshotsTaskResp>?


    /**
     * 上报本地应用信息
     * @param manual Boolean
     * @param locationApkInfoList List<LocationApkInfo>
     * @return BaseResponseV2<Boolean>?
     */
    @POST("/vcpcloud/api/localPkgInfo/escalation/{manual}")
    suspend fun escalatePkgInfo(
        @Path("manual") manual: Boolean,
        @Body locationApkInfoList: List<LocationApkInfo>
    ): BaseResponseV2<Boolean>?

    @POST("/vcpcloud/api/vcCloudOper/replacementByCountryNew")
    suspend fun replaceDeviceByCountry(@Body req: ReplaceDeviceRequest): BaseResponseV2<String>


    /**
     * Warning-level deprecation, so calls still compile; the body is a BaseTaskOperRequest, the
     * same type interruptPadTask sends.
     */
    @Deprecated("", ReplaceWith("screenInfo"))
    @POST("/vcpcloud/api/pcPadManage/padScreenshotsTaskResults")
    suspend fun getPadScreenshotsTaskResults(@Body request: BaseTaskOperRequest): BaseResponseV2<List<TaskResult>>?


    /**
     * 重命名
     * @param fileInfo CloudFileInfoRequest
     * @return BaseResponse
     */
    @POST("/vcpcloud/api/cloudFile/renameFile")
    suspend fun renameCloudFile(@Body fileInfo: CloudFileInfoRequest): BaseResponse?

    @POST("/vcpcloud/api/vcProxy/checkProxyConfig")
    suspend fun checkProxyConfig(@Body body: CheckProxyConfigReq): BaseResponseV2<CheckProxyConfigResponse>?

    @POST("/vcpcloud/api/vcProBuyTask/selectProBuyList")
    suspend fun selectProBuyList(@Body req: TransactionRequest): BaseResponseV2<PreSaleOrderItemRecords>?


    @GET("/vcpcloud/api/vcBrand/brandList")
    suspend fun getBrandList(): BaseResponseV2<java.util.ArrayList<String>>?

    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun createBalanceOrder(@Body req: PayBalanceReq): PrepayResponseWrapper?

    @GET("/vcpcloud/api/vcBoxSpecInfo/selectBoxsProductList")
    suspend fun getBoxProductList(
        @Query("boardNo") boardNo: String?
    ): BaseResponseV2<List<BoxGoodsItem>>?

    @POST("/vcpcloud/api/order/createMoneyProOrder")
    suspend fun createMoneyProOrder(@Body req: PayCashReq): BaseResponseV2<String>?

    @POST("/vcpcloud/api/vcDynamicGood/setAutoRenewSwitch")
    suspend fun setAutoRenewSwitch(@Body req: AutoRenewDynamicIpRequest): BaseResponseV2<Unit>?

    @GET("/vcpcloud/api/vcBoxSpecInfo/deleteBoxGroup")
    suspend fun deleteBoxGroup(
        @Query("groupId") groupId: Int
    ): BaseResponseV2<Unit>?

    @GET("/vcpcloud/api/vcCloudGood/getRetainPopUp")
    suspend fun getRetainPopUp(): BaseResponseV2<GetRetainPopUpResp>?

    @GET("vcpcloud/api/configure/getSystemDicts")
    suspend fun getSystemDictItems(
        @Query("configKey") configKey: String?
    ): BaseResponseV2<List<DictItem?>?>?


    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun createRenewOrder(@Body req: RenewCashReq): BaseResponseV2<String?>?


    @POST("/vcpcloud/api/vcBoxSpecInfo/addBoxGroup")
    suspend fun addBoxGroup(@Body request: UpdateGroupRequest): BaseResponseV2<Unit>?

    @POST("/vcpcloud/api/padManage/padCodeBackupList")
    suspend fun listPadCodeBackups(@Body body: BackUpListReq): BaseResponseV2<ArrayList<BackUpListResponse>>?

    @POST("/vcpcloud/api/padTask/interruptTask")
    suspend fun interruptPadTask(@Body body: BaseTaskOperRequest): BaseResponse?

    @GET("/vcpcloud/api/vcEmailService/getEmailTypeList")
    suspend fun getEmailTypeList(
        @Query("serviceId") serviceId: Int?,
        @Query("platform") platform: String?,
        @Query("site") site: String?
    ): BaseResponseV2<List<EmailType>>?


    @POST("/vcpcloud/api/pcVersion/restartApp")
    suspend fun restartApps(@Body request: BatchUnInstallReq): BaseResponseV2<Unit>

    /**
     * Storage details come back as StorageResponse inside the envelope.
     */
    @GET("/vcpcloud/api/buyStorage/getUserBuyStorageV2")
    suspend fun getUserBuyStorageV2(): BaseResponseV2<StorageResponse>

    /**
     * A GET with no inputs; the server decides what the CheckImgToUpdateResponse reports.
     */
    @GET("/vcpcloud/api/xiaosuan/checkImageToUpload")
    suspend fun checkImageToUpload(): BaseResponseV2<CheckImgToUpdateResponse>

    /**
     * Both parameters are required; getCloudGoodListVBox sends the same two to a vcBoxSpecInfo
     * path.
     */
    @GET("/vcpcloud/api/vcCloudGood/getCloudGoodList_V5")
    suspend fun getCloudGoodListV5(
        @Query("goodMonthId") goodMonthId: String,
        @Query("androidVersion") androidVersion: Int,
    ): BaseResponseV2<CloudGoodListResp>

    /**
     * The equipmentId is optional and omitted when null; the result is GetUpOrDownEquipmentResp.
     */
    @GET("/vcpcloud/api/userEquipment/getUpOrDownEquipment")
    suspend fun getUpOrDownEquipment(
        @Query("equipmentId") equipmentId: String?
    ): BaseResponseV2<GetUpOrDownEquipmentResp>

    /**
     * Image list decodes as one ImageListResponse object, not a bare list.
     */
    @GET("/vcpcloud/api/xiaosuan/imageList")
    suspend fun getImageList(): BaseResponseV2<ImageListResponse>

    /**
     * POST with no body; Retrofit sends an empty request body for it.
     */
    @POST("/vcpcloud/api/user/userLoginLogs")
    suspend fun getUserLoginLogs(): BaseResponseV2<List<LoginLogItem>>

    /**
     * Error-level deprecation makes any Kotlin call a compile error, while the Retrofit method
     * itself remains declared.
     */
    @Deprecated(
        message = "禁止使用此方法",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("[runCommand]")
    )
    /**
     * The synchronous command result type is RunSyncCommandResp; runCommand posts the same request
     * type to another path.
     */
    @POST("/vcpcloud/api/volcano/runSyncCommand")
    suspend fun runSyncCommand(@Body request: RunCommandRequest): BaseResponseV2<RunSyncCommandResp>

    /**
     * Redeems a single code with a Unit payload; exchangeActivationCodes posts a list request and
     * gets a String back.
     */
    @POST("/vcpcloud/api/vcGoodActivation/exchangeActiveCode")
    suspend fun exchangeActiveCode(@Body activationCodeData: ExchangeActiveCodeRequest): BaseResponseV2<Unit>

    /**
     * The price arrives as a bare Int in the data field.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/getOrderPrice")
    suspend fun getBoxOrderPrice(@Body request: BoxOrderPriceRequest): BaseResponseV2<Int>

    /**
     * Returns only a String payload, unlike runSyncCommand's structured result.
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
    suspend fun getCommonConfig(): BaseResponseV2<CommonConfig>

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

    // 获取短信服务列表
    @GET("/vcpcloud/api/vcEmailService/getSmsServiceList")
    suspend fun getSmsServiceList(
        @Query("platform") platform: String?,
        @Query("country") country: String?,
        @Query("product") product: String?
    ): BaseResponseV2<List<EmailService>>

    // 创建邮件服务订单
    @POST("/vcpcloud/api/vcEmailService/createEmailOrder")
    suspend fun createEmailOrder(
        @Body req: EmailServiceOrderRequest,
        @Query("platform") platform: String?,
        @Query("product") product: String?
    ): BaseResponseV2<String>

    // 保存用户使用记录
    @POST("/vcpcloud/api/userUsageLog/saveUserUsageLog")
    suspend fun saveUserUsageLog(
        @Body
        userUsageLogReq: SaveUserUsageLogReq
    ): BaseResponseV2<Unit>

    // 购买动态代理
    @POST("/vcpcloud/api/vcDynamicGood/buyDynamicProxy")
    suspend fun buyDynamicProxy2(
        @Body body: DynamicProxyOrder
    ): BaseResponseV2<String>

    // 创建动态代理
    @POST("/vcpcloud/api/vcDynamicGood/createProxy")
    suspend fun createDynamicProxy(
        @Body config: DynamicIpConfig
    ): BaseResponseV2<Unit>
    //定时关机
    @POST("/vcpcloud/api/order/timingPadOff")
    suspend fun timingPadOff(
        @Body request: TimingPadOnOrOffReq
    ): BaseResponseV2<TimingPadBackupSpace>


    /**
     * Same path and body as buyDynamicProxy2, but decodes the payload as Unit, ignoring whatever
     * String the other variant reads.
     */
    @POST("/vcpcloud/api/vcDynamicGood/buyDynamicProxy")
    suspend fun buyDynamicProxyAck(@Body body: DynamicProxyOrder): BaseResponseV2<Unit>

    /**
     * Subscription creation returns no payload; the envelope status is the only result.
     */
    @POST("/vcpcloud/api/xiaosuan/createSubscription")
    suspend fun createSubscription(@Body req: MyActiveSubscriptionRequest): BaseResponseV2<Unit>


    /**
     * taskId is non-null, so it is always sent; the trailing comma is harmless syntax.
     */
    @GET("/vcpcloud/api/volcano/getTaskInfo")
    suspend fun getTaskInfo(@Query("taskId") taskId: String,): BaseResponseV2<GetTaskInfoResp>

    /**
     * Same path as createUpOrDownOrder; this variant decodes the data field as
     * CreateUpOrDownOrderResp instead of a String.
     */
    @POST("/vcpcloud/api/order/createUpOrDownOrder")
    suspend fun createUpOrDownOrder2(
        @Body request: CreateUpOrDownOrderReq
    ): BaseResponseV2<CreateUpOrDownOrderResp>

    /**
     * Uses the untyped BaseResponse, so the reply carries only status fields.
     */
    @POST("/vcpcloud/api/sms/smsSend")
    suspend fun sendSms(
        @Body request: SendSmsRequest
    ): BaseResponse

    /**
     * Overload chosen when the argument is a BatchUnInstallReq; its Unit payload is non-nullable,
     * unlike the BatchAppsReq overload.
     */
    @POST("/vcpcloud/api/pcVersion/uninstallApp")
    suspend fun uninstallApps(
        @Body request: BatchUnInstallReq
    ): BaseResponseV2<Unit>

    /**
     * pageNum and pageSize are nullable; leaving them null omits them and lets the server pick its
     * default page.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getProxys")
    suspend fun getProxys2(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResponseV2<ProxyItemResponse>


    /**
     * The query for installed apps is posted as a GetAppsReq body; the reply is a list of
     * GetAppsResponse.
     */
    @POST("/vcpcloud/api/pcVersion/getListInstalledApp")
    suspend fun getListInstalledApp(
        @Body body: GetAppsReq
    ): BaseResponseV2<List<GetAppsResponse>>


    /**
     * guideId is always sent; countryCode is dropped when null.
     */
    @GET("/vcpcloud/api/newUserGuide/getNewUserReceiveEquipment")
    suspend fun getNewUserReceiveEquipment(
        @Query("guideId") guideId: Int,
        @Query("countryCode") countryCode: String?
    ): BaseResponse


    /**
     * TransactionRequest is shared with getDynamicProxyOrders and selectProBuyList; each path
     * returns its own records type.
     */
    @POST("/vcpcloud/api/vcAccountBalanceDetail/selectAccountBalanceDetailList")
    suspend fun selectAccountBalanceDetailList(@Body req: TransactionRequest): BaseResponseV2<TransactionDetailItemRecords>


    /**
     * Pad information is requested by POST with a PhoneInfoReq body.
     */
    @POST("/vcpcloud/api/utils/padInfo")
    suspend fun getPadInfo(@Body body: PhoneInfoReq): BaseResponseV2<PhoneInfoResponse>

    /**
     * UpdateAppProcessStatusRequest carries the app data; the reply has no payload.
     */
    @POST("/vcpcloud/api/pcVersion/addWhiteApp")
    suspend fun addWhiteApp(@Body req: UpdateAppProcessStatusRequest): BaseResponseV2<Unit>

    /**
     * Pad codes travel in PadCodesRequest; success shows only in the envelope.
     */
    @POST("/vcpcloud/api/userEquipment/antiFraudScreenshot")
    suspend fun antiFraudScreenshot(@Body padCodesRequest: PadCodesRequest): BaseResponseV2<Unit>

    /**
     * DeleteBackUpRequest identifies the backup files; the untyped envelope is returned.
     */
    @POST("/vcpcloud/api/userEquipment/deleteEquipmentBackFile")
    suspend fun deleteEquipmentBackFile(@Body body: DeleteBackUpRequest): BaseResponse

    /**
     * The list of ids is the whole body with no wrapper object around it.
     */
    @POST("/vcpcloud/api/cloudFile/deleteUploadFiles")
    suspend fun deleteUploadFiles(@Body fileIds: List<Long>): BaseResponse

    /**
     * Renames a folder through UpdateFolderNameRequest; payload is Unit.
     */
    @POST("/vcpcloud/api/cloudFile/dir/update")
    suspend fun updateFolderName(@Body req: UpdateFolderNameRequest): BaseResponseV2<Unit>



    /**
     * Deletion is posted to the vcCloudOper prefix with DeleteUserEquipmentNewReq.
     */
    @POST("/vcpcloud/api/vcCloudOper/deleteUserEquipmentNew")
    suspend fun deleteUserEquipmentNew(@Body body: DeleteUserEquipmentNewReq): BaseResponseV2<Unit>


    /**
     * Queue entries decode as a list of PreorderData.
     */
    @GET("/vcpcloud/api/orderQueue/getUserQueueInfo")
    suspend fun getUserQueueInfo(): BaseResponseV2<List<PreorderData>>


    /**
     * Parameterless GET whose result decodes as OrderCountryInfoResp.
     */
    @GET("/vcpcloud/api/order/selectOrderShow")
    suspend fun selectOrderShow(): BaseResponseV2<OrderCountryInfoResp>


    /**
     * Despite the getList name, the declared payload is Unit, so no list is decoded from the
     * reply.
     */
    @POST("/vcpcloud/api/pcVersion/getListSwitchRoot")
    suspend fun getListSwitchRoot(@Body request: SwitchRoot): BaseResponseV2<Unit>


    /**
     * The last email is returned as a plain String payload.
     */
    @GET("/vcpcloud/api/vcInvoiceUser/getLastEmail")
    suspend fun getLastEmail(): BaseResponseV2<String>


    /**
     * CreateFoldRequest describes the new folder; payload is Unit.
     */
    @POST("/vcpcloud/api/cloudFile/dir/add")
    suspend fun addFolder(@Body req: CreateFoldRequest): BaseResponseV2<Unit>


    /**
     * isReal is required and sent as true or false in the query string.
     */
    @GET("/vcpcloud/api/vcPadBackup/list")
    suspend fun getPadBackupList(@Query("isReal") isReal: Boolean): BaseResponseV2<List<GetVcPadBackUpListRequestItem>>



    /**
     * The Boolean query value is written as true or false, e.g. renewStorageStatus=true.
     */
    @GET("/vcpcloud/api/vcStorageGoods/updateRenewStorageStatus")
    suspend fun updateRenewStorageStatus(@Query ("renewStorageStatus")renewStorageStatus: Boolean): BaseResponseV2<Unit>


    /**
     * Returns StorageGoodsResponse without the envelope, from storageGoods rather than the
     * vcStorageGoods prefix used by getVcStorageGoods.
     */
    @GET("/vcpcloud/api/storageGoods/getStorageGoods")
    suspend fun getStorageGoods(): StorageGoodsResponse


    /**
     * Same kind of data as getStorageGoods but wrapped in BaseResponseV2 with a list of
     * StorageGoods.
     */
    @GET("/vcpcloud/api/vcStorageGoods/getVcStorageGoods")
    suspend fun getVcStorageGoods(): BaseResponseV2<List<StorageGoods>>



    /**
     * Reads the DeveloperInfo that addVolcanoImage and updateVolcanoImage write.
     */
    @GET("/vcpcloud/api/volcanoImage/info")
    suspend fun getVolcanoImageInfo(): BaseResponseV2<DeveloperInfo>


    /**
     * Overload of addPadTaskByJiGuang picked for AddTaskRequest; it decodes a list of upload Task
     * objects, whereas the BatchInstallReq overload decodes a list of Unit.
     */
    @POST("/vcpcloud/api/padTask/addPadTaskByJiGuang")
    suspend fun addPadTaskByJiGuang(@Body request: AddTaskRequest): BaseResponseV2<List<Task>>


    /**
     * Posts the same PrepayInfoData as createCloudOrder, but to createCloudOrder rather than
     * createCloudOrderNew.
     */
    @POST("/vcpcloud/api/order/createCloudOrder")
    suspend fun createCloudOrder2(@Body prepayInfoData: PrepayInfoData): PrepayResponseWrapper


    /**
     * UpdateMessageRidReq carries the message data; no payload is returned.
     */
    @POST("/vcpcloud/api/vcMessage/updateMessageRid")
    suspend fun updateMessageRid(@Body request: UpdateMessageRidReq): BaseResponseV2<Unit>


    /**
     * Body type is the ImageCollectRequest nested in ImageVersionListResp.
     */
    @POST("/vcpcloud/api/xiaosuan/removeCollectImg")
    suspend fun removeCollectImg(@Body req: ImageVersionListResp.ImageCollectRequest): BaseResponseV2<Unit>


    /**
     * Banners decode as a list of GetActivityBannerResp.
     */
    @GET("/vcpcloud/api/vpopDialog/getUserActiveBanner")
    suspend fun getUserActiveBanner(): BaseResponseV2<List<GetActivityBannerResp>>


    /**
     * A null equipmentId drops the parameter from the URL.
     */
    @GET("/vcpcloud/api/userEquipment/getReplacementEquipmentList")
    suspend fun getReplacementEquipmentList(@Query("equipmentId") equipmentId:String?): BaseResponseV2<GetReplacementEquipmentListResp>


    /**
     * Shares KyyPadReq with kyyPadRestart; returns one AddScreenshotTaskResp per entry in the
     * list.
     */
    @POST("/vcpcloud/api/iosCloud/addScreenshotTask")
    suspend fun addScreenshotTask(@Body request: KyyPadReq): BaseResponseV2<List<AddScreenshotTaskResp>>


    /**
     * Named parameters are added first and map entries after, with repeats appended, not replaced:
     * country=US plus an entry country=JP sends both values.
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun getProxyGoodList(
        @Query("proxyShopId") proxyShopId: Int?,
        @Query("proxyIdType") proxyIdType: String?,
        @Query("country") country: String?,
        @QueryMap options: HashMap<String, String>
    ): BaseResponseV2<List<GetProxyGoodsResponse>>


    /**
     * Same two required parameters as getCloudGoodListV5, sent to a vcBoxSpecInfo path.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/getCloudGoodList_VBox")
    suspend fun getCloudGoodListVBox(
        @Query("goodMonthId") goodMonthId: String, @Query("androidVersion") androidVersion: Int
    ): BaseResponseV2<CloudGoodListResp>


    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @POST("vcpcloud/api/volcano/navigationbarSwitch")
    suspend fun navigationbarSwitch(@Body request: NavigationBarRequest): BaseResponse


    /**
     * The task id list is sent as the entire body.
     */
    @POST("/vcpcloud/api/padTask/removeBackupRecoveryTask")
    suspend fun removeBackupRecoveryTask(@Body taskIds: List<Long>): BaseResponse



    /**
     * Parameterless GET under iosCloud returning a list of GetTurnsResp.
     */
    @GET("/vcpcloud/api/iosCloud/getTurns")
    suspend fun getTurns(): BaseResponseV2<List<GetTurnsResp>>


    /**
     * UpdateCloudFileRequest carries the file changes; the untyped envelope comes back.
     */
    @POST("/vcpcloud/api/cloudFile/updateCloudFile")
    suspend fun updateCloudFile(@Body request: UpdateCloudFileRequest): BaseResponse


    /**
     * Reuses TimingPadOnOrOffReq, the body type of timingPadOn and timingPadOff, and returns a
     * String payload.
     */
    @POST("/vcpcloud/api/order/timingPadDel")
    suspend fun timingPadDel(@Body request: TimingPadOnOrOffReq): BaseResponseV2<String>

    /**
     * Recharge orders go to recharge/createOrder, a different path from the createMoneyOrder
     * family.
     */
    @POST("/vcpcloud/api/recharge/createOrder")
    suspend fun createRechargeOrder(
        @Body request: GoChargeReq
    ): BaseResponseV2<String>

}
