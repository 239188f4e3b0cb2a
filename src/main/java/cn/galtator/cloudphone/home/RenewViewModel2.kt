/*
 * Backs a screen for choosing a device to renew: it fetches pages of renewable devices from the
 * API, turns each record into a CvmItem.Renew row and publishes the rows through listState and
 * total, with providerTypes and configs loaded separately. fetchData stores mainType, subType and
 * mode, so search and loadMore do nothing until fetchData has run once. loadMore also needs the
 * page kept from a successful renew-mode fetch. A custom-mode fetch shows only the row built by
 * selectLoader, so selectLoader must run first for that fetch to publish anything. All LiveData
 * updates go through postValue, so they are safe to make from the IO dispatcher.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.create.adapter.CvmItem
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.PageRemainingResponse
import cn.galtator.cloudphone.service.vo.PageResponse
import cn.galtator.cloudphone.service.vo.ProviderTypes
import cn.galtator.cloudphone.service.vo.RenewRes
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class RenewViewModel2 : ViewModel() {

    companion object {
        private const val TAG = "RenewViewModel2"
    }

    /**
     * Last page returned by a successful fetch; set to null in custom mode, which makes loadMore
     * return early.
     */
    private var pageResponse: PageRemainingResponse? = null
    private var mode: RenewMode? = null
    private var mainType: Int? = null
    private var subType: Int? = null
    private var selectedItem: CvmItem.Renew? = null

    val providerTypes: MutableLiveData<List<ProviderTypes>> by lazy {
        MutableLiveData()
    }

    /**
     * False when nothing is selected, because a null equipmentId never equals an Int; callers pass
     * the record's equipmentId here.
     */
    private fun isSelected(padCode: Int): Boolean = selectedItem?.equipmentId == padCode

    /**
     * Asks for the page after the stored one, with the same size and the last search keyword. For
     * example, stored current 1 and size 20000 request page 2 with size 20000.
     */
    suspend fun loadMore() {
        val page = pageResponse ?: return
        val mode = mode ?: return
        // Request the next page on a copy so the stored page stays unchanged until the response arrives
        val response = page.copy()
        response.current = response.current + 1
        fetchData(
            mainType = mainType ?: return,
            subType = subType ?: return,
            mode = mode,
            pageResponse = response,
            keyword = keyword
        )
    }

    /**
     * Set only by search; a direct call to fetchData leaves it unchanged, so later loadMore calls
     * still reuse the previous term.
     */
    private var keyword: String? = null

    /**
     * Starts again from page 1 because no page response is passed, and keeps the keyword for later
     * loadMore calls.
     */
    suspend fun search(keyword: String) {
        val mainType = mainType ?: return
        val subType = subType ?: return
        val mode = mode ?: return
        this.keyword = keyword
        fetchData(mainType, subType, mode, keyword = keyword)
    }

    /**
     * Replaces any earlier selection; a null name, avatar or group name becomes "" and a missing
     * groupId becomes 0.
     */
    fun selectLoader(loader: CloudVM, mode: RenewMode) {
        selectedItem = CvmItem.Renew(
            deviceName = loader.padName ?: "",
            deviceId = loader.padCode,
            deviceTimeRemaining = loader.signExpirationTimeTamp,
            isSelected = true,
            loader = loader,
            mode = mode.toDeviceMode(),
            equipmentId = loader.equipmentId,
            androidVersionAvatar = loader.androidVersionAvatar ?: "",
            groupName = loader.groupName ?: "",
            groupId = loader.groupId ?: 0,
        )
    }

    val listState: MutableLiveData<ListState> by lazy {
        MutableLiveData()
    }

    val total: MutableLiveData<Int> by lazy {
        MutableLiveData()
    } // we don't touch set value, we just use postValue

    suspend fun fetchData(
        mainType: Int,
        subType: Int,
        mode: RenewMode,
        pageResponse: PageResponse? = null,
        keyword: String? = null
    ) {
        withContext(Dispatchers.IO) {
            this@RenewViewModel2.mainType = mainType
            this@RenewViewModel2.subType = subType
            this@RenewViewModel2.mode = mode
            // Custom mode skips the network; with no selection it posts nothing, leaving observers
            // on their previous state.
            if (mode is RenewMode.ModeCustom) {
                val pad = selectedItem
                if (pad != null) {
                    listState.postValue(ListState.Success(mutableListOf<CvmItem>(pad)))
                }
                this@RenewViewModel2.pageResponse = null
                return@withContext
            }
            // With no page response given, this asks for page 1 with a size of 20000.
            val page = pageResponse?.current ?: 1
            val size = pageResponse?.size ?: 20000
            // Keeps the caller's context so a cancelled caller gets no error log and no posted
            // result.
            val requestContext = coroutineContext
            val json = vmosHttpRequest {
                execute {
                    ServiceManager.api().getPageRenewalEquipment(
                        subType.toString(), mainType.toString(), keyword, page, size
                    )
                }
                onError {
                    if (requestContext.isActive) {
                        Log.e(TAG, it.message)
                    }
                }
            }
            if (!requestContext.isActive) {
                return@withContext
            }
            // A null json or a response that is not OK posts Error; the stored page response is
            // then left as it was.
            if (json != null && json.isOk()) {
                this@RenewViewModel2.pageResponse = json.data
                // A missing records list gives an empty Success list rather than Error.
                val list = (json.data?.records ?: emptyList()).map {
                    CvmItem.Renew(
                        deviceName = it.padName ?: "",
                        deviceId = it.padCode,
                        deviceTimeRemaining = it.signExpirationTimeTamp,
                        isSelected = isSelected(it.equipmentId),
                        loader = it,
                        mode = mode.toDeviceMode(),
                        equipmentId = it.equipmentId,
                        androidVersionAvatar = it.androidVersionAvatar ?: "",
                        groupName = it.groupName ?: "",
                        groupId = it.groupId ?: 0,
                    )
                }.toMutableList()
                when (mode) {
                    RenewMode.ModeRenew -> {
                        // Renew-mode results also carry the page response.
                        listState.postValue(ListState.Success(list.toMutableList(), this@RenewViewModel2.pageResponse))
                    }

                    is RenewMode.ModeCustom -> {
                        val filtered = list.filter { it.equipmentId.toString() == mode.equipmentId }.toMutableList()
                        listState.postValue(ListState.Success(filtered.toMutableList()))
                    }
                }
                // Falls back to 0 when the response has no page data.
                total.postValue(this@RenewViewModel2.pageResponse?.total ?: 0)
            } else {
                listState.postValue(ListState.Error)
            }
        }
    }

    val configs: MutableLiveData<List<Config>> by lazy {
        MutableLiveData()
    }

    /**
     * Posts the provider types of only the first RenewRes entry. An empty or missing data list
     * posts an empty list. onError also posts an empty list and shows a toast; a null result ends
     * the call without posting again.
     */
    suspend fun loadAllRealConfigs() {
        val result = vmosHttpRequest<BaseResponseV2<List<RenewRes>>> {
            execute {
                ServiceManager.api().renewPhoneList()
            }
            onError {
                Log.e(TAG, it.toString())
                ToastUtils.showShort(it.message)
                providerTypes.postValue(ArrayList())
            }
        } ?: return

        val renewRes = result.data?.firstOrNull()
        if (renewRes != null) {
            val providerTypeList = renewRes.providerTypes
            providerTypes.postValue(providerTypeList?.toMutableList() ?: ArrayList())
        } else {
            Log.w(TAG, "result.data?.renewDeviceList is null/empty.")
            providerTypes.postValue(ArrayList())
        }
    }

    /**
     * Keeps only configs whose custom is 0, then appends one fixed Config built from 5 and the
     * R.string.Eo text. For example, three configs with one marked custom 1 give two kept entries
     * plus the appended one.
     */
    suspend fun loadConfigs(goodMonthId: String, context: Context) {
        val result = vmosHttpRequest<BaseResponseV2<List<Config>>> {
            execute {
                ServiceManager.api().getGoodConfigByMonthId(goodMonthId)
            }
            onError {
                Log.e(TAG, it.toString())
                ToastUtils.showShort(it.message)
                configs.postValue(ArrayList())
            }
        } ?: return
        val data = result.data
        if (data != null) {
            val list = data.toMutableList().filter { it.custom == 0 }.toMutableList()
            list.add(Config(5, context.resources.getString(R.string.Eo)))
            configs.postValue(list)
        } else {
            Log.w(TAG, "result.data?.configs is null.")
            configs.postValue(ArrayList())
        }
    }

    /**
     * The flow is cold: search runs only when it is collected, and a single Unit is emitted once
     * search returns.
     */
    suspend fun searchFlow(keyword: String): Flow<Unit> = flow {
        search(keyword)
        emit(Unit)
    }

}
