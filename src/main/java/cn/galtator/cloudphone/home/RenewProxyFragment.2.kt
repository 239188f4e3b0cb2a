/*
 * Shows a renewal page for the user's proxy IPs: a grid of proxy shops, a grid of goods for the
 * chosen shop, a list of the user's renewable IPs, a running total and a pay button. At startup
 * the page fetches the shop list and picks the first shop through onProxySelected, the same path a
 * tap takes. That path clears the selection and calls loadProxyGoods, whose coroutine fetches the
 * goods, selects the first one and then fetches up to 100 IP records. The three adapters call back
 * into the fragment through its listener interfaces, so proxyGoods, proxyId, renewType and
 * selectedRecords are state shared by those callbacks and by the option views. submitPayment reads
 * that state to build a renewal request and open IpBuyDialog.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.adapter.BuyIpTypeAdapter
import cn.galtator.cloudphone.home.adapter.GoosdAdapter
import cn.galtator.cloudphone.home.adapter.renewIpListAdapter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.ProxyShopFilterRequest
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetProxyListResponse
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq
import cn.galtator.cloudphone.service.vo.Record
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.galtator.databinding.FragmentRenewProxyBinding
import com.galtator.utils.ClickSpans
import com.britenia.baseview.BaseCompatFragment
import com.britenia.ability.utils.ColorUtils
import com.britenia.ability.utils.ContextUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * IP续费购买页面
 */
class RenewProxyFragment : BaseCompatFragment<FragmentRenewProxyBinding>() ,
    GoosdAdapter.OnGoodSelectedListener,
    BuyIpTypeAdapter.OnProxySelectedListener,
    renewIpListAdapter.OnCollectListener{
    /**
     * Created on the first goods load and reused after that. Its listener is this fragment, so
     * ticking an IP arrives in onCollect.
     */
    private var ipListAdapter: renewIpListAdapter? = null
    private var goodsAdapter: GoosdAdapter? = null
    /**
     * The good that is currently selected; both the price and the request use it. It is null
     * between a reload's start and the first good being selected, and submitPayment stops silently
     * while it is null.
     */
    private var proxyGoods: GetProxyGoodsResponse? = null
    private var ipTypeAdapter: BuyIpTypeAdapter? = null
    /**
     * Id of the selected shop. It is set in onProxySelected before any reload, and each option
     * handler reloads with it.
     */
    private var proxyId: Int? = null
    /**
     * Kept in step with selectedRecords by onCollect, and reset together with it. updatePrice and
     * the dialog total use it as the multiplier.
     */
    private var selectedCount = 0
    private lateinit var mHintPopup: HintPopup
    /**
     * Starts true, so the terms count as accepted until the user taps ivCheck.
     */
    private var agreed = true
    // 所有选中的记录：
    private val selectedRecords = ArrayList<Record>()
    /**
     * Built once, on first access, from two string resources. purchase_terms_link must occur
     * inside tip_purchase_terms because its index sets the span range. SPAN_INCLUSIVE_EXCLUSIVE
     * lets text inserted at the span's start join the link.
     */
    private val tipSpannable: Spannable by lazy {
        val tipOfTOS = resources.getString(R.string.tip_purchase_terms)
        val linkWord = resources.getString(R.string.purchase_terms_link)
        val index = tipOfTOS.indexOf(linkWord)
        SpannableString.valueOf(tipOfTOS).apply {
            setSpan(
                ClickSpans.create(ColorUtils.get(R.color.color_link), underlineText = false) { view ->
                    // 跳转到“支付服务协议”页面
                    ContextUtils.getContext().let {
                        WebViewFragment.start(
                            it,
                            resources.getString(R.string.purchase_terms_title),
                            "https://www.service.example/tos/purchase.html"
                        )
                    }
                }, index, index + linkWord.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * LinkMovementMethod is what hands touches on the text to its clickable spans; without it the
     * terms link would not respond.
     */
    private fun setupTipText(textView: TextView?, text: Spannable) {
        textView?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setHintTextColor(ColorUtils.get(R.color.color_hint))
            setText(text)
        }
    }

    /**
     * The price is divided by 100 and multiplied by the selected count. For example, a price of
     * 1990 with 3 IPs gives 19.9 × 3 = "59.7". Dividing by 100 always ends, so divide needs no
     * rounding mode. With no good selected the price counts as 0.
     */
    private fun updatePrice() {
        mBinding.tvPrice.text = resources.getString(
            R.string.total_price_format,
            ((proxyGoods?.proxyGoodPrice?: BigDecimal(0)).divide(BigDecimal(100))).multiply(BigDecimal(selectedCount)).toString()
        )
    }
    companion object {
        /**
         * Takes no arguments; all of the page's data is loaded after the view exists.
         */
        fun newInstance(): RenewProxyFragment = RenewProxyFragment()
    }

    /**
     * 1 means no category filter. 2 and 3 are passed on as cid by loadProxyGoodsCoroutine. Every
     * option handler sets it before reloading.
     */
    private var renewType = 1

    /**
     * The container is not passed to inflate, so the root view is inflated without a parent.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRenewProxyBinding.inflate(
        LayoutInflater.from(requireContext())
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadInitData, which uses ipTypeAdapter with ?. and would otherwise skip
        // setList without any error.
        initViews()
        loadInitData()

    }

    /** The proxy shops (types) head the page; the first one is picked, which loads its goods and IPs. */
    private fun loadInitData() {
        // All three filters are null. If the list is empty or missing, nothing is selected and the
        // goods never load.
        lifecycleScope.launch(Dispatchers.Main) {
            val shops = request(false) { getProxyShopList(ProxyShopFilterRequest(null, null, null)) }.data
            if (!shops.isNullOrEmpty()) {
                ipTypeAdapter?.setList(shops)
                onProxySelected(shops[0])
            }
        }
    }

    /** The goods of the shop (renewal periods) and the user's IPs of that shop, of the chosen kind (cid). */
    private suspend fun loadGoodsCoroutine(proxyShopId: Int?, fragment: RenewProxyFragment, cid: Int?) {
        // The pay type depends on which radio button is checked ("pro" or "ord"), so the goods
        // list follows the quality radio group.
        val goods = request(false) { getProxyGoodList(proxyShopId, getPayType(), null) }.data.orEmpty()
        goodsAdapter = goodsAdapter ?: GoosdAdapter().also {
            it.listener = fragment
            mBinding.rvGoods.adapter = it
        }
        goodsAdapter?.setList(goods)
        // Clears the previous shop's good first, so the total reads as zero until the first new
        // good, if there is one, is selected in the next step.
        proxyGoods = null
        updatePrice()
        goods.firstOrNull()?.let { onGoodSelected(it) }
        // Only page 1 is requested, with size 100, so at most 100 renewable IPs are listed. A null
        // response is turned into an exception.
        val records = request(false) {
            queryProxyList(ProxyListReq(current = 1, proxyShopId = proxyShopId?.toString(), renew = true, size = 100, cid = cid))
                ?: throw IllegalStateException("no proxy list")
        }.data?.records.orEmpty()
        ipListAdapter = ipListAdapter ?: renewIpListAdapter().also {
            it.listener = fragment
            mBinding.rvIpList.adapter = it
        }
        // Replaces the list, which matches selectedRecords having been cleared by whichever
        // handler started this load.
        ipListAdapter?.setList(records)
        dismissLoading()
    }

    /**
     * Maps renewType onto cid: 1 becomes null (no filter), and 2 or 3 is passed through unchanged.
     */
    private suspend fun loadProxyGoodsCoroutine(proxyShopId: Int?, fragment: RenewProxyFragment) =
        loadGoodsCoroutine(proxyShopId, fragment, if (renewType == 1) null else renewType)


    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initViews() {
        // Goods are shown three per row, and shop types two per row.
        mBinding.rvGoods.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.switchAutoRenew.isChecked = true

        mHintPopup = HintPopup(requireContext())
        setupTipText(mBinding.tvTip, tipSpannable)
        mBinding.rvIpType.layoutManager = GridLayoutManager(requireContext(), 2)
        ipTypeAdapter = BuyIpTypeAdapter().apply {
            listener = this@RenewProxyFragment
        }
        mBinding.rvIpType.adapter = ipTypeAdapter
        mBinding.rvIpList.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        // The popup text is set just before showing because mHintPopup is a single shared
        // instance.
        mBinding.tvAutoRenew.armdevice_ad{
            mHintPopup.setText(resources.getString(R.string.hint_auto_renew))
            mHintPopup.showPopupWindow(it)
        }
        // Only reports the toggle. submitPayment reads isChecked directly when it builds the
        // request.
        mBinding.switchAutoRenew.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                Reporter.fireV2(REvent.vmos_static_ip("static_ip_auto_renewal_on"))
            } else {
                Reporter.fireV2(REvent.vmos_static_ip("static_ip_auto_renewal_off"))
            }
        }
        // rl1/rl2, rlQualityIp1–3 and rlCIp1/2 are three option groups. Each handler sets
        // renewType, swaps the selected and normal drawables within its group, clears the
        // selection and reloads the goods for the current proxyId.
        mBinding.rl1.armdevice_ad {
            renewType = 1
            mBinding.rl1.background = resources.getDrawable(R.drawable.bg_option_selected)
            mBinding.rl2.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.ivRl1.setImageDrawable(resources.getDrawable(R.drawable.ic_check_selected))
            mBinding.ivRl2.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            selectedCount = 0
            selectedRecords.clear()
            loadProxyGoods(proxyId)

        }

        mBinding.rl2.armdevice_ad {
            renewType = 2
            mBinding.rl2.background = resources.getDrawable(R.drawable.bg_option_selected)
            mBinding.rl1.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.ivRl2.setImageDrawable(resources.getDrawable(R.drawable.ic_check_selected))
            mBinding.ivRl1.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            selectedCount = 0
            selectedRecords.clear()
            loadProxyGoods(proxyId)
        }
        mBinding.rlQualityIp1.armdevice_ad {
            renewType = 1
            mBinding.rlQualityIp1.background = resources.getDrawable(R.drawable.bg_option_selected)
            mBinding.rlQualityIp2.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.rlQualityIp3.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.ivQualityIp1.setImageDrawable(resources.getDrawable(R.drawable.ic_check_selected))
            mBinding.ivQualityIp2.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            mBinding.ivQualityIp3.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            selectedCount = 0
            selectedRecords.clear()
            loadProxyGoods(proxyId)

        }
        mBinding.rlQualityIp2.armdevice_ad {
            renewType = 2
            mBinding.rlQualityIp1.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.rlQualityIp2.background = resources.getDrawable(R.drawable.bg_option_selected)
            mBinding.rlQualityIp3.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.ivQualityIp1.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            mBinding.ivQualityIp2.setImageDrawable(resources.getDrawable(R.drawable.ic_check_selected))
            mBinding.ivQualityIp3.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            selectedCount = 0
            selectedRecords.clear()
            loadProxyGoods(proxyId)
        }
        mBinding.rlQualityIp3.armdevice_ad {
            renewType = 3
            mBinding.rlQualityIp1.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.rlQualityIp2.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.rlQualityIp3.background = resources.getDrawable(R.drawable.bg_option_selected)
            mBinding.ivQualityIp1.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            mBinding.ivQualityIp2.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            mBinding.ivQualityIp3.setImageDrawable(resources.getDrawable(R.drawable.ic_check_selected))
            selectedCount = 0
            selectedRecords.clear()
            loadProxyGoods(proxyId)
        }
        mBinding.rlCIp1.armdevice_ad {
            renewType = 1
            mBinding.rlCIp1.background = resources.getDrawable(R.drawable.bg_option_selected)
            mBinding.rlCIp2.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.ivCIp1.setImageDrawable(resources.getDrawable(R.drawable.ic_check_selected))
            mBinding.ivCIp2.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            selectedCount = 0
            selectedRecords.clear()
            loadProxyGoods(proxyId)
        }
        mBinding.rlCIp2.armdevice_ad {
            renewType = 2
            mBinding.rlCIp1.background = resources.getDrawable(R.drawable.bg_option_normal)
            mBinding.rlCIp2.background = resources.getDrawable(R.drawable.bg_option_selected)
            mBinding.ivCIp1.setImageDrawable(resources.getDrawable(R.drawable.ic_check_normal))
            mBinding.ivCIp2.setImageDrawable(resources.getDrawable(R.drawable.ic_check_selected))
            selectedCount = 0
            selectedRecords.clear()
            loadProxyGoods(proxyId)
        }

        // Ordinary resets renewType to 1 and reloads directly. Pro calls performClick on
        // rlQualityIp1.
        mBinding.ipQualityRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_quality_ordinary) {
                mBinding.ll3.armdevice_ap()
                renewType = 1
                loadProxyGoods(proxyId)

            } else if (checkedId == R.id.rb_quality_pro) {
                mBinding.ll3.armdeviceInfo_d()
                mBinding.rlQualityIp1.performClick()

            }
            // Runs for either button, after the branch above.
            selectedCount = 0
            selectedRecords.clear()
            // Posted so the styles are applied after the radio group has finished updating its
            // check state.
            postRadioStyleUpdate()
        }
        mBinding.btnConfirm.armdevice_ad {
            //立即购买
            Reporter.fireV2(REvent.vmos_static_ip("static_ip_pay_now"))
            submitPayment()
        }
        // The image is chosen from the old value, and only then is the flag flipped.
        mBinding.ivCheck.armdevice_ad {
            if(agreed){
               val drawable =  ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_normal)
                mBinding.ivCheck.setImageDrawable(drawable)
            } else {
                val drawable =  ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_selected)
                mBinding.ivCheck.setImageDrawable(drawable)
            }
            agreed = !agreed

        }
    }

    private fun submitPayment() {
        // Checks run in this order: IP selection, then agreement, then a loaded good. Each failure
        // returns before the loading indicator appears.
        if(selectedRecords.isEmpty()){
            armdevice_b(resources.getString(R.string.tip_select_ip))
            return
        }
        if(!agreed){
            ToastUtils.showShort(resources.getString(R.string.tip_agree_terms))
            return
        }
        if (proxyGoods == null) {
            return
        }
        showCommonLoading()
        // Joins the hosts with commas; two records with hosts a and b give "a,b".
        val proxyHosts = selectedRecords.joinToString(",") {  it.proxyHost}
        lifecycleScope.launch(Dispatchers.Main) {
            // The good's id is passed a second time only when the good allows auto-renew and the
            // switch is on.
            val req = if(proxyGoods?.autoRenew!! && mBinding.switchAutoRenew.isChecked){
                PadConfigProxyRenewReq(proxyGoods?.proxyGoodId, proxyId, proxyHosts, proxyGoods?.proxyGoodId)
            }else{
                PadConfigProxyRenewReq(proxyGoods?.proxyGoodId, proxyId, proxyHosts)
            }
            activity?.supportFragmentManager?.let {
                // Same calculation as updatePrice: for example 1990 / 100 × 2 selected = 39.8.
                val total = proxyGoods!!.proxyGoodPrice!!.divide(BigDecimal(100)).multiply(BigDecimal(selectedCount))
                // The shop name and country come from the first selected record, and the count
                // comes from the list size.
                IpBuyDialog(true).setRenewInfo(req,total, proxyGoods?.proxyGoodName, selectedRecords[0].shopName, selectedRecords.size.toString(), selectedRecords[0].proxyCountry).show(it, "IpRenewDialog_IpRenew")
                dismissLoading()
            }
        }

    }


    fun postRadioStyleUpdate() {
        mBinding.root.post {
            // 手动更新 RadioButton 的 UI
            updateRadioStyles()
        }
    }

    private fun updateRadioStyles() {
        // 根据选中状态更新两个单选按钮的背景和图标
        mBinding.rbOrdinary.setCompoundDrawablesWithIntrinsicBounds(
            if (mBinding.rbOrdinary.isChecked) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked, 0, 0, 0
        )
        mBinding.rbOrdinary.setBackgroundResource(if (mBinding.rbOrdinary.isChecked) R.drawable.bg_radio_checked else R.drawable.bg_radio_unchecked)

        mBinding.rbPro.setCompoundDrawablesWithIntrinsicBounds(
            if (mBinding.rbPro.isChecked) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked, 0, 0, 0
        )
        mBinding.rbPro.setBackgroundResource(
            if (mBinding.rbPro.isChecked) R.drawable.bg_radio_checked else R.drawable.bg_radio_unchecked
        )
    }

    /**
     * Reads item.isSelected as it is at call time to decide whether to add or remove. The total is
     * refreshed either way.
     */
    override fun onCollect(item: Record) {
        if(item.isSelected){
            selectedCount += 1
            selectedRecords.add(item)
        }else{
            selectedCount -= 1
            selectedRecords.remove(item)
        }
        updatePrice()
    }

    override fun onGoodSelected(item: GetProxyGoodsResponse) {
        proxyGoods = item
        updatePrice()
        // Depending on whether the good allows auto-renew, a different one of armdeviceInfo_d /
        // armdevice_ap is called on rlAutoRenew.
        if(proxyGoods?.autoRenew!!) mBinding.rlAutoRenew.armdeviceInfo_d() else mBinding.rlAutoRenew.armdevice_ap()
    }

    override fun onProxySelected(item: GetProxyListResponse) {
        // proxyId 3 and 4 each call a different mix of armdeviceInfo_d and armdevice_ap on ll1,
        // ll2 and ll4. For 4, rlCIp1 is also clicked in a posted call. Any other id resets
        // renewType to 1.
        if(item.proxyId == 3){
            mBinding.ll1.armdeviceInfo_d()
            mBinding.ll2.armdeviceInfo_d()
            mBinding.ll4.armdevice_ap()
        }else if(item.proxyId == 4){
            mBinding.ll1.armdeviceInfo_d()
            mBinding.ll2.armdevice_ap()
            mBinding.ll4.armdeviceInfo_d()
            mBinding.ll4.post {
                performCIp1Click()
            }
        }
        else{
            renewType = 1
            mBinding.ll1.armdevice_ap()
            mBinding.ll2.armdevice_ap()
            mBinding.ll4.armdevice_ap()
        }

        // Only proxyId 5 treats the quality views differently, and it checks the ordinary radio
        // button in a posted call.
        if(item.proxyId == 5){
            mBinding.ipQuality.armdeviceInfo_d()
            mBinding.ipQualityRadioGroup.armdeviceInfo_d()

            mBinding.ipQualityRadioGroup.post {
                checkDefaultRadio()
            }
        }else{
            mBinding.ll3.armdevice_ap()
            mBinding.ipQuality.armdevice_ap()
            mBinding.ipQualityRadioGroup.armdevice_ap()
        }
        // The selection is cleared and proxyId stored before reloading, so the new lists start
        // with nothing ticked.
        selectedCount = 0
        selectedRecords.clear()
        proxyId = item.proxyId
        loadProxyGoods(proxyId)
        // Runs while the load coroutine is still pending, so it shows the total for the cleared
        // count.
        updatePrice()
    }

    private fun performCIp1Click() {
        mBinding.rlCIp1.performClick()
    }

    private fun checkDefaultRadio() {
        // Checking the button also changes the radio group's check state, which triggers the
        // group's listener set in initViews.
        mBinding.rbOrdinary.isChecked = true

    }

    /**
     * Anything other than the pro button, including neither button being checked, gives "ord".
     */
    fun getPayType(): String = if (mBinding.rbPro.isChecked) {
        "pro"
    } else {
        "ord"
    }

    /**
     * Unlike loadProxyGoods, this does not show the loading indicator, yet the coroutine still
     * calls dismissLoading at its end.
     */
    fun loadGoodsByCategory(proxyShopId: Int?, cid: Int?) {
        mBinding.rvGoods.layoutManager = GridLayoutManager(requireContext(), 3)
        lifecycleScope.launch(Dispatchers.Main) {
            loadGoodsCoroutine(proxyShopId, this@RenewProxyFragment, cid)
        }
    }
    /**
     * The loading indicator shown here is dismissed at the end of loadGoodsCoroutine, after both
     * lists are set.
     */
    fun loadProxyGoods(proxyShopId: Int?) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            loadProxyGoodsCoroutine(proxyShopId, this@RenewProxyFragment)
        }
    }
}
