/*
 * Declares the HTTP endpoints for orders, pricing, proxies, cloud devices, boxes, files and
 * account data as Retrofit suspend functions, so Retrofit generates the implementation that the
 * companion's accessors hand out. Each call turns its @Body object into the request body, fills
 * @Query and @Path values into the URL, and decodes the reply into the declared return type,
 * mostly a BaseResponseV2 wrapper. Callers must be inside a coroutine, and a transport failure or
 * non-2xx status arrives as a thrown exception, not as a wrapper value. The interface keeps no
 * state and needs no call order. Many paths are bound by more than one method with the same types,
 * so a server path change has to be made on every method that names it.
 */
package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.create.request.CreateCvmRequest
import cn.galtator.cloudphone.service.vo.ActivityResp
import cn.galtator.cloudphone.service.vo.AppItem
import cn.galtator.cloudphone.service.vo.AutoRenewCloudItemResponse
import cn.galtator.cloudphone.service.vo.AutoRenewRequest
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import cn.galtator.cloudphone.service.vo.BillOrderTypeVo
import cn.galtator.cloudphone.service.vo.BoxCaseList
import cn.galtator.cloudphone.service.vo.CVMAutoNewDeviceRequest
import cn.galtator.cloudphone.service.vo.CheckImageCleanRequest
import cn.galtator.cloudphone.service.vo.CheckImageCleanResponse
import cn.galtator.cloudphone.service.vo.CommonOSSReq
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.ConfigCouponListReq
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq
import cn.galtator.cloudphone.service.vo.CvmStatusConfig
import cn.galtator.cloudphone.service.vo.DeviceOrderPriceInfo
import cn.galtator.cloudphone.service.vo.DeviceOrderPriceReq
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeListRequest
import cn.galtator.cloudphone.service.vo.GetGoodPriceReq
import cn.galtator.cloudphone.service.vo.GetGoodPriceResp
import cn.galtator.cloudphone.service.vo.GetGuideResponse
import cn.galtator.cloudphone.service.vo.GetProxyRegionResponse
import cn.galtator.cloudphone.service.vo.InvoiceOrderRequest
import cn.galtator.cloudphone.service.vo.InvoiceOrderResponse
import cn.galtator.cloudphone.service.vo.ListMarketResp
import cn.galtator.cloudphone.service.vo.ListUserAppTopReq
import cn.galtator.cloudphone.service.vo.LoginRequestBean
import cn.galtator.cloudphone.service.vo.MigrationRequest
import cn.galtator.cloudphone.service.vo.NewUserPopupResp
import cn.galtator.cloudphone.service.vo.NumDetailsRequest
import cn.galtator.cloudphone.service.vo.PadTaskRequest
import cn.galtator.cloudphone.service.vo.PadTaskResponse
import cn.galtator.cloudphone.service.vo.ProxyItemResponse
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.RenewRes
import cn.galtator.cloudphone.service.vo.SavePullFlowLogReq
import cn.galtator.cloudphone.service.vo.ScreenInfoReq
import cn.galtator.cloudphone.service.vo.ScreenInfoResp
import cn.galtator.cloudphone.service.vo.ScreenTaskReq
import cn.galtator.cloudphone.service.vo.SearchReq
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import cn.galtator.cloudphone.service.vo.StartupTimeListResponse
import cn.galtator.cloudphone.service.vo.StaticIpNumDetailsResponse
import cn.galtator.cloudphone.service.vo.StsTokenResponse
import cn.galtator.cloudphone.service.vo.TaskResult
import cn.galtator.cloudphone.service.vo.UpdateAppProcessStatusRequest
import cn.galtator.cloudphone.service.vo.UpdateCloudCloneRequest
import cn.galtator.cloudphone.service.vo.UpdateRomRequest
import cn.galtator.cloudphone.service.vo.UpdateRomResponse
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.service.vo.UtmParamCallbackDto
import cn.galtator.cloudphone.service.vo.WalletLimitRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.BatchStartEquipmentResponse
import cn.galtator.cloudphone.service.vo.AdbPadReq
import cn.galtator.cloudphone.service.vo.AddUserStorageRequest
import cn.galtator.cloudphone.service.vo.BackupData
import cn.galtator.cloudphone.service.vo.BatchAppsReq
import cn.galtator.cloudphone.service.vo.BootRequest
import cn.galtator.cloudphone.service.vo.BoxResetRequest
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest
import cn.galtator.cloudphone.service.vo.DeviceVerifyRequest
import cn.galtator.cloudphone.service.vo.GetAdbResp
import cn.galtator.cloudphone.service.vo.GetGoodInfoByActiveCodeResponse
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetUserLocalInputMethodReq
import cn.galtator.cloudphone.service.vo.GetUserLocalInputMethodResp
import cn.galtator.cloudphone.service.vo.KyyPadReq
import cn.galtator.cloudphone.service.vo.MyCouponListReq
import cn.galtator.cloudphone.service.vo.ProduceListDataV3Wrapper
import cn.galtator.cloudphone.service.vo.ProxyCountryResponse
import cn.galtator.cloudphone.service.vo.SaveAndModifyProxyReq
import cn.galtator.cloudphone.service.vo.TimingDeviceModel
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Tag
import cn.galtator.cloudphone.service.vo.DynamicIpConfig
import cn.galtator.cloudphone.service.vo.Country
import cn.galtator.cloudphone.service.vo.Region
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.StorageOrder
import cn.galtator.cloudphone.service.vo.CancelStartUpRequest
import cn.galtator.cloudphone.service.vo.BackUpListReq
import cn.galtator.cloudphone.service.vo.BackUpListResponse
import cn.galtator.cloudphone.service.vo.BoxGoodsItem
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.GrantProxyRequest
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PadRemoveProxyReq
import cn.galtator.cloudphone.service.vo.ReplaceDeviceRequest
import cn.galtator.cloudphone.service.vo.BoxPageData
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.GetUnReadMessageSizeResp
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.UserPermissionResponse
import cn.galtator.cloudphone.service.vo.EmailService
import cn.galtator.cloudphone.service.vo.EmailType
import cn.galtator.cloudphone.service.vo.FiveSimCountryItem
import cn.galtator.cloudphone.service.vo.FiveSimCountry
import cn.galtator.cloudphone.service.vo.FolderListResponse
import cn.galtator.cloudphone.service.vo.BatchPadTurnOffCheckResponse
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import cn.galtator.cloudphone.service.vo.TimingPadBackupSpace
import cn.galtator.cloudphone.service.vo.AutoRenewDynamicIpRequest
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.StopEquipmentAuthorizeRequest
import cn.galtator.cloudphone.service.vo.ProductListRequest
import cn.galtator.cloudphone.service.vo.UnionAppIgnoreRequest
import cn.galtator.cloudphone.service.vo.UnionAppIgnoreResp
import cn.galtator.cloudphone.service.vo.PadAndroidDataRequest
import cn.galtator.cloudphone.service.vo.PadAndroidDataResp

// Retrofit endpoints for order, pricing, proxy, device and app operations.
interface ApiService {

    /** ApiService.x() reaches the one service object (see ServiceAccessors). */
    companion object : ServiceAccessors()

    /**
     * The request object is sent as the body and the price comes back in the V2 wrapper;
     * getDeviceOrderPrice binds the same path with the same request and response types, so both
     * calls give the same result.
     */
    @POST("/vcpcloud/api/order/getOrderPrice")
    suspend fun getOrderPrice(@Body request: DeviceOrderPriceReq): BaseResponseV2<DeviceOrderPriceInfo>

    /**
     * Sends the details request as the body and decodes the reply as StaticIpNumDetailsResponse.
     */
    @POST("/vcpcloud/api/vcProxyOrder/numDetail")
    suspend fun getNumDetail(
        @Body req: NumDetailsRequest
    ): BaseResponseV2<StaticIpNumDetailsResponse>

    /**
     * A null groupId, current or size drops that parameter from the query entirely.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/getInstancesByBoard")
    suspend fun getInstancesByBoard(
        @Query("groupId") groupId: Int?,
        @Query("current") current: Int?,
        @Query("size") size: Int?
    ) : BaseResponseV2<BoxCaseList>

    /**
     * The reply carries no data (Unit), so success can only be judged from the wrapper itself.
     */
    @POST("/vcpcloud/api/pcVersion/removeWhiteApp")
    suspend fun removeWhiteApp(
        @Body req: UpdateAppProcessStatusRequest,
    ): BaseResponseV2<Unit>

    /**
     * Both queries are nullable, and Retrofit leaves a null one out of the URL rather than sending
     * it empty. For example, supplierType "A" with equipmentId null gives ?supplierType=A.
     */
    @GET("/vcpcloud/api/padManage/getStsToken")
    suspend fun getStsToken(
        @Query("supplierType") supplierType: String?,
        @Query("equipmentId") equipmentId: Int?
    ): BaseResponseV2<StsTokenResponse>

    /**
     * Sends the filter object as the body and returns one InvoiceOrderResponse, not a list.
     */
    @POST("/vcpcloud/api/vcInvoiceUser/getInvoiceOrders")
    suspend fun getInvoiceOrders(
        @Body req: InvoiceOrderRequest
    ): BaseResponseV2<InvoiceOrderResponse>

    /**
     * This is a POST with no body parameter, so Retrofit sends an empty body.
     * getBoxStatusConfigList binds the same path and type.
     */
    @POST("/vcpcloud/api/cvmStatusConfig/list")
    suspend fun getCvmStatusConfigList(): BaseResponseV2<List<CvmStatusConfig>>

    /**
     * Returns a list of TaskResult for one request, not a single result.
     */
    @POST("/vcpcloud/api/pcPadManage/screen")
    suspend fun screenTask(
        @Body request: ScreenTaskReq
    ): BaseResponseV2<List<TaskResult>>

    /**
     * Takes no arguments and returns the bill order types used to label or filter bills.
     */
    @GET("/vcpcloud/api/billList/getBillOrderTypes")
    suspend fun getBillOrderTypes(
    ): BaseResponseV2<List<BillOrderTypeVo>>

    /**
     * Sends the check request as the body and decodes the reply into CheckImageCleanResponse.
     */
    @POST("/vcpcloud/api/xiaosuan/checkImageClean")
    suspend fun checkImageClean(@Body req: CheckImageCleanRequest): BaseResponseV2<CheckImageCleanResponse>

    /**
     * Returns the untyped BaseResponse rather than a V2 wrapper. backupPads posts the same body
     * type to this same path.
     */
    @POST("/vcpcloud/api/padTask/addBackUpTask")
    suspend fun addBackUpTask(
        @Body body: BaseCVMOperRequest
    ): BaseResponse

    /**
     * Same path, body and result as migrateDcForReplace. migrateDcForStart takes the same request
     * type but posts to a different path.
     */
    @POST("/vcpcloud/api/vcCloudOper/migrationReplace")
    suspend fun migrationReplace(@Body request: MigrationRequest):BaseResponseV2<Unit>

    /**
     * Takes the same CommonOSSReq as saveUserApp, so one request object can be sent to both
     * endpoints.
     */
    @POST("/vcpcloud/api/userApp/checkAppExist")
    suspend fun checkAppExist(@Body req: CommonOSSReq): BaseResponseV2<Unit>

    /**
     * The reply is decoded straight into UserInfoResponse with no V2 wrapper. loginByCode binds
     * this same path and body type.
     */
    @POST("/vcpcloud/api/user/login")
    suspend fun login(@Body request: LoginRequestBean): UserInfoResponse

    /**
     * Takes the same request and result types as replacement, autoNewLocalDevice and
     * autoNewCloudDevice, but each of them posts to its own path.
     */
    @POST("/vcpcloud/api/vcCloudOper/replacementLocal")
    suspend fun replacementLocal(
        @Body body: CVMAutoNewDeviceRequest
    ): BaseResponseV2<BatchStartEquipmentResponse>

    /**
     * Takes no arguments and returns the renew list as RenewRes items.
     */
    @GET("/vcpcloud/api/pcRenewPhone/renewPhoneList")
    suspend fun renewPhoneList(): BaseResponseV2<List<RenewRes>>

    /**
     * Returns one ScreenInfoResp per list element for the given request.
     */
    @POST("/vcpcloud/api/pcPadManage/screenInfo")
    suspend fun screenInfo(@Body request: ScreenInfoReq): BaseResponseV2<List<ScreenInfoResp>>

    /**
     * Decoded straight into StartupTimeListResponse with no V2 wrapper. cancelStartUpRequest posts
     * to the matching cancel path.
     */
    @GET("/vcpcloud/api/userEquipment/getScheduledStartupTimeList")
    suspend fun getScheduledStartupTimeList(): StartupTimeListResponse

    /**
     * Posts the UTM parameter object and returns no data.
     */
    @POST("/vcpcloud/api/callback/utmParamCallback")
    suspend fun utmParamCallback(@Body req: UtmParamCallbackDto): BaseResponseV2<Unit>

    /**
     * Same path, body and result as updateWalletLimit.
     */
    @POST("/vcpcloud/api/vcAccountBalanceWarn/setLimit")
    suspend fun setWalletLimit(@Body req: WalletLimitRequest): BaseResponseV2<Unit>

    /**
     * The created order comes back as a String in the wrapper's data.
     */
    @POST("/vcpcloud/api/vcProxyGood/createProxyOrder")
    suspend fun createProxyOrder(@Body body: CreatProxyOrderReq): BaseResponseV2<String>

    /**
     * Same path, body and result as updateCloudClone.
     */
    @POST("/vcpcloud/api/vcPadBackup/clone")
    suspend fun clone(@Body req: UpdateCloudCloneRequest): BaseResponseV2<Unit>

    /**
     * goodMonthId is non-null, so the query is always present in the URL.
     */
    @GET("/vcpcloud/api/vcCloudGood/getGoodConfigByMonthId")
    suspend fun getGoodConfigByMonthId(@Query("goodMonthId") goodMonthId: String): BaseResponseV2<List<Config>>


    /**
     * Same path, body and result as getAutoRenewCloudList.
     */
    @POST("/vcpcloud/api/userEquipment/selectAutoRenewList")
    suspend fun selectAutoRenewList(@Body req: AutoRenewRequest): BaseResponseV2<AutoRenewCloudItemResponse>

    /**
     * The answer is a single Boolean in the wrapper's data.
     */
    @GET("/vcpcloud/api/vcCloudGood/getInitEventLottery")
    suspend fun getInitEventLottery(): BaseResponseV2<Boolean>

    /**
     * allPopups is a required Int and is always sent. getActivityList calls the same path with no
     * query and decodes the same list type.
     */
    @GET("/vcpcloud/api/vpopDialog/getUserVpopDialog")
    suspend fun getUserVpopDialog(@Query("allPopups") allPopups: Int,): BaseResponseV2<List<ActivityResp>>

    /**
     * The only query is named mobilePhone. When the value is null the parameter is dropped, and
     * the request goes out with no query string.
     */
    @GET("/vcpcloud/api/user/checkEmail")
    suspend fun checkEmail(@Query("mobilePhone") mobilePhone: String?): BaseResponseV2<Boolean>

    /**
     * Same path, body and result as updateRom.
     */
    @POST("/vcpcloud/api/xiaosuan/upgradePodImg")
    suspend fun upgradePodImg(@Body request: UpdateRomRequest): BaseResponseV2<UpdateRomResponse>


    /**
     * Each of the three filters is nullable and is dropped when null. For example, proxyShopId 3
     * with the other two null gives ?proxyShopId=3.
     */
    @GET("/vcpcloud/api/vcProxyGood/getProxyRegion")
    suspend fun getProxyRegion(
        @Query("proxyShopId") proxyShopId: Int?,
        @Query("ipLevel") ipLevel: Int?,
        @Query("bandwidthMbps") bandwidthMbps: Int?
    ): BaseResponseV2<List<GetProxyRegionResponse>>

    /**
     * Same path and types as shutdownCloudVm. batchPadTurnOffCheck takes the same request type on
     * its own path and returns a typed check result.
     */
    @POST("/vcpcloud/api/vcCloudOper/batchPadTurnOff")
    suspend fun batchPadTurnOff(
        @Body body: BaseCVMOperRequest
    ): BaseResponse
    /**
     * The search object is posted as the body, and matches come back as AppItem entries.
     */
    @POST("/vcpcloud/api/cloudFile/queryCloudFileWithPass")
    suspend fun queryCloudFileWithPass(@Body searchReq: SearchReq): BaseResponseV2<List<AppItem>>


    /**
     * Posts the pull-flow log entry and returns no data.
     */
    @POST("vcpcloud/api/pullFlowLog/savePullFlowLog")
    suspend fun savePullFlowLog(@Body body: SavePullFlowLogReq): BaseResponseV2<Unit>


    /**
     * Posts the CreateCvmRequest built by the create flow and returns only the wrapper.
     */
    @POST("/vcpcloud/api/vcCloudGood/buyCloudGood")
    suspend fun buyCloudGood(@Body request: CreateCvmRequest): BaseResponseV2<Unit>

    /**
     * Takes no arguments, and the answer is a single Boolean.
     */
    @GET("/vcpcloud/api/padManage/queryPadCodeSize")
    suspend fun queryPadCodeSize(): BaseResponseV2<Boolean>

    /**
     * Posts the activation-code request and returns a list of Strings.
     */
    @POST("/vcpcloud/api/vcGoodActivation/exchangeActiveCodeList")
    suspend fun exchangeActiveCodeList(
        @Body activationCodeData: ExchangeActiveCodeListRequest
    ): BaseResponseV2<List<String>>

    /**
     * Same request and result types as replacementLocal, on its own path.
     */
    @POST("/vcpcloud/api/vcCloudOper/replacement")
    suspend fun replacement(
        @Body body: CVMAutoNewDeviceRequest
    ): BaseResponseV2<BatchStartEquipmentResponse>

    /**
     * Returns the same CouponItem type as getMyCouponList, so both lists can feed the same coupon
     * UI model.
     */
    @POST("/vcpcloud/api/couponUser/configCouponList")
    suspend fun configCouponList(@Body req: ConfigCouponListReq): BaseResponseV2<List<CouponItem>>

    /**
     * Static proxies are listed by posting a filter body. Dynamic proxies use GET with page
     * queries instead, yet both are decoded into ProxyItemResponse.
     */
    @POST("/vcpcloud/api/vcProxy/queryList")
    suspend fun obtainStaticProxyList(@Body body: ProxyListReq): BaseResponseV2<ProxyItemResponse>

    /**
     * Both page values are non-null and always sent, for example ?pageNum=1&pageSize=20.
     * dynamicProxyPage calls the same path with nullable pages and decodes the reply as
     * DynamicProxyData.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getProxys")
    suspend fun obtainDynamicProxyList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponseV2<ProxyItemResponse>

    /**
     * Posts the top-apps request and returns ListMarketResp items.
     */
    @POST("/vcpcloud/api/appMarket/listUserAppTop")
    suspend fun listUserAppTop(@Body request: ListUserAppTopReq): BaseResponseV2<List<ListMarketResp>>

    /**
     * Posts the SMS request and returns no data.
     */
    @POST("/vcpcloud/api/sms/smsSend")
    suspend fun smsSend(@Body request: SendSmsRequest): BaseResponseV2<Unit>

    /**
     * The id list itself is the request body. deleteBills binds the same path and types.
     */
    @POST("/vcpcloud/api/billList/deleteBill")
    suspend fun deleteBill(@Body billIds: List<String>): BaseResponse

    /**
     * Same path and result as getGiftRecord.
     */
    @GET("/vcpcloud/api/googleAdmob/queryGiftRecordMsg")
    suspend fun queryGiftRecordMsg(): BaseResponseV2<GetGuideResponse>

    /**
     * Posts the reboot request and decodes the result as PadTaskResponse.
     */
    @POST("/vcpcloud/api/padManage/padLocalReboot")
    suspend fun padLocalReboot(@Body body: PadTaskRequest): BaseResponseV2<PadTaskResponse>

    /**
     * Posts the batch request and returns no data.
     */
    @POST("/vcpcloud/api/pcVersion/forceStopApps")
    suspend fun forceStopApps(@Body request: BatchUnInstallReq): BaseResponseV2<Unit>

    /**
     * Posts the price request and decodes the reply into GetGoodPriceResp.
     */
    @POST("/vcpcloud/api/vcCloudGood/getGoodPrice")
    suspend fun getGoodPrice(@Body request: GetGoodPriceReq): BaseResponseV2<GetGoodPriceResp>

    /**
     * The created order comes back as a String in the wrapper's data.
     */
    @POST("/vcpcloud/api/xiaosuan/createImageOrder")
    suspend fun createImageOrder(@Body req: CreateImageOrderRequest): BaseResponseV2<String>

    /**
     * Posts the storage request and returns the untyped BaseResponse.
     */
    @POST("/vcpcloud/api/buyStorage/v2/addUserStorage")
    suspend fun addUserStorage(@Body request: AddUserStorageRequest): BaseResponse

    /**
     * Takes no arguments and returns the proxy country list.
     */
    @GET("/vcpcloud/api/vcProxyGood/getProxyCountry")
    suspend fun getProxyCountry(): BaseResponseV2<List<ProxyCountryResponse>>

    /**
     * Takes no arguments and returns the timing backup entries as BackupData.
     */
    @GET("/vcpcloud/api/order/vcTimingBackupList")
    suspend fun getTimingBackupList(): BaseResponseV2<List<BackupData>>

    /**
     * 获取用户本地输入法接口
     * @param getUserLocalInputMethodReq 获取用户本地输入法请求
     * @return 用户本地输入法
     */
    @POST("/vcpcloud/api/user/getUserLocalInputMethod")
    suspend fun getUserLocalInputMethod(@Body getUserLocalInputMethodReq: GetUserLocalInputMethodReq): BaseResponseV2<GetUserLocalInputMethodResp>

    /**
     * 文件夹删除接口
     * @param folderId 文件夹 ID
     */
    @DELETE("/vcpcloud/api/cloudFile/dir/delete/{folderId}")
    suspend fun deleteCloudFileFolder(@Path("folderId") folderId: String): BaseResponseV2<Unit?>

    /**
     * equipmentId is a non-null Int, so it is always sent, and the result is the untyped
     * BaseResponse.
     */
    @GET("/vcpcloud/api/userEquipment/getEquipmentPermissionsStatus")
    suspend fun getEquipmentPermissionsStatus(@Query("equipmentId") equipmentId: Int): BaseResponse

    /**
     * 获取代理商品信息
     * @param proxyShopId 代理商 ID
     * @param proxyIdType 代理商 ID 类型
     * @param renew 是否续费
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun getProxyGoodList(
        @Query("proxyShopId") proxyShopId: Int?,
        @Query("proxyIdType") proxyIdType: String?,
        @Query("renew") renew: Boolean?,
        @Query("cid") cid: Int?,
    ): BaseResponseV2<List<GetProxyGoodsResponse>>

    /**
     * The method name differs from the path segment. The call posts a DeviceVerifyRequest and
     * returns no data.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/unbandBoxes")
    suspend fun unbindBoxes(@Body request: DeviceVerifyRequest): BaseResponseV2<Unit>

    /**
     * Posts the reset request and returns no data.
     */
    @POST("/vcpcloud/api/vcBoxSpecInfo/resetBoxes")
    suspend fun resetBoxes(@Body request: BoxResetRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/userEquipment/openOnlineAdb")
    suspend fun openOnlineAdb(
        @Body request: AdbPadReq,
        @Tag account: OnlineAdbAccount
    ): BaseResponseV2<GetAdbResp?>

    /**
     * Kotlin defaults apply when callers omit arguments. With only activeCode "X", the URL gets
     * ?activeCode=X&isMonthNewVersion=1, because the null renewEquipment is dropped.
     */
    @GET("/vcpcloud/api/vcGoodActivation/getGoodInfoByActiveCode")
    suspend fun getGoodInfoByActiveCode(
        @Query("activeCode") activeCode: String,
        @Query("isMonthNewVersion") isMonthNewVersion: Int = 1,
        @Query("renewEquipment") renewEquipment: String? = null,
    ): BaseResponseV2<GetGoodInfoByActiveCodeResponse>

    /**
     * Posts the reset request and returns no data.
     */
    @POST("/vcpcloud/api/iosCloud/kyyPadReset")
    suspend fun kyyPadReset(@Body request: KyyPadReq): BaseResponseV2<Unit>

    /**
     * Adds a Cache-Control header allowing caching for 1800 seconds, which is 30 minutes. The body
     * is decoded straight into ProduceListDataV3Wrapper with no V2 wrapper.
     */
    @Headers("Cache-Control: public, max-age=1800")
    @GET("/vcpcloud/api/vcCloudGood/getCloudGoodList_V3")
    suspend fun getCloudGoodListV3(): ProduceListDataV3Wrapper

    /**
     * Posts the app batch and returns no data.
     */
    @POST("/vcpcloud/api/pcVersion/restartApp")
    suspend fun restartApp(@Body body: BatchAppsReq): BaseResponseV2<Unit>

    /**
     * Takes the same SaveAndModifyProxyReq as saveProxy and saveDynamicProxy, so one form model
     * serves adding and editing.
     */
    @POST("/vcpcloud/api/vcProxy/updateProxy")
    suspend fun updateProxy(@Body body: SaveAndModifyProxyReq): BaseResponseV2<Unit>

    /**
     * androidVersion is a required Int and is always sent.
     */
    @GET("/vcpcloud/api/order/timingDeviceModels")
    suspend fun getTimingDeviceModels(@Query("androidVersion") androidVersion: Int): BaseResponseV2<List<TimingDeviceModel>>

    /**
     * Posts the CommonOSSReq and returns no data.
     */
    @POST("/vcpcloud/api/userApp/saveUserApp")
    suspend fun saveUserApp(@Body req: CommonOSSReq): BaseResponseV2<Unit>

    /**
     * Shares BatchStartEquipmentResponse with the replacement and auto-new-device calls.
     */
    @POST("/vcpcloud/api/vcCloudOper/newBatchStartEquipment")
    suspend fun newBatchStartEquipment(@Body request: BootRequest): BaseResponseV2<BatchStartEquipmentResponse>

    /**
     * Posts the coupon filter and returns CouponItem entries.
     */
    @POST("/vcpcloud/api/couponUser/myCouponList")
    suspend fun getMyCouponList(@Body myCouponListReq: MyCouponListReq): BaseResponseV2<List<CouponItem>>

    /**
     * Declared as Unit?, unlike saveDynamicProxy's Unit.
     */
    @POST("/vcpcloud/api/vcProxy/saveProxy")
    suspend fun saveProxy(@Body body: SaveAndModifyProxyReq): BaseResponseV2<Unit?>

    /** Saves a dynamic proxy's settings (add/edit screen opened for a dynamic proxy). */
    @POST("/vcpcloud/api/vcDynamicGood/saveProxy")
    suspend fun saveDynamicProxy(@Body body: SaveAndModifyProxyReq): BaseResponseV2<Unit>


    /**
     * The return type is nullable, so Retrofit's suspend adapter returns null for an empty body
     * instead of throwing.
     */
    @POST("/vcpcloud/api/padTask/addRecoveryTask")
    suspend fun addRecoveryTask(@Body body: BaseCVMOperRequest): BaseResponse?

    // Calls the screens make under these names, at the paths of the endpoints they stand for.

    @GET("/vcpcloud/api/vpopDialog/getUserVpopDialog")
    suspend fun getActivityList(): BaseResponseV2<List<ActivityResp>>

    /**
     * Posts the dynamic IP config and returns no data.
     */
    @POST("/vcpcloud/api/vcDynamicGood/createProxy")
    suspend fun addDynamicIp(@Body config: DynamicIpConfig): BaseResponseV2<Unit>

    /**
     * Takes no arguments and returns the countries for dynamic IPs.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getDynamicProxyRegion")
    suspend fun getDynamicIpCountries(): BaseResponseV2<List<Country>>

    /**
     * Takes no arguments and returns the regions for dynamic IPs.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getDynamicProxyHost")
    suspend fun getDynamicIpRegions(): BaseResponseV2<List<Region>>

    /**
     * Both pages are nullable, and a null one is left out of the URL.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getProxys")
    suspend fun dynamicProxyPage(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResponseV2<DynamicProxyData>

    /**
     * Same path and types as deleteBill.
     */
    @POST("/vcpcloud/api/billList/deleteBill")
    suspend fun deleteBills(@Body billIds: List<String>): BaseResponse

    /**
     * The data field is nullable, so a reply without a value still decodes.
     */
    @POST("/vcpcloud/api/vcStorageGoods/buyStorageGoods")
    suspend fun buyStorage(@Body order: StorageOrder): BaseResponseV2<String?>

    /**
     * Posts the cancel request and returns the untyped BaseResponse.
     */
    @POST("/vcpcloud/api/userEquipment/cancelScheduledStartupTime")
    suspend fun cancelStartUpRequest(@Body request: CancelStartUpRequest): BaseResponse

    /**
     * Declared as ArrayList rather than List, so callers receive a mutable list type.
     */
    @POST("/vcpcloud/api/padManage/padCodeBackupList")
    suspend fun getBackUpList(@Body body: BackUpListReq): BaseResponseV2<ArrayList<BackUpListResponse>>

    /**
     * boardNo is nullable and is omitted from the URL when null.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/selectBoxsProductList")
    suspend fun getBoxGoodsList(@Query("boardNo") boardNo: String?): BaseResponseV2<List<BoxGoodsItem>>

    /**
     * Same path and result as queryGiftRecordMsg.
     */
    @GET("/vcpcloud/api/googleAdmob/queryGiftRecordMsg")
    suspend fun getGiftRecord(): BaseResponseV2<GetGuideResponse>

    /**
     * renew defaults to false and is always sent, as renew=false or renew=true.
     */
    @GET("/vcpcloud/api/vcCloudGood/getGoodMonthListNew")
    suspend fun getGoodList(@Query("renew") renew: Boolean = false): BaseResponseV2<List<CloudGood>>

    /**
     * Takes the same GrantProxyRequest as grantDynamicProxy; only the path differs.
     */
    @POST("/vcpcloud/api/vcProxy/authorize")
    suspend fun grantStaticProxy(@Body request: GrantProxyRequest): BaseResponseV2<Unit>

    /**
     * Uses the dynamic-proxy path counterpart of grantStaticProxy.
     */
    @POST("/vcpcloud/api/vcDynamicGood/authorize")
    suspend fun grantDynamicProxy(@Body request: GrantProxyRequest): BaseResponseV2<Unit>

    /**
     * Same path, body and result as login.
     */
    @POST("/vcpcloud/api/user/login")
    suspend fun loginByCode(@Body request: LoginRequestBean): UserInfoResponse

    /**
     * The created order comes back as a String in the wrapper's data.
     */
    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun payCash(@Body req: PayCashReq): BaseResponseV2<String>

    /**
     * The method name differs from the path. It posts a PadRemoveProxyReq and returns no data.
     */
    @POST("/vcpcloud/api/padManage/padConfigProxy")
    suspend fun removeIpFromPad(@Body body: PadRemoveProxyReq): BaseResponseV2<Unit>

    /**
     * Same path, body and result as replaceDevices.
     */
    @POST("/vcpcloud/api/vcCloudOper/replacementByCountryNew")
    suspend fun replaceDevice(@Body req: ReplaceDeviceRequest): BaseResponseV2<String?>

    /**
     * Same path, body and result as replaceDevice.
     */
    @POST("/vcpcloud/api/vcCloudOper/replacementByCountryNew")
    suspend fun replaceDevices(@Body req: ReplaceDeviceRequest): BaseResponseV2<String?>

    /**
     * Both paging values are nullable and are dropped when null.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/selectBoxesList")
    suspend fun selectBoxes(@Query("current") current: Int?, @Query("size") size: Int?): BaseResponseV2<BoxPageData>

    /**
     * Same path and types as batchPadTurnOff.
     */
    @POST("/vcpcloud/api/vcCloudOper/batchPadTurnOff")
    suspend fun shutdownCloudVm(@Body body: BaseCVMOperRequest): BaseResponse

    /**
     * Uses the same MigrationRequest as migrateDcForReplace but posts to the start path.
     */
    @POST("/vcpcloud/api/vcCloudOper/migrationStart")
    suspend fun migrateDcForStart(@Body request: MigrationRequest): BaseResponseV2<Unit>

    /**
     * Same path, body and result as migrationReplace.
     */
    @POST("/vcpcloud/api/vcCloudOper/migrationReplace")
    suspend fun migrateDcForReplace(@Body request: MigrationRequest): BaseResponseV2<Unit>

    /**
     * Same path, body and result as clone.
     */
    @POST("/vcpcloud/api/vcPadBackup/clone")
    suspend fun updateCloudClone(@Body req: UpdateCloudCloneRequest): BaseResponseV2<Unit>

    /**
     * This and the next three methods call the same dictionary path, where only the configKey
     * value picks the dictionary. A null key sends no query.
     */
    @GET("/vcpcloud/api/configure/getSystemDicts")
    suspend fun getDictList(@Query("configKey") configKey: String?): BaseResponseV2<List<DictItem>>

    /**
     * Same path and types as getDictList.
     */
    @GET("/vcpcloud/api/configure/getSystemDicts")
    suspend fun getDictByType(@Query("configKey") configKey: String?): BaseResponseV2<List<DictItem>>

    /**
     * The list here is nullable, so missing data decodes as null rather than failing.
     */
    @GET("/vcpcloud/api/configure/getSystemDicts")
    suspend fun getDictItems(@Query("configKey") configKey: String?): BaseResponseV2<List<DictItem>?>

    /**
     * Same path and types as getDictList.
     */
    @GET("/vcpcloud/api/configure/getSystemDicts")
    suspend fun getOrderBusinessTypes(@Query("configKey") configKey: String?): BaseResponseV2<List<DictItem>>

    /**
     * Takes no arguments and decodes the count into GetUnReadMessageSizeResp.
     */
    @GET("/vcpcloud/api/vcMessage/getUnReadMessageSize")
    suspend fun getUnreadMessageSize(): BaseResponseV2<GetUnReadMessageSizeResp>

    /**
     * getPayMethods and loadPaymentMethods call the same path and return the same type.
     */
    @GET("/vcpcloud/api/recharge/getPaymentMethod")
    suspend fun getPayMethodList(): BaseResponseV2<List<GetPayMethod>>

    /**
     * Same path and result as getPayMethodList.
     */
    @GET("/vcpcloud/api/recharge/getPaymentMethod")
    suspend fun getPayMethods(): BaseResponseV2<List<GetPayMethod>>

    /**
     * Same path and result as getPayMethodList.
     */
    @GET("/vcpcloud/api/recharge/getPaymentMethod")
    suspend fun loadPaymentMethods(): BaseResponseV2<List<GetPayMethod>>

    /**
     * queryUserPermission and userTeamInfo post the same body type to this path.
     */
    @POST("/vcpcloud/api/userTeam/userInfo")
    suspend fun getUserPermission(@Body req: AutoRenewalRequest): BaseResponseV2<UserPermissionResponse>

    /**
     * Same path, body and result as getUserPermission.
     */
    @POST("/vcpcloud/api/userTeam/userInfo")
    suspend fun queryUserPermission(@Body req: AutoRenewalRequest): BaseResponseV2<UserPermissionResponse>

    /**
     * Same path, body and result as getUserPermission.
     */
    @POST("/vcpcloud/api/userTeam/userInfo")
    suspend fun userTeamInfo(@Body req: AutoRenewalRequest): BaseResponseV2<UserPermissionResponse>

    /**
     * Same path, body and result as setWalletLimit.
     */
    @POST("/vcpcloud/api/vcAccountBalanceWarn/setLimit")
    suspend fun updateWalletLimit(@Body req: WalletLimitRequest): BaseResponseV2<Unit>

    /**
     * Same path, body and result as upgradePodImg.
     */
    @POST("/vcpcloud/api/xiaosuan/upgradePodImg")
    suspend fun updateRom(@Body request: UpdateRomRequest): BaseResponseV2<UpdateRomResponse>

    /**
     * Same path as getEmailServices, but here platform must be passed, even as null.
     */
    @GET("/vcpcloud/api/vcEmailService/getEmailServiceList")
    suspend fun emailServiceList(@Query("platform") platform: String?): BaseResponseV2<List<EmailService>>

    /**
     * platform defaults to null, so a call without arguments sends no query.
     */
    @GET("/vcpcloud/api/vcEmailService/getEmailServiceList")
    suspend fun getEmailServices(@Query("platform") platform: String? = null): BaseResponseV2<List<EmailService>>

    /**
     * The SMS service list is decoded into the same EmailService type as the email list.
     */
    @GET("/vcpcloud/api/vcEmailService/getSmsServiceList")
    suspend fun smsServiceList(@Query("platform") platform: String?): BaseResponseV2<List<EmailService>>

    /**
     * Each filter is dropped from the URL when it is null.
     */
    @GET("/vcpcloud/api/vcEmailService/getEmailTypeList")
    suspend fun emailTypeList(@Query("serviceId") serviceId: Int?, @Query("site") site: String?): BaseResponseV2<List<EmailType>>

    /**
     * Both filters are nullable, and the reply shares the EmailType model.
     */
    @GET("/vcpcloud/api/vcEmailService/getSmsTypeList")
    suspend fun smsTypeList(@Query("platform") platform: String?, @Query("product") product: String?): BaseResponseV2<List<EmailType>>

    /**
     * country defaults to null, and omitting it requests prices with no country filter.
     */
    @GET("/vcpcloud/api/vcEmailService/getFiveSimPrices")
    suspend fun fiveSimPrices(@Query("country") country: String? = null): BaseResponseV2<List<FiveSimCountryItem>>

    /**
     * Takes no arguments and returns the FiveSim country list.
     */
    @GET("/vcpcloud/api/vcEmailService/getFiveSimCountries")
    suspend fun fiveSimCountries(): BaseResponseV2<List<FiveSimCountry>>

    /**
     * Decoded straight into FolderListResponse. queryFolderList binds the same path.
     */
    @GET("/vcpcloud/api/cloudFile/dir/list")
    suspend fun getFileFolders(): FolderListResponse

    /**
     * Same path and result as getFileFolders.
     */
    @GET("/vcpcloud/api/cloudFile/dir/list")
    suspend fun queryFolderList(): FolderListResponse

    /**
     * Gives the same URL as deleteCloudFileFolder, but takes an Int id; folder 12 gives
     * /dir/delete/12. Retrofit URL-encodes path values.
     */
    @DELETE("/vcpcloud/api/cloudFile/dir/delete/{folderId}")
    suspend fun deleteFolder(@Path("folderId") folderId: Int): BaseResponseV2<Any>

    /**
     * A POST whose values travel in the query string and not in a body. The name is URL-encoded by
     * Retrofit.
     */
    @POST("/vcpcloud/api/cloudFile/dir/update")
    suspend fun renameFolder(
        @Query("directoryId") directoryId: Int,
        @Query("directoryName") directoryName: String
    ): BaseResponseV2<Any>

    /**
     * The list of Long ids itself is the request body.
     */
    @POST("/vcpcloud/api/cloudFile/deleteUploadFiles")
    suspend fun deleteFiles(@Body fileIds: List<Long>): BaseResponseV2<Any>

    /**
     * Takes the same body type as batchPadTurnOff and returns a typed check result.
     */
    @POST("/vcpcloud/api/vcCloudOper/batchPadTurnOffCheck")
    suspend fun batchPadTurnOffCheck(@Body body: BaseCVMOperRequest): BaseResponseV2<BatchPadTurnOffCheckResponse>

    /**
     * Posts the timing-off request and decodes the reply as TimingPadBackupSpace.
     */
    @POST("/vcpcloud/api/order/timingPadOff")
    suspend fun postTimingPadOff(@Body request: TimingPadOnOrOffReq): BaseResponseV2<TimingPadBackupSpace>

    /**
     * Same path, body and result as getOrderPrice.
     */
    @POST("/vcpcloud/api/order/getOrderPrice")
    suspend fun getDeviceOrderPrice(@Body request: DeviceOrderPriceReq): BaseResponseV2<DeviceOrderPriceInfo>

    /**
     * Same path, body and result as selectAutoRenewList.
     */
    @POST("/vcpcloud/api/userEquipment/selectAutoRenewList")
    suspend fun getAutoRenewCloudList(@Body req: AutoRenewRequest): BaseResponseV2<AutoRenewCloudItemResponse>

    /**
     * Posts the switch request and returns no data.
     */
    @POST("/vcpcloud/api/vcDynamicGood/setAutoRenewSwitch")
    suspend fun autoRenewDynamicIp(@Body req: AutoRenewDynamicIpRequest): BaseResponseV2<Unit>

    /**
     * equipmentId is a String here, unlike the Int ids elsewhere, and it is dropped when null.
     */
    @GET("/vcpcloud/api/userEquipment/getUpOrDownEquipment")
    suspend fun getEquipmentList(@Query("equipmentId") equipmentId: String?): BaseResponseV2<GetUpOrDownEquipmentResp>

    /**
     * Same path and types as getCvmStatusConfigList.
     */
    @POST("/vcpcloud/api/cvmStatusConfig/list")
    suspend fun getBoxStatusConfigList(): BaseResponseV2<List<CvmStatusConfig>>

    /**
     * Returns the brand names as an ArrayList of Strings.
     */
    @GET("/vcpcloud/api/vcBrand/brandList")
    suspend fun getNewDeviceBrands(): BaseResponseV2<ArrayList<String>>

    /**
     * Retrofit repeats a list query once per element. For example, ["A","B"] with true gives
     * ?padCodes=A&padCodes=B&rootPermission=true.
     */
    @POST("/vcpcloud/api/padManage/batchRoot")
    suspend fun rootPads(
        @Query("padCodes") padCodes: List<String>,
        @Query("rootPermission") rootPermission: Boolean
    ): BaseResponse

    /**
     * Same path and types as addBackUpTask.
     */
    @POST("/vcpcloud/api/padTask/addBackUpTask")
    suspend fun backupPads(@Body body: BaseCVMOperRequest): BaseResponse

    /**
     * Account is attached as an OkHttp request tag for interceptors and is not sent as a
     * parameter. Each nullable query is dropped when null.
     */
    @GET("/vcpcloud/api/padManage/getShareUUID")
    suspend fun getShareUuidWithAccount(
        @Query("equipmentId") equipmentId: Int?,
        @Query("padCode") padCode: String?,
        @Tag account: Account
    ): BaseResponseV2<Unit>

    /**
     * Posts a BaseTaskOperRequest, not the device request used by the backup calls.
     */
    @POST("/vcpcloud/api/padTask/interruptTask")
    suspend fun cancelBackup(@Body body: BaseTaskOperRequest): BaseResponse

    /**
     * Posts the stop request and returns the untyped BaseResponse.
     */
    @POST("/vcpcloud/api/userEquipment/stopEquipmentAuthorize")
    suspend fun cancleGrant(@Body request: StopEquipmentAuthorizeRequest): BaseResponse

    /**
     * The data is typed Any, so callers must inspect or cast what the converter produced.
     */
    @GET("/vcpcloud/api/newUserGuide/getTrialInfo")
    suspend fun getTrialInfo(): BaseResponseV2<Any>

    /**
     * List elements are typed Any, so callers must map them themselves.
     */
    @POST("/vcpcloud/api/vcCloudGood/getProductAndPrice")
    suspend fun getProductAndPrice(@Body request: ProductListRequest): BaseResponseV2<List<Any>>

    /**
     * Posts the ignore request and decodes the reply into UnionAppIgnoreResp.
     */
    @POST("/vcpcloud/api/vpopDialog/getIgnoreTimes")
    suspend fun getIgnoreTimes(@Body request: UnionAppIgnoreRequest): BaseResponseV2<UnionAppIgnoreResp>

    /**
     * Posts the request and decodes the Android data into PadAndroidDataResp.
     */
    @POST("/vcpcloud/api/userEquipment/getPadAndroidData")
    suspend fun getPadAndroidData(@Body request: PadAndroidDataRequest): BaseResponseV2<PadAndroidDataResp>

    /** One-click new device for a pad on local storage. */
    @POST("/vcpcloud/api/vcCloudOper/autoNewLocalDevice")
    suspend fun autoNewLocalDevice(@Body request: CVMAutoNewDeviceRequest): BaseResponseV2<BatchStartEquipmentResponse>

    /** One-click new device for a pad on cloud storage. */
    @POST("/vcpcloud/api/vcCloudOper/autoNewCloudDevice")
    suspend fun autoNewCloudDevice(@Body request: CVMAutoNewDeviceRequest): BaseResponseV2<BatchStartEquipmentResponse>

    /** Backs up the listed devices. */
    @POST("/vcpcloud/api/vcPadBackup/batchBackup")
    suspend fun batchBackup(@Body request: BaseCVMOperRequest): BaseResponseV2<Unit>
}
