package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.service.vo.AdbPadReq
import cn.galtator.cloudphone.service.vo.AddUserStorageRequest
import cn.galtator.cloudphone.service.vo.BackupData
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchAppsReq
import cn.galtator.cloudphone.service.vo.BootRequest
import cn.galtator.cloudphone.service.vo.BoxResetRequest
import cn.galtator.cloudphone.service.vo.CommonOSSReq
import cn.galtator.cloudphone.service.vo.CouponItem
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

import unnamed.BatchStartEquipmentResponse

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path the base URL carries.
 */
interface ApiService {

    @POST("/vcpcloud/api/xiaosuan/createImageOrder")
    suspend fun createImageOrder(@Body req: CreateImageOrderRequest): BaseResponseV2<String>

    @POST("/vcpcloud/api/buyStorage/v2/addUserStorage")
    suspend fun addUserStorage(@Body request: AddUserStorageRequest): BaseResponse

    @GET("/vcpcloud/api/vcProxyGood/getProxyCountry")
    suspend fun getProxyCountry(): BaseResponseV2<List<ProxyCountryResponse>>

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

    @POST("/vcpcloud/api/vcBoxSpecInfo/unbandBoxes")
    suspend fun unbindBoxes(@Body request: DeviceVerifyRequest): BaseResponseV2<Unit?>

    @POST("/vcpcloud/api/vcBoxSpecInfo/resetBoxes")
    suspend fun resetBoxes(@Body request: BoxResetRequest): BaseResponseV2<Unit?>

    /**
     * The account travels only as a tag on the OkHttp request and is never sent to the server.
     * Interceptors can read it with request.tag(OnlineAdbAccount::class.java).
     */
    @POST("/vcpcloud/api/userEquipment/openOnlineAdb")
    suspend fun openOnlineAdb(
        @Body request: AdbPadReq,
        @Tag account: OnlineAdbAccount
    ): BaseResponseV2<GetAdbResp?>

    /**
     * Kotlin callers that omit the last two arguments send isMonthNewVersion=1 and leave out
     * renewEquipment, because Retrofit drops null query values.
     */
    @GET("/vcpcloud/api/vcGoodActivation/getGoodInfoByActiveCode")
    suspend fun getGoodInfoByActiveCode(
        @Query("activeCode") activeCode: String,
        @Query("isMonthNewVersion") isMonthNewVersion: Int = 1,
        @Query("renewEquipment") renewEquipment: String? = null,
    ): BaseResponseV2<GetGoodInfoByActiveCodeResponse?>

    @POST("/vcpcloud/api/iosCloud/kyyPadReset")
    suspend fun kyyPadReset(@Body request: KyyPadReq): BaseResponseV2<Unit?>

    /**
     * This request header lets an OkHttp client that has a cache accept a stored reply up to 1800
     * seconds (30 minutes) old. The reply is parsed as ProduceListDataV3Wrapper rather than a
     * BaseResponseV2 envelope.
     */
    @Headers("Cache-Control: public, max-age=1800")
    @GET("/vcpcloud/api/vcCloudGood/getCloudGoodList_V3")
    suspend fun getCloudGoodListV3(): ProduceListDataV3Wrapper

    @POST("/vcpcloud/api/pcVersion/restartApp")
    suspend fun restartApp(@Body body: BatchAppsReq): BaseResponseV2<Unit?>

    @POST("/vcpcloud/api/vcProxy/updateProxy")
    suspend fun updateProxy(@Body body: SaveAndModifyProxyReq): BaseResponseV2<Unit?>

    @GET("/vcpcloud/api/order/timingDeviceModels")
    suspend fun getTimingDeviceModels(@Query("androidVersion") androidVersion: Int): BaseResponseV2<List<TimingDeviceModel>>

    @POST("/vcpcloud/api/userApp/saveUserApp")
    suspend fun saveUserApp(@Body req: CommonOSSReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcCloudOper/newBatchStartEquipment")
    suspend fun newBatchStartEquipment(@Body request: BootRequest): BaseResponseV2<BatchStartEquipmentResponse>

    @POST("/vcpcloud/api/couponUser/myCouponList")
    suspend fun getMyCouponList(@Body myCouponListReq: MyCouponListReq): BaseResponseV2<List<CouponItem>>

    @POST("/vcpcloud/api/vcProxy/saveProxy")
    suspend fun saveProxy(@Body body: SaveAndModifyProxyReq): BaseResponseV2<Unit?>


    /**
     * Unlike the other calls, this one declares a nullable plain BaseResponse, so callers must
     * handle null.
     */
    @POST("/vcpcloud/api/padTask/addRecoveryTask")
    suspend fun addRecoveryTask(@Body body: BaseCVMOperRequest): BaseResponse?
}
