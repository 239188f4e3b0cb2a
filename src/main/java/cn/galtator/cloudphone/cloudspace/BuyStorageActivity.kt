/*
 * Shows a grid of cloud storage plans fetched from the server and lets the user pick one and start
 * a purchase. initView wires the title bar, hint popup, grid and pull-to-refresh, then loads the
 * plans in a main-thread coroutine and preselects one. The action button opens
 * CloudeSpaceBuyDialog with a StorageOrder that carries the auto-renew switch state. doBuy sends
 * the add-storage request; on success it refreshes the user, posts a CLOUD_SPACE_EXPAND_SUCCESS
 * event and closes the screen.
 */
package cn.galtator.cloudphone.cloudspace

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.onClick
import com.galtator.R
import com.galtator.databinding.ActivityBuyStorageBinding
import com.galtator.databinding.DialogBuyCloudStorageBinding
import com.galtator.user.UserManager
import com.galtator.utils.showView
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.GridSpaceItemDecoration
import com.britenia.baseview.MessageDialog
import cn.galtator.cloudphone.create.cvm.showHint
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.CloudeSpaceBuyDialog
import cn.galtator.cloudphone.service.vo.StorageGoods
import cn.galtator.cloudphone.service.vo.StorageGoodsResponse
import cn.galtator.cloudphone.service.vo.StorageOrder
import cn.galtator.cloudphone.service.vo.AddUserStorageRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.ApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BuyStorageActivity : FullScreenCompatActivity<ActivityBuyStorageBinding>() {

    lateinit var beansListAdapter: StorageListV2Adapter
    /**
     * Holds the ts of the latest successful goods response; stays 0 until one arrives.
     */
    var ts: Long = 0
    /**
     * Lateinit, so onDestroy checks isInitialized before touching it.
     */
    private lateinit var mHintPopup: HintPopup

    override fun initView(savedInstanceState: Bundle?) {
        setFullScreenContentView(binding.root)

        mHintPopup = HintPopup(this)

        binding.usageView.setCloudSpaceBtn(false)
        binding.usageView.setCloudSpaceExInfoUI(false)

        binding.titleBinding.title.text = getString(R.string.storage_title)
        binding.titleBinding.subtitleText.showView()
        binding.titleBinding.backButton.setOnClickListener { finish() }
        binding.primaryText.onClick {
            mHintPopup.showHint(it, R.string.purchase_hint)
        }

        beansListAdapter = StorageListV2Adapter()
        // The same 8dp gap is used horizontally and vertically between the SPAN_COUNT columns.
        val itemMargin = SizeUtils.dp2px(8f)
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(SPAN_COUNT, itemMargin, itemMargin))
        // With nothing selected the report still fires with a null name, but no dialog opens.
        binding.actionButton.onClick {
            val selectedItem = beansListAdapter.selectedGoods
            Reporter.fire(REvent.click_space_good_choose(selectedItem?.storageName))
            selectedItem?.let { showBuyDialog(it) }
        }
        binding.recyclerView.adapter = beansListAdapter
        binding.refreshLayout.setOnRefreshListener {
            fetchGoodsData(false)
        }
        fetchGoodsData()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityBuyStorageBinding {
        return ActivityBuyStorageBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * The first load shows the loading dialog; pull-to-refresh passes false because the refresh
     * layout shows its own indicator. On failure the request yields null, so the launch returns
     * right after onFailure has hidden both indicators.
     */
    private fun fetchGoodsData(showLoading: Boolean = true) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (showLoading) showLoadingDialog()
            val netResp = vmosHttpRequest<BaseResponseV2<List<StorageGoods>>> {
                onRequest {
                    ApiManager.service.getVcStorageGoods()
                }
                onFailure {
                    hideLoadingDialog()
                    binding.refreshLayout.finishRefresh()
                    ToastUtils.showShort(it.message)
                }
            } ?: return@launch
            hideLoadingDialog()
            binding.refreshLayout.finishRefresh()
            ts = netResp.ts

            val dataList = netResp.data
            // Picks the item the server flagged as selected, else the first one. For [A,
            // B(selected)] the index is 1; with no flag, -1 is coerced to 0, so A is chosen. With
            // a null list, getOrNull gives no selectedGoods.
            val defaultIndex = dataList?.indexOfFirst { it.selected } ?: -1
            val realIndex = defaultIndex.coerceAtLeast(0)
            beansListAdapter.setList(dataList?.toMutableList())
            beansListAdapter.selectPosition(realIndex)
            beansListAdapter.selectedGoods = dataList?.getOrNull(realIndex)
        }
    }

    /**
     * The binding parameter is the dialog's binding and shadows the activity's. On failure the buy
     * button is re-enabled so the user can retry, and the message appears in a dialog. On success
     * the popup is dismissed and the purchase is reported before the screen finishes.
     */
    fun doBuy(bean: StorageGoodsResponse.DataBean, binding: DialogBuyCloudStorageBinding, popup: CloudSpaceBuyPopup) {
        lifecycleScope.launch(Dispatchers.Main) {
            vmosHttpRequest<BaseResponse> {
                onRequest {
                    AddUserStorageRequest()
                        .apply { storageId = bean.storageId }
                        .let {
                            ApiManager.service.addUserStorage(it)
                        }
                }
                onFailure {
                    binding.btnBuy.isEnabled = true
                    hideLoadingDialog()
                    MessageDialog(this@BuyStorageActivity).setMessage(it.message).showDialog()
                }
            } ?: return@launch
            hideLoadingDialog()
            popup.dismiss()
            Reporter.fire(REvent.ON_CLICK_SPACE_GOOD_BUY_SUCCESS(bean.storageName))

            ToastUtils.showShort(getString(R.string.expand_success))
            // The user is refreshed and the event is posted before finish, so other screens can
            // update their storage display.
            UserManager.getRefresher()?.refresh()
            EventBusManager.get().getEventBus().post(EventMessage("CLOUD_SPACE_EXPAND_SUCCESS"))
            finish()
        }
    }

    private fun showBuyDialog(bean: StorageGoods) {
        //获取是否需要自动续费
        val isAutoRenewCheck = if (binding.switchButton.isChecked) 1 else 0
        // The auto-renew flag is sent as 1 or 0, and the third argument is left empty.
        val storageOrder: StorageOrder = StorageOrder(bean.storageId, isAutoRenewCheck,"")
        CloudeSpaceBuyDialog(true).setStorageAndOrder(bean, storageOrder).show(supportFragmentManager, "CloudeSpaceBuyDialog_CloudeSpaceBuy")

    }

    override fun onDestroy() {
        // onDestroy can run before initView has created the popup, and reading an unset lateinit
        // would throw.
        if (this::mHintPopup.isInitialized) {
            mHintPopup.armdevice_h()
        }
        super.onDestroy()
    }

    companion object {
        const val SPAN_COUNT = 2
        const val EXTRA_FROM_BACKUP_EXPANSION = "FROM_BACKUP_EXPANSION"

        /**
         * The flag is passed as a boolean extra under EXTRA_FROM_BACKUP_EXPANSION, and defaults to
         * false.
         */
        fun start(context: Context, fromBackupExpansion: Boolean = false) {
            val intent = Intent(context, BuyStorageActivity::class.java)
            intent.putExtra(EXTRA_FROM_BACKUP_EXPANSION, fromBackupExpansion)
            context.startActivity(intent)
        }
    }

}
