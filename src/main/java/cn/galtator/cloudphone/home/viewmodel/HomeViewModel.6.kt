package cn.galtator.cloudphone.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.helper.CloudPhonePrefs
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.helper.PadLinkChecker
import cn.galtator.cloudphone.helper.ScreenshotHelper
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Loads the CVM groups with their pads and screenshots, and re-fetches them
// after a delay computed from the configured polling intervals.
class HomeViewModel : ViewModel() {

    companion object {

        private const val TAG = "HomeViewModel"

        const val REQUEST_CODE = 10012
    }


    var loadingCount: Int = 0


    private var job: Job? = null

    private var isLoading = false

    private var actionState = MutableLiveData<ViewState?>()

    private val mMessageFlow = MutableLiveData<Result<String>>()

    private var mEventFlow: MutableLiveData<Event<EventBase?>> = MutableLiveData()

    val message: LiveData<Result<String>> = mMessageFlow

    private val mutableGroupListLiveData = MutableLiveData<List<CVMGroup>>()

    val groupList: LiveData<List<CVMGroup>> = mutableGroupListLiveData

    var cloudVmMap = MutableLiveData<MutableMap<String, CloudVM>>()
 fun fetchCVMGroupData(
        showLoading: Boolean = false,
        showRefresh: Boolean = false,
        deviceNo: String?
    ) {
        Log.i(TAG, "fetchCVMGroupData...")
        loadingCount += 1
        if (showLoading) {
            actionState.value=ViewState.Loading(true,false)
        }
        actionState.value=ViewState.Refresh(showRefresh)
        // Cancels any pending delayed poll so a direct fetch does not race a second one; the fetch
        // launched below is not stored in job.
        job?.cancel()
        viewModelScope.launch {
            val padListResponse: UserPadListResponse =
                request<UserPadListResponse> {
                    onFailure { }
                    onSuccess { }
                }
                    ?: return@launch run {
                    actionState.value = ViewState.Idle
                }
            padListResponse.data?.forEach {
                it.filterNameOrId(deviceNo ?: "")
            }

            actionState.value = ViewState.Idle
            actionState.value=ViewState.Loading(false,true)
            var data: ArrayList<CVMGroup>? = padListResponse.data



            data?.let {
                // The same list object later gets the "all" group inserted at index 0.
                mutableGroupListLiveData.value = padListResponse.data
            }
            val serverUserPadList = data?.flatMap {
                it.userPads
            }?.toMutableList() ?: ArrayList()

            // Only pads of these kinds with a non-blank pad code get fresh screenshots.
            val validDeviceNos = serverUserPadList.asSequence()
                .filter {
                    val padCode = it.padCode
                    padCode != null && !padCode.isBlank() &&
                        (it.isBaiduPod || it.isByteDancePod || it.isElfPod || it.isLocalStorage)
                }
                .mapNotNull { it.padCode }
                .distinct()
                .toList()
            val screenshotsNew = ScreenshotHelper.fetchScreenshots(
                deviceNos = validDeviceNos,
                deviceNoOf = { it },
                onMissingResult = { code, total ->
                    Log.w(TAG, "padScreenshotsNew missing $code/$total, retry once")
                }
            )

            for (item in serverUserPadList) {
                // A fresh screenshot always wins; otherwise the old link is kept only while it is
                // still usable, else cleared.
                val link = item.padCode?.let { screenshotsNew[it] }
                if (link != null) {
                    item.screenshotLink = link
                    continue
                }
                if (!PadLinkChecker.isLinkUsable(item.screenshotLink)) {
                    item.screenshotLink = null
                }
            }
            // Synthetic group holding all pads, always placed first.
            val all = CVMGroup(
                MainApplication.instance().getString(R.string.all_group_name),
                serverUserPadList
            )
            // -99 marks the synthetic "all" group; it is also the default GROUP_ID and the id
            // matched when groups are not saved.
            all.setGroupId(-99)
            all.setGroupPadCount(serverUserPadList.size)
            all.filterNameOrId(deviceNo ?: "")
            data?.add(0, all)
            var currentGroupInfo: CVMGroup? = null
            // With "save_group" on (the default), the last saved group is restored; if it no
            // longer exists, the first group ("all" once data is present) is used.
            if (CloudPhonePrefs.prefs().getBoolean("save_group",true)) {
                val groupId = CloudPhonePrefs.prefs().getInt("GROUP_ID", -99)
                currentGroupInfo = data?.firstOrNull { it.groupId == groupId }
                if (currentGroupInfo != null) {
                    currentGroupInfo.setSelected(true)
                } else {
                    currentGroupInfo = data?.firstOrNull()
                }
            } else {
                currentGroupInfo = data?.firstOrNull { it.groupId == -99 }
                if (currentGroupInfo != null) {
                    currentGroupInfo.setSelected(true)
                } else {
                    currentGroupInfo = data?.firstOrNull()
                    currentGroupInfo?.setSelected(true)
                }
            }
            val list = ArrayList<CloudVM>()
            data?.forEach { group ->
                if (group.groupId == currentGroup.value?.groupId) {
                    currentGroupInfo = group
                }
                group.currUserPads.forEach vm@{ cloudVmInfo ->
                    cloudVmInfo.padCode?.apply {
                        // Pads with an empty code still enter the map but are left out of the
                        // list.
                        cloudVmMap.value?.put(this, cloudVmInfo)
                        if (this.isNotEmpty()) {
                            list.add(cloudVmInfo)
                        }
                    }

                    // Re-points the selection to the fresh object with the same equipmentId.
                    if (cloudVmInfo.equipmentId == selectedCloudVm.value?.equipmentId) {
                        selectedCloudVm.value = cloudVmInfo
                    }
                }
            }
            currentGroupInfo?.apply {
                CloudPhonePrefs.prefs().putInt("GROUP_ID", groupId)
                currentGroup.value = this
            }
            updatePadList(serverUserPadList)
            updateSwitch(serverUserPadList)
        }
    }

    fun fetchCVMGroupDataWithCalculatedDelay(
        deviceNo: String?
    ) {
        val config = ConfigHelper.config()
        // Missing or non-positive config values fall back to 4000 ms.
        var normalInterval = config?.normalInterval?.takeIf { it > 0 } ?: 4000
        val loadingInterval = config?.loadingInterval?.takeIf { it > 0 } ?: 4000
        var startingInterval = config?.startingInterval?.takeIf { it > 0 } ?: 4000
        var polling = normalInterval
        // Poll sooner while any pad is loading or starting.
        groupList.value?.forEach { group ->
            group.currUserPads.forEach { cloudVmInfo ->
                when (cloudVmInfo.status) {
                    1 -> when (cloudVmInfo.cvmStatus) {
                        // The shortest interval wins: normal 10000 with one pad at status 1 and
                        // cvmStatus 99 under loading 3000 polls after 3000 ms.
                        99, 101 -> polling = loadingInterval.coerceAtMost(polling)

                    }

                    3 -> {
                        polling = startingInterval.coerceAtMost(polling)
                    }
                }

            }

        }
        // Keeps at most one scheduled poll.
        job?.cancel()
        job = viewModelScope.launch {


            Log.i(TAG, "mForeground = ${mForeground.value}")
            delay(polling.toLong())
            // In the background no request is made; the loop only re-arms itself until the app
            // returns to the foreground.
            if (mForeground.value==true) {
                fetchCVMGroupData(deviceNo = deviceNo)
            } else {
                fetchCVMGroupDataWithCalculatedDelay(deviceNo)
            }
            Log.i(TAG, "Complete....")
        }
    }



}
