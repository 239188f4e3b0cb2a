package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.pay.PrepayResponseWrapper
import cn.galtator.cloudphone.pay.RenewCashReq
import cn.galtator.cloudphone.service.vo.AppItem
import cn.galtator.cloudphone.service.vo.AutoRenewDynamicIpRequest
import cn.galtator.cloudphone.service.vo.BackUpListReq
import cn.galtator.cloudphone.service.vo.BackUpListResponse
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.BatchAppsReq
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import cn.galtator.cloudphone.service.vo.BoxGoodsItem
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import cn.galtator.cloudphone.service.vo.CloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.DelDynamicIp
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.DynamicIpOrderItemRecords
import cn.galtator.cloudphone.service.vo.EmailType
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeListRequest
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.service.vo.FreeTrialRenewGoodsDetailResp
import cn.galtator.cloudphone.service.vo.GetProxyListResponse
import cn.galtator.cloudphone.service.vo.GetRetainPopUpResp
import cn.galtator.cloudphone.service.vo.GetSystemConfigResp
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.InstallReq
import cn.galtator.cloudphone.service.vo.ListTypeResp
import cn.galtator.cloudphone.service.vo.LocationApkInfo
import cn.galtator.cloudphone.service.vo.MarketRootReq
import cn.galtator.cloudphone.service.vo.MobileTraffic
import cn.galtator.cloudphone.service.vo.MsgSwitch
import cn.galtator.cloudphone.service.vo.NewUserPopupResp
import cn.galtator.cloudphone.service.vo.PadScreenshotsTaskResp
import cn.galtator.cloudphone.service.vo.PadTaskRequest
import cn.galtator.cloudphone.service.vo.PayBalanceReq
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import cn.galtator.cloudphone.service.vo.PreOrderListItem
import cn.galtator.cloudphone.service.vo.PreSaleOrderItemRecords
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.ProxyListResponse
import cn.galtator.cloudphone.service.vo.ReplaceDeviceRequest
import cn.galtator.cloudphone.service.vo.RestoreDeviceRequest
import cn.galtator.cloudphone.service.vo.SpaceExpandRequest
import cn.galtator.cloudphone.service.vo.TaskResult
import cn.galtator.cloudphone.service.vo.TransactionRequest
import cn.galtator.cloudphone.service.vo.UpdateGroupRequest
import cn.galtator.cloudphone.service.vo.WalletLimitResponse
import cn.galtator.cloudphone.upload.util.bean.CreateSliceResponse
import cn.galtator.cloudphone.upload.util.bean.FileCheckRequest
import cn.galtator.cloudphone.upload.util.bean.FileUploadRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.BillHistoryResponse

// Retrofit service endpoints for installs, proxies, orders, coupons, files,
// system configuration and device operations.
interface CloudPhoneApi {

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
     * Paths that start with "/" resolve against the host root of the Retrofit base URL, dropping
     * any path the base URL carries. getSystemDictItems has no leading slash, so it resolves
     * relative to the base URL's path instead. A null equipmentId drops the query parameter from
     * the request entirely rather than sending an empty value. The return type is non-null, so a
     * successful response with an empty body throws instead of returning null, and a non-2xx
     * status throws HttpException.
     */
    @GET("/vcpcloud/api/userEquipment/getGoodConfigByEquipmentId")
    suspend fun getGoodConfigByEquipmentId(
        @Query("equipmentId") equipmentId: String?
    ): BaseResponseV2<FreeTrialRenewGoodsDetailResp>

    /**
     * The request object is serialized as the JSON body by the configured converter. Because the
     * declared return type is non-null, an empty response body surfaces as an exception rather
     * than a null result. Callers must catch it alongside HttpException for error statuses.
     */
    @POST("/vcpcloud/api/vcMobileProxy/delete")
    suspend fun deleteDynamicIp(
        @Body req: DelDynamicIp,
    ): BaseResponseV2<Unit?>


    /**
     * The nullable return type lets Retrofit hand back null when the response has no body, instead
     * of throwing. Callers must therefore treat null as "no switch data" and not as an error. A
     * non-2xx status still throws HttpException.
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
     * The "_V2" suffix is part of the server route and must be kept exactly as written. The
     * nullable result means an empty body yields null rather than an exception.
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
     * The payload type is BatchAppsReq, unlike restartApps in the same pcVersion group, which
     * takes BatchUnInstallReq. The two request types are not interchangeable between these
     * endpoints. The return type is non-null, so an empty body throws instead of returning null.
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
    suspend fun replaceDeviceByCountry(@Body req: ReplaceDeviceRequest): BaseResponseV2<String?>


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
    suspend fun createMoneyProOrder(@Body req: PayCashReq): BaseResponseV2<String?>?

    @POST("/vcpcloud/api/vcDynamicGood/setAutoRenewSwitch")
    suspend fun setAutoRenewSwitch(@Body req: AutoRenewDynamicIpRequest): BaseResponseV2<Unit?>?

    @GET("/vcpcloud/api/vcBoxSpecInfo/deleteBoxGroup")
    suspend fun deleteBoxGroup(
        @Query("groupId") groupId: Int
    ): BaseResponseV2<Unit?>?

    @GET("/vcpcloud/api/vcCloudGood/getRetainPopUp")
    suspend fun getRetainPopUp(): BaseResponseV2<GetRetainPopUpResp?>?

    @GET("vcpcloud/api/configure/getSystemDicts")
    suspend fun getSystemDictItems(
        @Query("configKey") configKey: String?
    ): BaseResponseV2<List<DictItem?>?>?


    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun createRenewOrder(@Body req: RenewCashReq): BaseResponseV2<String?>?


    @POST("/vcpcloud/api/vcBoxSpecInfo/addBoxGroup")
    suspend fun addBoxGroup(@Body request: UpdateGroupRequest): BaseResponseV2<Unit?>?

    @POST("/vcpcloud/api/padManage/padCodeBackupList")
    suspend fun listPadCodeBackups(@Body body: BackUpListReq): BaseResponseV2<ArrayList<BackUpListResponse>>?

    @POST("/vcpcloud/api/padTask/interruptTask")
    suspend fun interruptPadTask(@Body body: BaseTaskOperRequest): BaseResponse?

    @GET("/vcpcloud/api/vcEmailService/getEmailTypeList")
    suspend fun getEmailTypeList(
        @Query("serviceId") serviceId: Int?,
        @Query("platform") platform: String?,
        @Query("site") site: String?
    ): BaseResponseV2<List<EmailType?>?>?


    @POST("/vcpcloud/api/pcVersion/restartApp")
    suspend fun restartApps(@Body request: BatchUnInstallReq): BaseResponseV2<Unit>
}
