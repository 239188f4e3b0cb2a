/*
 * Shows a centered dialog where the user picks a renewal package for one static-IP shop item,
 * accepts the purchase terms and confirms. onCreate inflates the binding and sizes the window,
 * then initUI wires the clicks and starts a coroutine. That coroutine first loads the shop list to
 * decide the corner badge, then loads the goods list and preselects one package. The adapter
 * callback and the checkbox update selectedGoodId and agreed, and confirming hands the held id to
 * Listener only while agreed is true.
 */
package cn.galtator.cloudphone.activity.wallet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.home.adapter.GoosdAdapter
import cn.galtator.cloudphone.service.ApiCaller
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpItem
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.DialogAutoRenewalBinding
import com.galtator.utils.ImageLoader
import com.galtator.utils.clickableSpan
import com.britenia.ability.utils.AppContext
import com.britenia.ability.utils.ColorUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Network work runs in lifecycleOwner's lifecycleScope, so it is cancelled when that owner is
 * destroyed, not when this dialog is dismissed.
 */
class AutoRenewalDialog(
    private val context: Context,
    val autoStaticIpItem: AutoRenewStaticIpItem,
    val lifecycleOwner: LifecycleOwner,
    private val listener: Listener
) : Dialog(context, R.style.CommonDialogStyle) {

    private lateinit var binding: DialogAutoRenewalBinding
    private var adapter: GoosdAdapter? = null
    /**
     * Stays -1 until the adapter reports a selected item whose proxyGoodId is non-null;
     * onConfirmClicked forwards whatever value is held at that moment.
     */
    private var selectedGoodId: Int = -1
    /**
     * Starts true, so confirming works without touching the checkbox; onCheckClicked flips it.
     */
    private var agreed = true

    fun interface Listener {
        fun onConfirm(goodId: Int)
    }

    /**
     * Lazy, so the span is built once, on first use in initUI, after the dialog's resources are
     * available.
     */
    private val agreementText by lazy { buildAgreementText() }

    /**
     * Locates the link phrase inside the full agreement string and makes only that range clickable
     * in the link color. For example, if the phrase starts at index 12 and is 6 characters long,
     * the span covers 12 up to but not including 18.
     */
    private fun buildAgreementText(): Spannable {
        val full = context.resources.getString(R.string.auto_renewal_agreement)
        val clickablePart = context.resources.getString(R.string.auto_renewal_agreement_link)
        val start = full.indexOf(clickablePart)
        val end = start + clickablePart.length
        val spannable = SpannableString(full)

        val colorMain = ColorUtils.getColor(R.color.link_color)
        spannable.setSpan(
            clickableSpan(colorMain, false) { openTos(it) },
            start, end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }


    /**
     * Opens the purchase terms page with the terms title, started from the application context
     * rather than the dialog's context.
     */
    private fun openTos(view: View) {
        WebViewFragment.start(
            AppContext.getContext(),
            context!!.resources.getString(R.string.purchase_terms_title),
            "https://www.terms-host.example/tos/purchase.html"
        )
    }

    /**
     * The icon is chosen from the old value before the flag flips, so the image shows the new
     * state: true switches to the unchecked image, then agreed becomes false.
     */
    private fun onCheckClicked(view: View) {
        if (agreed) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_unchecked)
            binding.ivCheck.setImageDrawable(drawable)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_checked)
            binding.ivCheck.setImageDrawable(drawable)
        }
        agreed = !agreed
    }


    /**
     * Without agreement, a toast is shown and the dialog stays open; otherwise the listener is
     * notified before dismiss.
     */
    private fun onConfirmClicked(view: View) {
        if (!agreed) {
            ToastUtils.showShort(context!!.resources.getString(R.string.please_agree_terms))
            return
        }

        listener.onConfirm(selectedGoodId)
        dismiss()
    }


    private fun bindAgreement(tv: TextView?, text: Spannable) {
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the link
        // text is inert.
        tv?.movementMethod = LinkMovementMethod.getInstance()
        tv?.setHintTextColor(ColorUtils.getColor(R.color.hint_color))
        tv?.text = text

    }

    private fun initUI() {

        binding.tvShopName.text = autoStaticIpItem.shopName

        bindAgreement(binding.tvAgreement, agreementText)

        binding.ivCheck.clickWithTrigger { onCheckClicked(it) }


// 初始化适配器
        adapter = GoosdAdapter()
        binding.rvGoods.setLayoutManager(GridLayoutManager(context, 3))
        binding.rvGoods.setAdapter(adapter)

        // Each user selection refreshes the price line and the held id. The price is divided by
        // 100 with BigDecimal, so 1990 displays as 19.9 exactly; dividing by 100 always
        // terminates, so no rounding mode is needed.
        adapter?.listener = (object : GoosdAdapter.OnGoodSelectedListener {
            override fun onGoodSelected(item: GetProxyGoodsResponse) {
                val displayPrice: BigDecimal = BigDecimal(item.proxyGoodPrice.toString()).divide(
                    BigDecimal(100)
                )
                binding.tvPrice
                    .setText(context.resources.getString(R.string.renewal_price_label) + context.resources.getString(R.string.price_format,displayPrice.toString()))
                item.proxyGoodId?.let {
                    selectedGoodId = it.toInt()
                }
            }
        })

// 请求代理商列表，根据代理商名称匹配显示角标数据
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The two requests run one after the other on the IO dispatcher, and the UI is updated
            // back on Main after each; the goods request starts only after the shop-list result is
            // handled.
            val list = withContext(Dispatchers.IO) {
                ApiCaller.request {
                    getProxyShopList(AutoRenewalRequest())
                }
            }
            if (list.isOk()) {
                val listData = list.data
                if (!listData.isNullOrEmpty()) {
                    val listDataFirst =
                        listData.find { m -> m.proxyName == autoStaticIpItem.shopName }
                    // The badge is shown only when a shop's proxyName equals this item's shopName
                    // and its cornerMark is non-empty; the first match wins.
                    if (listDataFirst != null && null != listDataFirst.cornerMark && !TextUtils.isEmpty(
                            listDataFirst.cornerMark
                        )
                    ) {
                        // The badge background is tinted only when badgeColor is non-empty;
                        // Color.parseColor expects a form such as #RRGGBB.
                        if (null != listDataFirst.badgeColor && !TextUtils.isEmpty(
                                listDataFirst.badgeColor
                            )
                        ) {
                            val drawable = ContextCompat.getDrawable(context, R.drawable.bg_badge)
                            (drawable as GradientDrawable).setColor(Color.parseColor(listDataFirst.badgeColor))
                            binding.llIcon.background = drawable
                        }
                        binding.llIcon.visible()
                        binding.tvCornerMark.text = listDataFirst.cornerMark
                        // A null or blank badgeIcon hides the icon view while the corner text
                        // stays visible.
                        if (listDataFirst.badgeIcon == null || listDataFirst.badgeIcon.isBlank()) {
                            binding.ivIcon.setVisibility(View.GONE)
                        } else {
                            ImageLoader.load(binding.ivIcon, listDataFirst.badgeIcon)

                        }
                    } else {
                        // With no match, the badge is hidden; if the request fails or returns an
                        // empty list, llIcon keeps its layout state.
                        binding.llIcon.gone()
                    }
                }
            }

            // 请求续费套餐，默认选中 defaultSelection 为 true 的项，没有则选第一项
            val goods = withContext(Dispatchers.IO) {
                ApiCaller.request {
                    getProxyGoodList(
                        autoStaticIpItem.proxyShopId,
                        autoStaticIpItem.proxyIdType,
                        autoStaticIpItem.proxyCountry
                    )
                }
            }
            if (goods.isOk()) {
                val goodsData = goods.data
                if (!goodsData.isNullOrEmpty()) {
                    // Picks the first item flagged defaultSelection, falling back to 0. For flags
                    // [false, true, true] the loop stops at index 1.
                    var index = 0
                    var defaultIndex = -1
                    for (g in goodsData) {
                        if (g.defaultSelection == true) {
                            defaultIndex = index
                            break
                        }
                        ++index
                    }
                    if (defaultIndex < 0) {
                        defaultIndex = 0
                    }
                    val proxyGoodsResponse = goodsData[defaultIndex]
                    val displayPrice: BigDecimal =
                        BigDecimal(proxyGoodsResponse.proxyGoodPrice.toString()).divide(
                            BigDecimal(100)
                        )
                    // The price is shown directly here because the default is preselected
                    // programmatically, not through a tap.
                    binding.tvPrice
                        .setText(context.resources.getString(R.string.renewal_price_label) + context.resources.getString(
                            R.string.price_format,
                            displayPrice.toString()
                        ))
                    // The data is set before the position is selected, so defaultIndex indexes the list
                    // just loaded.
                    adapter?.setList(goodsData)
                    adapter?.selectPosition(defaultIndex)
                }
            }
        }

        // Confirm uses clickWithTrigger while close uses a plain listener, so only confirm goes
        // through the trigger wrapper.
        binding.btnConfirm.clickWithTrigger { onConfirmClicked(it) }

        binding.ivClose.setOnClickListener { this@AutoRenewalDialog.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initUI, since the lateinit field is read throughout it.
        binding = DialogAutoRenewalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            setGravity(Gravity.CENTER)
            val margin = SizeUtils.dp2px(14f)
            // Width is the screen width minus 14dp on each side. For example, a 1080px screen at
            // density 3 gives a 42px margin and a width of 996px; height wraps the content.
            setLayout(this@AutoRenewalDialog.context.resources.displayMetrics.widthPixels - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        initUI()
    }
}
