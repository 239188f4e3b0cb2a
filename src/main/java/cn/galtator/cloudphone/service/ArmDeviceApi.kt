/*
 * Declares the HTTP endpoints a cloud phone client calls on its backend as a Retrofit service
 * interface, covering pads and boards, proxies and IPs, orders and payments, cloud files,
 * invitations and pop-up notices. Retrofit builds the implementation at runtime. Each suspend
 * method sends one request and resumes with the converted response body, so it must be called from
 * a coroutine. Requests carry their data as a converted @Body object, query parameters or form
 * fields. Replies arrive in BaseResponse, in BaseResponseV2 with a typed payload, or in an
 * endpoint-specific type, so callers check success in the way each type allows; the interface
 * itself holds no state.
 */
package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.service.vo.AddReplacementEquipmentTaskReq
import cn.galtator.cloudphone.service.vo.AddTaskRequest
import cn.galtator.cloudphone.service.vo.AutoRenewDynamicIpItem
import cn.galtator.cloudphone.service.vo.BackupRecoverHistoryResponse
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchAppsReq
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import cn.galtator.cloudphone.service.vo.BatchPadTurnOffCheckResponse
import cn.galtator.cloudphone.service.vo.BoxOrderPayRequest
import cn.galtator.cloudphone.service.vo.CaseDetails
import cn.galtator.cloudphone.service.vo.ChangeBindingMobileReq
import cn.galtator.cloudphone.service.vo.CheckVipPadCodeRequest
import cn.galtator.cloudphone.service.vo.CheckVipPadCodeResponse
import cn.galtator.cloudphone.service.vo.CloudMachineOrderItemRecords
import cn.galtator.cloudphone.service.vo.CountryStatus
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq
import cn.galtator.cloudphone.service.vo.DelCaseRequest
import cn.galtator.cloudphone.service.vo.DeletePadRequest
import cn.galtator.cloudphone.service.vo.ExchangeInviteCode
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.service.vo.FinishUploadRequest
import cn.galtator.cloudphone.service.vo.FiveSimCountry
import cn.galtator.cloudphone.service.vo.GetOssInfoResponse
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp
import cn.galtator.cloudphone.service.vo.GoodMonthDetailsNewResponse
import cn.galtator.cloudphone.service.vo.GrantPermissionResponse
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.InvitationShareInfoResponse
import cn.galtator.cloudphone.service.vo.MarketRootReq
import cn.galtator.cloudphone.service.vo.MigrationRequest
import cn.galtator.cloudphone.service.vo.MobileIpConfig
import cn.galtator.cloudphone.service.vo.NoRemindRecordRequest
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq
import cn.galtator.cloudphone.service.vo.PadStockNotifyReq
import cn.galtator.cloudphone.service.vo.PadTaskRequest
import cn.galtator.cloudphone.service.vo.PadTaskRequestV1
import cn.galtator.cloudphone.service.vo.PadTaskResponse
import cn.galtator.cloudphone.service.vo.PreOrderUpPriceInfo
import cn.galtator.cloudphone.service.vo.PreOrderUpPriceRequest
import cn.galtator.cloudphone.service.vo.PreReq
import cn.galtator.cloudphone.service.vo.ReMarkEquipment
import cn.galtator.cloudphone.service.vo.RecoveryRequest
import cn.galtator.cloudphone.service.vo.Region
import cn.galtator.cloudphone.service.vo.RenameBoxRequest
import cn.galtator.cloudphone.service.vo.SaveEquipmentsReq
import cn.galtator.cloudphone.service.vo.StorageOrder
import cn.galtator.cloudphone.service.vo.TransactionRequest
import cn.galtator.cloudphone.service.vo.UpdateCloudFileResponse
import cn.galtator.cloudphone.service.vo.UpdatePodPropertyReq
import cn.galtator.cloudphone.service.vo.UpdateRomRequest
import cn.galtator.cloudphone.service.vo.WeeklyPurchaseRebateStatus
import cn.galtator.cloudphone.upload.util.bean.Task

import com.google.gson.JsonElement

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Stops Kotlin from writing wildcard types such as List<? extends T> into the generic signatures
 * that Retrofit reads by reflection, so the converters see exactly the declared types.
 */
@JvmSuppressWildcards
interface ArmDeviceApi {

    /**
     * Every path here starts with a slash, so Retrofit resolves it against the host of the base
     * URL and drops any path the base URL carries; all calls therefore land under /vcpcloud/api
     * whatever path the base URL has.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getDynamicProxyHost")
    suspend fun getDynamicProxyHost(): BaseResponseV2<List<Region>>

    /**
     * Only the converted ExchangeInviteCode object goes into the request body; the parameter name
     * channelName never reaches the wire.
     */
    @POST("/vcpcloud/api/vcInvitationRecord/inviteCodeExchange")
    suspend fun exchangeInviteCode(@Body channelName: ExchangeInviteCode): BaseResponse

    @GET("/vcpcloud/api/vcInvitationRecord/shareInfo")
    suspend fun getInvitationShareInfo(): InvitationShareInfoResponse

    /**
     * Answers with the plain BaseResponse envelope, which has no typed payload, so the caller
     * learns only whether the batch was accepted.
     */
    @POST("/vcpcloud/api/padTask/batchAddRecoveryTask")
    suspend fun batchAddRecoveryTask(@Body request: RecoveryRequest): BaseResponse

    @POST("/vcpcloud/api/volcano/upgradeLocalPodImg")
    suspend fun upgradeLocalPodImage(@Body request: UpdateRomRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcStorageGoods/renewsStorageGoods")
    suspend fun renewStorageGoods(@Body order: StorageOrder): BaseResponseV2<String>

    @POST("/vcpcloud/api/volcano/updatePodProperty")
    suspend fun updatePodProperty(@Body request: UpdatePodPropertyReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcCloudOper/migrationStart")
    suspend fun startMigration(@Body request: MigrationRequest): BaseResponseV2<Unit>

    /**
     * If equipmentId is null, Retrofit leaves the query parameter out entirely instead of sending
     * an empty value.
     */
    @GET("/vcpcloud/api/userEquipment/getUpOrDownEquipmentList")
    suspend fun getUpOrDownEquipmentList(@Query("equipmentId") equipmentId: String?): BaseResponseV2<GetUpOrDownEquipmentListResp>

    @POST("/vcpcloud/api/vcBoxSpecInfo/deletePads")
    suspend fun deletePads(@Body request: DelCaseRequest): BaseResponseV2<Unit>

    @FormUrlEncoded
    @POST("/vcpcloud/api/cloudFile/selectFilesByUserId")
    suspend fun selectFilesByUserId(@Field("operType") operType: Int, @Field("fileType") fileType: Int):
            FileListResponse

    @GET("/vcpcloud/api/oss/getOssInfo")
    suspend fun getOssInfo(): GetOssInfoResponse

    @POST("/vcpcloud/api/vcDynamicGood/batchPadConfigProxy")
    suspend fun batchConfigPadProxy(
        @Body req: BatchBindingStaticIpRequest,
    ): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/xiaosuan/collectImg")
    suspend fun collectImage(
        @Body req: ImageVersionListResp.ImageCollectRequest,
    ): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcMobileProxy/create")
    suspend fun createMobileProxy(
        @Body config: MobileIpConfig,
    ): BaseResponseV2<Unit>

    /**
     * The check result comes back as a typed payload inside BaseResponseV2, so the caller reads
     * the response's own fields rather than a bare success flag.
     */
    @POST("/vcpcloud/api/vcCloudOper/batchPadTurnOffCheck")
    suspend fun batchCheckPadTurnOff(@Body body: BaseCVMOperRequest): BaseResponseV2<BatchPadTurnOffCheckResponse>

    @GET("/vcpcloud/api/vcDynamicGood/getDynamicProxyAutomaticRenewal")
    suspend fun getDynamicProxyAutoRenewal(): BaseResponseV2<List<AutoRenewDynamicIpItem>>

    /**
     * All ids travel in one query value, so a caller with several ids must join them into a single
     * string before calling; the payload arrives as a mutable ArrayList.
     */
    @GET("/vcpcloud/api/userEquipment/getAuthorizedPermission")
    suspend fun getAuthorizedPermission(
        @Query("equipmentIds") equipmentIds: String,
    ): BaseResponseV2<ArrayList<GrantPermissionResponse>>

    @POST("/vcpcloud/api/vcPadStockNotify/save")
    suspend fun savePadStockNotify(@Body req: PadStockNotifyReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/userEquipment/updateUserEquipment")
    suspend fun updateUserEquipment(@Body req: ReMarkEquipment): BaseResponseV2<Unit>

    /**
     * The payload is typed as Task from the upload utility package, so the server's task objects
     * are deserialized directly into that bean.
     */
    @POST("/vcpcloud/api/padTask/addPadTask")
    suspend fun addPadTask(@Body request: AddTaskRequest): BaseResponseV2<List<Task>>

    @GET("/vcpcloud/api/vcBoxSpecInfo/getBoardDetails")
    suspend fun getBoardDetails(@Query("boardCode") boardCode: String): BaseResponseV2<List<CaseDetails>>

    @POST("/vcpcloud/api/vcAppMarketPreinstall/addPreinstall")
    suspend fun addPreinstall(@Body request: PreReq): BaseResponseV2<Unit>

    /**
     * Like renewStorageGoods and createBoxSpecOrder, this returns a bare String payload that the
     * caller receives without any structure to check.
     */
    @POST("/vcpcloud/api/vcProxyGood/createProxyOrder")
    suspend fun createProxyOrder(@Body body: CreatProxyOrderReq): BaseResponseV2<String>

    @POST("/vcpcloud/api/vcBoxSpecInfo/updateBoardName")
    suspend fun updateBoardName(@Body request: RenameBoxRequest): BaseResponseV2<Unit>

    @GET("/vcpcloud/api/vcCloudGoodArmCountry/getCountryList")
    suspend fun getCountryList(): BaseResponseV2<List<CountryStatus>>

    /**
     * The payload stays a raw JsonElement, so the caller must inspect its shape itself instead of
     * relying on a fixed data class.
     */
    @POST("/vcpcloud/api/padManage/padReboot")
    suspend fun rebootPad(@Body body: PadTaskRequestV1): BaseResponseV2<JsonElement>

    /**
     * Failures can show up in two ways: a non-2xx status makes the suspend call throw Retrofit's
     * HttpException, while a 2xx reply can still report failure inside the BaseResponse envelope.
     */
    @POST("/vcpcloud/api/vcCloudOper/deleteUserEquipmentV1")
    suspend fun deleteUserEquipment(@Body body: DeletePadRequest): BaseResponse

    @POST("/vcpcloud/api/user/changeBindingMobile")
    suspend fun changeBindingMobile(@Body getUserLocalInputMethodReq: ChangeBindingMobileReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/padManage/padConfigProxy")
    suspend fun configPadProxy(@Body body: PadConfigProxyReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vcBoxSpecInfo/createBuyVmosBoxSpecInfoOrder")
    suspend fun createBoxSpecOrder(@Body request: BoxOrderPayRequest): BaseResponseV2<String>

    @POST("/vcpcloud/api/order/selectOrderList")
    suspend fun selectOrderList(@Body req: TransactionRequest): BaseResponseV2<CloudMachineOrderItemRecords>

    /**
     * Returns its own response type rather than a shared envelope, so success checks here follow
     * UpdateCloudFileResponse's fields.
     */
    @POST("/vcpcloud/api/padTask/updateCloudFileFinish")
    suspend fun finishCloudFileUpdate(@Body request: FinishUploadRequest): UpdateCloudFileResponse

    @POST("/vcpcloud/api/padManage/cleanVipPadCodeByRoblox")
    suspend fun cleanVipPadCode(@Body req: CheckVipPadCodeRequest): BaseResponseV2<CheckVipPadCodeResponse>

    /**
     * The price lookup is a POST with a body rather than a GET with queries, so the fields of
     * PreOrderUpPriceRequest decide what is priced.
     */
    @POST("/vcpcloud/api/order/getUpOrDownProPriceInfo")
    suspend fun getUpOrDownProPriceInfo(@Body req: PreOrderUpPriceRequest): BaseResponseV2<PreOrderUpPriceInfo>

    @POST("/vcpcloud/api/EquipmentInformation/saveEquipments")
    suspend fun saveEquipments(@Body request: SaveEquipmentsReq): BaseResponseV2<Unit>

    /**
     * The id goes as a string query value, and the reply is an endpoint-specific type rather than
     * a BaseResponseV2 envelope.
     */
    @GET("/vcpcloud/api/vcCloudGood/getGoodMonthDetailsNew")
    suspend fun getGoodMonthDetails(@Query("goodMonthId") goodMonthId: String): GoodMonthDetailsNewResponse

    @POST("/vcpcloud/api/vcAppMarketEnableRoot/cancel")
    suspend fun cancelMarketRoot(@Body request: MarketRootReq): BaseResponseV2<Unit>

    /**
     * Uses the PadTaskRequest and PadTaskResponse pair, as resetLocalPad does, while rebootPad
     * takes PadTaskRequestV1 and returns an untyped payload.
     */
    @POST("/vcpcloud/api/padManage/padScreenshots")
    suspend fun takePadScreenshots(@Body body: PadTaskRequest): BaseResponseV2<PadTaskResponse>

    /**
     * A null orderId is omitted from the URL, so the request then carries no order reference at
     * all.
     */
    @GET("/vcpcloud/api/vcEmailService/getEmailCode")
    suspend fun getEmailCode(@Query("orderId") orderId: String?): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/userEquipment/addReplacementEquipmentTask")
    suspend fun addReplacementEquipmentTask(@Body request: AddReplacementEquipmentTaskReq): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/vpopDialog/addPopNoRemindRecord")
    suspend fun addPopNoRemindRecord(@Body channelName: NoRemindRecordRequest): BaseResponse

    @POST("/vcpcloud/api/padManage/localPadReset")
    suspend fun resetLocalPad(@Body body: PadTaskRequest): BaseResponseV2<PadTaskResponse>

    /**
     * Paging values are sent as decimal query values, so the arguments (2, 20) become
     * page=2&pageSize=20; which number counts as the first page is decided by the server.
     */
    @GET("/vcpcloud/api/userEquipment/getEquipmentBlackUpDataList")
    suspend fun getBackupDataList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): BackupRecoverHistoryResponse

    @GET("/vcpcloud/api/vcEmailService/getFiveSimCountries")
    suspend fun getFiveSimCountries(): BaseResponseV2<List<FiveSimCountry>>

    /**
     * All three parameters are non-null and so are always sent; the Boolean is written as text,
     * giving renewal=true or renewal=false in the URL.
     */
    @GET("/vcpcloud/api/vcCloudGood/weeklyPurchaseRebateStatus")
    suspend fun getWeeklyPurchaseRebateStatus(
        @Query("configId") configId: Int,
        @Query("countryCode") countryCode: String,
        @Query("renewal") renewal: Boolean,
    ): BaseResponseV2<WeeklyPurchaseRebateStatus>

    @GET("/vcpcloud/api/recharge/getPaymentMethod")
    suspend fun getPaymentMethods(): BaseResponseV2<List<GetPayMethod>>

    /**
     * The converted BatchAppsReq becomes the request body, and only the BaseResponseV2 envelope
     * comes back, with no result for each app.
     */
    @POST("/vcpcloud/api/pcVersion/forceStopApps")
    suspend fun forceStopApps(@Body body: BatchAppsReq): BaseResponseV2<Unit>

}
