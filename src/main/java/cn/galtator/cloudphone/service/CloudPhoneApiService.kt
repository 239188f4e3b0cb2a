/*
 * Declares the HTTP contract that Retrofit turns into a client, where each suspend method maps one
 * endpoint under the /vcpcloud path to a request built from its annotated parameters: @Query
 * values in the URL, @Body objects serialized by the Retrofit instance's converter, or multipart
 * parts. Because every path starts with a slash, Retrofit resolves it against the host root of the
 * base URL, dropping any path that base URL carries. Most results come back as BaseResponseV2<T>
 * with typed data, some as the untyped BaseResponse, and a few as endpoint-specific types such as
 * PrepayResponseWrapper, FileListResponse or UserPadListResponse. The interface holds no state, so
 * calls must be made from a coroutine, and with Retrofit's suspend support a non-2xx status is
 * thrown as an HttpException rather than returned.
 */
package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.pay.OrderData
import cn.galtator.cloudphone.pay.PrepayInfoData
import cn.galtator.cloudphone.pay.PrepayResponseWrapper
import cn.galtator.cloudphone.service.vo.AdbPadReq
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.AuthorizeOtherUserRequest
import cn.galtator.cloudphone.service.vo.AutoRenewCloudDeviceRequest
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpRequest
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.BackUpReq
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import cn.galtator.cloudphone.service.vo.BrandListRequest
import cn.galtator.cloudphone.service.vo.CancelStartUpRequest
import cn.galtator.cloudphone.service.vo.ChangeLanguageReq
import cn.galtator.cloudphone.service.vo.DynamicIpOrderItemRecords
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.EventLotteryResponse
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.service.vo.GetAdbResp
import cn.galtator.cloudphone.service.vo.GetProxyListResponse
import cn.galtator.cloudphone.service.vo.GetProxyRegionResponse
import cn.galtator.cloudphone.service.vo.GetSingleTokenReq
import cn.galtator.cloudphone.service.vo.GetSingleTokenResp
import cn.galtator.cloudphone.service.vo.GetUpOrDownPriceInfoReq
import cn.galtator.cloudphone.service.vo.GetUpOrDownPriceInfoResp
import cn.galtator.cloudphone.service.vo.KyyPadReq
import cn.galtator.cloudphone.service.vo.LanguageResp
import cn.galtator.cloudphone.service.vo.MakeOverEquipmentsRequest
import cn.galtator.cloudphone.service.vo.MigrationRequest
import cn.galtator.cloudphone.service.vo.MobileCountry
import cn.galtator.cloudphone.service.vo.MyActiveSubscriptionItem
import cn.galtator.cloudphone.service.vo.MyImageListItem
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PhoneInfoResponse
import cn.galtator.cloudphone.service.vo.PreReq
import cn.galtator.cloudphone.service.vo.ProOrderUpOrDownEquipment
import cn.galtator.cloudphone.service.vo.RenewActiveCodeRequest
import cn.galtator.cloudphone.service.vo.SeckillResponse
import cn.galtator.cloudphone.service.vo.StaticIpOrderItemRecords
import cn.galtator.cloudphone.service.vo.StorageDataV2
import cn.galtator.cloudphone.service.vo.SystemDistResponse
import cn.galtator.cloudphone.service.vo.TransactionRequest
import cn.galtator.cloudphone.service.vo.UnBindProxyConfig
import cn.galtator.cloudphone.service.vo.UpdateBackupFileRequest
import cn.galtator.cloudphone.service.vo.UpdateCloudBackUpRequest
import cn.galtator.cloudphone.service.vo.UpdateStartUpRequest
import cn.galtator.cloudphone.service.vo.UpdateSystemDistRequest
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import cn.galtator.cloudphone.service.vo.UserPermissionResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Tag
import unnamed.RenewCodeResponse

// Retrofit API interface for cloud device, proxy, file, backup, order and account calls.
// Each function is a suspend request that sends its parameters to one endpoint and
// returns the decoded response.
interface CloudPhoneApiService {

    /**
     * havePreheat is nullable, and when it is null Retrofit leaves the parameter out of the URL
     * entirely rather than sending an empty value.
     */
    @GET("/vcpcloud/api/sysConfig/seckillActivityConfig")
    suspend fun getSeckillActivityConfig(@Query("havePreheat") havePreheat: Int?): BaseResponseV2<SeckillResponse>

    /**
     * All three values are non-null Int, so they are always sent; for example (3, 1, 10) produces
     * ?proxyShopId=3&ipLevel=1&bandwidthMbps=10 on this path.
     */
    @GET("/vcpcloud/api/vcProxyGood/getProxyRegion")
    suspend fun getProxyRegion(@Query("proxyShopId") proxyShopId: Int, @Query("ipLevel") ipLevel: Int, @Query("bandwidthMbps") bandwidthMbps: Int): BaseResponseV2<List<GetProxyRegionResponse>>

    @GET("/vcpcloud/api/vcCloudGood/getEventLottery")
    suspend fun getEventLottery(): BaseResponseV2<EventLotteryResponse>

    // ===================================== 个人中心 ==================================== //

    @Headers("fileType: image")
    @Multipart
    @POST("/vcpcloud/api/user/editUserAvatar")
    suspend fun editUserAvatar(@Part file: MultipartBody.Part): BaseResponseV2<String>

    /**
     * Overloads the upload above on the same path, and Kotlin picks between them by parameter
     * count. Here the image part is nullable and Retrofit skips a null part, so only usersTxt is
     * sent. The result is the untyped BaseResponse rather than BaseResponseV2<String>.
     */
    @Headers("fileType: image")
    @Multipart
    @POST("/vcpcloud/api/user/editUserAvatar")
    suspend fun editUserAvatar(@Part attachmentImage: MultipartBody.Part?, @Part("usersTxt") usersTxt: MultipartBody): BaseResponse

    /**
     * The DailyLimitBody instance is serialized whole as the request body by the Retrofit
     * instance's converter.
     */
    @POST("/vcpcloud/api/user/editDailyLimit")
    suspend fun editDailyLimit(@Body dailyLimitBody: DailyLimitBody): BaseResponseV2<String>

    @GET("/vcpcloud/api/user/userLogOff")
    suspend fun userLogOff(): BaseResponseV2<String>

    @Headers("fileType: image")
    @Multipart
    @POST("/vcpcloud/public/feedback")
    suspend fun publicFeedback(@Part attachmentImage: MultipartBody.Part?, @Part("vcFeedbackTxt") vcFeedbackTxt: MultipartBody?, @Part videoFile: MultipartBody.Part): BaseResponseV2<String>

    @GET("/vcpcloud/api/vcAndroid/getAndroidVersion")
    suspend fun getAndroidVersion2(): BaseResponseV2<List<AndroidVersion>>

    /**
     * Sends AppIdConfigReq as the request body and decodes the matching AppIdConfigResp as the
     * data.
     */
    @POST("/vcpcloud/api/configure/getAppIdConfig")
    suspend fun getAppIdConfig(@Body request: AppIdConfigReq): BaseResponseV2<AppIdConfigResp>

    @GET("/vcpcloud/api/configure/selectNotice")
    suspend fun selectNotice(): BaseResponseV2<List<SelectNoticeData>>

    /**
     * Prices an up or down change and does not create anything; addUpOrDownTask below takes the
     * same request type to actually submit it.
     */
    @POST("/vcpcloud/api/userEquipment/getUpOrDownPriceInfo")
    suspend fun getUpOrDownPriceInfo(@Body request: GetUpOrDownPriceInfoReq): BaseResponseV2<GetUpOrDownPriceInfoResp>

    /**
     * Because this takes the same GetUpOrDownPriceInfoReq as the price lookup, one request object
     * can be priced and then submitted unchanged. Nothing in this interface enforces that order.
     */
    @POST("/vcpcloud/api/userEquipment/addUpOrDownTask")
    suspend fun addUpOrDownTask(@Body request: GetUpOrDownPriceInfoReq): BaseResponseV2<Unit>

    @GET("/vcpcloud/api/userEquipment/checkShelves")
    suspend fun checkShelves(): BaseResponseV2<Boolean>

    /**
     * Uses POST with a RecentEquipmentReq body instead of query parameters and decodes a list of
     * PadBasicInfo.
     */
    @POST("/vcpcloud/api/userEquipment/getUserEquipmentList")
    suspend fun getUserEquipmentList(@Body req: RecentEquipmentReq): BaseResponseV2<List<PadBasicInfo>>

    @GET("/vcpcloud/api/userEquipment/getUserCount")
    suspend fun getUserCount(): BaseResponseV2<UserCount>

    @POST("/vcpcloud/api/vcPadList/getVcPadList")
    suspend fun getVcPadList(): BaseResponse

    /**
     * Returns the same PadBasicInfo list type as getUserEquipmentList, so callers can render both
     * results through one path.
     */
    @POST("/vcpcloud/api/vcPadList/searchVcList")
    suspend fun searchVcList(@Body param: SearchPadNewBody): BaseResponseV2<List<PadBasicInfo>>

    @GET("/vcpcloud/api/xiaosuan/getMyActiveSubscriptions")
    suspend fun getMyActiveSubscriptions(): BaseResponseV2<MyActiveSubscriptionItem>

    /**
     * A null imageId omits the query parameter, so the server receives the bare path.
     */
    @GET("/vcpcloud/api/xiaosuan/selectImageById")
    suspend fun selectImageById(@Query("imageId") imageId: String?): BaseResponseV2<MyImageListItem>

    /**
     * Opening auto-renew takes a MigrationRequest body, which is a different type from the ones
     * the two close calls below use.
     */
    @POST("/vcpcloud/api/userEquipment/autoRenewOpen")
    suspend fun autoRenewOpen(@Body request: MigrationRequest): BaseResponseV2<Unit>

    /**
     * Closing auto-renew is split by product: this userEquipment path takes
     * AutoRenewCloudDeviceRequest, while the vcProxy path below takes AutoRenewStaticIpRequest, so
     * the caller picks the method that matches the item.
     */
    @POST("/vcpcloud/api/userEquipment/autoRenewClose")
    suspend fun autoRenewCloseCloudDevice(@Body req: AutoRenewCloudDeviceRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcProxy/autoRenewClose")
    suspend fun autoRenewCloseStaticIp(@Body req: AutoRenewStaticIpRequest): BaseResponseV2<Unit>

    /**
     * Setting and cancelling scheduled startup use separate request types and both return the
     * untyped BaseResponse.
     */
    @POST("/vcpcloud/api/userEquipment/updateScheduledStartupTime")
    suspend fun updateScheduledStartupTime(@Body request: UpdateStartUpRequest): BaseResponse

    @POST("/vcpcloud/api/userEquipment/cancelScheduledStartupTime")
    suspend fun cancelScheduledStartupTime(@Body request: CancelStartUpRequest): BaseResponse

    @POST("/vcpcloud/api/utils/updateLanguage")
    suspend fun updateLanguage(@Body request: ChangeLanguageReq): BaseResponseV2<LanguageResp>

    @POST("/vcpcloud/api/vcProxyShop/getProxyShopList")
    suspend fun getProxyShopList(@Body body: AutoRenewalRequest): BaseResponseV2<List<GetProxyListResponse>>

    /**
     * This call and batchPadConfigProxy send the same BatchBindingStaticIpRequest body but post to
     * different prefixes, vcMobileProxy here and padManage below, so the chosen method decides
     * which service handles the binding.
     */
    @POST("/vcpcloud/api/vcMobileProxy/batchPadConfigProxy")
    suspend fun batchPadConfigProxyMobile(@Body req: BatchBindingStaticIpRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/padManage/batchPadConfigProxy")
    suspend fun batchPadConfigProxy(@Body req: BatchBindingStaticIpRequest): BaseResponseV2<Unit>

    /**
     * configKey is nullable; when it is null no configKey parameter is sent, and the server
     * decides what that returns.
     */
    @GET("/vcpcloud/api/configure/getSystemDicts")
    suspend fun getSystemDicts(@Query("configKey") configKey: String?): BaseResponseV2<List<SystemDistResponse>>

    @GET("/vcpcloud/api/vcMobileProxy/getMobileProxyRegion")
    suspend fun getMobileProxyRegion(): BaseResponseV2<List<MobileCountry>>

    @POST("/vcpcloud/api/iosCloud/kyyPadCleanMemory")
    suspend fun kyyPadCleanMemory(@Body request: KyyPadReq): BaseResponseV2<Unit>

    /**
     * A multipart upload with an unnamed file part and an sms part, both non-null. It carries the
     * same static fileType header as the image uploads, and its data decodes as an Int.
     */
    @Headers("fileType: image")
    @Multipart
    @POST("/vcpcloud/api/userEquipment/batchAddUserEquipmentV3")
    suspend fun batchAddUserEquipment(@Part file: MultipartBody.Part, @Part("sms") sms: MultipartBody): BaseResponseV2<Int>

    /**
     * Returns PrepayResponseWrapper directly instead of a BaseResponseV2, so status and data are
     * read from that type.
     */
    @POST("/vcpcloud/api/order/createTimeToMonthOrder")
    suspend fun createTimeToMonthOrder(@Body request: PrepayInfoData): PrepayResponseWrapper

    @GET("/vcpcloud/api/order/getUpOrDownProOrderList")
    suspend fun getUpOrDownProOrderList(@Query("configId") configId: String?): BaseResponseV2<List<ProOrderUpOrDownEquipment>>

    @POST("/vcpcloud/api/userTeam/userInfo")
    suspend fun getUserTeamInfo(@Body req: AutoRenewalRequest): BaseResponseV2<UserPermissionResponse>

    @POST("/vcpcloud/api/vcCloudGoodModelAppend/addList")
    suspend fun addModelList(@Body request: BrandListRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/pcVersion/updateSize")
    suspend fun updatePcVersionSize(@Body req: UpdateSystemDistRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcProxyOrder/selectProxyOrderList")
    suspend fun selectProxyOrderList(@Body req: TransactionRequest): BaseResponseV2<StaticIpOrderItemRecords>

    /**
     * A null proxyId is left out of the URL, and the request then goes to removeProxy with no
     * query at all.
     */
    @GET("/vcpcloud/api/vcProxy/removeProxy")
    suspend fun removeProxy(@Query("proxyId") proxyId: Int?): BaseResponseV2<Unit>

    /**
     * Paging is passed in the query: getProxys(1, 20) sends ?pageNum=1&pageSize=20, while a null
     * for either value drops only that parameter.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getProxys")
    suspend fun getProxys(@Query("pageNum") pageNum: Int?, @Query("pageSize") pageSize: Int?): BaseResponseV2<DynamicProxyData>

    @POST("/vcpcloud/api/vcDynamicCart/addToCart")
    suspend fun addToCart(@Body carts: AddToCartModel): BaseResponse

    @POST("/vcpcloud/api/userEquipment/authorizeOtherUser")
    suspend fun authorizeOtherUser(@Body request: AuthorizeOtherUserRequest): BaseResponse

    @GET("/vcpcloud/api/vcDynamicCart/listCart")
    suspend fun listCart(): BaseResponseV2<DynamicIpCartListResponse>

    /**
     * The body is a List, so the converter serializes it as a JSON array of UpdateCartCountReq
     * items.
     */
    @POST("/vcpcloud/api/vcDynamicCart/updateComboCart")
    suspend fun updateComboCart(@Body req: List<UpdateCartCountReq>): BaseResponse

    @POST("/vcpcloud/api/vcProxy/list")
    suspend fun listProxies(@Body unBindProxyConfig: UnBindProxyConfig?): UserPadListResponse

    @POST("/vcpcloud/api/userDynamicProxy/updateFastProxyIp")
    suspend fun updateFastProxyIp(@Body request: UpdateFastProxyReq): BaseResponse

    @POST("/vcpcloud/api/vcCloudGood/createCloudMonthPhone")
    suspend fun createCloudMonthPhone(@Body orderData: OrderData): BaseResponse

    @POST("/vcpcloud/api/vcProxyGood/createRenewProxyOrder")
    suspend fun createRenewProxyOrder2(@Body body: PadConfigProxyRenewReq): BaseResponseV2<Unit>

    /**
     * Both the list and its elements are nullable types, so callers must handle null entries
     * inside a non-null list.
     */
    @POST("/vcpcloud/api/vcProxy/selectProxyByIds")
    suspend fun selectProxyByIds(@Body request: PadsProxyReq): BaseResponseV2<MutableList<PadsProxyData?>>

    /**
     * Mobile-proxy and dynamic-IP order listings both take TransactionRequest and decode the same
     * DynamicIpOrderItemRecords type, differing only in path.
     */
    @POST("/vcpcloud/api/vcMobileProxyOrder/list")
    suspend fun listMobileProxyOrders(@Body req: TransactionRequest): BaseResponseV2<DynamicIpOrderItemRecords>

    @POST("/vcpcloud/api/vcDynamicOrder/listOrder")
    suspend fun listDynamicIpOrders(@Body req: TransactionRequest): BaseResponseV2<DynamicIpOrderItemRecords>

    @POST("/vcpcloud/api/userEquipment/makeOverEquipments")
    suspend fun makeOverEquipments(@Body request: MakeOverEquipmentsRequest): BaseResponse

    /**
     * PreReq is shared by adding and cancelling a cloud-file preinstall and by the app-market
     * cancel further down, so one request object can drive each of them.
     */
    @POST("/vcpcloud/api/cloudFile/addPreinstall")
    suspend fun addPreinstall2(@Body request: PreReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/cloudFile/cancelPreinstall")
    suspend fun cancelCloudFilePreinstall(@Body request: PreReq): BaseResponseV2<Unit>

    /**
     * The elements are nullable, so a decoded list may contain null entries.
     */
    @POST("/vcpcloud/api/vcCloudRenew/list")
    suspend fun listRenewItems(@Body req: RenewListReq): BaseResponseV2<List<RenewListItem?>>

    /**
     * The data type is nullable, so a successful wrapper may still carry no order result.
     */
    @POST("/vcpcloud/api/vcProxyGood/batchVipRenewOrder")
    suspend fun batchVipRenewOrder(@Body renewReq: CreateAutoRenewOrderReq?): BaseResponseV2<CreateAutoRenewOrderResp?>

    @POST("/vcpcloud/api/order/createMoneyTimingOrder")
    suspend fun createMoneyTimingOrder(@Body request: PayCashReq): BaseResponseV2<String>

    @POST("/vcpcloud/api/vcGoodActivation/renewActiveCodeList")
    suspend fun renewActiveCodeList(@Body activeCodeList: RenewActiveCodeRequest): BaseResponseV2<List<RenewCodeResponse>>

    @GET("/vcpcloud/api/vcStorageGoods/getRenewStorageInfo")
    suspend fun getRenewStorageInfo(): BaseResponseV2<StorageDataV2>

    @POST("/vcpcloud/api/vcStaticCart/listCart")
    suspend fun listStaticCart(): BaseResponseV2<CartList?>

    @POST("/vcpcloud/api/vcStaticCart/listRenewItem")
    suspend fun listStaticRenewItem(@Body body: CartRenewReq): BaseResponseV2<List<CartRenewItem>>

    @POST("/vcpcloud/api/vcStaticCart/updateCartCount")
    suspend fun staticUpdateCartCount(@Body updateCartCountReq: UpdateCartCountReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcStaticCart/addToCart")
    suspend fun staticAddToCart(@Body addToCartReq: AddToCartStaticReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcProxy/renewProxy")
    suspend fun renewStaticProxy(@Body req: RenewProxyReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcStaticCart/updateStaticCartRenew")
    suspend fun updateStaticCartRenew(@Body padReq: UpdateStaticCartRenewReq): BaseResponse

    /**
     * This is also a body-less POST. The outer list is nullable, and so is each element.
     */
    @POST("/vcpcloud/api/vcProxy/selectProxyList")
    suspend fun selectStaticProxyList(): BaseResponseV2<MutableList<PadsProxyData?>?>

    /**
     * Uses POST with announce fixed as the last path segment and takes no parameters, unlike the
     * GET below, which chooses the directory by query.
     */
    @POST("/vcpcloud/api/cloudFile/selectFilesByDir/announce")
    suspend fun selectAnnounceFile2(): FileListResponse

    /**
     * The path keeps its trailing slash and directoryId goes in the query, so a value of "12"
     * produces .../selectFilesByDir/?directoryId=12.
     */
    @GET("/vcpcloud/api/cloudFile/selectFilesByDir/")
    suspend fun selectFilesByDir(@Query("directoryId") directoryId: String): FileListResponse

    @POST("/vcpcloud/api/vcStaticCart/createStaticBuyOrder")
    suspend fun createStaticBuyOrder(@Body buyOrder: BuyOrderReq?): BaseResponseV2<BuyOrderResp>

    @POST("/vcpcloud/api/cloudFile/updateBackupName")
    suspend fun updateBackupName(@Body request: UpdateBackupFileRequest): BaseResponse

    @POST("/vcpcloud/api/vcAppMarketPreinstall/cancelPreinstall")
    suspend fun cancelAppMarketPreinstall(@Body request: PreReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcPadBackup/addBackup")
    suspend fun addPadBackup(@Body req: UpdateCloudBackUpRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/padManage/padCodeBackup")
    suspend fun padCodeBackup(@Body body: BackUpReq): BaseResponseV2<PhoneInfoResponse>

    /**
     * The data is a list of token responses rather than a single one.
     */
    @POST("/vcpcloud/api/padManage/getSingleToken")
    suspend fun getSingleToken(@Body request: GetSingleTokenReq): BaseResponseV2<List<GetSingleTokenResp>>

    @GET("/vcpcloud/api/padManage/getShareUUID")
    suspend fun getShareUUID(@Query("equipmentId") equipmentId: Int?, @Query("padCode") padCode: String?): BaseResponseV2<Unit>

    @GET("/vcpcloud/api/padManage/getShareUUID")
    suspend fun getShareUUID(@Query("equipmentId") equipmentId: Int?, @Query("padCode") padCode: String?, @Tag account: Account): BaseResponseV2<Unit>

    /**
     * AdbPadReq is shared with openOnlineAdb at the end of the interface, so both calls can be
     * made with one request object.
     */
    @POST("/vcpcloud/api/padManage/alreadyPreinstalledApk")
    suspend fun alreadyPreinstalledApk(@Body body: AdbPadReq): BaseResponseV2<ApkPreinstalledBody>

    @POST("/vcpcloud/api/padManage/setAndroidLocation")
    suspend fun setAndroidLocation(@Body body: AndroidLocationReq): BaseResponse

    @POST("/vcpcloud/api/padManage/androidPlayComplianceCheck")
    suspend fun androidPlayComplianceCheck(@Body req: AndroidPlayComplianceCheckReq): BaseResponseV2<AndroidPlayComplianceCheckResp?>

    /**
     * The install state comes back as a bare Int in the data field.
     */
    @POST("/vcpcloud/api/padManage/packageInstallState")
    suspend fun packageInstallState(@Body body: PreInstallAppProgressReq): BaseResponseV2<Int>

    @POST("/vcpcloud/api/userEquipment/openOnlineAdb")
    suspend fun openOnlineAdb(@Body request: AdbPadReq): BaseResponseV2<GetAdbResp>

}
