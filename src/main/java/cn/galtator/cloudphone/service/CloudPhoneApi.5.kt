package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.pay.PrepayInfoData
import cn.galtator.cloudphone.pay.PrepayResponseWrapper
import cn.galtator.cloudphone.service.vo.AddScreenshotTaskResp
import cn.galtator.cloudphone.service.vo.AddTaskRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.CreateFoldRequest
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderResp
import cn.galtator.cloudphone.service.vo.DeleteBackUpRequest
import cn.galtator.cloudphone.service.vo.DeleteUserEquipmentNewReq
import cn.galtator.cloudphone.service.vo.DeveloperInfo
import cn.galtator.cloudphone.service.vo.DynamicIpConfig
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import cn.galtator.cloudphone.service.vo.EmailService
import cn.galtator.cloudphone.service.vo.EmailServiceOrderRequest
import cn.galtator.cloudphone.service.vo.GetActivityBannerResp
import cn.galtator.cloudphone.service.vo.GetAppsReq
import cn.galtator.cloudphone.service.vo.GetAppsResponse
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetReplacementEquipmentListResp
import cn.galtator.cloudphone.service.vo.GetTaskInfoResp
import cn.galtator.cloudphone.service.vo.GetTurnsResp
import cn.galtator.cloudphone.service.vo.GetVcPadBackUpListRequestItem
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.KyyPadReq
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
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import cn.galtator.cloudphone.service.vo.TransactionDetailItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest
import cn.galtator.cloudphone.service.vo.UpdateAppProcessStatusRequest
import cn.galtator.cloudphone.service.vo.UpdateCloudFileRequest
import cn.galtator.cloudphone.service.vo.UpdateFolderNameRequest
import cn.galtator.cloudphone.service.vo.UpdateMessageRidReq
import cn.galtator.cloudphone.upload.util.bean.Task
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

// Retrofit service interface for the cloud phone API.
// It declares suspending endpoint methods covering mail, proxy, order, file, app, backup,
// storage and banner requests.
interface CloudPhoneApi {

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
     * Posts to the same path as buyDynamicProxy2 but decodes the payload as Unit, so only the
     * envelope is read and any returned string is dropped.
     */
    @POST("/vcpcloud/api/vcDynamicGood/buyDynamicProxy")
    suspend fun buyDynamicProxyAck(@Body body: DynamicProxyOrder): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/xiaosuan/createSubscription")
    suspend fun createSubscription(@Body req: MyActiveSubscriptionRequest): BaseResponseV2<Unit>


    /**
     * taskId is non-null and always sent as a query parameter.
     */
    @GET("/vcpcloud/api/volcano/getTaskInfo")
    suspend fun getTaskInfo(@Query("taskId") taskId: String,): BaseResponseV2<GetTaskInfoResp>

    @POST("/vcpcloud/api/order/createUpOrDownOrder")
    suspend fun createUpOrDownOrder2(
        @Body request: CreateUpOrDownOrderReq
    ): BaseResponseV2<CreateUpOrDownOrderResp>

    @POST("/vcpcloud/api/sms/smsSend")
    suspend fun sendSms(
        @Body request: SendSmsRequest
    ): BaseResponse

    @POST("/vcpcloud/api/pcVersion/uninstallApp")
    suspend fun uninstallApps(
        @Body request: BatchUnInstallReq
    ): BaseResponseV2<Unit>

    /**
     * A null pageNum or pageSize omits that parameter from the query entirely.
     */
    @GET("/vcpcloud/api/vcDynamicGood/getProxys")
    suspend fun getProxys2(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResponseV2<ProxyItemResponse>


    @POST("/vcpcloud/api/pcVersion/getListInstalledApp")
    suspend fun getListInstalledApp(
        @Body body: GetAppsReq
    ): BaseResponseV2<List<GetAppsResponse>>


    /**
     * guideId is always sent, while a null countryCode drops that parameter.
     */
    @GET("/vcpcloud/api/newUserGuide/getNewUserReceiveEquipment")
    suspend fun getNewUserReceiveEquipment(
        @Query("guideId") guideId: Int,
        @Query("countryCode") countryCode: String?
    ): BaseResponse


    @POST("/vcpcloud/api/vcAccountBalanceDetail/selectAccountBalanceDetailList")
    suspend fun selectAccountBalanceDetailList(@Body req: TransactionRequest): BaseResponseV2<TransactionDetailItemRecords>


    @POST("/vcpcloud/api/utils/padInfo")
    suspend fun getPadInfo(@Body body: PhoneInfoReq): BaseResponseV2<PhoneInfoResponse>

    @POST("/vcpcloud/api/pcVersion/addWhiteApp")
    suspend fun addWhiteApp(@Body req: UpdateAppProcessStatusRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/userEquipment/antiFraudScreenshot")
    suspend fun antiFraudScreenshot(@Body padCodesRequest: PadCodesRequest): BaseResponseV2<Unit>

    @POST("/vcpcloud/api/userEquipment/deleteEquipmentBackFile")
    suspend fun deleteEquipmentBackFile(@Body body: DeleteBackUpRequest): BaseResponse

    /**
     * The body is a bare JSON array of ids, so listOf(3L, 7L) is sent as [3,7]. An empty list
     * still sends [].
     */
    @POST("/vcpcloud/api/cloudFile/deleteUploadFiles")
    suspend fun deleteUploadFiles(@Body fileIds: List<Long>): BaseResponse

    @POST("/vcpcloud/api/cloudFile/dir/update")
    suspend fun updateFolderName(@Body req: UpdateFolderNameRequest): BaseResponseV2<Unit>



    @POST("/vcpcloud/api/vcCloudOper/deleteUserEquipmentNew")
    suspend fun deleteUserEquipmentNew(@Body body: DeleteUserEquipmentNewReq): BaseResponseV2<Unit>


    @GET("/vcpcloud/api/orderQueue/getUserQueueInfo")
    suspend fun getUserQueueInfo(): BaseResponseV2<List<PreorderData>>


    @GET("/vcpcloud/api/order/selectOrderShow")
    suspend fun selectOrderShow(): BaseResponseV2<OrderCountryInfoResp>


    @POST("/vcpcloud/api/pcVersion/getListSwitchRoot")
    suspend fun getListSwitchRoot(@Body request: SwitchRoot): BaseResponseV2<Unit>


    @GET("/vcpcloud/api/vcInvoiceUser/getLastEmail")
    suspend fun getLastEmail(): BaseResponseV2<String>


    @POST("/vcpcloud/api/cloudFile/dir/add")
    suspend fun addFolder(@Body req: CreateFoldRequest): BaseResponseV2<Unit>


    /**
     * isReal is sent as the literal text true or false.
     */
    @GET("/vcpcloud/api/vcPadBackup/list")
    suspend fun getPadBackupList(@Query("isReal") isReal: Boolean): BaseResponseV2<List<GetVcPadBackUpListRequestItem>>



    /**
     * The status change is sent as a GET query parameter, written as the text true or false.
     */
    @GET("/vcpcloud/api/vcStorageGoods/updateRenewStorageStatus")
    suspend fun updateRenewStorageStatus(@Query ("renewStorageStatus")renewStorageStatus: Boolean): BaseResponseV2<Unit>


    /**
     * The response is decoded straight into StorageGoodsResponse rather than BaseResponseV2, so
     * status handling follows that type's own fields.
     */
    @GET("/vcpcloud/api/storageGoods/getStorageGoods")
    suspend fun getStorageGoods(): StorageGoodsResponse


    @GET("/vcpcloud/api/vcStorageGoods/getVcStorageGoods")
    suspend fun getVcStorageGoods(): BaseResponseV2<List<StorageGoods>>



    @GET("/vcpcloud/api/volcanoImage/info")
    suspend fun getVolcanoImageInfo(): BaseResponseV2<DeveloperInfo>


    @POST("/vcpcloud/api/padTask/addPadTaskByJiGuang")
    suspend fun addPadTaskByJiGuang(@Body request: AddTaskRequest): BaseResponseV2<List<Task>>


    /**
     * The response is decoded into PrepayResponseWrapper instead of the BaseResponseV2 envelope
     * used by the other order calls.
     */
    @POST("/vcpcloud/api/order/createCloudOrder")
    suspend fun createCloudOrder2(@Body prepayInfoData: PrepayInfoData): PrepayResponseWrapper


    @POST("/vcpcloud/api/vcMessage/updateMessageRid")
    suspend fun updateMessageRid(@Body request: UpdateMessageRidReq): BaseResponseV2<Unit>


    @POST("/vcpcloud/api/xiaosuan/removeCollectImg")
    suspend fun removeCollectImg(@Body req: ImageVersionListResp.ImageCollectRequest): BaseResponseV2<Unit>


    @GET("/vcpcloud/api/vpopDialog/getUserActiveBanner")
    suspend fun getUserActiveBanner(): BaseResponseV2<List<GetActivityBannerResp>>


    /**
     * A null equipmentId omits the parameter instead of sending an empty value.
     */
    @GET("/vcpcloud/api/userEquipment/getReplacementEquipmentList")
    suspend fun getReplacementEquipmentList(@Query("equipmentId") equipmentId:String?): BaseResponseV2<GetReplacementEquipmentListResp>


    @POST("/vcpcloud/api/iosCloud/addScreenshotTask")
    suspend fun addScreenshotTask(@Body request: KyyPadReq): BaseResponseV2<List<AddScreenshotTaskResp>>


    /**
     * A null scalar argument drops its query parameter. Entries in options are appended after
     * proxyShopId, proxyIdType and country, and a key repeating one of those adds a second value
     * rather than replacing it.
     */
    @GET("/vcpcloud/api/vcProxyGood/proxyGoodList")
    suspend fun getProxyGoodList(
        @Query("proxyShopId") proxyShopId: Int?,
        @Query("proxyIdType") proxyIdType: String?,
        @Query("country") country: String?,
        @QueryMap options: HashMap<String, String>?
    ): BaseResponseV2<List<GetProxyGoodsResponse>>


    /**
     * Both parameters are non-null, so every request carries goodMonthId and androidVersion, with
     * androidVersion sent as decimal text.
     */
    @GET("/vcpcloud/api/vcBoxSpecInfo/getCloudGoodList_VBox")
    suspend fun getCloudGoodListVBox(
        @Query("goodMonthId") goodMonthId: String, @Query("androidVersion") androidVersion: Int
    ): BaseResponseV2<CloudGoodListResp>


    /**
     * This path has no leading slash, unlike the others. Retrofit therefore resolves it against
     * the base URL's path rather than the host root, and the two agree only while the base URL has
     * no path segment.
     */
    @POST("vcpcloud/api/volcano/navigationbarSwitch")
    suspend fun navigationbarSwitch(@Body request: NavigationBarRequest): BaseResponse


    /**
     * Task ids go out as a bare JSON array, as in deleteUploadFiles. An empty list still sends [].
     */
    @POST("/vcpcloud/api/padTask/removeBackupRecoveryTask")
    suspend fun removeBackupRecoveryTask(@Body taskIds: List<Long>): BaseResponse



    @GET("/vcpcloud/api/iosCloud/getTurns")
    suspend fun getTurns(): BaseResponseV2<List<GetTurnsResp>>


    @POST("/vcpcloud/api/cloudFile/updateCloudFile")
    suspend fun updateCloudFile(@Body request: UpdateCloudFileRequest): BaseResponse


    /**
     * Takes the same TimingPadOnOrOffReq body as timingPadOff but returns a String payload instead
     * of backup-space data.
     */
    @POST("/vcpcloud/api/order/timingPadDel")
    suspend fun timingPadDel(@Body request: TimingPadOnOrOffReq): BaseResponseV2<String>

    @POST("/vcpcloud/api/recharge/createOrder")
    suspend fun createRechargeOrder(
        @Body request: GoChargeReq
    ): BaseResponseV2<String>

}
