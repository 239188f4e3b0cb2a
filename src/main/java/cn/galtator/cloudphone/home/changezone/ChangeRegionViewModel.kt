package cn.galtator.cloudphone.home.changezone

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.home.changezone.ChangeRegionProgressActivity.DeviceStatus
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.CountryStatus
import cn.galtator.cloudphone.service.vo.QueryBatchByTaskIdRequest
import cn.galtator.cloudphone.service.vo.ReplaceDeviceRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.resources.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeRegionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application context outlives activities, so it can be held by the ViewModel for string
     * lookups.
     */
    private val context: Context = application.applicationContext

    // ── Inner Data Classes ────────────────────────────────────────────────────

    /**
     * Represents the summary of completed region change operation.
     *
     * @property total Total number of devices processed
     * @property success Number of successful region changes
     * @property failed Number of failed region changes
     */
    data class CompletionSummary(val total: Int, val success: Int, val failed: Int)

    /**
     * Information about a device currently being processed.
     *
     * @property batchIndex Current device index in the batch (1-based)
     * @property batchTotal Total number of devices in the batch
     * @property deviceId The device identifier (pad code) being processed
     */
    data class CurrentlyProcessingItem(val batchIndex: Int, val batchTotal: Int, val deviceId: String)

    /** Failures so far while the task runs: finished devices of all, and the latest reason. */
    data class FailureBanner(val doneCount: Int, val totalCount: Int, val reason: String?)

    // ── State ─────────────────────────────────────────────────────────────────

    /** All devices selected for region change */
    private var devices: List<ChangeRegionProgressActivity.DeviceChangeState> = mutableListOf()

    /** The region chosen in start(), sent again by retryFailed */
    private var targetCountry: CountryStatus? = null

    /** The task launched by retryFailed, while it runs */
    private var retryJob: Job? = null

    /** Overall state of the region change operation */
    enum class RegionChangeState { PREPARATION, IN_PROGRESS, COMPLETED }

    private val stateData = MutableLiveData<RegionChangeState>()
    val state: LiveData<RegionChangeState> = stateData

    /** Progress text showing current/total devices */
    private val progressTextData = MutableLiveData<String>()
    val progressText: LiveData<String> = progressTextData

    /** Progress percentage (0-100) */
    private val progressPercentData = MutableLiveData<Int>()
    val progressPercent: LiveData<Int> = progressPercentData

    /** Currently processing device information */
    private val processingItemData = MutableLiveData<CurrentlyProcessingItem?>()
    val processingItem: LiveData<CurrentlyProcessingItem?> = processingItemData

    /** Failure banner shown while devices fail during the task; null hides it */
    private val errorBannerData = MutableLiveData<FailureBanner?>()
    val errorBanner: LiveData<FailureBanner?> = errorBannerData

    /** List of all devices that failed the region change */
    private val failedDevicesData = MutableLiveData<List<ChangeRegionProgressActivity.DeviceChangeState>>()
    val failedDevices: LiveData<List<ChangeRegionProgressActivity.DeviceChangeState>> = failedDevicesData

    /** Summary of the completed operation */
    private val summaryData = MutableLiveData<CompletionSummary>()
    val summary: LiveData<CompletionSummary> = summaryData

    /** List of devices that can be retried */
    private val retryDevicesData = MutableLiveData<List<ChangeRegionProgressActivity.DeviceChangeState>>()
    val retryDevices: LiveData<List<ChangeRegionProgressActivity.DeviceChangeState>> = retryDevicesData

    // ── Public ────────────────────────────────────────────────────────────────

    /**
     * Starts the region change process for the given devices.
     *
     * @param initialDevices List of devices to change region for
     * @param targetCountry The target country for region change
     */
    fun start(
        initialDevices: List<ChangeRegionProgressActivity.DeviceChangeState>,
        targetCountry: CountryStatus,
    ) {
        // The copy holds the same item objects as the caller's list, so status changes made during
        // polling are visible through the caller's references too.
        devices = initialDevices.toMutableList()
        this.targetCountry = targetCountry
        // Launched in viewModelScope, so polling is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            processDeviceChanges(devices, targetCountry)
        }
    }

    /**
     * Sends the given devices again to the region chosen in start(), with their statuses cleared;
     * the summary is rebuilt over all devices when the new task ends. Before start() it does nothing.
     */
    fun retryFailed(
        devicesToRetry: List<ChangeRegionProgressActivity.DeviceChangeState>,
        isRetryAll: Boolean = false,
    ) {
        val country = targetCountry ?: return
        if (retryJob?.isActive == true) return
        devicesToRetry.forEach {
            it.status = DeviceStatus.PENDING
            it.failReason = null
        }
        retryJob = viewModelScope.launch {
            processDeviceChanges(devicesToRetry, country)
        }
    }

    // ── Private ───────────────────────────────────────────────────────────────

    /**
     * Processes the device region changes via the API and monitors progress.
     *
     * @param devicesToProcess List of devices to change region for
     * @param targetCountry The target country for region change
     */
    private suspend fun processDeviceChanges(
        devicesToProcess: List<ChangeRegionProgressActivity.DeviceChangeState>,
        targetCountry: CountryStatus,
    ) {
        stateData.postValue(RegionChangeState.IN_PROGRESS)

        // Call the replace devices API
        val targetDeviceIds = devicesToProcess.mapNotNull { it.device.padCode }
        // A null country code is sent as an empty string.
        val request = ReplaceDeviceRequest(
            padCodes = targetDeviceIds,
            countryCode = targetCountry.armCountryCode ?: "",
            whetherNormalReplace = true,
        )
        val response = request(false) {
            ApiClient.api.replaceDevices(request)
        }

        if (response.isOk && response.data != null) {
            // The data was checked non-null just above.
            val taskId = response.data!!
            pollTaskStatus(taskId)
        } else {
            // Show the error and finish
            ToastUtils.showShort(response.msg)
            // Posts COMPLETED directly. No summary or retry list is posted on this path.
            stateData.postValue(RegionChangeState.COMPLETED)
        }
    }

    /**
     * Polls the API for task status updates and updates the UI accordingly.
     *
     * @param taskId The ID of the task to monitor
     */
    private suspend fun pollTaskStatus(taskId: String) {
        var isTaskComplete = false

        // There is no attempt limit. The loop ends only when the task reports status 2 or a query
        // fails, polling every 2 seconds meanwhile.
        while (!isTaskComplete) {
            val response = request(false) {
                ApiClient.api.queryBatchByTaskId(
                    QueryBatchByTaskIdRequest(taskId = taskId)
                )
            }

            if (response.isOk) {
                val taskData = response.data
                val task = taskData?.task
                // A missing list is treated as empty, so the failed list below is posted as empty.
                val deviceList = taskData?.list ?: emptyList()

                // Update progress information
                if (task != null) {
                    // Finished devices include both outcomes, e.g. 3 succeeded plus 1 failed gives
                    // 4 of deviceCount.
                    val completedDevices = task.successSize + task.failSize
                    val totalDevices = task.deviceCount
                    progressTextData.postValue(
                        context.getString(R.string.progress_format, completedDevices, totalDevices)
                    )
                    // Integer division truncates: 7 of 9 devices done gives 700 / 9 = 77 percent,
                    // not 78.
                    progressPercentData.postValue(completedDevices * 100 / totalDevices)
                    processingItemData.postValue(
                        // Device status 0: still being processed
                        deviceList.firstOrNull { it.status == 0 }
                            ?.let {
                                // One-based position of the next device: with 4 finished out of
                                // 10, this shows item 5 of 10.
                                CurrentlyProcessingItem(
                                    batchIndex = completedDevices + 1,
                                    batchTotal = totalDevices,
                                    deviceId = it.padCode
                                )
                            }
                    )
                }
                // Rebuilt from the latest response on every poll rather than accumulated. Failed
                // padCodes absent from the selected devices are dropped.
                failedDevicesData.postValue(
                    // Device status 3: failed
                    deviceList.filter { it.status == 3 }
                        .mapNotNull { failedItem ->
                            devices.find { it.device.padCode == failedItem.padCode }?.apply {
                                // Mutates the shared entry in place. finishProcessing counts these
                                // same objects, so a device marked here stays FAILED even if
                                // polling stops early.
                                status = DeviceStatus.FAILED
                                failReason = failedItem.failMsg
                            }
                        })
                // The banner names the latest failure; with none it is hidden.
                errorBannerData.postValue(
                    deviceList.lastOrNull { it.status == 3 }?.let { failedItem ->
                        FailureBanner(
                            doneCount = task?.let { it.successSize + it.failSize } ?: 0,
                            totalCount = task?.deviceCount ?: devices.size,
                            reason = failedItem.failMsg,
                        )
                    })
                // Task status 2: completed
                isTaskComplete = task != null && task.taskStatus == 2

                // Final mapping treats every status other than 2 as FAILED, so a device still at
                // status 0 when the task reports completion is counted as failed.
                if (isTaskComplete) {
                    // Map the final status of each device onto our device list
                    deviceList.forEach { taskDevice ->
                        val device = devices.find { it.device.padCode == taskDevice.padCode }
                        device?.let {
                            // Device status 2: succeeded
                            it.status = if (taskDevice.status == 2) {
                                DeviceStatus.SUCCESS
                            } else {
                                DeviceStatus.FAILED
                            }
                            // Keeps a message only for status 3. Every other status clears any
                            // message left over from an earlier poll.
                            it.failReason = if (taskDevice.status == 3) {
                                taskDevice.failMsg
                            } else {
                                null
                            }
                        }
                    }
                } else {
                    // Wait before next poll if not complete
                    delay(2000L)
                }
            } else {
                // API call failed
                ToastUtils.showShort(response.msg)
                // Stops polling on the first failed query. finishProcessing still runs, so the
                // summary reflects only statuses set by earlier polls.
                break
            }
        }

        // Task completed - finish processing
        finishProcessing()
    }

    /**
     * Called when the region change process finishes.
     */
    private fun finishProcessing() {
        // Generate summary
        val completedDevices = devices.count { it.status == DeviceStatus.SUCCESS }
        val failedDevices = devices.count { it.status == DeviceStatus.FAILED }
        summaryData.postValue(
            CompletionSummary(
                total = devices.size,
                success = completedDevices,
                failed = failedDevices
            )
        )

        // Return list of failed devices for retry
        if (failedDevices > 0) {
            retryDevicesData.postValue(devices.filter { it.status == DeviceStatus.FAILED })
        } else {
            // An empty list is posted explicitly, so observers always receive a value once
            // processing finishes.
            retryDevicesData.postValue(emptyList())
        }

        stateData.postValue(RegionChangeState.COMPLETED)
    }
}
