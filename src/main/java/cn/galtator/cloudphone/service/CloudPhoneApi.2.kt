package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.pay.OrderData
import cn.galtator.cloudphone.pay.PrepayResponseWrapper
import cn.galtator.cloudphone.pay.RenewReq
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.AutoRenewCloudDeviceRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchMobileRequest
import cn.galtator.cloudphone.service.vo.BoxActivateCodeFailData
import cn.galtator.cloudphone.service.vo.BoxActiveCodeListRequest
import cn.galtator.cloudphone.service.vo.BoxDeviceInfo
import cn.galtator.cloudphone.service.vo.BoxPageData
import cn.galtator.cloudphone.service.vo.CancelOrderRequest
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq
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
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import cn.galtator.cloudphone.service.vo.ZoneListResp
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

// Retrofit endpoints of the cloud phone backend.
interface CloudPhoneApi {
    /**
     * Paths start with "/", so Retrofit resolves them against the host of the base URL and drops
     * any path the base URL carries. Every call is suspend and returns the body type directly, so
     * a non-2xx reply or a failed connection is thrown to the caller instead of being returned.
     */
    @POST("/vcpcloud/api/order/createUpOrDownProOrderInfo")
    suspend fun createProOrder(@Body request: CreatePreOrderReq): BaseResponseV2<String?>

    @POST("/vcpcloud/api/vcCloudOper/replacementByCountry")
    suspend fun replaceDeviceByCountry(@Body req: ReplaceDeviceRequest): BaseResponseV2<Unit?>

    @POST("/vcpcloud/api/userEquipment/stopEquipmentAuthorize")
    suspend fun stopEquipmentAuthorize(@Body request: StopEquipmentAuthorizeRequest): BaseResponse

    @POST("/vcpcloud/api/vcBoxSpecInfo/updateImage")
    suspend fun updateBoxImage(@Body padCodeRequest: PadCodeRequest): BaseResponseV2<Unit?>

    /**
     * Both filters are optional, and a null value removes that parameter from the query string.
     */
    @GET("/vcpcloud/api/userEquipment/list")
    suspend fun getDeviceList(
        @Query("supplierType") supplierType: String?,
        @Query("queryAuthorizedEquipments") queryAuthorizedEquipments: Boolean?
    ): DeviceListResponse

    @GET("/vcpcloud/api/vcEmailService/getFiveSimPrices")
    suspend fun getFiveSimPrices(@Query("country") country: String?): BaseResponseV2<List<FiveSimCountryItem>>

    @POST("/vcpcloud/api/padManage/replacePad")
    suspend fun replacePad(@Body request: ReplacePadReq): BaseResponseV2<ReplacePadRep>

    /**
     * Any null argument is left out of the URL. Paging with current and size only applies when
     * both are given.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/selectBoxesList")
    suspend fun selectBoxesList(
        @Query("groupId") groupId: Int?,
        @Query("current") current: Int?,
        @Query("size") size: Int?
    ): BaseResponseV2<BoxPageData>

    @POST("/vcpcloud/api/order/numDetail")
    suspend fun getOrderNumDetail(@Body req: NumDetailsRequest): BaseResponseV2<OrderNumDetailsResponse?>


    @FormUrlEncoded
    @POST("/vcpcloud/api/cloudFile/selectFilesByUserId")
    suspend fun getUserFileList(@Field("operType") operType: Int): FileListResponse

    /**
     * This cancels a balance order through its own path. cancelCloudOrder below cancels cloud
     * orders with a different body and response type.
     */
    @POST("/vcpcloud/api/vcAccountBalanceDetail/cancelOrder")
    suspend fun cancelBalanceOrder(
        @Body req: CancelOrderRequest
    ): BaseResponseV2<Unit?>

    @POST("/vcpcloud/api/order/cancelCloudOrder")
    suspend fun cancelCloudOrder(
        @Body orderData: OrderData
    ): BaseResponse


    @GET("/vcpcloud/api/cloudFile/dir/list")
    suspend fun getFolderList(): FolderListResponse

    @POST("/vcpcloud/api/vcBoxSpecInfo/activateBoxes")
    suspend fun activateBoxes(@Body request: BoxActiveCodeListRequest): BaseResponseV2<BoxActivateCodeFailData?>

    @POST("/vcpcloud/api/vcMobileProxy/padConfigProxy")
    suspend fun configMobileProxyForPads(
        @Body req: BatchMobileRequest
    ): BaseResponseV2<Unit?>

    @POST("/vcpcloud/api/order/createMoneyOrder")
    suspend fun createMoneyOrder(@Body req: RenewReq): PrepayResponseWrapper

    /**
     * Calls still compile and reach this path, but callers get a deprecation warning pointing to
     * paymentPageCouponListNew.
     */
    @Deprecated("使用paymentPageCouponListNew")
    @POST("/vcpcloud/api/couponUser/paymentPageCouponList")
    suspend fun getPaymentPageCouponList(@Body req: PaymentPageCouponListReq): BaseResponseV2<PaymentPageCouponListResp>

    @POST("/vcpcloud/api/vcStorageGoods/buyStorageGoods")
    suspend fun buyStorageGoods(@Body order: StorageOrder): BaseResponseV2<String?>

    @POST("/vcpcloud/api/vcBoxSpecInfo/updateBoxGroupName")
    suspend fun updateBoxGroupName(@Body request: UpdateGroupRequest): BaseResponseV2<Unit?>

    @POST("/vcpcloud/api/vcDynamicGood/padConfigProxy")
    suspend fun configDynamicGoodProxy(
        @Body body: PadConfigProxyReq
    ): BaseResponseV2<Unit?>

    @POST("/vcpcloud/api/vcProTaskAccelerator/buyProTaskAccelerator")
    suspend fun buyProTaskAccelerator(@Body req: AccelerationPack): BaseResponseV2<Unit?>

    /**
     * Either argument may be null, and a null one is simply not sent.
     */
    @GET("/vcpcloud/api/padManage/getStsTokenByPadCode")
    suspend fun getStsTokenByPadCode(@Query("supplierType") supplierType: String?, @Query("padCode") padCode: String?): BaseResponseV2<StsTokenResponse>

    @POST("/vcpcloud/api/vcMessage/queryUnReadMessageListByType")
    suspend fun queryUnReadMessageListByType(
        @Body request: QueryUnReadMessageListByTypeReq
    ): BaseResponseV2<QueryUnReadMessageListByTypeResp>

    @POST("/vcpcloud/api/vcMessage/updateMessageSystem")
    suspend fun updateMessageSystem(@Body request: MsgSwitch): BaseResponseV2<Unit?>

    @POST("/vcpcloud/api/userPadGroup/operateUserPadGroup")
    suspend fun operateUserPadGroup(@Body request: OperateGroupRequest): BaseResponse

    @GET("/vcpcloud/api/vcCloudGood/getProOrderByUser")
    suspend fun getProOrderByUser(): BaseResponseV2<PreOrderInfoData>

    @GET("/vcpcloud/api/userEquipment/list")
    suspend fun getUserPadList(
        @Query("supplierType") supplierType: String?,
        @Query("queryAuthorizedEquipments") queryAuthorizedEquipments: Boolean?,
        @Query("equipmentType") equipmentType: Int?,
        @Query("isTimeLimit") isTimeLimit: Boolean?
    ): UserPadListResponse

    @GET("/vcpcloud/api/xiaosuan/myImageList")
    suspend fun getMyImageList(
    ): BaseResponseV2<MyImageListResponse>


    @GET("/vcpcloud/api/userEquipment/getZoneChangeEquipment")
    suspend fun getZoneChangeEquipment(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<CurrZoneResp>

    /**
     * Both values are non-null and always sent. expireSeconds is a lifetime in seconds, so 3600
     * asks for a one-hour token.
     */
    @GET("/vcpcloud/api/padManage/getSessionToken")
    suspend fun getSessionToken(@Query("deviceKey") deviceKey: String, @Query("expireSeconds") expireSeconds: Int): BaseResponseV2<StsTokenResponse>

    @GET("/vcpcloud/api/userEquipment/getZoneChangeZoneList")
    suspend fun getZoneChangeZoneList(@Query("equipmentId") equipmentId: Int?): BaseResponseV2<ZoneListResp>

    /**
     * configId, goodId, current and size are always sent. padName is added only when it is
     * non-null, so it acts as an optional filter on the page.
     */
    @GET("/vcpcloud/api/userEquipment/pageRenewalEquipment")
    suspend fun getPageRenewalEquipment(
        @Query("configId") configId: String,
        @Query("goodId") goodId: String,
        @Query("padName") padName: String?,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): BaseResponseV2<PageRemainingResponse>

    @POST("/vcpcloud/api/vcDynamicGood/saveProxy")
    suspend fun saveDynamicGoodProxy(
        @Body body: SaveAndModifyProxyReq
    ): BaseResponseV2<Unit?>

    @GET("/vcpcloud/api/newUserGuide/getCountryList")
    suspend fun getNewUserCountryList(): BaseResponseV2<List<NewUserCountryDevice>>

    /**
     * Any identifier passed as null is omitted, so the request carries only the ones that are set.
     */
    @GET("/vcpcloud/api/user/getUserInfo")
    suspend fun getUserInfo(
        @Query("mobilePhone") mobilePhone: String?,
        @Query("openId") openId: String?,
        @Query("userId") userId: String?
    ): UserInfoResponse

    @GET("/vcpcloud/api/vcCloudGood/getProOrderInfo")
    suspend fun getProOrderInfo(): BaseResponseV2<OrderListData>

    @GET("/vcpcloud/api/vcBoxSpecInfo/querySingleBoardDetail")
    suspend fun querySingleBoardDetail(
        @Query("deviceCode") deviceCode: String?
    ): BaseResponseV2<BoxDeviceInfo>

    @GET("/vcpcloud/api/vcMobileProxyGood/list")
    suspend fun getMobileProxyPlanList(): BaseResponseV2<List<MobileProxyPlanListResponse>>


    @POST("/vcpcloud/api/userEquipment/updateVolcanoPodStatus")
    suspend fun updateVolcanoPodStatus(@Body body: UpdateVmStatusRequest): BaseResponse


    @GET("/vcpcloud/api/appMarket/hotSearch")
    suspend fun getHotSearchWords(): BaseResponseV2<List<String>>


    @POST("/vcpcloud/api/userEquipment/autoRenewOpen")
    suspend fun autoRenewOpen(@Body req: AutoRenewCloudDeviceRequest): BaseResponseV2<Unit>


    /**
     * This is a request header, so it limits how old a stored response may be when it is reused.
     * It does not store anything itself, and reuse needs an HTTP cache on the client.
     */
    @GET("/vcpcloud/api/vcCloudGood/getHourlyBillingGoodList")
    @Headers("Cache-Control: public, max-age=1800") // 缓存30分钟 (1800秒)
    suspend fun getHourlyBillingGoodList(): ProductListEntity

    @POST("/vcpcloud/api/order/queryBatchByTaskId")
    suspend fun queryBatchByTaskId(@Body activationCodeData: QueryBatchByTaskIdRequest): BaseResponseV2<TaskData?>


    /**
     * The wildcard suppression makes Retrofit see the parameter type as Map<String, Boolean>.
     * Without it, Kotlin exposes Map<String, ? extends Boolean>, which some body converters cannot
     * handle.
     */
    @POST("/vcpcloud/api/user/updateUserLocale")
    suspend fun updateUserLocale(@Body body: Map<String, @JvmSuppressWildcards Boolean>): BaseResponseV2<Unit?>

    @GET("/vcpcloud/api/vcCloudGood/getAllCloudGoodList_V5")
    suspend fun getAllCloudGoodListV5(
        @Query("goodMonthId") goodMonthId: Int
    ): BaseResponseV2<CloudGoodListResp>
}
