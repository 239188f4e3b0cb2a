/*
 * Shows a paged list of boxes filtered by a selected group, with pull-to-refresh, load-more, a
 * group picker, an overflow menu and batch actions on the boxes picked in the adapter.
 * queryBoxGroupList fetches the groups, selects the first default group and then calls queryBoxes.
 * queryBoxes fetches a page on the IO dispatcher and passes it to handleBoxesPage on the main
 * thread, which feeds pagedLoader through applyPage. The page counter and selectedGroup are shared
 * by every reload path, and selectedGroup's id is read when each request is built.
 * initRecyclerView must run before any page arrives, because applyPage does nothing while
 * pagedLoader is null.
 */
package cn.galtator.cloudphone.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.home.PagedDataLoader
import cn.galtator.cloudphone.home.adapter.BoxAdapter
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BoxGroup
import cn.galtator.cloudphone.service.vo.BoxMoveGroupRequest
import cn.galtator.cloudphone.service.vo.BoxPageData
import cn.galtator.cloudphone.service.vo.BoxRecord

import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.click
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentBoxManagerBinding
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.positiveButton
import com.britenia.baseview.setMessageText
import com.britenia.baseview.setTitleText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoxManagerFragment : BaseCompatFragment<FragmentBoxManagerBinding>() {

    /**
     * The 1-based page of the last request. Load-more advances it before requesting, and refresh
     * or a group change resets it to 1. The queryBoxes error path steps it back, so a failed
     * load-more of page 4 leaves it at 3.
     */
    private var page: Int = 1
    /**
     * Only its groupId is used, as the group filter in selectBoxesList; while it is null, null is
     * sent as the group id.
     */
    var selectedGroup: BoxGroup? = null
    /**
     * Assigned only when the response list is a MutableList, because of the as? cast in
     * queryBoxGroupList; otherwise it becomes null and the picker gets an empty list.
     */
    var boxGroups: List<BoxGroup>? = null
    var boxAdapter: BoxAdapter? = null
    /**
     * Null until initRecyclerView runs; applyPage skips its work while it is null.
     */
    private var pagedLoader: PagedDataLoader<BoxRecord>? = null

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoxManagerBinding {
        return FragmentBoxManagerBinding.inflate(inflater, container, false)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        super.setUp(savedInstanceState)

        mBinding.rlStatus.click {
        }

        mBinding.rlSpecification.click {
        }

        // The popup is built from the current groups and selection; its callback stores the new
        // choice and reloads from page 1.
        mBinding.btnGroup.click {
            val popup = BoxGroupPopup(requireActivity(), boxGroups ?: arrayListOf(), selectedGroup) { group ->
                selectedGroup = group
                // Picking a group reloads with query type 1 from page 1.
                page = 1
                queryBoxes(1, page, 10)
            }
            XPopup.Builder(activity).armdevice_ai(false).asCustom(popup).show()
        }

        mBinding.btnCreateCase.click {
            // Create box case by open new page.
            // Get the selected boxes from the adapter
            // 通过打开新页面来创建box case。 从适配器中获取选定的框
            val selectedBoxes: List<String> =
                (boxAdapter?.selectedRecords ?: arrayListOf()).map { it.boardNo }.toList()

            // The selected records are passed as their boardNo strings; with no adapter an empty
            // list is passed.
            BoxCreateCaseActivity.start(requireActivity(), selectedBoxes)

        }

        mBinding.ivMore.click {
            // Fragment.getString needs an attached context, so the menu is not built once the
            // fragment is detached.
            if (!isAdded) return@click
            // The map keys are the item ids handed to the click listener, and there is no id 2;
            // mapOf keeps insertion order, so the menu rows follow the order written here.
            val itemList =
                mapOf(
                    1 to getString(R.string.j0),
                    3 to getString(R.string.Cj),
                    4 to getString(R.string.gk),
                    5 to getString(R.string.K5),
                    6 to getString(R.string.Q5),
                    7 to getString(R.string.ga),
                ).map { GeneralListItemDto(it.key, it.value, false) }.toMutableList()
            GeneralCloudFileListFromTopPop(context, itemList).apply {
                // The click listener is given this fragment instance, which lets it reach the
                // public action methods below.
                setItemClickListener(BoxManagerItemClickListener(this@BoxManagerFragment))
            }.showPopupWindow(it)
        }

        // Init recycler view with adapters.
        initRecyclerView()

        // Init refresh layout.
        initRefreshLayout()

        // Query box list with fixed args.
        queryBoxes(queryType = 1, pageIndex = page, pageSize = 10)

        // Query group list with fixed args.
        queryBoxGroupList()
    }

    /**
     * Groups are fetched again on every resume; when a default group exists, this also resets the
     * box list to page 1 and reloads it.
     */
    override fun onResume() {
        super.onResume()
        queryBoxGroupList()
    }

    private fun goBack() {
        lifecycleScope.launch {
            requireActivity().finish()
        }
    }

    private fun initRecyclerView() {
        mBinding.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Because we need to select box for adapter
            // So we must handle the click event by our self.
            // 因为我们需要为适配器选择box
            boxAdapter = BoxAdapter()
            recyclerView.adapter = boxAdapter
            // The loader is built from the same adapter that is set on the RecyclerView, so the
            // pages it applies appear in this list.
            pagedLoader = PagedDataLoader(refreshLayout, boxAdapter)
        }
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.apply {

            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    // Query type 1 makes applyPage use REFRESH, which replaces the list.
                    queryBoxes(1, page, 10)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The counter advances before the request is sent, and type 2 maps to
                    // LOAD_MORE in applyPage.
                    page++
                    queryBoxes(2, page, 10)
                }

            })
        }
    }

    private fun queryBoxGroupList() {
        // Show the loading view while the groups are fetched.
        showCommonLoading()
        // The request runs off the main thread; the UI work waits for
        // withContext(Dispatchers.Main) below.
        lifecycleScope.launch(Dispatchers.IO) {
            val retData = vmosHttpRequest<BaseResponseV2<List<BoxGroup>>> {
                request { selectBoxGroupList() }
                // On failure the spinner is dismissed and the message is shown; the null result
                // then ends the coroutine through the elvis return.
                onError { e: ApiResult.Failure ->
                    dismissLoading()
                    ToastUtils.showShort(e.message)
                }
            } ?: return@launch

            withContext(Dispatchers.Main) {
                dismissLoading()
                val groups = retData.data
                this@BoxManagerFragment.boxGroups = groups as? MutableList<BoxGroup>
                groups?.let {
                    // Only the first group with defaultGroup set is used; with none, the selection
                    // stays the same and no reload is made.
                    it.find { group ->
                        // find default one.
                        group.defaultGroup
                    }?.let { default ->
                        selectedGroup = default
                        // handle selecting event,
                        // then refresh box list is required
                        page = 1
                        queryBoxes(1, page, 10)
                    }
                }
            }
        }
    }

    /**
     * queryType only chooses REFRESH or LOAD_MORE when the page is applied; pageIndex is what the
     * server receives.
     */
    private fun queryBoxes(queryType: Int, pageIndex: Int, pageSize: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val retData = vmosHttpRequest<BaseResponseV2<BoxPageData>> {
                // selectedGroup is read when the request lambda runs, so a selection made just
                // before the call is included.
                request { selectBoxesList(selectedGroup?.groupId, pageIndex, pageSize) }
                onError { error: ApiResult.Failure ->
                    dismissLoading()

                    // Undoes the advance made for load-more; after a failed refresh the counter
                    // goes from 1 to 0, and the clamp puts it back to 1.
                    page--
                    page = if (page < 1) 1 else page

                    handleQueryBoxesError(error)
                }
            } ?: return@launch

            withContext(Dispatchers.Main) {
                handleBoxesPage(retData, queryType)
            }
        }
    }

    /** Query type 1 reloads the list, 2 appends a load-more page. */
    fun applyPage(queryType: Int, boxPageData: BoxPageData) {
        pagedLoader?.apply {
            // Null records become an empty list, so applyData always receives a list.
            applyData(if (queryType == 2) PagedDataLoader.LoadType.LOAD_MORE else PagedDataLoader.LoadType.REFRESH,
                boxPageData.records ?: arrayListOf())
        }
    }

    /**
     * Runs on the main thread. A page is applied only when the response is OK and has data;
     * otherwise the server message is shown and the indicators are stopped.
     */
    private fun handleBoxesPage(response: BaseResponseV2<BoxPageData>, queryType: Int) {
        dismissLoading()
        val data = response.data
        if (response.isOk() && data != null) {
            applyPage(queryType, data)
        } else {
            ToastUtils.showShort(response.msg)
            // Both indicators are finished because this method is not told which gesture started
            // the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Nothing is shown as loading here. On success the list reloads from page 1 so that moved
     * boxes leave the current group's view.
     */
    fun moveBoxesToGroup(boardNos: List<String>, newGroupId: Int) {
        this@BoxManagerFragment.lifecycleScope.launch(Dispatchers.IO) {
            val ret = vmosHttpRequest<BaseResponseV2<Unit>> {
                request { batchUpdateGroupIdByBoardNo(BoxMoveGroupRequest(boardNos, newGroupId)) }
                onError { e: ApiResult.Failure ->
                    dismissLoading()
                    ToastUtils.showShort(e.message)
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                if (ret.isOk()) {
                    page = 1
                    queryBoxes(1, page, 10)
                } else {
                    dismissLoading()
                    ToastUtils.showShort(ret.msg)
                }
            }
        }
    }

    /** Restarts the boxes (the menu's Restart); the list then reloads. */
    fun removeBoxes(deviceCodes: List<String>) {
        // deviceCodes are the boardNo values of the records selected in the adapter; an empty
        // selection is passed on unchanged.
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            rebootBoxes(deviceCodes)
        }
    }

    fun showRemoveDialog() {
        val dialog = MessageAlertDialog(requireContext())
        dialog.setTitleText(getString(R.string.Pr))
            .setMessageText(getString(R.string.Qr))
            .setCancelClickListener(resources.getString(R.string.Y4)) { alertDialog, _ ->
                alertDialog.dismissDialog()
            }
            .positiveButton(R.string.Qr) { alertDialog, _ ->
                val records = boxAdapter?.selectedRecords ?: arrayListOf()
                // Boxes are read from the adapter selection when the user confirms, not when the
                // dialog opens.
                removeBoxes(records.map { it.boardNo })
                alertDialog.dismissDialog()
            }
        dialog.showDialog()
    }

    /** Resets the boxes, removing their cloud phones (the menu's Reset); the list then reloads. */
    fun restoreBoxes(deviceCodes: List<String>) {
        showCommonLoading()

        lifecycleScope.launch(Dispatchers.IO) {
            resetBoxes(deviceCodes)
        }
    }

    fun showRestoreDialog() {
        val dialog = MessageAlertDialog(requireContext())
        dialog.setTitleText(getString(R.string.ct))
            .setMessageText(getString(R.string.dt))
            .setCancelClickListener(resources.getString(R.string.Y4)) { alertDialog, _ ->
                alertDialog.dismissDialog()
            }
            .positiveButton(R.string.dt) { alertDialog, _ ->
                val records = boxAdapter?.selectedRecords ?: arrayListOf()
                // As in the remove dialog, the selection is read at confirm time and mapped to
                // boardNo values.
                restoreBoxes(records.map { it.boardNo })
                alertDialog.dismissDialog()
            }
        dialog.showDialog()
    }

    fun showBoxGroupInputDialog(boxList: List<String> = arrayListOf(), deviceName: String = "", remark: String = "") {
        // The color picked in the dialog is not passed on; only the name and remark reach
        // saveBoxGroup.
        BoxNameDialog(requireContext(), deviceName, remark) { name, remarkText, color ->
            saveBoxGroup(boxList, name, remarkText)
        }.show()
    }

    fun saveBoxGroup(deviceCodes: List<String>, deviceName: String = "", remark: String = "") {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // The name and remark are sent together for every code in deviceCodes.
            updateBoardNameAndNotify(deviceName, remark, deviceCodes)
        }
    }

    /**
     * Shared by the error path of queryBoxes; it finishes both indicators because either gesture
     * may be pending.
     */
    fun handleQueryBoxesError(error: ApiResult.Failure) {
        ToastUtils.showShort(error.message)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    companion object {
        fun newInstance(): BoxManagerFragment {
            val fragment = BoxManagerFragment()
            // Nothing in this class reads the arguments; the empty Bundle only makes them
            // non-null.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
