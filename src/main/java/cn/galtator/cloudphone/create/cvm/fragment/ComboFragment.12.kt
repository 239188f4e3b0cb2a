/*
 * Drives a cloud-phone purchase screen: it adjusts the device grid, builds the device-type list
 * and the phone-model map from stored configs, and shows a pre-order purchase dialog. A draft of
 * the user's selections is written under the "monthly.draft" key in onSaveInstanceState and read
 * back in onViewCreated into draftBundle, draftPremium and goodTime. Each resume reloads configs
 * through the model. EventBus registration happens in onViewCreated and is undone in
 * onDestroyView. billingState exists only while a view exists, so applyOffer reaches it only in
 * that window.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.create.cvm.BillingState
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.create.cvm.PurchaseBrandPicker
import cn.galtator.cloudphone.create.cvm.bindQuantityEditor
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.helper.Offer
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.CvmDeviceVO
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.widget.NumberEditView
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.lxj.androidktx.core.setOnSingleClick
import com.lxj.xpopup.core.BasePopupView
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.galtator.utils.ex.formatPrice
import com.britenia.baseview.BaseCompatFragment
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.internal.format
import org.greenrobot.eventbus.EventBus

// This file is one part of the ComboFragment class. This part holds the purchase
// dialog, the lifecycle hooks (resume, save state, view creation, destruction) and the
// helpers that build the grid span, device list and phone model map.
// Members used here that are declared in other parts of the class:
//   getSysAdapter(), getModelConfigs(), getNewCvmModel(), onPriceInputChanged(...),
//   onConfirmPurchase(...), dismissDialog(...), isFragmentReady(), getRegionCode(),
//   getSelectedProduct(), getSelectedVersionId()
class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {

    private var billingState: BillingState? = null

    private var isLoaded: Boolean = false
    private lateinit var hintPopup: HintPopup
    private var draftBundle: Bundle? = null
    private var draftPremium = false
    private var goodTime: Int? = null
    private var configList: List<Config>? = null
    private var configMap: Map<String, List<Config>>? = null
    private var configGroupMap: Map<String, List<Config>>? = null
    private var nameList: List<String>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var hideRunnable: Runnable? = null
    val cloudGroupManager = CloudGroupManager.shared

    /**
     * 根据 cvmDeviceId 更新网格显示的列数（1 -> 2 列，其他 -> 4 列）。
     */
    fun updateGridSpan(cvmDeviceId: Int) {
        // For example, cvmDeviceId 1 gives 2 columns, while 0 or 2 give 4.
        val span = if (cvmDeviceId == 1) 2 else 4
        val layoutManager = mBinding.recyclerFourth.layoutManager as? GridLayoutManager
        // Views are redrawn only when the span really changes; notifyDataSetChanged rebinds items
        // for the new column width, and invalidateItemDecorations recomputes spacing. If the
        // layout manager is not a GridLayoutManager, nothing happens.
        if (layoutManager != null && layoutManager.spanCount != span) {
            layoutManager.spanCount = span
            mBinding.recyclerFourth.adapter?.notifyDataSetChanged()
            mBinding.recyclerFourth.invalidateItemDecorations()
        }
    }

    private var hasPendingRefresh = false

    private var autoRenewEnabled = false
    private var hasTypeTwo = false

    private val configAdapter by lazy {
        SysAdapter()
    }

    private var popupView: BasePopupView? = null

    private var autoRenew: Boolean = false
    private var phoneModel: PhoneModel? = null

    /**
     * 应用新的 Offer。
     */
    fun applyOffer(offer: Offer?) {
        // The offer is stored in the shared manager before the isAdded check, so a detached
        // fragment still records it; billingState and the activity are updated only while the
        // fragment is attached.
        cloudGroupManager.setOffer(offer)
        if (!isAdded) return
        billingState?.setOffer(offer)
        (activity as? CvmActivity)?.setOffer(offer)
    }

    /**
     * 构建设备类型列表。
     */
    fun buildDeviceList(): ArrayList<CvmDeviceVO> {
        // Id 0 is always first; ids 1 and 2 are added only when their flags are set, so the list
        // holds one to three entries in id order.
        val devices = ArrayList<CvmDeviceVO>()
        val types = resources.getString(R.string.fw)
        devices.add(CvmDeviceVO(0, types))
        if (autoRenewEnabled) {
            val t = resources.getString(R.string.Ye)
            devices.add(CvmDeviceVO(1, t))
        }
        if (hasTypeTwo) {
            val t = resources.getString(R.string.Um)
            devices.add(CvmDeviceVO(2, t))
        }
        return devices
    }

    /**
     * 构建手机型号分组映射。
     */
    fun buildPhoneModelMap(): Map<String, List<PhoneModel>> {
        val versionMap = mutableMapOf<String, MutableList<PhoneModel>>()
        // configGroupMap wins over configMap; when both are null the result is an empty map.
        val source = configGroupMap ?: configMap ?: emptyMap()
        for ((source, list) in source) {
            // Each key maps to one PhoneModel per Config, with the key passed as both of the first
            // two arguments and the Config itself as the last.
            versionMap[source] = list.map { config ->
                PhoneModel(
                    source,
                    source,
                    config.configModel,
                    null,
                    config.configName,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    config.androidVersion,
                    config
                )
            }.toMutableList()
        }
        return versionMap
    }

    override fun onDestroyView() {

        // Clearing billingState makes applyOffer skip it once the view is gone.
        billingState = null
        isLoaded = false
        // Pairs with the register call in onViewCreated, so each view creation registers exactly
        // once.
        EventBus.getDefault().unregister(this)

        // hintPopup is lateinit and may never have been assigned; reading it unguarded would throw
        // UninitializedPropertyAccessException.
        if (::hintPopup.isInitialized) hintPopup.dismiss()
        // The pending runnable and the page callback are removed from the pager so they cannot run
        // against a destroyed view.
        hideRunnable?.let { mBinding.pager.removeCallbacks(it) }
        pageChangeCallback?.let { mBinding.pager.unregisterOnPageChangeCallback(it) }
        hideRunnable = null
        pageChangeCallback = null
        super.onDestroyView()
    }

    override fun onPause() {
        // The picker is looked up by id on the current view; if the view or picker is missing, the
        // safe calls do nothing.
        view?.findViewById<PurchaseBrandPicker>(R.id.am)?.dismissPopup()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        showCommonLoading()
        if (popupView != null && popupView?.isShow == true) {
            popupView?.dismiss()
        }
        // The coroutine is tied to the fragment lifecycle. Full configs load only when none are
        // held yet; the pro configs, Android configs and purchase state are reloaded on every
        // resume, in that order.
        lifecycleScope.launch(Dispatchers.Main) {
            if (getModelConfigs() == null) {
                Log.d("ComboFragment", "onResume: mAllConfigMap == null")
                getNewCvmModel().loadAllConfigs()
            }
            getNewCvmModel().loadProConfigs()
            getNewCvmModel().loadAndroidConfigs()
            getNewCvmModel().refreshPurchaseState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without a view there are no bindings to read, so only the superclass state is saved.
        if (view == null) return

        // A copy of the restored draft is made so that earlier values carry forward without
        // changing the original bundle.
        val bundle = draftBundle?.let { Bundle(it) } ?: Bundle()
        val android = getSysAdapter().getSelectedAndroidVersion()
        if (android != null) bundle.putInt("android", android.id)
        // Selection fields are written only when no draft was restored and a group is current;
        // otherwise the draft's own values stay.
        if (draftBundle == null && cloudGroupManager.currentGroup != null) {
            bundle.putBoolean("premium", hasPendingRefresh)
            bundle.putString("config", getRegionCode())
            bundle.putString("country", getSelectedProduct())
            getSelectedVersionId()?.let { bundle.putInt("duration", it) }
        }
        // Auto-renew and quantity are always overwritten with the live widget state.
        bundle.putBoolean("autoRenew", mBinding.autoRenewSwitch.isChecked)
        bundle.putInt("quantity", mBinding.numberEditorBottom.currentNumber)
        outState.putBundle("monthly.draft", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new BillingState is built for each view, bound to the view's lifecycle.
        billingState = BillingState(mBinding.purchaseTotal, viewLifecycleOwner)
        mBinding.numberEditorBottom.bindQuantityEditor(true)
        draftBundle = savedInstanceState?.getBundle("monthly.draft")
        draftPremium = draftBundle?.getBoolean("premium") == true
        // A missing "android" key yields -1, which takeIf rejects, so goodTime becomes null; a
        // stored 7 stays 7. With no draft, goodTime is null and draftPremium is false.
        goodTime = draftBundle?.getInt("android", -1)?.takeIf { it >= 0 }
        EventBus.getDefault().register(this)
    }

    fun showComboDialog(context: Context?, preOrderInfoData: PreOrderInfoData?) {
        // With a null context, null data or a fragment that is not ready, the method returns
        // without showing anything.
        if (context == null) return
        if (preOrderInfoData == null) {
            return
        }

        if (!isFragmentReady()) {
            return
        }

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // A transparent window background lets the inflated layout's own shape show with no dialog
        // frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = LayoutInflater.from(context).inflate(R.layout.l5, null)
        dialog.setContentView(view)

        val tvClose = view.findViewById<AppCompatImageView>(R.id.Zb)
        val tvDeviceCount = view.findViewById<TextView>(R.id.aF)
        val tvDiscount = view.findViewById<TextView>(R.id.cF)
        val tvFirstPurchasePrice = view.findViewById<TextView>(R.id.nF)
        val tvOldPurchasePrice = view.findViewById<TextView>(R.id.oF)
        val tvFirstMonthPriceTips = view.findViewById<TextView>(R.id.pF)
        val tvTotalPrice = view.findViewById<TextView>(R.id.mF)
        val btnSubscribe = view.findViewById<Button>(R.id.x)
        val numberEditView = view.findViewById<NumberEditView>(R.id.Vj)
        val tvTips = view.findViewById<TextView>(R.id.lJ)

        // With hoursNumber 50, the H8 string gets "2" days and "2" hours. With 24 or fewer, for
        // example 24, the text is "24" followed by the unit string.
        val validTime = if (preOrderInfoData.hoursNumber > 24) {
            getString(
                R.string.H8,
                (preOrderInfoData.hoursNumber / 24).toString(),
                (preOrderInfoData.hoursNumber % 24).toString()
            )
        } else {
            "${preOrderInfoData.hoursNumber}${getString(R.string.Uf)}"
        }
        // The validTime text is substituted into the rx string first, then the result is parsed as
        // HTML.
        tvDeviceCount.text =
            Html.fromHtml(format(getString(R.string.rx), validTime), Html.FROM_HTML_MODE_LEGACY)
        tvFirstPurchasePrice.text = Html.fromHtml(getString(R.string.vx), Html.FROM_HTML_MODE_LEGACY)
        tvOldPurchasePrice.text = Html.fromHtml(getString(R.string.wx), Html.FROM_HTML_MODE_LEGACY)
        tvFirstMonthPriceTips.text = Html.fromHtml(getString(R.string.xx), Html.FROM_HTML_MODE_LEGACY)
        // prePrice goes through BigDecimal and formatPrice, is placed into the sz string, and gets
        // a "US$" prefix.
        tvTotalPrice.text = "US$${
            format(
                getString(R.string.sz), formatPrice(BigDecimal(preOrderInfoData.prePrice))
            )
        }"
        tvDiscount.text = Html.fromHtml(getString(R.string.tx), Html.FROM_HTML_MODE_LEGACY)

        //设置可购买的云手机数量
        numberEditView.setMaxNumber(preOrderInfoData.totalBuyNumber)
        // The listener hands the order data, context, this fragment and the tips view to
        // onPriceInputChanged for each quantity change.
        numberEditView.setNumberChangeListener { input ->
            onPriceInputChanged(preOrderInfoData, context, this, tvTips, input)
        }
        // The quantity starts at totalBuyNumber, which is also the maximum set above.
        numberEditView.setNumber(preOrderInfoData.totalBuyNumber)
        //购买设备
        btnSubscribe.setOnSingleClick {
            // The handler receives the editor and the dialog so it can read the chosen quantity
            // and close the dialog.
            onConfirmPurchase(this, numberEditView, preOrderInfoData, context, dialog, it)
        }
        //关闭弹窗
        tvClose.setOnSingleClick {
            dismissDialog(dialog, it)
        }
        dialog.show()
    }

    companion object
}
