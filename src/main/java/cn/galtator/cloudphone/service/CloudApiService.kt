/*
 * Declares the cloud backend's HTTP endpoints as a Retrofit service interface, so Retrofit
 * generates the implementation and each method sends one request. Every method is a suspend
 * function, so callers must invoke it from a coroutine. Retrofit builds each request from the
 * annotations: parameter values become path segments, query parameters or a body serialized by the
 * converter, and the response body is parsed into the declared return type. Nothing here holds
 * state and the methods do not call one another, so any ordering, such as starting a task and
 * later fetching its results, is left to callers. Most calls return the shared BaseResponse or
 * BaseResponseV2 wrappers, while a few order and invitation calls return their own response types.
 */
package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.pay.PrepayInfoData
import cn.galtator.cloudphone.pay.PrepayResponseWrapper
import cn.galtator.cloudphone.pay.RenewCashReq
import cn.galtator.cloudphone.service.vo.AddZoneChangeTaskReq
import cn.galtator.cloudphone.service.vo.AutoRenewDynamicIpRequest
import cn.galtator.cloudphone.service.vo.BackUpListReq
import cn.galtator.cloudphone.service.vo.BackUpListResponse
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.BatchInstallReq
import cn.galtator.cloudphone.service.vo.BoxGoodsItem
import cn.galtator.cloudphone.service.vo.BoxMoveGroupRequest
import cn.galtator.cloudphone.service.vo.BoxOrderPriceRequest
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import cn.galtator.cloudphone.service.vo.CheckUpdateResp
import cn.galtator.cloudphone.service.vo.CloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.CreateOrderRequest
import cn.galtator.cloudphone.service.vo.CreateOrderResponse
import cn.galtator.cloudphone.service.vo.CvmStatusConfig
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.SystemDistResponse
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.DynamicProxyProduct
import cn.galtator.cloudphone.service.vo.EmailType
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeRequest
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetRetainPopUpResp
import cn.galtator.cloudphone.service.vo.ImageListResponse
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.InvitationRecordResponse
import cn.galtator.cloudphone.service.vo.ListMarketReq
import cn.galtator.cloudphone.service.vo.ListMarketResp
import cn.galtator.cloudphone.service.vo.LocationApkInfo
import cn.galtator.cloudphone.service.vo.LoginLogItem
import cn.galtator.cloudphone.service.vo.MarketRootReq
import cn.galtator.cloudphone.service.vo.MobileTraffic
import cn.galtator.cloudphone.service.vo.NewUserPopupResp
import cn.galtator.cloudphone.service.vo.PadScreenshotsTaskResp
import cn.galtator.cloudphone.service.vo.PadTaskRequest
import cn.galtator.cloudphone.service.vo.PayBalanceReq
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PreSaleOrderItemRecords
import cn.galtator.cloudphone.service.vo.ReplaceDeviceRequest
import cn.galtator.cloudphone.service.vo.RunCommandRequest
import cn.galtator.cloudphone.service.vo.RunSyncCommandResp
import cn.galtator.cloudphone.service.vo.SpaceExpandRequest
import cn.galtator.cloudphone.service.vo.SpaceRenewalRequest
import cn.galtator.cloudphone.service.vo.TaskResult
import cn.galtator.cloudphone.service.vo.TransactionRequest
import cn.galtator.cloudphone.service.vo.UpdateGroupRequest
import cn.galtator.cloudphone.service.vo.WalletLimitResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Requests are only produced once a Retrofit instance creates this interface; that instance's base
 * URL and converter supply the host and the mapping of every request and response type. For these
 * suspend methods, a non-2xx HTTP status surfaces as an HttpException and a network failure as an
 * IOException, so callers need to handle both.
 */
interface CloudApiService {
    @POST("/vcpcloud/api/appMarket/listMarket")
    suspend fun listMarket(@Body request: ListMarketReq): BaseResponseV2<List<ListMarketResp>>

    /**
     * Unlike most calls here, the result is not wrapped in BaseResponseV2; the whole body maps
     * directly onto CreateOrderResponse.
     */
    @POST("/vcpcloud/api/order/createOrder")
    suspend fun createOrder(@Body request: CreateOrderRequest): CreateOrderResponse

    @POST("/vcpcloud/api/vcCloudOper/replacementByCountryNew")
    suspend fun replaceDeviceByCountry(@Body req: ReplaceDeviceRequest): BaseResponseV2<String>

    /**
     * The deprecation uses the default warning level, so existing call sites still compile, and
     * the ReplaceWith text only drives the IDE quick fix.
     */
    @POST("/vcpcloud/api/pcPadManage/padScreenshotsTask")
    @Deprecated("", ReplaceWith("screenTask"))
    suspend fun padScreenshotsTask(@Body request: PadTaskRequest): BaseResponseV2<PadScreenshotsTaskResp>

    /**
     * Takes the same BaseTaskOperRequest type that interruptTask sends and returns a list of
     * TaskResult entries.
     */
    @POST("/vcpcloud/api/pcPadManage/padScreenshotsTaskResults")
    @Deprecated("", ReplaceWith("screenInfo"))
    suspend fun getPadScreenshotsTaskResults(@Body request: BaseTaskOperRequest): BaseResponseV2<List<TaskResult>>

    @POST("/vcpcloud/api/padTask/interruptTask")
    suspend fun interruptTask(@Body body: BaseTaskOperRequest): BaseResponse

    @GET("/vcpcloud/api/vcBrand/brandList")
    suspend fun getBrandList(): BaseResponseV2<ArrayList<String>>

    /**
     * This path lacks the leading slash the others have, so Retrofit resolves it against the base
     * URL's own path rather than the host root. The two forms give the same URL only when the base
     * URL has no path. When configKey keeps its null default, Retrofit leaves the parameter out of
     * the query string entirely.
     */
    @GET("vcpcloud/api/configure/getSystemDicts")
    suspend fun getSystemDicts(@Query("configKey") configKey: String? = null): BaseResponseV2<List<SystemDistResponse>>

    @GET("/vcpcloud/api/vcCloudGood/getRetainPopUp")
    suspend fun getRetainPopUp(): BaseResponseV2<GetRetainPopUpResp>

    @POST("/vcpcloud/api/volcano/runCommand")
    suspend fun runCommand(@Body request: RunCommandRequest): BaseResponseV2<String>

    /**
     * Level ERROR turns every Kotlin call to runSyncCommand into a compile error, which steers
     * callers to runCommand with the same RunCommandRequest.
     */
    @Deprecated(
        "禁止使用此方法",
        ReplaceWith("[runCommand]"),
        level = DeprecationLevel.ERROR
    )
    @POST("/vcpcloud/api/volcano/runSyncCommand")
    suspend fun runSyncCommand(@Body request: RunCommandRequest): BaseResponseV2<RunSyncCommandResp>

    @POST("/vcpcloud/api/vcGoodActivation/exchangeActiveCode")
    suspend fun exchangeActiveCode(@Body activationCodeData: ExchangeActiveCodeRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/user/userLoginLogs")
    suspend fun getUserLoginLogs(): BaseResponseV2<List<LoginLogItem>>

    @POST("/vcpcloud/api/vcProxy/checkProxyConfig")
    suspend fun checkProxyConfig(@Body body: CheckProxyConfigReq): BaseResponseV2<CheckProxyConfigResponse>

    /**
     * The Boolean is written into the URL with toString, so the path ends in escalation/true or
     * escalation/false, and the list becomes the request body.
     */
    @POST("/vcpcloud/api/localPkgInfo/escalation/{manual}")
    suspend fun submitLocalPkgEscalation(
        @Path("manual") manual: Boolean
        , @Body locationApkInfoList: List<LocationApkInfo>
    ): BaseResponseV2<Boolean>

    @POST("/vcpcloud/api/padManage/padCodeBackupList")
    suspend fun getPadCodeBackupList(
        @Body body: BackUpListReq
    ): BaseResponseV2<ArrayList<BackUpListResponse>>

    /**
     * Both paging values are required and sent as decimal strings; for example, the first page of
     * twenty is pageNum=1&pageSize=20.
     */
    @GET("/vcpcloud/api/vcMobileProxy/list")
    suspend fun getMobileProxyList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponseV2<DynamicProxyData>

    /**
     * Each filter is optional, and Retrofit drops any that is null, so a call that sets only
     * platform sends just that one parameter.
     */
    @GET("/vcpcloud/api/vcEmailService/getEmailTypeList")
    suspend fun getEmailTypeList(
        @Query("serviceId") serviceId: Int? = null,
        @Query("platform") platform: String? = null,
        @Query("site") site: String? = null
    ): BaseResponseV2<List<EmailType>>

    @POST("/vcpcloud/api/vcAppMarketEnableRoot/add")
    suspend fun addMarketEnableRoot(@Body request: MarketRootReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/buyStorage/storageExpansion")
    suspend fun storageExpansion(@Body request: SpaceExpandRequest): BaseResponseV2<Any>

    @GET("/vcpcloud/api/newUserGuide/getNewUserGuideConfig_V2")
    suspend fun getNewUserGuideConfig(): BaseResponseV2<NewUserPopupResp>

    @GET("/vcpcloud/api/vcAccountBalanceWarn/getLimit")
    suspend fun getBalanceWarnLimit(): BaseResponseV2<WalletLimitResponse>

    @POST("/vcpcloud/api/vcBoxSpecInfo/getOrderPrice")
    suspend fun getBoxOrderPrice(@Body request: BoxOrderPriceRequest): BaseResponseV2<Int>

    /**
     * The bare list of ids is the whole request body, with no wrapping object around it.
     */
    @POST("/vcpcloud/api/userEquipment/updateSort")
    suspend fun updateEquipmentSort(@Body equipmentIdList: List<String>): BaseResponse

    @POST("/vcpcloud/api/vcBoxSpecInfo/batchUpdateGroupIdByBoardNo")
    suspend fun batchUpdateBoxGroup(@Body request: BoxMoveGroupRequest): BaseResponseV2<Unit>

    @GET("/vcpcloud/api/xiaosuan/imageList")
    suspend fun getImageList(): BaseResponseV2<ImageListResponse>

    /**
     * Every map entry becomes its own query parameter, so the caller chooses which filters go out;
     * an empty map sends none.
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun getProxyGoodList(@QueryMap options: Map<String, String>): BaseResponseV2<List<GetProxyGoodsResponse>>

    /**
     * The Kotlin parameter appVersion goes out under the name versionCode, so a call with 42 sends
     * versionCode=42 next to channelName.
     */
    @GET("/vcpcloud/api/appVersion/checkUpdateInfo")
    suspend fun checkUpdateInfo(
        @Query("channelName") channelName: String,
        @Query("versionCode") appVersion: Int
    ): BaseResponseV2<CheckUpdateResp>

    @POST("/vcpcloud/api/buyStorage/storageRenewal")
    suspend fun storageRenewal(@Body request: SpaceRenewalRequest): BaseResponseV2<Any>

    @POST("/vcpcloud/api/userEquipment/addZoneChangeTask")
    suspend fun addZoneChangeTask(@Body req: AddZoneChangeTaskReq): BaseResponseV2<Unit>

    @GET("/vcpcloud/api/vcMobileProxyUser/info")
    suspend fun getMobileProxyUserInfo(): BaseResponseV2<MobileTraffic>

    /**
     * Like createMoneyOrder below, this returns PrepayResponseWrapper instead of BaseResponseV2,
     * so callers read that type's fields directly.
     */
    @POST("/vcpcloud/api/order/createCloudOrderNew")
    suspend fun createCloudOrder(@Body prepayInfoData: PrepayInfoData): PrepayResponseWrapper

    @POST("/vcpcloud/api/padTask/addPadTaskByJiGuang")
    suspend fun addPadTaskByJiGuang(@Body request: BatchInstallReq): BaseResponseV2<List<Unit>>

    @POST("/vcpcloud/api/cvmStatusConfig/list")
    suspend fun getCvmStatusConfigList(): BaseResponseV2<List<CvmStatusConfig>>

    /**
     * Not wrapped in BaseResponseV2; InvitationRecordResponse is parsed from the full body.
     */
    @GET("/vcpcloud/api/vcInvitationRecord/get")
    suspend fun getInvitationRecord(): InvitationRecordResponse

    @GET("/vcpcloud/api/vcDynamicGood/getDynamicGoodService")
    suspend fun getDynamicGoodService(): BaseResponseV2<List<DynamicProxyProduct>>

    /**
     * Either argument may be null, and Retrofit leaves a null one out of the query, so passing
     * null for both requests the path with neither parameter.
     */
    @GET("/vcpcloud/api/xiaosuan/imageVersionList")
    suspend fun getImageVersionList(
        @Query("podId") podId: String?,
        @Query("currentPodCondition") currentPodCondition: String?
    ): BaseResponseV2<ImageVersionListResp>

    @POST("/vcpcloud/api/cloudFile/renameFile")
    suspend fun renameFile(@Body fileInfo: CloudFileInfoRequest): BaseResponse

    @POST("/vcpcloud/api/vcProBuyTask/selectProBuyList")
    suspend fun selectProBuyList(@Body req: TransactionRequest): BaseResponseV2<PreSaleOrderItemRecords>

    /**
     * createRenewCashOrder posts to this same path; this method serializes a PayBalanceReq and
     * parses the reply as PrepayResponseWrapper.
     */
    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun createMoneyOrder(@Body req: PayBalanceReq): PrepayResponseWrapper

    /**
     * A null boardNo is omitted from the query rather than sent as an empty value.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/selectBoxsProductList")
    suspend fun getBoxProductList(@Query("boardNo") boardNo: String?): BaseResponseV2<List<BoxGoodsItem>>

    @POST("/vcpcloud/api/order/createMoneyProOrder")
    suspend fun createMoneyProOrder(@Body req: PayCashReq): BaseResponseV2<String>

    @POST("/vcpcloud/api/vcDynamicGood/setAutoRenewSwitch")
    suspend fun setAutoRenewSwitch(@Body req: AutoRenewDynamicIpRequest): BaseResponseV2<Unit>

    /**
     * Sent as a GET, so groupId travels in the query string rather than in a body.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/deleteBoxGroup")
    suspend fun deleteBoxGroup(@Query("groupId") groupId: Int): BaseResponseV2<Unit>

    /**
     * Posts to the same createMoneyOrder path as createMoneyOrder, but serializes a RenewCashReq
     * and expects BaseResponseV2 with a String payload. The two methods therefore rely on
     * different response shapes from one endpoint, and a change to either request type must still
     * match what that endpoint accepts.
     */
    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun createRenewCashOrder(@Body req: RenewCashReq): BaseResponseV2<String>

    @POST("/vcpcloud/api/vcBoxSpecInfo/addBoxGroup")
    suspend fun addBoxGroup(@Body request: UpdateGroupRequest): BaseResponseV2<Unit>
}
