/*
 * Shows a paged list of box instances, filtered by an optional group, and runs batch actions on
 * the entries selected in the adapter. setUp wires the group button and the more menu, builds the
 * recycler and its PagedDataLoader, then loads page one and the group list; onResume reloads the
 * groups on every resume. Pull-to-refresh and load-more call queryBoxesList with type 1 or 2, and
 * its result goes through handleBoxesResult into the loader. currentPage and selectedGroup are
 * shared by the listeners, the group picker and the request. The menu reads the current selection
 * and opens ImageUpdateActivity, starts BoxUpdateCaseActivity, or asks for confirmation before
 * delCase, which triggers an automatic refresh on success.
 */
package cn.galtator.cloudphone.box

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.home.PagedDataLoader
import cn.galtator.cloudphone.home.adapter.BoxCaseAdapter
import cn.galtator.cloudphone.home.rom.ImageUpdateActivity
import cn.galtator.cloudphone.home.rom.UpdateInExtra
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BoxCaseList
import cn.galtator.cloudphone.service.vo.BoxGroup
import cn.galtator.cloudphone.service.vo.DelCaseRequest
import cn.galtator.cloudphone.service.vo.DeviceGroupDetail
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.lxj.xpopup.armdevice_d
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentBoxCaseManagerBinding
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessageText
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setTitleText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoxCaseManagerFragment : BaseCompatFragment<FragmentBoxCaseManagerBinding>() {

    private var adapter: BoxCaseAdapter? = null
    private var pagedLoader: PagedDataLoader<DeviceGroupDetail>? = null
    /**
     * Page number of the last requested page. It is reset to 1 on refresh or a new group and
     * raised before each load-more. When that load-more fails it is lowered again, so the next
     * attempt asks for the same page.
     */
    private var currentPage = 1
    /**
     * Null means no group filter. Its groupId, which may also be null, is passed unchanged to
     * getInstancesByBoard on every list request.
     */
    private var selectedGroup: BoxGroup? = null
    /**
     * Stays null until the first successful group response; after that it always starts with a
     * null entry.
     */
    private var boxGroups: List<BoxGroup?>? = null

    private fun initRecycler() {
        mBinding.rvCaseList.layoutManager = LinearLayoutManager(requireContext())
        adapter = BoxCaseAdapter()
        this@BoxCaseManagerFragment.mBinding.rvCaseList.adapter = adapter
        // The loader needs both the refresh layout and the adapter, so it is built after the
        // adapter is set. Until this runs, pagedLoader is null and handleBoxesResult drops results
        // through its safe call.
        pagedLoader = PagedDataLoader(
            this@BoxCaseManagerFragment.mBinding.smartRefresh,
            adapter!!
        )
    }

    private fun queryBoxGroupList() {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // When the helper yields null the coroutine stops here, and any reporting rests on the
            // onError block.
            val result = vmosHttpRequest<BaseResponseV2<List<BoxGroup>>> {
                request { ApiClient.service().selectBoxGroupList() }
                onError { e ->
                    dismissLoading()
                    ToastUtils.showShort(e.message)
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                dismissLoading()
                // For example, a response holding groups A and B gives boxGroups [null, A, B]. A
                // failed or empty response leaves the previous value in place.
                if (result.isOk && result.data != null) {
                    // The leading null entry stands for "no group"
                    boxGroups = listOf(null) + result.data!!
                } else {
                    this.armdevice_b(result.msg)
                }
            }
        }
    }

    private fun setRefreshListener() {
        mBinding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at page 1 and passes type 1, which handleBoxesResult maps to
                // REFRESH.
                currentPage = 1
                queryBoxesList(1, currentPage, 10)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Pre-increment: after pages 1 and 2 are loaded, currentPage goes from 2 to 3
                // before the request. Type 2 maps to LOAD_MORE.
                queryBoxesList(2, ++currentPage, 10)
            }
        })
    }

    /**
     * Type 1 is refresh and type 2 is load-more. Any other value is handled as refresh by
     * handleBoxesResult and never rolls back currentPage. The group filter is read from
     * selectedGroup when the request is built, not when the call is made.
     */
    fun queryBoxesList(type: Int, page: Int, pageSize: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = vmosHttpRequest<BaseResponseV2<BoxCaseList>> {
                request {
                    ApiClient.service().getInstancesByBoard(selectedGroup?.groupId, page, pageSize)
                }
                // On a failed load-more the page counter steps back, so a currentPage of 3 returns
                // to 2. Both finish calls run because the caller's type does not tell which
                // indicator is active.
                onError { e ->
                    if (type == 2) currentPage--
                    ToastUtils.showShort(e.message)
                    this@BoxCaseManagerFragment.mBinding.smartRefresh.finishRefresh()
                    this@BoxCaseManagerFragment.mBinding.smartRefresh.finishLoadMore()
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                if (result.isOk && result.data != null) {
                    handleBoxesResult(type, result.data!!)
                } else {
                    // Same rollback and indicator stop as the error path, here for a response that
                    // is not ok or carries no data.
                    if (type == 2) currentPage--
                    this.armdevice_b(result.msg)
                    this@BoxCaseManagerFragment.mBinding.smartRefresh.finishRefresh()
                    this@BoxCaseManagerFragment.mBinding.smartRefresh.finishLoadMore()
                }
            }
        }
    }

    private fun handleBoxesResult(type: Int, result: BoxCaseList) {
        // A null records list becomes an empty list, so the loader always receives a non-null list
        // for either load type.
        pagedLoader?.applyData(if (type == 2) PagedDataLoader.LoadType.LOAD_MORE else PagedDataLoader.LoadType.REFRESH,
            result.records ?: arrayListOf())
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentBoxCaseManagerBinding {
        return FragmentBoxCaseManagerBinding.inflate(inflater, parent, false)
    }

    companion object {
        fun newInstance() = BoxCaseManagerFragment().apply { arguments = Bundle() }
    }

    override fun onResume() {
        super.onResume()
        // The group list is fetched again on every resume, so the picker sees the latest server
        // list. setUp also requests it once.
        queryBoxGroupList()
    }

    /**
     * Both code lists go in one DelCaseRequest. They can differ in length, because each was
     * filtered separately for empty codes.
     */
    fun delCase(deviceCode: List<String>, padCodeList: List<String>) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val result = vmosHttpRequest<BaseResponseV2<Unit>> {
                request { ApiClient.service().deletePads(DelCaseRequest(deviceCode, padCodeList)) }
                onError { e ->
                    dismissLoading()
                    ToastUtils.showShort(e.message)
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                dismissLoading()
                if (result.isOk) {
                    // Refresh the list when deletion is successful
                    this@BoxCaseManagerFragment.mBinding.smartRefresh.autoRefresh()
                } else {
                    this.armdevice_b(result.msg)
                }
            }
        }
    }

    /**
     * The positive button uses the same string R8 as the message. Deletion starts only from that
     * button, and the dialog closes after delCase has been launched.
     */
    fun showDeleteConfirm(deviceCode: List<String>, padCodeList: List<String>) {
        val messageDialog = MessageAlertDialog(requireContext())
        messageDialog.setTitleText(getString(R.string.S8))
            .setMessageText(getString(R.string.R8))
            .setCancelClickListener(resources.getString(R.string.Y4)) { dialog, _ ->
                dialog.dismissDialog()
            }
            .setPositiveButton(R.string.R8) { dialog, _ ->
                delCase(deviceCode, padCodeList)
                dialog.dismissDialog()
            }
        messageDialog.showDialog()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        super.setUp(savedInstanceState)

        // Group button opens the group picker
        mBinding.btnGroup.armdevice_ad {
            // If the group request has not finished, boxGroups is null and the picker gets an
            // empty list. selectedGroup is passed in as well.
            BoxGroupPopup(requireActivity(), boxGroups ?: arrayListOf(), selectedGroup) { group ->
                selectedGroup = group
                // A new selection reloads as a refresh (type 1) from the first page.
                currentPage = 1
                queryBoxesList(1, currentPage, 10)
            }.let {
                armdevice_d.armdevice_c(activity).armdevice_ai(false)
                    .armdevice_s(it)
                    .armdevice_as()
            }
        }

        mBinding.ivMore.armdevice_ad {
            // getString and requireActivity need an attached fragment, so taps after detaching do
            // nothing.
            if (isAdded) {
                // Keys 1, 2 and 3 become the item types that onItemClick switches on below.
                val items = mapOf(
                    1 to getString(R.string.xz), 2 to getString(R.string.yz), 3 to getString(R.string.R8)
                ).map {
                    GeneralListItemDto(
                        it.key, it.value, false
                    )
                }.toMutableList()
                val generalCloudFileListFromTopPop = GeneralCloudFileListFromTopPop(context, items)
                generalCloudFileListFromTopPop.setItemClickListener(object :
                    GeneralCloudFileListFromTopPop.ItemClickListener {
                    override fun onItemClick(position: Int, item: GeneralListItemDto<Int>) {
                        if (isAdded) {
                            // The selection is read at click time, so it reflects any changes made
                            // after the menu opened.
                            val selectedEquipments = adapter?.selectedEquipment
                            when (item.type) {
                                1 -> {
                                    // An empty or null selection shows the hz message instead of
                                    // acting. The same check guards all three actions.
                                    if (selectedEquipments != null && selectedEquipments.isNotEmpty()) {
                                        // Entries with a null or empty padCode are dropped. For
                                        // example, three selected entries where one lacks a code
                                        // give two codes. The elvis fallback cannot fire after
                                        // this filter.
                                        val padCodeList =
                                            selectedEquipments.filter { !it.padCode.isNullOrEmpty() }
                                                .map { it.padCode ?: "" }
                                        context?.let {
                                            val extra = UpdateInExtra(null, ArrayList(padCodeList))
                                            val intent = Intent(it, ImageUpdateActivity::class.java)
                                            intent.putExtra("_extra_", extra)
                                            // Starting an activity from a context that is not an
                                            // Activity requires FLAG_ACTIVITY_NEW_TASK.
                                            if (it !is Activity) {
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            }
                                            it.startActivity(intent)
                                        }
                                    } else {
                                        ToastUtils.showShort(R.string.hz)
                                    }
                                }

                                2 -> {
                                    if (selectedEquipments != null && selectedEquipments.isNotEmpty()) {
                                        val padCodeList =
                                            selectedEquipments.filter { !it.padCode.isNullOrEmpty() }
                                                .map { it.padCode ?: "" }

                                        BoxUpdateCaseActivity.start(
                                            requireActivity(),
                                            padCodeList
                                        )
                                    } else {
                                        ToastUtils.showShort(R.string.hz)
                                    }
                                }

                                3 -> {
                                    if (selectedEquipments != null && selectedEquipments.isNotEmpty()) {
                                        // Device codes and pad codes are filtered independently.
                                        // Index i in one list therefore need not belong to the
                                        // same entry as index i in the other.
                                        val deviceCodeList =
                                            selectedEquipments.filter { !it.deviceCode.isNullOrEmpty() }
                                                .map { it.deviceCode ?: "" }
                                        val padCodeList =
                                            selectedEquipments.filter { !it.padCode.isNullOrEmpty() }
                                                .map { it.padCode ?: "" }
                                        showDeleteConfirm(deviceCodeList, padCodeList)
                                    } else {
                                        ToastUtils.showShort(R.string.hz)
                                    }
                                }
                            }
                        }
                    }
                })
                // The popup is anchored to the tapped more button.
                generalCloudFileListFromTopPop.showPopupWindow(it)
            }

        }
        // The recycler and loader must exist before the first query result arrives. The first load
        // then uses currentPage, which is still 1 here.
        initRecycler()
        setRefreshListener()
        queryBoxesList(1, currentPage, 10)
        queryBoxGroupList()
    }


}
