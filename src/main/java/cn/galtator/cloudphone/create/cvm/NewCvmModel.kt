/*
 * Backs a cloud phone purchase page by loading goods, Android versions, configs, pre-order data
 * and timed purchase options through the request helpers, then publishing each result through a
 * private MutableLiveData paired with a public read-only view. Config lists are narrowed to
 * monthly or hourly options before they are posted, and the Config objects themselves are trimmed
 * in place. Orders go through createMoneyTimingOrder, which posts its Result into whichever
 * channel the caller passes. submitTimedPurchase also passes through purchaseGuard, so repeated
 * taps are dropped. Page state such as the brand name, proxy request, retain popup, source tag and
 * pending id sits in plain fields that the page sets and reads. loadTimingConfigs stamps each call
 * with requestSeq, so a slower, older call cannot overwrite the options from a newer one.
 */
package cn.galtator.cloudphone.create.cvm

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import cn.galtator.cloudphone.helper.ApkFileHelper
import com.galtator.MainApplication
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.create.adapter.SelectableTimeItem
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.create.request.CreateCvmRequest
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ApiResultException
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TimingDeviceModel
import com.blankj.utilcode.util.ToastUtils
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vmosRequest
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BrandListRequest
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.GetRetainPopUpResp
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import cn.galtator.cloudphone.service.vo.GoodTime
import cn.galtator.cloudphone.service.vo.LocationApkInfo
import cn.galtator.cloudphone.service.vo.OrderListData
import cn.galtator.cloudphone.service.vo.PadStockNotifyReq
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.RedundantConfigWithCountryStatus
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.tencent.mars.xlog.Log
import com.galtator.utils.ex.durationValue
import com.galtator.utils.ex.toDisplayPrice
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * CVM（新版购买）VM
 */
class NewCvmModel : ViewModel() {

    /**
     * These fields are plain page state, not LiveData, so setting them notifies no observer. They
     * persist only as long as this ViewModel does.
     */
    private var brandName: String? = null
    private var proxyConfigReq : CheckProxyConfigReq? = null
    private var retainPopUp: GetRetainPopUpResp? = null
    private var sourceTag: String? = null

    /**
     * The list is wrapped in Result so a request failure reaches the same observer as the data
     * does.
     */
    private val _goodsResult = MutableLiveData<Result<List<CloudGood>>>()
    val goodsResultLive: LiveData<Result<List<CloudGood>>> = _goodsResult

    private val _androidVersions = MutableLiveData<List<AndroidVersion>>()
    val androidVersionsLive: MutableLiveData<List<AndroidVersion>> = _androidVersions

    private val _preOrderInfo = MutableLiveData<PreOrderInfoData>()
    val preOrderInfoLive: MutableLiveData<PreOrderInfoData> = _preOrderInfo

    private val _configs = MutableLiveData<List<Config>>()
    val configsLive: LiveData<List<Config>> = _configs

    private val _proConfig = MutableLiveData<RedundantConfigWithCountryStatus>()
    val proConfigLive: LiveData<RedundantConfigWithCountryStatus> = _proConfig

    private val _preOrderCount = MutableLiveData<Int>()
    val preOrderCountLive: LiveData<Int> = _preOrderCount

    private val _cloudGoodsList = MutableLiveData<CloudGoodListResp>()
    val cloudGoodsListLive: LiveData<CloudGoodListResp> = _cloudGoodsList

    private val _userOrderList = MutableLiveData<OrderListData>()
    /**
     * The order list is exposed through a getter function rather than a property. It is filled by
     * getProOrderInfo.
     */
    fun getUserOrderList(): LiveData<OrderListData> = _userOrderList

    private val _checkProxyResult = MutableLiveData<CheckProxyConfigResponse>()
    val checkProxyResultLive: LiveData<CheckProxyConfigResponse> = _checkProxyResult


    private val _padStockNotifyResult = MutableLiveData<Result<String>>()
    val padStockNotifyLive: LiveData<Result<String>> = _padStockNotifyResult

    /**
     * submitTimedPurchase drops a call when tryAcquire fails. The same guard instance is handed to
     * the page through getPurchaseGuard.
     */
    private val purchaseGuard = RunGuard()
    /**
     * Two channels receive the output of the same order call. createOrder posts here, while
     * submitTimedPurchase posts to _purchaseState, so a page can tell the two flows apart.
     */
    private val _createOrderResult = MutableLiveData<Result<String>>()
    val createOrderResultLive: LiveData<Result<String>> = _createOrderResult
    private val _purchaseState = MutableLiveData<Result<String>>()
    val purchaseStateLive: LiveData<Result<String>> = _purchaseState
    /**
     * null is posted at the start of each loadTimingConfigs call and whenever no usable options
     * come back. Observers must therefore treat null as "nothing to show".
     */
    private val _timedPurchaseDialog = MutableLiveData<TimingPurchaseOptions>()
    val timedPurchaseResultLive: LiveData<TimingPurchaseOptions> = _timedPurchaseDialog
    private val _accelerationResult = MutableLiveData<Result<String>>()
    val accelResultLive: LiveData<Result<String>> = _accelerationResult
    private val _goodTypeAvatarUrl = MutableLiveData<String>()
    val avatarUrlLive: LiveData<String> = _goodTypeAvatarUrl
    private val _allTypeConfigsList = MutableLiveData<List<Config>>()
    val configsUiLive: LiveData<List<Config>> = _allTypeConfigsList
    private val _brandResult = MutableLiveData<Result<String>>()
    val brandResultLive: LiveData<Result<String>> = _brandResult

    @Volatile
    private var isChecking = false

    companion object {
        const val TAG = "NewCvmModel"
        private const val GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS"
    }

    fun setRetainPopUp(info: GetRetainPopUpResp?) {
        retainPopUp = info
    }

    fun setCheckProxyConfigReq(value: CheckProxyConfigReq?){
        proxyConfigReq = value
    }

    fun getCheckProxyConfigReq() = proxyConfigReq

    /** Checks again the proxy the page holds (set through setCheckProxyConfigReq), if any. */
    suspend fun loadProxyConfigs() {
        // Does nothing when no proxy request has been stored. Otherwise the result arrives on
        // checkProxyResultLive.
        proxyConfigReq?.let { checkNetWork(it) }
    }

    /**
     * Reading the installed apps needs the vendor permission GET_INSTALLED_APPS on systems that
     * define it; elsewhere the list is readable as it is.
     */
    fun hasScanPermission(): Boolean {
        val context = MainApplication.context
        // getPermissionInfo throws when the permission is not declared on this system. runCatching
        // turns that throw into isSuccess == false.
        val defined = runCatching { context.packageManager.getPermissionInfo(GET_INSTALLED_APPS, 0) }.isSuccess
        // If the permission is undefined, the result is true whatever was granted. If it is
        // defined, the result is true only if the permission is granted.
        return !defined || ContextCompat.checkSelfPermission(context, GET_INSTALLED_APPS) == PackageManager.PERMISSION_GRANTED
    }

    /** Forgets the apps found by an earlier scan, so the next one reads the device afresh. */
    fun resetScanState() {
        isChecking = false
        // locationApks lives on ApkFileHelper, not on this ViewModel, so clearing it affects every
        // user of that helper.
        ApkFileHelper.locationApks.clear()
    }

    /** The apps the user installed (not system apps, not this app), read off the main thread. */
    suspend fun queryAllAppsList(): List<LocationApkInfo> = withContext(Dispatchers.IO) {
        // The work runs on Dispatchers.IO. toList hands the caller its own list, separate from
        // whatever collection the helper returns.
        ApkFileHelper.loadLocationApks().toList()
    }

    fun isChecking(): Boolean = isChecking

    fun setChecking(value: Boolean) {
        isChecking = value
    }


    /** 防连点：创建定时订单，失败时写入购买状态 */
    fun submitTimedPurchase(request: PayCashReq) {
        // A second tap while the guard is held returns here without sending any request.
        if (!purchaseGuard.tryAcquire()) return
        viewModelScope.launch {
            try {
                // Request errors are posted by onError inside the helper. Exceptions thrown out of
                // it are caught below.
                createMoneyTimingOrder(request, _purchaseState)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the ViewModel cancels the coroutine
                // instead of surfacing as a purchase failure.
                throw e
            } catch (e: Exception) {
                // viewModelScope runs on the main thread, so setting value directly is allowed
                // here.
                _purchaseState.value = Result.failure(e)
            }
        }
    }

    suspend fun vcPadStockNotify(configId: Int, countryCode: String) {
        var req = PadStockNotifyReq(configId, countryCode)
        // On a request error, onError posts the failure. A null result then ends the method, so no
        // second value is posted.
        val resp = vmosHttpRequest<BaseResponseV2<Unit>> {
            api { savePadStockNotify(req) }
            onError { _padStockNotifyResult.postValue(Result.failure(ApiResultException(it))) }
        } ?: return
        if (resp.isOk) {
            // Success carries an empty string. Observers only need to know the call succeeded.
            _padStockNotifyResult.postValue(Result.success(""))
        } else {
            _padStockNotifyResult.postValue(Result.failure(ApiResultException(ApiResult.Failure.MessageError(resp.msg.orEmpty()))))
        }
    }

    /** 创建金额定时订单，结果写入 result */
    private suspend fun createMoneyTimingOrder(request: PayCashReq, result: MutableLiveData<Result<String>>) {
        val resp = vmosHttpRequest<BaseResponseV2<String>> {
            api { createMoneyTimingOrder(request) }
            onError { result.postValue(Result.failure(ApiResultException(it))) }
        } ?: return
        if (resp.isOk) {
            // On success, the server's msg is passed through as the Result value.
            result.postValue(Result.success(resp.msg))
        }else{
            result.postValue(Result.failure(ApiResultException(ApiResult.Failure.MessageError(resp.msg.orEmpty()))))
        }
    }

    /**
     * Follows the same pattern as the order call. A request error is posted by onError, and a
     * response that is not ok becomes a MessageError failure on accelResultLive.
     */
    suspend fun buyProTaskAccelerator(request: AccelerationPack) {
        val resp = vmosHttpRequest<BaseResponseV2<Unit?>> {
            api { buyProTaskAccelerator(request) }
            onError { _accelerationResult.postValue(Result.failure(ApiResultException(it))) }
        } ?: return
        if (resp.isOk) {
            _accelerationResult.postValue(Result.success(resp.msg))
        } else {
            _accelerationResult.postValue(Result.failure(ApiResultException(ApiResult.Failure.MessageError(resp.msg.orEmpty()))))
        }
    }

    fun addBrandList(request: BrandListRequest) {
        viewModelScope.launch {
            val resp = vmosRequest(false) { addModelList(request) }
            if (resp.isOk) {
                _brandResult.postValue(Result.success(resp.msg))
            } else {
                _brandResult.postValue(Result.failure(ApiResultException(ApiResult.Failure.MessageError(resp.msg.orEmpty()))))
            }
        }
    }

    //查询挽留弹窗信息
    fun fetchRetainInfo() {
        viewModelScope.launch {
            val resp = vmosRequest(false) { getRetainPopUp() }
            if (resp.isOk) {
                // The popup info is only stored, not posted. The page reads it back through
                // getRetainPopUpResp.
                setRetainPopUp(resp.data)
            }
        }
    }

    //获取订单列表
    fun getProOrderInfo() {
        viewModelScope.launch {
            val response = vmosRequest(false) { getProOrderInfo() }
            if (response.isOk) {
                // Only an ok response is posted. Otherwise observers keep the previous value.
                _userOrderList.postValue(response.data)
            }
        }
    }

    //获取自定义云手机商品列表
    fun getCloudGoodListCustom() {
        viewModelScope.launch {
            val response = vmosRequest(false) { getCloudGoodListCustom() }
            if (response.isOk) {
                _cloudGoodsList.postValue(response.data)
            }
        }
    }

    //获取预下单信息
    suspend fun getProOrderByUser() {
        val response = vmosHttpRequest<BaseResponseV2<PreOrderInfoData>> {
            api { getProOrderByUser() }
            onError { }
        } ?: return
        // A response that is not ok, or has no data, posts null so observers can clear the
        // pre-order view. A request error posts nothing.
        if (response.isOk && response.data != null) {
            _preOrderInfo.postValue(response.data)
        } else {
            _preOrderInfo.postValue(null)
        }
    }


    fun getSourceTagValue() = sourceTag

    fun setSourceTag(value: String?) {
        sourceTag = value
    }

    /**
     * This holds a nullable Int that the page sets and reads back through setPendingId and
     * getPendingId.
     */
    private var pendingTaskTime: Int? = null

    fun setPendingId(value: Int?) {
        pendingTaskTime = value
    }

    fun getPendingId() = pendingTaskTime

    fun getRetainPopUpResp() = retainPopUp

    fun getBrandNameValue() = brandName

    //上传本地应用
    fun uploadLocalPkgInfo(apkInfoList: List<LocationApkInfo>) {
        viewModelScope.launch {
            val response = vmosRequest(false) {
                submitLocalPkgEscalation(true, apkInfoList)
            }
            if (response.isOk) {
                // A successful upload triggers a fresh load of the custom goods list, which then
                // reaches cloudGoodsListLive.
                getCloudGoodListCustom()
            }
        }
    }

    fun setBrandName(name: String?) {
        brandName = name
    }

    /**
     * Each item is turned into text with its own toString. The callback runs inside viewModelScope
     * on the main thread and receives a separate copy of that list.
     */
    fun processApkList(apkList: List<GlideSupportSelectableItemInfo>, onTaskSuccess: (List<String>) -> Unit) {
        viewModelScope.launch {
            val apkInfoModelList = mutableListOf<String>()
            // 遍历 apkList 并添加内容
            apkList.forEach { apkInfoModelList.add(it.toString()) }

            val finalApkList = mutableListOf<String>().apply { addAll(apkInfoModelList) }

            onTaskSuccess(finalApkList)
        }
    }

    //检测代理配置
    suspend fun checkNetWork(checkProxyConfigReq: CheckProxyConfigReq){
        val resp = vmosHttpRequest<BaseResponseV2<CheckProxyConfigResponse>> {
            api { checkProxyConfig(checkProxyConfigReq) }
            onError { }
        } ?: return
        // As with the pre-order call, a bad or empty response posts null, while a request error
        // posts nothing.
        if (resp.isOk && resp.data != null) {
            _checkProxyResult.postValue(resp.data)
        } else {
            _checkProxyResult.postValue(null)
        }
    }

    // 创建订单
    suspend fun createOrder(request: PayCashReq) {
        // Unlike submitTimedPurchase, this path has no guard and no exception catch, and its
        // outcome goes to createOrderResultLive.
        createMoneyTimingOrder(request, _createOrderResult)
    }

    fun isPurchaseEnabled(): Boolean {
        return false
    }

    fun getPurchaseGuard(): RunGuard = purchaseGuard

    fun clearPurchaseState() {
        // LiveData replays its last value to new observers. Clearing it stops an old purchase
        // result from firing again.
        _purchaseState.value = null
    }

    fun clearCreateOrderResult() {
        _createOrderResult.value = null
    }
    /**
     * This counter is bumped by every loadTimingConfigs call. Each call compares its own copy
     * against it after every network wait.
     */
    private var requestSeq = 0

    suspend fun fetchGoodsList() {
        val resp = vmosHttpRequest<BaseResponseV2<List<CloudGood>>> {
            api { getGoodList() }
            onError { _goodsResult.postValue(Result.failure(ApiResultException(it))) }
        } ?: return
        Log.d("tag", "setGoodMonthAdapter: fetchGoodsList = " + resp.isOk)
        if (resp.isOk && resp.data != null) {
            // The !! cannot fail here because data was checked for null in the condition above.
            _goodsResult.postValue(Result.success(resp.data!!))
        } else {
            _goodsResult.postValue(Result.failure(ApiResultException(ApiResult.Failure.MessageError(resp.msg.orEmpty()))))
        }
    }

    suspend fun loadAndroidConfigs() {
        val req = vmosHttpRequest<BaseResponseV2<List<AndroidVersion>>> {
            api { getAndroidVersion2() }
            onError { }
        } ?: return
        if (req.isOk && req.data != null) {
            _androidVersions.postValue(req.data)
        } else {
            _androidVersions.postValue(null)
        }
    }

    suspend fun loadAllConfigs() {
        val resp = vmosHttpRequest<BaseResponseV2<CloudGoodListResp>> {
            api { getCloudGoodListCustom() }
            onError { }
        } ?: return
        // All three levels must be present: an ok response, data, and a configs list. Anything
        // else posts null to configsUiLive.
        if (resp.isOk && resp.data != null && resp.data!!.configs != null) {
            // true selects configs whose custom is not 0, keeping only those with monthly times.
            val list = filterConfigs(resp.data!!.configs!!, true)
            _allTypeConfigsList.postValue(list)
        } else {
            _allTypeConfigsList.postValue(null)
        }
    }

    suspend fun loadConfigs(goodMonthId: String, isReal: Boolean, androidVersion: Int) {
        val resp = vmosHttpRequest<BaseResponseV2<CloudGoodListResp>> {
            api { getCloudGoodListV5(goodMonthId, androidVersion) }
            onError { }
        } ?: return
        if (resp.isOk && resp.data != null && resp.data!!.configs != null) {
            // Configs are posted first, then the avatar URL for the chosen Android version, each
            // to its own LiveData.
            updateConfigs(resp.data!!.configs!!, isReal)
            _goodTypeAvatarUrl.postValue(resp.data!!.androidVersionAvatar)
        } else {
            // Only the config list is cleared on failure. The last avatar URL stays as it was.
            _configs.postValue(null)
        }
    }

    /**
     * Example: A (custom 0, times charge 1 and 2), B (custom 0, only charge 2), C (custom 1) with
     * isReal false gives [A, B]. B is removed for having no monthly time, and A keeps only its
     * charge 1 time, so the result is [A].
     */
    fun filterConfigs(configList: List<Config>, isReal: Boolean = false): List<Config> {
        val configs = if (isReal) configList.filter { it.custom != 0 }.toMutableList() else configList.filter { it.custom == 0 }.toMutableList()
        // The loop walks the full input, but removing an item absent from configs does nothing. In
        // effect, only kept items that lack a monthly time are dropped.
        configList.forEach {
            if (it.goodTimes?.filter { it.isMonthly() }.isNullOrEmpty().not()) {
                return@forEach
            } else {
                configs.remove(it)
            }
        }
        //只选择包月时间
        configs.forEach {
            // goodTimes is reassigned on the caller's Config objects, so the input list's items
            // are trimmed too.
            it.goodTimes = it.goodTimes?.filter { it.isMonthly() }?.toMutableList()
        }
        return configs
    }

    /**
     * Applies the same filtering as filterConfigs but posts the list to configsLive instead of
     * returning it. It also trims the caller's Config objects in place.
     */
    fun updateConfigs(configList: List<Config>, isReal: Boolean = false) {
        val configs = if (isReal) configList.filter { it.custom != 0 }.toMutableList() else configList.filter { it.custom == 0 }.toMutableList()
        configList.forEach {
            if (it.goodTimes?.filter { it.isMonthly() }.isNullOrEmpty().not()) {
                return@forEach
            } else {
                configs.remove(it)
            }
        }
        //只选择包月时间
        configs.forEach {
            it.goodTimes = it.goodTimes?.filter { it.isMonthly() }?.toMutableList()
        }
        _configs.postValue(configs)
    }

    // 按包月或按小时筛选时间选项，没有可选时间时发布 null
    fun updateProConfig(config: RedundantConfigWithCountryStatus, isMonth: Boolean = true) {
        // When options exist, the passed config is trimmed in place and posted. When none match,
        // null is posted so the page can show that nothing is available.
        var result: RedundantConfigWithCountryStatus? = config
        if (isMonth) {
            val times = config.goodTimes?.filter { it.isMonthly() }?.toMutableList()
            if (!times.isNullOrEmpty()) {
                config.goodTimes = times
            } else {
                result = null
            }
        } else {
            val times = config.goodTimes?.filter { it.isHourly() }?.toMutableList()
            if (!times.isNullOrEmpty()) {
                config.goodTimes = times
            } else {
                result = null
            }
        }
        _proConfig.postValue(result)
    }

    /**
     * Monthly items show the duration and a display price as text, with "==" for a missing part.
     * Hourly items keep the raw price, or 0 when it is missing. An item whose construction throws
     * is logged and left out.
     */
    fun buildTimeItems(config: Config, isMonth: Boolean): List<SelectableTimeItem> {
        val selectableTimes = mutableListOf<SelectableTimeItem>()
        config.goodTimes?.forEach { time ->
            val item = if (isMonth) {
                try {
                    val price = time.goodPrice?.toBigDecimal()?.toDisplayPrice()?.toString() ?: "=="
                    SelectableTimeItem.MonthItem(
                        value = time.goodTime?.let { durationValue(it) }?.toString() ?: "==",
                        subValue = price,
                    ).apply {
                        this.recommendContent = time.recommendContent
                        this.goodTime = time
                    }
                } catch (e: Exception) {
                    Log.e(TAG, ThrowableUtils.getFullStackTrace(e))
                    null
                }
            } else {
                try {
                    SelectableTimeItem.HourItem(
                        price = time.goodPrice ?: 0,
                    ).apply {
                        this.recommendContent = time.recommendContent
                        this.isSelcted = false
                        this.goodTime = time
                    }
                } catch (e: Exception) {
                    Log.e(TAG, ThrowableUtils.getFullStackTrace(e))
                    null
                }
            }
            // null here means the item's construction threw. The item is skipped and the rest of
            // the list still builds.
            item?.let { selectableTimes.add(it) }
        }
        return selectableTimes
    }

    // 查询本机已安装应用
    suspend fun queryAllApps(): List<LocationApkInfo> = suspendCancellableCoroutine { continuation ->
        suspend fun query(): List<LocationApkInfo> = withContext(Dispatchers.IO) {
            AppUtils.getAppsInfo()
                .asSequence()
                .filter { !it.isSystem }
                .filter { it.packageName != AppUtils.getAppPackageName() }
                .map { LocationApkInfo(it.name, it.packageName) }
                .toList()
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            viewModelScope.launch {
                continuation.resume(query())
            }
        } else {
            viewModelScope.launch {
                continuation.resume(query())
            }
        }
    }

    /**
     * Posts Loading at once, then starts the payment in viewModelScope. This method therefore
     * returns before the payment has finished.
     */
    suspend fun startPayment(payManager: PayManager, price: Int, count: Int, goodId: Int, id: Int, rememberGroupId: Long?) {
        payManager.payState.postValue(PayState.Loading)
        viewModelScope.launch {
            payManager.startPayment(goodId, count, price, rememberGroupId, id)
        }
    }

    suspend fun loadTimingConfigs(goodMonthId: String, productAndroidVersion: Int, romSdkInt: Int) {
        // Example: call A takes seq 1. Call B takes seq 2 while A is still waiting. When A's
        // response arrives, 1 != 2, so A returns without posting and only B's options reach the
        // dialog.
        requestSeq++
        val local = requestSeq
        // The old options are cleared before waiting so the dialog cannot show stale data during
        // the load.
        _timedPurchaseDialog.postValue(null)
        val resp = vmosHttpRequest<BaseResponseV2<CloudGoodListResp>> {
            api { getCloudGoodListV5(goodMonthId, productAndroidVersion) }
            onError { }
        } ?: return
        if (local != requestSeq) return
        val stockResp = vmosHttpRequest<BaseResponseV2<List<TimingDeviceModel>>> {
            api { getTimingDeviceModels(romSdkInt) }
            onError { }
        } ?: return
        // The check is repeated after the second request because a newer call may have started
        // during that wait as well.
        if (local != requestSeq) return
        if (resp.isOk) {
            if (resp.data?.configs != null && stockResp.isOk) {
                val configs = resp.data!!.configs!!
                // A missing stock list becomes an empty list, so the dialog still opens with the
                // goods' time options.
                val stockDates = (stockResp.data ?: emptyList()).map { it.toUiConfig() }
                val selectableTimes = configs.filter { !it.timingGoodTimes.isNullOrEmpty() }
                // Only configs with timed options count. The one marked as the default selection
                // wins, and otherwise the first one is used.
                val selectedSubscribe = selectableTimes.firstOrNull { it.defaultTimeSelection == true } ?: selectableTimes.firstOrNull()
                val timingGoodTimes = selectedSubscribe?.timingGoodTimes ?: emptyList()
                _timedPurchaseDialog.postValue(TimingPurchaseOptions(stockDates, timingGoodTimes))
                _goodTypeAvatarUrl.postValue(resp.data!!.androidVersionAvatar)
            } else {
                _timedPurchaseDialog.postValue(null)
            }
        } else {
            _timedPurchaseDialog.postValue(null)
        }
    }


    /**
     * Every event is logged at error level before its message goes to ToastUtils.showShort.
     */
    private fun logEvent(event: ApiResult.Failure) {
        Log.e("NewCvmModel", event.toString())
        ToastUtils.showShort(event.message)
    }

    private suspend fun fetchCloudGoodList(goodsId: String, page: Int): BaseResponseV2<CloudGoodListResp> {
        return ApiClient.service.getCloudGoodListV5(goodsId, page)
    }

    private suspend fun fetchTimingDeviceModels(page: Int): BaseResponseV2<List<TimingDeviceModel>> {
        return ApiClient.service.getTimingDeviceModels(page)
    }

    private suspend fun requestCreateCvm(
        service: CloudService,
        goodsId: Int,
        cpu: Int,
        memory: Int,
        duration: Long?,
        period: Int
    ): BaseResponseV2<Unit> {
        // The fourth and sixth constructor parameters keep their defaults
        val request = CreateCvmRequest(
            goodsId.toString(),
            cpu,
            memory,
            userGroupId = duration,
            goodTimeId = period
        )
        return service.buyCloudGood(request)
    }
}

private suspend fun CloudService.fetchProOrderInfoResp(): BaseResponseV2<OrderListData> {
    return getProOrderInfo()
}

private suspend fun fetchCloudGoodListResp(): BaseResponseV2<CloudGoodListResp> {
    return ApiManager.service().getCloudGoodListCustom()
}

private suspend fun fetchAndroidVersionsResp(): BaseResponseV2<List<AndroidVersion>> {
    return ApiManager.service().getAndroidVersion2()
}

private fun reportLoadError(error: ApiResult.Failure) {
    Log.e("NewCvmModel", error.toString())
    ToastUtils.showShort(error.message)
}

/** Monthly options are charge type 1, hourly (timed) ones charge type 2. */
private fun GoodTime.isMonthly(): Boolean = chargeType == 1

private fun GoodTime.isHourly(): Boolean = chargeType == 2
