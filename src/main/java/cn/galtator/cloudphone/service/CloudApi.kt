/*
 * Declares the HTTP endpoints the app calls on its cloud service, with one suspend method per
 * request, and Retrofit turns the interface into a working client. A caller gets the instance
 * through the companion, calls a method from a coroutine and receives the decoded body directly;
 * Retrofit builds the URL from the path and the @Query/@Path arguments and serializes any @Body
 * object with the configured converter. Because the methods return body types rather than
 * Response, a non-2xx status is thrown as HttpException and a transport failure as IOException, so
 * callers must catch both. Results come back as the untyped BaseResponse, as the generic
 * BaseResponseV2<T>, or as endpoint-specific wrappers such as PrepayResponseWrapper. The methods
 * hold no state and can be called in any order.
 */
package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.pay.PrepayInfoData
import cn.galtator.cloudphone.pay.PrepayResponseWrapper
import cn.galtator.cloudphone.service.vo.AddScreenshotTaskResp
import cn.galtator.cloudphone.service.vo.AddTaskRequest
import cn.galtator.cloudphone.service.vo.AddUserStorageRequest
import cn.galtator.cloudphone.service.vo.BackupData
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchAppsReq
import cn.galtator.cloudphone.service.vo.BoxResetRequest
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.CreateFoldRequest
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest
import cn.galtator.cloudphone.service.vo.DeleteUserEquipmentNewReq
import cn.galtator.cloudphone.service.vo.DeveloperInfo
import cn.galtator.cloudphone.service.vo.DeviceVerifyRequest
import cn.galtator.cloudphone.service.vo.GetActivityBannerResp
import cn.galtator.cloudphone.service.vo.GetGoodInfoByActiveCodeResponse
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetReplacementEquipmentListResp
import cn.galtator.cloudphone.service.vo.GetTurnsResp
import cn.galtator.cloudphone.service.vo.GetUserLocalInputMethodReq
import cn.galtator.cloudphone.service.vo.GetUserLocalInputMethodResp
import cn.galtator.cloudphone.service.vo.GetVcPadBackUpListRequestItem
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.KyyPadReq
import cn.galtator.cloudphone.service.vo.MyCouponListReq
import cn.galtator.cloudphone.service.vo.NavigationBarRequest
import cn.galtator.cloudphone.service.vo.OrderCountryInfoResp
import cn.galtator.cloudphone.service.vo.PadCodesRequest
import cn.galtator.cloudphone.service.vo.PhoneInfoReq
import cn.galtator.cloudphone.service.vo.PhoneInfoResponse
import cn.galtator.cloudphone.service.vo.PreorderData
import cn.galtator.cloudphone.service.vo.ProduceListDataV3Wrapper
import cn.galtator.cloudphone.service.vo.ProxyCountryResponse
import cn.galtator.cloudphone.service.vo.SaveAndModifyProxyReq
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import cn.galtator.cloudphone.service.vo.StorageGoods
import cn.galtator.cloudphone.service.vo.StorageGoodsResponse
import cn.galtator.cloudphone.service.vo.SwitchRoot
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import cn.galtator.cloudphone.service.vo.UpdateAppProcessStatusRequest
import cn.galtator.cloudphone.service.vo.UpdateCloudFileRequest
import cn.galtator.cloudphone.service.vo.UpdateMessageRidReq
import cn.galtator.cloudphone.upload.util.bean.Task
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

// Retrofit API declaring the network calls for account, order, storage, proxy,
// backup and device operations.
interface CloudApi {

    /** CloudApi.get() / CloudApi.service reach the one service object (see ServiceAccessors). */
    companion object : ServiceAccessors()
    /**
     * Returns PrepayResponseWrapper rather than BaseResponseV2, so the caller reads the outcome
     * through that type's own fields instead of the shared generic envelope.
     */
    @POST("/vcpcloud/api/order/createCloudOrder")
    suspend fun createCloudOrder(@Body prepayInfoData: PrepayInfoData): PrepayResponseWrapper

    @GET("/vcpcloud/api/volcanoImage/info")
    suspend fun getDeveloperInfo(): BaseResponseV2<DeveloperInfo>

    /**
     * Takes the same KyyPadReq body as kyyPadReset further down, so any change to that request
     * type affects both calls.
     */
    @POST("/vcpcloud/api/iosCloud/addScreenshotTask")
    suspend fun addScreenshotTask(@Body req: KyyPadReq): BaseResponseV2<List<AddScreenshotTaskResp>>

    @GET("/vcpcloud/api/vcStorageGoods/getVcStorageGoods")
    suspend fun getStorageGoodList(): BaseResponseV2<List<StorageGoods>>

    @POST("/vcpcloud/api/xiaosuan/createImageOrder")
    suspend fun createImageOrder(@Body req: CreateImageOrderRequest): BaseResponseV2<String>

    /**
     * The declared payload type is Unit, so callers get only the envelope fields from this call.
     */
    @POST("/vcpcloud/api/pcVersion/getListSwitchRoot")
    suspend fun getSwitchRootList(@Body req: SwitchRoot): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/userEquipment/antiFraudScreenshot")
    suspend fun antiFraudScreenshot(@Body req: PadCodesRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/xiaosuan/removeCollectImg")
    suspend fun removeCollectImg(@Body req: ImageVersionListResp.ImageCollectRequest): BaseResponseV2<Unit>

    /**
     * Decodes the server's task list into the Task bean from the upload package, so that type's
     * fields must match the JSON this endpoint returns.
     */
    @POST("/vcpcloud/api/padTask/addPadTaskByJiGuang")
    suspend fun addPadTask2(@Body request: AddTaskRequest): BaseResponseV2<List<Task>>

    @GET("/vcpcloud/api/vcProxyGood/getProxyCountry")
    suspend fun getProxyCountry(): BaseResponseV2<List<ProxyCountryResponse>>

    /**
     * Every query argument is nullable, and Retrofit leaves a null one out of the URL. For
     * example, proxyShopId = 3 with the rest null sends only ?proxyShopId=3. The Kotlin names
     * renewStatus and countryId go out as renew and cid.
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun getProxyGoodList(
        @Query("proxyShopId") proxyShopId: Int?,
        @Query("proxyIdType") proxyIdType: String?,
        @Query("renew") renewStatus: Boolean?,
        @Query("cid") countryId: Int?,
    ): BaseResponseV2<List<GetProxyGoodsResponse>>

    /**
     * Calls the same endpoint as getProxyGoodList but sends the country as a string under country.
     * It also appends each entry of param as an extra query pair, and Retrofit rejects a null key
     * or value in that map with an IllegalArgumentException.
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun getProxyGoodListByCountry(
        @Query("proxyShopId") proxyShopId: Int?,
        @Query("proxyIdType") proxyIdType: String?,
        @Query("country") countryId: String?,
        @QueryMap param: HashMap<String, String>,
    ): BaseResponseV2<List<GetProxyGoodsResponse>>

    @GET("/vcpcloud/api/storageGoods/getStorageGoods")
    suspend fun getStorageGoods(): StorageGoodsResponse

    @POST("/vcpcloud/api/utils/padInfo")
    suspend fun getPadInfo(@Body req: PhoneInfoReq): BaseResponseV2<PhoneInfoResponse>

    @GET("/vcpcloud/api/orderQueue/getUserQueueInfo")
    suspend fun getPreorderQueue(): BaseResponseV2<List<PreorderData>>

    @GET("/vcpcloud/api/iosCloud/getTurns")
    suspend fun getTurns(): BaseResponseV2<List<GetTurnsResp>>

    @POST("/vcpcloud/api/pcVersion/restartApp")
    suspend fun restartApp(@Body batchAppsReq: BatchAppsReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/cloudFile/dir/add")
    suspend fun createFolder(@Body req: CreateFoldRequest): BaseResponseV2<Unit>

    /**
     * The request header lets an HTTP cache on the client answer with a stored response up to 1800
     * seconds (30 minutes) old instead of reaching the server, so changes to the list may show up
     * late.
     */
    @GET("/vcpcloud/api/vcCloudGood/getCloudGoodList_V3")
    @Headers("Cache-Control: public, max-age=1800")
    suspend fun getCloudGoodListV3(): ProduceListDataV3Wrapper

    /**
     * Both arguments are non-null and always sent, and androidVersion goes out as decimal text: 12
     * becomes androidVersion=12.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/getCloudGoodList_VBox")
    suspend fun getCloudGoodListVBox(
        @Query("goodMonthId") goodMonthId: String,
        @Query("androidVersion") androidVersion: Int,
    ): BaseResponseV2<CloudGoodListResp>

    @POST("/vcpcloud/api/vcBoxSpecInfo/resetBoxes")
    suspend fun resetBoxes(@Body boxResetReq: BoxResetRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcBoxSpecInfo/unbandBoxes")
    suspend fun unbindBoxes(@Body deviceVerifyRequest: DeviceVerifyRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/user/getUserLocalInputMethod")
    suspend fun getUserLocalInputMethod(@Body getUserLocalInputMethodReq: GetUserLocalInputMethodReq): BaseResponseV2<GetUserLocalInputMethodResp>

    /**
     * The Boolean is written into the query string as the text true or false.
     */
    @GET("/vcpcloud/api/vcStorageGoods/updateRenewStorageStatus")
    suspend fun updateRenewStorageStatus(@Query("renewStorageStatus") renewStorageStatus: Boolean): BaseResponseV2<Unit>

    @GET("/vcpcloud/api/vpopDialog/getUserActiveBanner")
    suspend fun getActivityBanners(): BaseResponseV2<List<GetActivityBannerResp>>

    /**
     * A null equipmentId drops the parameter from the URL entirely rather than sending an empty
     * value.
     */
    @GET("/vcpcloud/api/userEquipment/getReplacementEquipmentList")
    suspend fun getReplacementEquipmentList(@Query("equipmentId") equipmentId: String?): BaseResponseV2<GetReplacementEquipmentListResp>

    /**
     * Like addUserStorage and updateCloudFile, this returns the untyped BaseResponse, so there is
     * no typed payload to read, only that type's own fields.
     */
    @POST("/vcpcloud/api/sms/smsSend")
    suspend fun sendSms(@Body req: SendSmsRequest): BaseResponse

    @POST("/vcpcloud/api/buyStorage/v2/addUserStorage")
    suspend fun addUserStorage(@Body req: AddUserStorageRequest): BaseResponse

    @POST("/vcpcloud/api/order/timingPadDel")
    suspend fun deleteTimingPad(@Body req: TimingPadOnOrOffReq): BaseResponseV2<String>

    /**
     * saveProxy2 and updateProxy send the same request type to different paths, and only the path
     * distinguishes the two operations.
     */
    @POST("/vcpcloud/api/vcProxy/saveProxy")
    suspend fun saveProxy2(@Body saveAndModifyProxyReq: SaveAndModifyProxyReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcProxy/updateProxy")
    suspend fun updateProxy(@Body saveAndModifyProxyReq: SaveAndModifyProxyReq): BaseResponseV2<Unit>

    @GET("/vcpcloud/api/vcInvoiceUser/getLastEmail")
    suspend fun getLastEmail(): BaseResponseV2<String>

    @POST("/vcpcloud/api/recharge/createOrder")
    suspend fun createRechargeOrder(@Body req: GoChargeReq): BaseResponseV2<String>

    @POST("/vcpcloud/api/cloudFile/updateCloudFile")
    suspend fun updateCloudFile(@Body req: UpdateCloudFileRequest): BaseResponse

    /**
     * isReal is always sent, as true or false.
     */
    @GET("/vcpcloud/api/vcPadBackup/list")
    suspend fun getVcPadBackupList(@Query("isReal") isReal: Boolean): BaseResponseV2<List<GetVcPadBackUpListRequestItem>>

    /**
     * The list itself is the request body, so the converter writes the ids as a bare array such as
     * [12, 15] with no wrapping object.
     */
    @POST("/vcpcloud/api/padTask/removeBackupRecoveryTask")
    suspend fun removeBackupRecoveryTask(@Body taskIdList: List<Long>): BaseResponse

    /**
     * Unlike getReplacementEquipmentList, the id here is a non-null Int, so it always appears in
     * the URL.
     */
    @GET("/vcpcloud/api/userEquipment/getEquipmentPermissionsStatus")
    suspend fun getEquipmentPermissionsStatus(@Query("equipmentId") equipmentId: Int): BaseResponse

    @POST("/vcpcloud/api/padTask/addRecoveryTask")
    suspend fun addRecoveryTask(@Body body: BaseCVMOperRequest): BaseResponse

    /**
     * folderId fills the {folderId} segment and Retrofit percent-encodes it, so an id containing a
     * space is sent with %20.
     */
    @DELETE("/vcpcloud/api/cloudFile/dir/delete/{folderId}")
    suspend fun deleteCloudFolder(@Path("folderId") folderId: String): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/pcVersion/addWhiteApp")
    suspend fun addWhiteApp(@Body req: UpdateAppProcessStatusRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcCloudOper/deleteUserEquipmentNew")
    suspend fun deleteUserEquipmentNew(@Body deleteUserEquipmentNewReq: DeleteUserEquipmentNewReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/iosCloud/kyyPadReset")
    suspend fun kyyPadReset(@Body req: KyyPadReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcMessage/updateMessageRid")
    suspend fun updateMessageRid(@Body req: UpdateMessageRidReq): BaseResponseV2<Unit>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. The two give the same URL only when the base URL has no path beyond the
     * host.
     */
    @POST("vcpcloud/api/volcano/navigationbarSwitch")
    suspend fun navigationBarSwitch(@Body req: NavigationBarRequest): BaseResponse

    /**
     * The argument named cardNo is sent as activeCode. A null renewEquipment is omitted, while
     * isMonthNewVersion is always sent as a number.
     */
    @GET("/vcpcloud/api/vcGoodActivation/getGoodInfoByActiveCode")
    suspend fun getGoodInfoByActiveCode(
        @Query("activeCode") cardNo: String,
        @Query("isMonthNewVersion") isMonthNewVersion: Int,
        @Query("renewEquipment") renewEquipment: String?,
    ): BaseResponseV2<GetGoodInfoByActiveCodeResponse>

    @GET("/vcpcloud/api/order/vcTimingBackupList")
    suspend fun getVcTimingBackupList(): BaseResponseV2<List<BackupData>>

    @GET("/vcpcloud/api/order/selectOrderShow")
    suspend fun getOrderCountryInfo(): BaseResponseV2<OrderCountryInfoResp>

    /**
     * The coupon filter travels in a POST body rather than the query string, and the coupons come
     * back as a list inside the generic envelope.
     */
    @POST("/vcpcloud/api/couponUser/myCouponList")
    suspend fun getMyCouponList(@Body myCouponListReq: MyCouponListReq): BaseResponseV2<List<CouponItem>>
}
