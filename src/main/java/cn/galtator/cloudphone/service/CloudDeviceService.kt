/*
 * Declares the HTTP endpoints the app uses for cloud device work: booting, migrating, deleting and
 * upgrading devices, storage renewal, proxy and IP setup, files, OSS settings, invitations and
 * permissions. Retrofit builds the implementation at runtime, so each method is only an annotated
 * signature that maps its arguments to a path, query, form fields or a request body. Every method
 * is a suspend function and must be called from a coroutine, and every path starts with a slash,
 * so Retrofit resolves it from the root of the base URL's host. Most results come wrapped in
 * BaseResponseV2, while a few return BaseResponse or a bare response type, sometimes nullable.
 */
package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.service.vo.AutoRenewDynamicIpItem
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import cn.galtator.cloudphone.service.vo.BatchPadTurnOffCheckResponse
import cn.galtator.cloudphone.service.vo.BootRequest
import cn.galtator.cloudphone.service.vo.CaseDetails
import cn.galtator.cloudphone.service.vo.CommonOSSReq
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq
import cn.galtator.cloudphone.service.vo.DelCaseRequest
import cn.galtator.cloudphone.service.vo.ExchangeInviteCode
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.service.vo.GetOssInfoResponse
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp
import cn.galtator.cloudphone.service.vo.GrantPermissionResponse
import cn.galtator.cloudphone.service.vo.InvitationShareInfoResponse
import cn.galtator.cloudphone.service.vo.MigrationRequest
import cn.galtator.cloudphone.service.vo.PreReq
import cn.galtator.cloudphone.service.vo.RecoveryRequest
import cn.galtator.cloudphone.service.vo.Region
import cn.galtator.cloudphone.service.vo.StorageOrder
import cn.galtator.cloudphone.service.vo.TimingDeviceModel
import cn.galtator.cloudphone.service.vo.UpdatePodPropertyReq
import cn.galtator.cloudphone.service.vo.UpdateRomRequest

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import unnamed.BatchStartEquipmentResponse

// Retrofit service interface for cloud device endpoints.
interface CloudDeviceService {
    /**
     * The BootRequest is turned into the request body by whatever converter the Retrofit instance
     * was built with. The BatchStartEquipmentResponse payload comes back inside a BaseResponseV2
     * envelope, so callers check the envelope before they read the payload.
     */
    @POST("/vcpcloud/api/vcCloudOper/newBatchStartEquipment")
    suspend fun startBatchEquipment(
        @Body request: BootRequest
    ): BaseResponseV2<BatchStartEquipmentResponse>

    //一键更新
    @POST("/vcpcloud/api/volcano/upgradeLocalPodImg")
    suspend fun upgradeLocalPodImage(
        @Body request: UpdateRomRequest
    ): BaseResponseV2<Unit>

    /**
     * 容量续费接口
     */
    @POST("/vcpcloud/api/vcStorageGoods/renewsStorageGoods")
    suspend fun renewStorageGoods(
        @Body order: StorageOrder
    ): BaseResponseV2<String>

    /**
     * 修改设备机型属性
     */
    @POST("/vcpcloud/api/volcano/updatePodProperty")
    suspend fun updatePodProperty(
        @Body request: UpdatePodPropertyReq
    ): BaseResponseV2<Unit>

    /**
     * 获取定时设备机型
     */
    @GET("/vcpcloud/api/order/timingDeviceModels")
    suspend fun getTimingDeviceModels(@Query("androidVersion")  androidVersion: Int):  BaseResponseV2<List<TimingDeviceModel>>

    /**
     * 保存用户应用
     */
    @POST("/vcpcloud/api/userApp/saveUserApp")
    suspend fun saveUserApp(
        @Body req: CommonOSSReq
    ): BaseResponseV2<Unit>

    /**
     * Unlike its neighbours, this returns the older BaseResponse rather than BaseResponseV2. The
     * type is declared nullable, so Kotlin makes callers handle a null result before they read any
     * field.
     */
    @POST("/vcpcloud/api/padTask/batchAddRecoveryTask")
    suspend fun addRecoveryTasks(
        @Body request: RecoveryRequest
    ): BaseResponse?

    /**
     * 获取用户文件列表
     */
    @FormUrlEncoded
    @POST("/vcpcloud/api/cloudFile/selectFilesByUserId")
    suspend fun getFilesByUserId(
        @Field("operType") operType: Int,
        @Field("fileType") fileType: Int
    ): FileListResponse?

    /**
     * 获取OSS配置信息
     */
    @GET("/vcpcloud/api/oss/getOssInfo")
    suspend fun getOssInfo(): GetOssInfoResponse?

    //批量绑定代理
    @POST("/vcpcloud/api/vcDynamicGood/batchPadConfigProxy")
    suspend fun configProxyBatch(@Body req: BatchBindingStaticIpRequest): BaseResponseV2<Unit?>

    /**
     * 获取动态地区列表
     */
    @GET("/vcpcloud/api/vcDynamicGood/getDynamicProxyHost")
    suspend fun getDynamicProxyHosts(): BaseResponseV2<List<Region>?>

    //获取分享信息
    @GET("/vcpcloud/api/vcInvitationRecord/shareInfo")
    suspend fun getShareInfo():InvitationShareInfoResponse

    //删除云设备
    @POST("/vcpcloud/api/vcBoxSpecInfo/deletePads")
    suspend fun deletePads(@Body request: DelCaseRequest): BaseResponseV2<Unit>

    // 获取已开启自动续费的动态ip列表
    @GET("/vcpcloud/api/vcDynamicGood/getDynamicProxyAutomaticRenewal")
    suspend fun getAutoRenewDynamicIps(): BaseResponseV2<List<AutoRenewDynamicIpItem>?>

    //兑换邀请码
    @POST("/vcpcloud/api/vcInvitationRecord/inviteCodeExchange")
    suspend fun exchangeInviteCode(@Body channelName: ExchangeInviteCode): BaseResponse

    /**
     * 获取授权权限列表
     */
    @GET("/vcpcloud/api/userEquipment/getAuthorizedPermission")
    suspend fun getAuthorizedPermissions(@Query("equipmentIds") equipmentIds: String): BaseResponseV2<ArrayList<GrantPermissionResponse>?>

    /**
     * The payload type is Unit, so a caller learns only what the BaseResponseV2 envelope reports,
     * not any data about the started migration. The MigrationRequest is sent whole as the request
     * body.
     */
    @POST("/vcpcloud/api/vcCloudOper/migrationStart")
    suspend fun startMigration(@Body request: MigrationRequest): BaseResponseV2<Unit>

    /**
     * 获取设备升降级列表
     */
    @GET("/vcpcloud/api/userEquipment/getUpOrDownEquipmentList")
    suspend fun getUpOrDownEquipmentList(@Query("equipmentId") equipmentId: String?): BaseResponseV2<GetUpOrDownEquipmentListResp>

    /**
     * 批量关机检查
     */
    @POST("/vcpcloud/api/vcCloudOper/batchPadTurnOffCheck")
    suspend fun checkBatchPadTurnOff(@Body body: BaseCVMOperRequest): BaseResponseV2<BatchPadTurnOffCheckResponse?>

    /**
     * 获取板卡详情
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/getBoardDetails")
    suspend fun getBoardDetails(@Query("boardCode") boardCode: String): BaseResponseV2<List<CaseDetails>>

    /**
     * This sends a PreReq body to the preinstall endpoint and reads back a BaseResponseV2 with a
     * Unit payload. Only the envelope carries any outcome, as with startMigration, and no data
     * comes back.
     */
    @POST("/vcpcloud/api/vcAppMarketPreinstall/addPreinstall")
    suspend fun addPreinstall2(@Body request: PreReq): BaseResponseV2<Unit>

    /*------------------------------IP-----------------------------*/

    //购买代理
    @POST("/vcpcloud/api/vcProxyGood/createProxyOrder")
    suspend fun createProxyOrder(@Body body: CreatProxyOrderReq): BaseResponseV2<String>

}
