/*
 * Shows a custom start-up page with a local game list, a recommended game list and a status area
 * for scan permission, scanning, no games and games found. setUp links both lists, registers an
 * observer on cloudGoodsListLive and then checks scan permission. When permission is granted, it
 * resets the scan state, sets the checking flag and starts a scan. A scan shows SCANNING, queries
 * the installed apps and uploads their package info. Each goods response picks HAS_GAME or
 * EMPTY_GAME and refills both adapters. A click in either list stores the Config and its goodId in
 * the shared selection and calls buildTimeItems.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.create.adapter.GameAdapter
import cn.galtator.cloudphone.create.cvm.GameSelection
import cn.galtator.cloudphone.create.cvm.ImmediateFeedbackActivity
import cn.galtator.cloudphone.create.cvm.NewCvmModel
import cn.galtator.cloudphone.service.vo.Config
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import com.galtator.databinding.LayoutCustomMadeFragmentBinding
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.ability.foundation.message.eventbus.MessageEventListener
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.LinearSpaceItemDecoration
import kotlinx.coroutines.launch

/**
 * 定制型开机页面 CustomMadeFragment
 *
 * 包含：
 * - 扫描权限状态管理（NO_PERMISSION / SCANNING / EMPTY_GAME / HAS_GAME）
 * - 本地游戏列表（GameAdapter + 扫描逻辑）
 * - 推荐游戏列表（GameAdapter + 复用请求，纯点击事件）
 */
class CustomMadeFragment : BaseCompatFragment<LayoutCustomMadeFragmentBinding>(), MessageEventListener {

    /**
     * viewModels() scopes the model to this fragment, so scan state and goods data are shared by
     * everything in this fragment.
     */
    private val cvmModel: NewCvmModel by viewModels()

    /**
     * Both adapters write into this one instance, so a click in either list replaces the earlier
     * choice.
     */
    val selection = GameSelection()

    /** 页面状态 */
    enum class ViewState {
        NO_PERMISSION,   // 无权限
        SCANNING,        // 扫描中
        EMPTY_GAME,      // 有权限但无本地游戏
        HAS_GAME         // 有本地游戏
    }

    /** 本地游戏列表 Adapter */
    val localAdapter: GameAdapter by lazy {
        GameAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as Config
                selection.setConfig(item)
                selection.setGoodId(item.goodId)
                cvmModel.buildTimeItems(item, true)
            }
        }
    }

    /** 推荐游戏列表 Adapter（纯点击事件，无扫描逻辑） */
    val recommendAdapter: GameAdapter by lazy {
        GameAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as Config
                selection.setConfig(item)
                selection.setGoodId(item.goodId)
                cvmModel.buildTimeItems(item, true)
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutCustomMadeFragmentBinding {
        return LayoutCustomMadeFragmentBinding.inflate(inflater, container, false)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        initLocalList()
        initRecommendList()
        mBinding.jumpToImmediateFeedback.armdevice_ad {
            ImmediateFeedbackActivity.start(requireActivity())
        }
        mBinding.tvScan.armdevice_ad {
            startScan()
        }
        // 观察商品列表变化，刷新列表与页面状态
        cvmModel.cloudGoodsListLive.observe(this) { resp ->
            if (cvmModel.isChecking()) {
                // The flag is consumed by the first response. The initial scan and later scans
                // started from tvScan both update the page state and local list.
                cvmModel.setChecking(false)
                // Example: configs with two entries gives HAS_GAME, while a null response or empty
                // configs gives EMPTY_GAME and empty lists for both adapters, so each shows its
                // empty-view layout.
                updateViewState(if (resp?.configs?.isNotEmpty() == true) ViewState.HAS_GAME else ViewState.EMPTY_GAME)
                localAdapter.setList(resp?.configs?.toMutableList() ?: mutableListOf())
                recommendAdapter.setList(resp?.recommend?.toMutableList() ?: mutableListOf())
            } else {
                // Apart from clearing the checking flag, this branch applies the same state and
                // list updates.
                if (resp?.configs?.isNotEmpty() == true) {
                    updateViewState(ViewState.HAS_GAME)
                } else {
                    updateViewState(ViewState.EMPTY_GAME)
                }
                localAdapter.setList(resp?.configs?.toMutableList() ?: mutableListOf())
                recommendAdapter.setList(resp?.recommend?.toMutableList() ?: mutableListOf())
            }
        }

        // 首次进入定制开机时检查扫描权限
        if (!cvmModel.hasScanPermission()) {
            updateViewState(ViewState.NO_PERMISSION)
        } else {
            // The scan state is reset and the flag is set before startScan, so the first response
            // takes the checking branch.
            cvmModel.resetScanState()
            cvmModel.setChecking(true)
            startScan()
        }
    }

    override fun onMessageEvent(event: MessageEvent?) {
    }

    // region 状态管理

    fun updateViewState(state: ViewState) {
        mBinding.apply {
            // Each view gets a boolean from state. For example, EMPTY_GAME passes true to
            // layGameScan, tvFeedback and jumpToImmediateFeedback and false to recyclerList and
            // tvScan.
            layGameScan.armdeviceInfo_e(state != ViewState.HAS_GAME)
            recyclerList.armdeviceInfo_e(state == ViewState.HAS_GAME)
            tvScan.armdeviceInfo_e(state == ViewState.NO_PERMISSION)
            tvFeedback.armdeviceInfo_e(state == ViewState.EMPTY_GAME)
            jumpToImmediateFeedback.armdeviceInfo_e(state == ViewState.EMPTY_GAME)
        }

        when (state) {
            ViewState.NO_PERMISSION -> {
                mBinding.avatar.setBackgroundResource(R.drawable.bg_game_no_permission)
                mBinding.errorText.text = "暂无本地游戏，扫描添加"
            }

            ViewState.SCANNING -> {
                // Resource id 0 removes the avatar's background instead of loading a drawable.
                mBinding.avatar.setBackgroundResource(0)
                mBinding.errorText.text = "游戏扫描中…"
            }

            ViewState.EMPTY_GAME -> {
                mBinding.avatar.setBackgroundResource(R.drawable.bg_game_empty)
                mBinding.errorText.text = "暂未发现本地游戏"
            }

            // HAS_GAME leaves avatar and errorText as they were, because layGameScan receives
            // false in this state.
            ViewState.HAS_GAME -> {
            }
        }
    }

    // endregion

    // region 本地列表

    fun initLocalList() {
        with(mBinding.recyclerList) {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = localAdapter
            addItemDecoration(LinearSpaceItemDecoration(10))
        }
        // The empty view is set after the adapter is attached, so it appears when setList gets an
        // empty list.
        localAdapter.setEmptyView(R.layout.layout_game_empty)
    }

    // endregion

    // region 推荐列表

    fun initRecommendList() {
        with(mBinding.secondRecyclerList) {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = recommendAdapter
            addItemDecoration(LinearSpaceItemDecoration(10))
        }
        recommendAdapter.setEmptyView(R.layout.layout_game_empty)
        // Only the recommend adapter registers game_item_action for child clicks; no child-click
        // listener is attached here.
        recommendAdapter.addChildClickViewIds(R.id.game_item_action)
    }

    // endregion

    // region 扫描逻辑

    /**
     * 统一扫描入口
     */
    fun startScan() {
        // The coroutine runs in the fragment's lifecycleScope, so the query and upload are
        // cancelled once the fragment is destroyed. A second call during a scan starts another
        // coroutine alongside the first.
        lifecycleScope.launch {
            // SCANNING is shown before the query. The page leaves it only when goodListRespLive
            // emits a response.
            updateViewState(ViewState.SCANNING)
            val pkgList = cvmModel.queryAllAppsList()
            // The upload's result is not read here. The page leaves SCANNING only through the
            // cloudGoodsListLive observer.
            cvmModel.uploadLocalPkgInfo(pkgList)
        }
    }

    // endregion
}
