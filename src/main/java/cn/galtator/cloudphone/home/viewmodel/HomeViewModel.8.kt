package cn.galtator.cloudphone.home.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.helper.TrialPromptHelper
import cn.galtator.cloudphone.service.ServiceException
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.PadAndroidDataRequest
import cn.galtator.cloudphone.service.vo.ProductListRequest
import cn.galtator.cloudphone.service.vo.StopEquipmentAuthorizeRequest
import cn.galtator.cloudphone.service.vo.UnionAppIgnoreRequest
import cn.galtator.cloudphone.service.vo.UserPadListRequest
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.user.UserManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    companion object {
        const val RESULT_CODE = 10012
    }

    private var loadingCount = 0
    private var job: Job? = null
    private val messageLiveData = MutableLiveData<Result<String>>()
    val message: LiveData<Result<String>> = messageLiveData
    private var eventLiveData = MutableLiveData<Event<HomeEvent>>()
    val actionState: LiveData<Event<HomeEvent>> = eventLiveData
    // 无云机时新用户弹窗只弹一次
    var isLoading = false
    /**
     * Must be assigned before checkFreeTrialStatus reaches a prompt, or the lateinit access
     * throws.
     */
    lateinit var trialStateLiveData: MutableLiveData<HomeState>
    val cvmGroups: LiveData<List<CVMGroup>> = cvmGroupsLiveData
    var cloudVmMap = MutableLiveData<Map<String, CloudVM>>()

    suspend fun buyProTaskAccelerator(request: AccelerationPack) {
        val response = vmosHttpRequest<BaseResponseV2> {
            api { ServiceManager.service._userApi.buyProTaskAccelerator(request) }
        } ?: return
        // postValue lets this suspend function be called from any dispatcher.
        if (response.isOk) {
            messageLiveData.postValue(Result.success(response.msg))
        } else {
            messageLiveData.postValue(Result.failure(ServiceException(response.msg)))
        }
    }

    suspend fun cancelBackupTask(request: BaseTaskOperRequest): BaseResponse? =
        vmosHttpRequest { api { ServiceManager.service._userApi.cancelBackup(request) } }

    fun cancelGrant(data: CloudVM) {
        viewModelScope.launch {
            val request = StopEquipmentAuthorizeRequest().apply {
                equipmentIds = listOf(data.equipmentId)
            }
            vmosHttpRequest<BaseResponse> {
                api { ServiceManager.service._userApi.cancleGrant(request) }
                onError { }
            } ?: return@launch
            ToastUtils.armdevice_ax(MainApplication.instance.getString(R.string.D1))
            refreshPads(false, true)
        }
    }

    fun refreshCloudVm(data: CloudVM) {
        viewModelScope.launch {
            val userPads = vmosHttpRequest {
                api {
                    ServiceManager.service._cloudServiceApi.getUserPadList3(
                        UserPadListRequest(
                            equipmentId = data.equipmentId
                        )
                    )
                }
            } ?: return@launch
            val groups = userPads.data
            if (groups == null) {
                messageLiveData.postValue(Result.failure(ServiceException(userPads.msg)))
            } else {
                // any stops at the first group holding the pad and copies fresh fields into the
                // caller's object in place, so anyone holding it sees the update.
                groups.any { cvmGroup ->
                    val cvm = cvmGroup.currUserPads.firstOrNull { cvm ->
                        cvm.equipmentId == data.equipmentId
                    } ?: return@any false
                    data.androidVersion = cvm.androidVersion
                    data.padCode = cvm.padCode
                    data.equipmentId = cvm.equipmentId
                    data.imei = cvm.imei
                    data.countryCode = cvm.countryCode
                    data.modelNumber = cvm.modelNumber
                    data.physicalRegion = cvm.physicalRegion
                    data.padEnv = cvm.padEnv
                    data.padClass = cvm.padClass
                    data.status = cvm.status
                    data.remark = cvm.remark
                    data.driverImgId = cvm.driverImgId
                    data.adbStatus = cvm.adbStatus
                    data.padPic = cvm.padPic
                    data.createTime = cvm.createTime
                    data.signExpirationTimeTamp = cvm.signExpirationTimeTamp
                    true
                }
                cvmGroupsLiveData.postValue(groups)
            }
        }
    }

    fun checkAppointmentSwitch(showLoading: Boolean, cloudVM: CloudVM) {
        // Only an explicit false stops the check; a null config or a null switch still queries the
        // server.
        ConfigHelper.commonConfig?.takeIf { it.appointmentStartupSwitch == false }?.let {
            return@checkAppointmentSwitch
        }
        viewModelScope.launch {
            val padAndroidData = vmosHttpRequest {
                api {
                    ServiceManager.service._userApi.getPadAndroidData(
                        PadAndroidDataRequest(
                            mutableListOf(cloudVM.equipmentId)
                        )
                    )
                }
            } ?: return@launch
            if (padAndroidData.isOk) {
                padAndroidData.data?.list?.firstOrNull()?.takeIf { it.subscribeWaitNum != 0 }
                    ?.let {
                        // `or` evaluates both sides, so the first-show flag is read even when
                        // showLoading is true, then cleared so the pad auto-shows only once.
                        if (showLoading or ConfigHelper.isCampAppointmentShowFirst(cloudVM.padCode ?: "")) {
                            ConfigHelper.setCampAppointmentFirstShow(cloudVM.padCode ?: "", false)
                            // Setting value needs the main thread, which viewModelScope's
                            // dispatcher provides.
                            eventLiveData.value = Event(
                                HomeEvent.APPOINTMENT_SWITCH(cloudVM, padAndroidData.data)
                            )
                        }
                    }
            }
        }
    }

    fun checkFreeTrialStatus(allPads: List<CloudVM>) {
        Log.d("HomeViewModel", "checkFreeTrialStatus")
        val freeTrialPhone =
            allPads.firstOrNull { it.isTrialEquipment == true && it.authorizedUserId == null }// 获取免费云机
        // Without cached trial info this call only fetches it and stops; the popup logic runs on a
        // later call once it is cached.
        if (ConfigHelper.trialInfo == null) {
            viewModelScope.launch {
                val trialInfo =
                    vmosHttpRequest {
                        api { ServiceManager.service._userApi.getTrialInfo() }
                    }
                ConfigHelper.trialInfo = trialInfo?.data
            }
            return
        }
        Log.d("HomeViewModel", "checkFreeTrialStatus freeTrialPhone = $freeTrialPhone")
        if (freeTrialPhone == null) {
            // 新用户弹窗
            val newUserPopup = ConfigHelper.newUserPopup
            if (newUserPopup?.showTrial == true) {
                val userId = UserManager.userBean?.userId ?: return
                if (!TrialPromptHelper.isShown(userId)) {
                    TrialPromptHelper.setShown(userId, true)
                    // The new-user popup is tracked per userId, and with no user logged in nothing
                    // is shown.
                    trialStateLiveData.value = HomeState.TrialCountdown(null, "expired", 0L)
                }
            }
        } else {
            // Same pattern: the first call with no product list only caches the filtered list, and
            // a later call shows the prompt.
            if (ConfigHelper.padInfo == null) {
                viewModelScope.launch {
                    val padInfo =
                        vmosHttpRequest {
                            api {
                                ServiceManager.service._cloudServiceApi.getProductAndPrice(
                                    ProductListRequest()
                                )
                            }
                        }
                    val filter = ConfigHelper.filterPadProductList(padInfo?.data)
                    ConfigHelper.padInfo = filter
                }
            } else {
                // The pad is marked shown before the time check, so each padCode is checked once;
                // if more than 30 min (1,800,000 ms) remain, nothing is posted and it is not
                // checked again.
                if (!TrialPromptHelper.isShown(freeTrialPhone.padCode ?: "")) {
                    TrialPromptHelper.setShown(freeTrialPhone.padCode ?: "", true)
                    val remainTime = freeTrialPhone.signExpirationTimeTamp - System.currentTimeMillis()
                    Log.d("HomeViewModel", "checkFreeTrialStatus: remainTime = $remainTime")
                    if (remainTime <= 0L) {
                        // An already expired pad gets a countdown over the two hours after expiry:
                        // expired 30 min ago gives -1,800,000 + 7,200,000 = 5,400,000 ms.
                        trialStateLiveData.value = HomeState.TrialCountdown(freeTrialPhone, "less_2h", remainTime + 2 * 60 * 60 * 1000)
                    } else if (remainTime <= 30 * 60 * 1000) {
                        trialStateLiveData.value = HomeState.TrialCountdown(freeTrialPhone, "less_30m", remainTime)
                    }
                }
            }
        }
    }

    fun checkPadListAndShowPopup(response: UserPadListResponse) {
        // The flag is set only when the popup is shown, so later responses are ignored from then
        // on.
        if (isLoading) return
        if (!response.isOk) return
        // Null data and groups with no pads both count as empty, which triggers popup type 2.
        val allPads = response.data?.map { it.currUserPads }?.flatten()
        if (allPads.isNullOrEmpty()) {
            isLoading = true
            MainActivity.showActivityPopup(Utils.getApp(), 2)
        }
    }

    fun checkRecentPad(allPads: List<CloudVM>) {
        val recentPad = allPads.firstOrNull {
            // A pad counts as recent if created within 5 min (300,000 ms); a null createTime is
            // treated as 0 and never qualifies.
            System.currentTimeMillis() - (it.createTime ?: 0L) < 5 * 60 * 1000
        }
        if (recentPad != null) {
            viewModelScope.launch {
                val ignoreRequest = UnionAppIgnoreRequest().apply {
                    padCode = recentPad.padCode
                    type = 1
                }
                val ignoreResponse = vmosHttpRequest {
                    api { ServiceManager.service._layerServiceApi.getIgnoreTimes(ignoreRequest) }
                } ?: return@launch
                if (!ignoreResponse.isOk) return@launch
                val checkPop = ignoreResponse.data?.isPpSwitch
                // Only an explicit false blocks the popup; a null switch still goes on.
                if (checkPop == false) return@launch
                val ids = ignoreResponse.data?.idArr ?: return@launch
                var needShowPopup = false
                var popupId = -1
                // return@run leaves the forEach at the first id not ignored, so popupId keeps -1
                // only when every id is ignored and nothing is posted.
                run {
                    ids.forEach { id ->
                        if (!ConfigHelper.isIgnorePurchaseVip(id)) {
                            needShowPopup = true
                            popupId = id
                            return@run
                        }
                    }
                }
                if (needShowPopup) {
                    eventLiveData.value = Event(
                        HomeEvent.UNION_APP(popupId)
                    )
                }
            }
        }
    }
}
