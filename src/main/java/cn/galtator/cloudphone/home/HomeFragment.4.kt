package cn.galtator.cloudphone.home

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.home.strategy.HomeStrategy
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.widget.NumberEditView
import com.blankj.utilcode.util.armdevice_k
import com.chad.library.adapter.base.listener.armdevice_h
import com.lxj.androidktx.core.armdevice_ad
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.utils.ex.handlePriceFormatShow
import com.britenia.ability.foundation.message.eventbus.EventMessageReceiver
import com.britenia.baseview.BaseCompatFragment
import java.math.BigDecimal
import okhttp3.internal.format

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(),
    HomeCVMAdapter.OnItemListener, EventMessageReceiver, armdevice_h {
    companion object

    lateinit var mHomeCVMAdapter: HomeCVMAdapter

    var strategy: HomeStrategy? = null

    private val clickListener = OnViewClickListener()

    private fun setupViews() {
        // Return early when the fragment is not attached, because the later calls to
        // requireActivity, requireContext and viewLifecycleOwner would throw.
        if (!isAdded) {
            return
        }
        bindBanner(mBinding, armdevice_k.armdevice_l())

        mHomeCVMAdapter = HomeCVMAdapter(this, viewLifecycleOwner)
        // The lambdas let the strategy read the penetrate mode and current cloud VM each time it
        // needs them, and write its selection back into the view model.
        strategy = HomeStrategy(
            mBinding,
            mHomeCVMAdapter,
            viewLifecycleOwner.lifecycleScope,
            { isPenetrateMode },
            { getCurrentCloudVM() }
        ) { cloudVm -> homeViewModel.selectedCloudVM.value = cloudVm }
        mBinding.timeText.setOnClickListener(clickListener)
        mBinding.hintText.setOnClickListener(clickListener)
        mBinding.settingsButton.setOnClickListener(clickListener)
        mBinding.moreButton.setOnClickListener {
            onBuyButtonClick(it)
        }
        mBinding.closeButton.setOnClickListener(clickListener)
        mBinding.coverImage.setOnClickListener(clickListener)
        mBinding.agreeCheckBox.setOnClickListener {
            toggleSelectAll(it)
        }
        mBinding.retryButton.setOnClickListener(clickListener)

        // 设置搜索框
        mBinding.batchQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                batchQueryDraft.setDraft(s ?: "")
                // The draft is always saved, but the pay-mode layout is only redrawn while the
                // action bar is on screen.
                if (mBinding.actionBar.isShown) applyPayMode(isLoadedOf)
            }
        })
        mBinding.batchQuery.setOnEditorActionListener(::hideKeyboardOnDone)
        mBinding.durationText.setOnClickListener(clickListener)
        mBinding.statusText.setOnClickListener(clickListener)
        mBinding.bottomLayout.setOnClickListener(clickListener)
        mBinding.nameText.setOnClickListener(clickListener)

        (mBinding.deviceList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Add the decoration only once, so that running setup again on the same list does not
        // stack spacing.
        if (mBinding.deviceList.itemDecorationCount <= 0) {
            mBinding.deviceList.addItemDecoration(CVMItemDecoration(mBinding))
        }
        mBinding.deviceList.setItemViewCacheSize(50)
        mBinding.deviceList.adapter = mHomeCVMAdapter
        mBinding.refreshLayout.setOnRefreshListener { homeViewModel.searchCVMs(false, false) }
        // The first search passes the current search text, while pull-to-refresh searches without
        // it.
        homeViewModel.searchCVMs(true, true, mBinding.edSearch.text.toString())
        mBinding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                homeViewModel.cvmGroups.value?.filterNameOrId(s.toString(), refresh = true)
                // Post the same groups object again so observers re-run after the filter is
                // applied.
                homeViewModel.cvmGroups.postValue(homeViewModel.cvmGroups.value)

                (requireActivity() as? MainActivity)?.setFocusedEditText(mBinding.edSearch)
            }
        })
        mBinding.edSearch.setOnFocusChangeListener { _, hasFocus ->
            val peekHeight = if (hasFocus) -1 else Resources.getSystem()
                .displayMetrics.heightPixels - CoordinateUtil.dp2px(requireContext(), 178f)
            if (mBehavior.peekHeight == peekHeight || homeViewModel.selectedCloudVM == null) return@setOnFocusChangeListener
            mBinding.deviceList.scrollToPosition(0)
        }

        bindSearch(
            mBinding, viewLifecycleOwner, requireActivity().onBackPressedDispatcher,
            { homeViewModel.cvmGroups.value?.all.isNullOrEmpty() },
            { shouldShowNewUserPopup() },
            { homeViewModel.getCVMListCount() > 0 }
        )

        mBinding.welcomeBinding.welcomeBuy.armdevice_ad {
            onEmptyViewClick(it)
        }
        mBinding.welcomeBinding.welcomeOffer.armdevice_ad {
            onNewUserGiftClick2(it)
        }
        mHomeCVMAdapter.setOnRefreshAction {
            showCurrentCloudVM()
        }
        updateViewModeLayout()
        // 设备类型菜单
        bindBatchDeviceTypeMenu(mBinding, viewLifecycleOwner, BatchDeviceTypeListener(this))

        mBinding.deviceList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = mBinding.deviceList.layoutManager
                val grid = (layoutManager as? GridLayoutManager)
                // Act only once scrolling has settled, and only for a grid layout.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || grid == null) return
                // This is -1 when no item is fully visible, and that value is passed to the tab
                // icon unchanged.
                val lastVisibleItem = grid.findLastCompletelyVisibleItemPosition()
                Log.i("VMOS-HomeFragment2", "lastVisibleItem: $lastVisibleItem")
                activity?.apply {
                    (this as MainActivity).updateBottomTabIcon(lastVisibleItem)
                }
            }
        })
        initBanner()
    }

    private fun showPreOrderDialog(context: Context?, preOrderInfoData: PreOrderInfoData?) {
        // Without a context or order data, no dialog is shown.
        if (context == null) return
        if (preOrderInfoData == null) return
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置透明背景
        val dialogView = LayoutInflater.from(context).inflate(R.layout.l5, null)
        dialog.setContentView(dialogView)
        val ivClose: AppCompatImageView = dialogView.findViewById(R.id.Zb)
        val tvDesc: TextView = dialogView.findViewById(R.id.aF)
        val tvTip: TextView = dialogView.findViewById(R.id.cF)
        val tvDownFeeInfo: TextView = dialogView.findViewById(R.id.nF)
        val tvCouponPriceInfo: TextView = dialogView.findViewById(R.id.oF)
        val tvCouponDurationInfo: TextView = dialogView.findViewById(R.id.pF)
        val tvPrice: TextView = dialogView.findViewById(R.id.mF)
        val btnConfirm: Button = dialogView.findViewById(R.id.x)
        val number_editor: NumberEditView = dialogView.findViewById(R.id.Vj)
        val tv_total_price: TextView = dialogView.findViewById(R.id.lJ)
        // Above 24 hours the duration is split into days and remaining hours. For example, 50
        // becomes 2 and 2. Exactly 24 is shown as hours.
        val amount = if (preOrderInfoData.hoursNumber > 24) {
            getString(
                R.string.H8,
                (preOrderInfoData.hoursNumber / 24).toString(),
                (preOrderInfoData.hoursNumber % 24).toString()
            )
        } else {
            "${preOrderInfoData.hoursNumber}${getString(R.string.Uf)}"
        }
        tvDesc.text =
            Html.fromHtml(format(getString(R.string.rx), amount), Html.FROM_HTML_MODE_LEGACY)

        tvDownFeeInfo.text = Html.fromHtml(
            getString(R.string.vx),
            Html.FROM_HTML_MODE_LEGACY
        )
        tvCouponPriceInfo.text = Html.fromHtml(
            getString(R.string.wx),
            Html.FROM_HTML_MODE_LEGACY
        )
        tvCouponDurationInfo.text = Html.fromHtml(
            getString(R.string.xx),
            Html.FROM_HTML_MODE_LEGACY
        )
        // The price is turned into a BigDecimal before formatting, so the shown amount is not
        // built from floating-point arithmetic.
        tvPrice.text = "US$" + format(
            getString(R.string.sz),
            handlePriceFormatShow(BigDecimal(preOrderInfoData.prePrice))
        )
        tvTip.text = Html.fromHtml(
            getString(R.string.tx),
            Html.FROM_HTML_MODE_LEGACY
        )
        // The count starts at totalBuyNumber, and that same value becomes the maximum below, so
        // the user can only lower the count.
        number_editor.setNumber(preOrderInfoData.totalBuyNumber)
        number_editor.setNumberChangeListener {
            updateTotalPrice(preOrderInfoData, context, tv_total_price, it)
        }
        number_editor.setMaxNumber(preOrderInfoData.totalBuyNumber)
        // Confirming passes the editor itself, so the purchase reads the count chosen at that
        // moment, not the initial one.
        btnConfirm.armdevice_ad {
            confirmPurchaseNumber(
                number_editor,
                preOrderInfoData,
                context,
                dialog
            )
        }
        ivClose.armdevice_ad {
            dialog.dismiss()
        }
        dialog.show()
    }
}
