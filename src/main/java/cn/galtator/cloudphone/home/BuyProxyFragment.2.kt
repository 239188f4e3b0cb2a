/*
 * Runs a screen for buying static proxies, where the user picks a country, a shop, an optional IP
 * level and bandwidth, a city, a plan and a quantity, then orders at a server-quoted price. Each
 * choice starts a chain of loads: loadCatalog fetches the proxy types and countries, then
 * loadShops, loadInventory, setInventory and loadGoods run in that order. reloadCatalog owns the
 * loading flag, the failure flag and the catalog job, and it drops stale results through
 * shopRequestId. updatePrice gets a quote tagged with buildRequestKey, and submitOrder opens
 * IpBuyDialog only while that tag still matches the current selection. refreshUi copies the shared
 * selection fields into the views, with updatingUi set so that its programmatic checks do not fire
 * the radio listeners.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.adapter.BuyIpNumberAdapter
import cn.galtator.cloudphone.home.adapter.BuyIpTypeAdapter
import cn.galtator.cloudphone.home.adapter.GoosdAdapter
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DiscountItem
import cn.galtator.cloudphone.service.vo.GetProxyGoodsResponse
import cn.galtator.cloudphone.service.vo.GetProxyListResponse
import cn.galtator.cloudphone.service.vo.GetProxyRegionResponse
import cn.galtator.cloudphone.service.vo.ProxyCountryResponse
import cn.galtator.cloudphone.service.vo.ProxyOrderRequest
import cn.galtator.cloudphone.service.vo.ProxyShopFilterRequest
import cn.galtator.cloudphone.service.vo.ProxyTypeBean
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.galtator.R
import com.galtator.databinding.FragmentBuyProxyBinding
import com.galtator.utils.ClickableSpanFactory
import com.galtator.utils.ImageLoader
import com.britenia.ability.utils.ColorFactory
import com.britenia.baseview.BaseCompatFragment
import java.math.BigDecimal
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class BuyProxyFragment : BaseCompatFragment<FragmentBuyProxyBinding>(), BuyIpTypeAdapter.OnProxySelectedListener,
    GoosdAdapter.OnGoodSelectedListener, BuyIpNumberAdapter.OnNumberSelectedListener {
    companion object {
        const val STATE_SHOP = "staticProxy.shop"
        const val STATE_BANDWIDTH = "staticProxy.bandwidth"
        const val STATE_TIER = "staticProxy.tier"
        const val STATE_CITY = "staticProxy.city"
        const val STATE_REGION = "staticProxy.region"
        const val STATE_ADVANCED = "staticProxy.advanced"
        const val STATE_AGREED = "staticProxy.agreed"
        const val IP_BUY_DIALOG_TAG = "IpBuyDialog_IpBuy"

        fun newInstance(): BuyProxyFragment {
            return BuyProxyFragment()
        }
    }

    private lateinit var shopAdapter: BuyIpTypeAdapter
    private lateinit var goodsAdapter: GoosdAdapter
    private lateinit var numberAdapter: BuyIpNumberAdapter

    private var typeNames = ""
    private var countries: List<ProxyCountryResponse> = emptyList()
    private var selectedCountry: ProxyCountryResponse? = null
    private var shops: List<GetProxyListResponse> = emptyList()
    private var selectedShop: GetProxyListResponse? = null
    private var catalog: StaticProxyPurchase.Inventory? = null
    private var selectedRegion: StaticProxyPurchase.Location? = null
    /**
     * Shop id to select again after the shop list is loaded; loadShops reads it once and then
     * clears it.
     */
    private var pendingProxyId: Int? = null
    private var selectedCity = "ALL"
    private var tier = 3000
    private var bandwidth = 5
    private var availableTiers: List<Int> = emptyList()
    private var ipLevels: List<Int> = emptyList()
    private var advancedExpanded = false
    private var goods: List<GetProxyGoodsResponse> = emptyList()
    private var selectedGoods: GetProxyGoodsResponse? = null

    private var priceCents = 0
    private var priceKey: String? = null
    private var agreed = true
    private var initialized = false
    private var updatingUi = false
    private var loading = false
    private var catalogFailed = false
    /**
     * Generation counter for reloadCatalog: a job applies its outcome only if this still equals
     * the value it took at launch.
     */
    private var shopRequestId = 0L
    /**
     * Generation counter for price quotes; resetPrice bumps it so that a quote still in flight is
     * ignored when it returns.
     */
    private var priceRequestId = 0L
    private var catalogJob: Job? = null
    private var priceJob: Job? = null
    private var numberJob: Job? = null
    private var dialog: AlertDialog? = null
    private val service: CloudService get() = ServiceManager.service
    /**
     * Shop 7 maps to the "pro" plan type and every other shop, including premium shop 8, maps to
     * "ord". The value goes into goods queries, order requests and the request key.
     */
    private val planType get() = if (selectedShop?.proxyId == 7) "pro" else "ord"
    /**
     * Only shop 8 gets the per-IP-level inventory fetch, the tier and bandwidth controls, and the
     * tier and bandwidth fields in price requests.
     */
    private val isPremium get() = selectedShop?.proxyId == 8

    override fun onDestroyView() {
        // Bumping both counters makes any result that arrives after the view is gone fail its
        // generation check. Clearing initialized makes the next onResume load everything again for
        // the new view.
        shopRequestId++
        priceRequestId++
        catalogJob?.cancel()
        priceJob?.cancel()
        numberJob?.cancel()
        dialog?.dismiss()
        dialog = null
        initialized = false
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 0 stands for "no shop"; onViewCreated filters it out with takeIf.
        outState.putInt(STATE_SHOP, selectedShop?.proxyId ?: 0)
        outState.putInt(STATE_BANDWIDTH, bandwidth)
        outState.putInt(STATE_TIER, tier)
        outState.putString(STATE_CITY, selectedCity)
        // Only the country code is saved; onViewCreated rebuilds a placeholder country from it,
        // and loadCatalog matches that code against the fetched list.
        outState.putString(STATE_REGION, selectedCountry?.countryCode)
        outState.putBoolean(STATE_ADVANCED, advancedExpanded)
        outState.putBoolean(STATE_AGREED, agreed)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentBuyProxyBinding {
        return FragmentBuyProxyBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Loads at most once per view, so returning from another screen does not refetch or reset
        // the selection.
        if (initialized) return

        initialized = true
        reloadCatalog { loadCatalog() }
        numberJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The quantity shortcut list loads on its own job, outside reloadCatalog, so it
                // never changes the loading or failed state.
                numberAdapter.setList(requestData { service.getProxyList() })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The quantity shortcuts are optional; the number field still works without them.
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no saved state, a shop kept by a retained fragment instance across a view rebuild
        // is still selected again.
        pendingProxyId = savedInstanceState?.getInt(STATE_SHOP)?.takeIf { it > 0 }
            ?: selectedShop?.proxyId
        bandwidth = savedInstanceState?.getInt(STATE_BANDWIDTH) ?: bandwidth
        tier = savedInstanceState?.getInt(STATE_TIER) ?: tier
        selectedCity = savedInstanceState?.getString(STATE_CITY) ?: selectedCity
        savedInstanceState?.getString(STATE_REGION)
            ?.let { selectedCountry = ProxyCountryResponse(null, it, null) }
        advancedExpanded = savedInstanceState?.getBoolean(STATE_ADVANCED) ?: advancedExpanded
        agreed = savedInstanceState?.getBoolean(STATE_AGREED) ?: agreed

        shopAdapter = BuyIpTypeAdapter(R.layout.Y4)
        shopAdapter.listener = this
        // Shop 5 is shown in the grid but marked disabled; onProxySelected and loadShops also skip
        // it.
        shopAdapter.disabledProxyIds = setOf(5)
        goodsAdapter = GoosdAdapter()
        goodsAdapter.listener = this
        numberAdapter = BuyIpNumberAdapter()
        numberAdapter.listener = this
        mBinding.recyclerViewThree.layoutManager = GridLayoutManager(
            mBinding.recyclerViewThree.context, 2
        )
        mBinding.recyclerViewThree.adapter = shopAdapter
        mBinding.recyclerViewThree.isNestedScrollingEnabled = false
        mBinding.recyclerViewOne.layoutManager = GridLayoutManager(
            mBinding.recyclerViewOne.context, 3
        )
        mBinding.recyclerViewOne.adapter = goodsAdapter
        mBinding.recyclerViewOne.isNestedScrollingEnabled = false
        mBinding.recyclerViewTwo.layoutManager = GridLayoutManager(
            mBinding.recyclerViewTwo.context, 3
        )
        mBinding.recyclerViewTwo.adapter = numberAdapter
        mBinding.recyclerViewTwo.isNestedScrollingEnabled = false
        mBinding.switchButton.isChecked = true
        // Stays disabled until updatePrice receives a quote for the current selection.
        mBinding.confirmButton.isEnabled = false

        mBinding.numberEditView.setNumberChangeListener { onQuantityChanged(it) }
        mBinding.layoutSix.setOnClickListener(onCountryClick)
        mBinding.llCity.setOnClickListener(onLocationClick)
        mBinding.radioGroupTwo.setOnCheckedChangeListener(onTierChecked)
        mBinding.radioGroup.setOnCheckedChangeListener(onBandwidthChecked)
        mBinding.advancedToggle.setOnClickListener(toggleAdvanced)
        mBinding.switchButtonTwo.setOnCheckedChangeListener(onUdpChanged)
        mBinding.switchButton.setOnCheckedChangeListener(onAutoRenewChanged)
        mBinding.textViewFive.setOnClickListener(showTierHint)
        mBinding.textViewThree.setOnClickListener(showAdvancedHint)
        val label = getString(R.string.bE)
        val termsText = SpannableString.valueOf(label)
        val term = getString(R.string.cE)
        // The link span is added only when the term text appears inside the label; otherwise the
        // label shows as plain text.
        val start = label.indexOf(term)
        if (start >= 0) {
            termsText.setSpan(
                ClickableSpanFactory.create(
                    ColorFactory.get(R.color.armdevice_p), false, onTosClick
                ), start, start + term.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.appCompatTextViewOne.text = termsText
        mBinding.appCompatTextViewOne.movementMethod = LinkMovementMethod.getInstance()
        mBinding.imageView.setOnClickListener(onAgreeClick)
        mBinding.imageView.setImageResource(
            if (agreed) R.drawable.Nc else R.drawable.Sc
        )
        mBinding.confirmButton.setOnClickListener(onBuyClick)
        mBinding.retryCatalog.setOnClickListener(onRetryCatalogClick)
        refreshUi()
    }

    override fun onNumberSelected(item: DiscountItem) {
        // Writes the tapped shortcut into the number field, whose change listener then updates the
        // adapter highlight and the quote.
        Reporter.fireV2(REvent.vmos_static_ip("static_ip_select_quantity", item.number.toString()))
        mBinding.numberEditView.setNumber(item.number)
    }

    override fun onGoodSelected(item: GetProxyGoodsResponse) {
        // Ignores taps during a reload and taps on items that are no longer in the current goods
        // list, such as a leftover adapter row from an earlier load.
        if (loading || item !in goods) return
        selectedGoods = item
        refreshUi()
        updatePrice()
    }

    override fun onProxySelected(item: GetProxyListResponse) {
        val id = item.proxyId ?: return
        // Shop 5 and shops missing from the current list are rejected, as is a tap on the shop
        // already selected.
        if (id == 5 || item !in shops) return
        if (id == selectedShop?.proxyId) return

        selectedShop = item
        // City, bandwidth and tier go back to their defaults because the new shop's inventory may
        // not offer the old values.
        selectedCity = "ALL"
        bandwidth = 5
        tier = 3000
        availableTiers = emptyList()
        // The UDP switch starts on only for the premium shop.
        mBinding.switchButtonTwo.isChecked = isPremium
        Reporter.fireV2(REvent.vmos_static_ip("static_ip_select_provider", id.toString()))
        // Countries and shops stay as they are; only the new shop's inventory, goods and price are
        // fetched again.
        reloadCatalog { loadInventory() }
    }

    /**
     * Wraps one API call and either returns its data or throws. A null response, a response that
     * is not ok, or an ok response with null data all become an exception carrying the server
     * message or a generic error string.
     */
    private suspend fun <T> requestData(call: suspend () -> BaseResponseV2<T>): T {
        val response: BaseResponseV2<T>? = vmosHttpRequest {
            request { call() }
            onError { }
        }
        // A job cancelled while the request was running stops here instead of writing its result
        // into the fragment's state.
        coroutineContext.ensureActive()
        if (response != null && response.isOk()) {
            return response.data ?: throw IllegalStateException(getString(R.string.at))
        }
        error(response?.msg ?: getString(R.string.at))
    }

    private suspend fun loadCatalog() {
        val types = requestData {
            service.getProxyTypeList()
        }
        // typeNames becomes the type filter for the shop list; loadShops skips the fetch while it
        // is blank.
        typeNames = StaticProxyPurchase.joinShopIds(types)
        // The type with id 1 supplies the IP levels used for the parallel inventory fetch and the
        // text and icons shown by showTypeInfo.
        val premium = types.firstOrNull { it.id == 1 }
        ipLevels = StaticProxyPurchase.parseProxyTypes(premium?.ipLevels)
        showTypeInfo(premium)

        val regions = requestData {
            service.getProxyCountry()
        }
        countries = StaticProxyPurchase.normalizeCountries(regions)
        // Keeps the previous or restored country when the new list still contains its code, else
        // takes the first one. An empty list leaves it null, and then loadShops returns at once.
        selectedCountry = countries.firstOrNull { it.countryCode == selectedCountry?.countryCode }
            ?: countries.firstOrNull()
        loadShops()
    }

    private suspend fun loadShops() {
        if (typeNames.isBlank() || selectedCountry == null) return
        // The pending id is read before the request, because the fetch may take a while.
        val preferred = pendingProxyId
        val offered = requestData {
            service.getProxyShopList(
                ProxyShopFilterRequest(null, null, typeNames)
            )
        }
        shops = offered.filter { it.proxyId != null }
        shopAdapter.setList(shops)
        // Shop 5 is listed but cannot be selected.
        val buyable = shops.filter { it.proxyId != 5 }
        // Prefers the pending shop among buyable shops, else the first buyable one. Example:
        // pending 8 and offered ids [5, 7] selects 7.
        selectedShop = buyable.firstOrNull { it.proxyId == preferred } ?: buyable.firstOrNull()
        // A switch to a different shop than the one restored drops the restored city, because
        // cities belong to each shop's inventory.
        if (selectedShop?.proxyId != preferred) selectedCity = "ALL"
        pendingProxyId = null
        shopAdapter.selectProxyById(selectedShop?.proxyId)
        mBinding.switchButtonTwo.isChecked = isPremium
        refreshUi()
        loadInventory()
    }

    internal suspend fun loadInventory() {
        val shopId = selectedShop?.proxyId ?: return
        val country = selectedCountry?.countryCode ?: return
        // Non-premium shops have a single inventory, requested with no level and no bandwidth, and
        // show no tier choice.
        if (!isPremium) {
            availableTiers = emptyList()
            return setInventory(
                requestData {
                    service.getProxyRegion(shopId, null, null)
                }, country, shopId
            )
        }
        // Premium shops offer one inventory per IP level; fetch them all in parallel.
        val all = coroutineScope {
            // One request runs per IP level, all with the current bandwidth. If any request fails,
            // coroutineScope cancels the rest and the error reaches reloadCatalog.
            ipLevels.map { level ->
                async { level to requestData { service.getProxyRegion(shopId, level, bandwidth) } }
            }.awaitAll().toMap()
        }
        // Keeps only the levels whose inventory has a match for the country and shop. Example:
        // levels [1000, 3000] with a match only at 1000 gives [1000].
        availableTiers = all.filterValues { StaticProxyPurchase.pickInventory(it, country, shopId) != null }.keys.toList()
        // With availableTiers [1000] and tier 3000, tier becomes 1000. With no tier available, it
        // stays at 3000 and setInventory receives an empty list.
        if (tier !in availableTiers) tier = availableTiers.firstOrNull() ?: 3000
        setInventory(all[tier] ?: emptyList(), country, shopId)
    }

    private suspend fun setInventory(
        regions: List<GetProxyRegionResponse>,
        country: String,
        shopId: Int
    ) {
        // When no inventory matches, the earlier catalog value stays and no goods are loaded, so
        // refreshUi shows the empty status.
        val next = StaticProxyPurchase.pickInventory(regions, country, shopId) ?: return
        catalog = next
        // Keeps the current city if the new inventory has it, else takes the first location.
        // first() throws on an empty location list, and reloadCatalog's catch turns that into the
        // failed state.
        val region = next.locations.firstOrNull { it.key == selectedCity }
            ?: next.locations.first()
        selectedRegion = region
        selectedCity = region.key
        refreshUi()
        loadGoods()
    }

    private suspend fun loadGoods() {
        val shop = selectedShop?.proxyId ?: return
        val region = catalog ?: return
        val city = selectedRegion ?: return
        // Every filter is taken from the current selection, so a change to shop, city, tier or
        // bandwidth needs a new goods load.
        val params = StaticProxyPurchase.buildQueryParams(shop, region, city, planType, tier, bandwidth)
        val response = requestData {
            service.getProxyGoodList(params)
        }
        // The server list is filtered again on the client by shop, tier and bandwidth before it is
        // shown.
        goods = StaticProxyPurchase.filterGoods(
            response, shop, tier, bandwidth
        )
        selectedGoods = StaticProxyPurchase.pickDefaultGood(goods)
        goodsAdapter.setList(goods)
        // indexOf returns -1 when pickDefaultGood gives null or an item outside the list.
        goodsAdapter.selectPosition(goods.indexOf(selectedGoods))
    }

    /**
     * The callback's text argument is unused; the quantity is read from the number field itself.
     */
    private val onQuantityChanged =
        { number: String ->
            if (mBinding.numberEditView.currentNumber > 1000) {
                // Values above 1000 are written back as 1000, and no price request runs for the
                // oversized value.
                mBinding.numberEditView.setNumber(1000)
            } else {
                val currentNumber = mBinding.numberEditView.currentNumber
                numberAdapter.selectedNumber = currentNumber
                // The whole grid is redrawn so that the highlighted shortcut follows the typed
                // number.
                numberAdapter.notifyDataSetChanged()
                updatePrice()
            }
        }

    private val onCountryClick =
        { _: View ->
            showPickerDialog(
                countries,
                selectedCountry,
                R.string.I3,
                R.string.zq,
                ::getCountryLabel,
                { it.countryCode.orEmpty() }
            ) {
                val next = it
                // Picking the country already selected does nothing.
                if (next.countryCode != selectedCountry?.countryCode) {
                    selectedCountry = next
                    Reporter.fireV2(
                        REvent.vmos_static_ip(
                            "static_ip_select_region",
                            next.countryCode
                        )
                    )
                    // A new country may offer different shops, so the shop, shop list, city, tier
                    // and bandwidth are all cleared and the full catalog is loaded again.
                    pendingProxyId = null
                    selectedShop = null

                    shops = emptyList()
                    shopAdapter.setList(shops)
                    bandwidth = 5
                    tier = 3000
                    selectedCity = "ALL"
                    availableTiers = emptyList()
                    reloadCatalog { loadCatalog() }
                }
            }
        }

    private val onLocationClick =
        { _: View ->
            val locations = catalog?.locations ?: emptyList()
            if (!loading && locations.isNotEmpty()) {
                showPickerDialog(
                    locations,
                    selectedRegion,
                    R.string.ff,
                    R.string.yq,
                    ::getLocationLabel,
                    { it.row.region.orEmpty() }
                ) {
                    val next = it
                    if (next.key == selectedCity) return@showPickerDialog
                    selectedCity = next.key
                    selectedRegion = next
                    Reporter.fireV2(
                        REvent.vmos_static_ip(
                            "static_ip_select_location",
                            selectedCountry?.countryName,
                            next.row.regionZh
                        )
                    )
                    // The inventory still holds, so clearCatalog is false: the location list stays
                    // and only goods and price are loaded again.
                    reloadCatalog(clearCatalog = false) { loadGoods() }
                }
            }
        }

    private val onTierChecked = { _: RadioGroup, checkedId: Int ->
        if (!updatingUi && isPremium) {
            val next =
                when (checkedId) {
                    R.id.Aa -> 1000
                    R.id.Ca -> 3000
                    else -> null
                }
            // A level that is not in availableTiers is ignored, so the user cannot select a level
            // that has no inventory for this country.
            if (next != null && next != tier && next in availableTiers) {
                tier = next
                // Changing tier reloads inventory, then goods, then price; loadInventory fetches
                // every level again.
                reloadCatalog { loadInventory() }
            }
        }
    }

    private val onBandwidthChecked = { _: RadioGroup, checkedId: Int ->
        if (!updatingUi && isPremium) {
            val next =
                when (checkedId) {
                    R.id.armdevice_az -> 5
                    R.id.armdevice_ax -> 10
                    R.id.armdevice_ay -> 20
                    else -> null
                }
            // Bandwidth is part of each premium inventory request, so a change loads all levels
            // again.
            if (next != null && bandwidth != next) {
                bandwidth = next
                reloadCatalog { loadInventory() }
            }
        }
    }

    private fun refreshUi() {
        updatingUi = true
        // Pushes the shared selection into the views. The radio checks inside run while updatingUi
        // is true so that they do not trigger reloads.
        mBinding.appCompatTextViewThree.text = selectedCountry?.let(::getCountryLabel) ?: getString(R.string.H3)
        shopAdapter.selectProxyById(selectedShop?.proxyId)
        val regions = catalog?.locations.orEmpty()
        mBinding.llCity.isVisible = regions.isNotEmpty()
        mBinding.llCity.isEnabled = !loading
        mBinding.appCompatTextViewTwo.text =
            selectedRegion?.let(::getLocationLabel) ?: getString(R.string.Fp)
        // The IP level section shows only for the premium shop with at least one available tier,
        // and each level button shows only if that level is available.
        mBinding.ipLevelSection.isVisible = isPremium && availableTiers.isNotEmpty()
        mBinding.ipDatacenter.isVisible = availableTiers.contains(1000)
        mBinding.ipIsp.isVisible = availableTiers.contains(3000)
        mBinding.radioGroupTwo.check(
            if (tier == 1000) R.id.Aa else R.id.Ca
        )
        mBinding.advancedSection.isVisible = isPremium
        mBinding.advancedOptions.isVisible = advancedExpanded
        mBinding.radioGroup.check(
            when (bandwidth) {
                10 -> R.id.armdevice_ax
                20 -> R.id.armdevice_ay
                else -> R.id.armdevice_az
            }
        )
        // Styling has to follow the check() calls above so that each button's isChecked already
        // shows the new selection.
        listOf(
            mBinding.ipDatacenter,
            mBinding.ipIsp,
            mBinding.radioButtonThree,
            mBinding.radioButtonOne,
            mBinding.radioButtonTwo
        ).forEach(::styleRadioButton)
        updateAdvancedToggle()
        mBinding.catalogLoading.isVisible = loading
        // The status line shows after a failed load or when a load produced no goods, with a
        // different message for each case; it is hidden while loading.
        val failed = !loading && (catalogFailed || goods.isEmpty())
        mBinding.catalogStatus.isVisible = failed
        mBinding.catalogStatus.setText(if (catalogFailed) R.string.at else R.string.mq)
        mBinding.retryCatalog.isVisible = failed
        mBinding.planSection.isVisible = goods.isNotEmpty()
        // The auto-renew row shows only when the selected plan has autoRenew set to true.
        mBinding.rlAutoRenew.isVisible = selectedGoods?.autoRenew == true
        updatingUi = false
    }

    private fun updateAdvancedToggle() {
        // The arrow follows the current visibility of the options view, not the advancedExpanded
        // field.
        val expanded = mBinding.advancedOptions.isVisible
        // The summary text combines the fixed label, the bandwidth number and the UDP switch
        // state.
        mBinding.advancedToggle.text = getString(
            R.string.Dp,
            getString(R.string.Cp),
            bandwidth,
            getString(if (mBinding.switchButtonTwo.isChecked) R.string.Qp else R.string.Mp)
        )
        mBinding.advancedToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (expanded) R.drawable.o4 else R.drawable.m2,
            0
        )
    }

    private fun styleRadioButton(button: RadioButton) {
        button.setCompoundDrawablesWithIntrinsicBounds(
            if (button.isChecked) R.drawable.x4 else R.drawable.y4,
            0,
            0,
            0
        )
        button.setBackgroundResource(
            if (button.isChecked) R.drawable.j9 else R.drawable.q0
        )
    }

    /**
     * Only the options panel and the summary are updated; no data is reloaded.
     */
    private val toggleAdvanced =
        { _: View ->
            advancedExpanded = !advancedExpanded
            mBinding.advancedOptions.isVisible = advancedExpanded
            updateAdvancedToggle()
        }

    private val onUdpChanged =
        { _: CompoundButton, checked: Boolean ->
            if (!updatingUi) {
                updateAdvancedToggle()
                Reporter.fireV2(
                    REvent.vmos_static_ip(
                        if (checked) "static_ip_enable_udp" else "static_ip_disable_udp",
                        checked.toString()
                    )
                )
            }
        }

    /**
     * Only reports the change; the switch is read when the order is built.
     */
    private val onAutoRenewChanged =
        { _: CompoundButton, checked: Boolean ->
            Reporter.fireV2(
                REvent.vmos_static_ip(
                    if (checked) "static_ip_enable_auto_renewal" else "static_ip_disable_auto_renewal",
                    checked.toString()
                )
            )
        }

    private val showTierHint =
        { view: View ->
            val popup = HintPopup(requireContext())
            popup.setText(getString(R.string.ez))
            popup.showPopupWindow(view)
        }

    private val showAdvancedHint =
        { view: View ->
            val popup = HintPopup(requireContext())
            popup.setText(getString(R.string.armdeviceUtil_e))
            popup.showPopupWindow(view)
        }

    private fun showTypeInfo(type: ProxyTypeBean?) {
        // A blank or missing description falls back to a default string.
        mBinding.textViewTwo.text = type?.typeIllustrate?.ifBlank { null }
            ?: getString(R.string.rv)
        val icons = type?.gameIcons?.filter { !it.url.isNullOrBlank() }.orEmpty()
        mBinding.proxyRecommendedApps.removeAllViews()
        mBinding.proxyRecommendedApps.isVisible = icons.isNotEmpty()
        // Icon size and gap are in dp and converted to pixels; at density 2.0 that gives 56 px
        // icons with a 16 px gap.
        val size = (28f * resources.displayMetrics.density).toInt()
        val gap = (8f * resources.displayMetrics.density).toInt()
        // Icons without a URL are left out; if none remain, the row is hidden.
        icons.forEach { icon ->
            val image = ImageView(mBinding.proxyRecommendedApps.context).apply {
                contentDescription = icon.gameName
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            mBinding.proxyRecommendedApps.addView(
                image,
                FlexboxLayout.LayoutParams(size, size).apply {
                    marginEnd = gap
                    bottomMargin = gap
                }
            )
            ImageLoader.load(image, icon.url)
        }
    }

    private val onAgreeClick =
        { _: View ->
            agreed = !agreed
            mBinding.imageView.setImageResource(
                if (agreed) R.drawable.Nc else R.drawable.Sc
            )
        }

    private val onTosClick =
        { _: View ->
            WebViewFragment.start(
                requireContext(), getString(R.string.HB), "https://www.proxyshop.example/tos/purchase.html"
            )
        }

    private val onBuyClick =
        { _: View ->
            submitOrder()
        }

    private fun submitOrder() {
        // The checks run in this order: agreement (with a toast), then no load in progress, then a
        // quote that matches the current selection, then every required selection present.
        if (!agreed) {
            ToastUtils.showShort(getString(R.string.armdevice_ab))
            return
        }
        if (loading) return
        // Only buy when the shown price belongs to the current selection.
        val key = priceKey ?: return
        // A stale quote is rejected. For example, after the quantity changes from 3 to 4 the saved
        // key ends in 3 and the current key ends in 4.
        if (key != buildRequestKey()) return
        val inventory = catalog ?: return
        val region = selectedRegion ?: return
        val chosenGoods = selectedGoods ?: return
        val proxyId = selectedShop?.proxyId ?: return
        val country = selectedCountry ?: return
        val request = StaticProxyPurchase.buildOrderRequest(
            proxyId,
            inventory,
            region,
            chosenGoods,
            getCountryLabel(country),
            getLocationLabel(region),
            mBinding.numberEditView.currentNumber,
            planType,
            tier,
            bandwidth,
            mBinding.switchButtonTwo.isChecked,
            mBinding.switchButton.isChecked
        )
        Reporter.fireV2(REvent.vmos_static_ip("static_ip_click_pay_now"))
        val manager = activity?.supportFragmentManager ?: return
        // No dialog opens after the state is saved, because a fragment transaction then would
        // throw, and a second tap while the dialog shows opens no copy.
        if (manager.isStateSaved || manager.findFragmentByTag(IP_BUY_DIALOG_TAG) != null) return
        // Example premium title: "<shop name> · <level label> · 10M"; other shops use only the
        // shop name.
        val title = if (isPremium) {
            val level = getString(if (tier == 1000) R.string.Iq else R.string.Jq)
            "${selectedShop?.proxyName} \u00b7 $level \u00b7 ${bandwidth}M"
        } else {
            selectedShop?.proxyName
        }
        // The price is passed as a decimal; 1999 cents becomes 19.99.
        IpBuyDialog(true)
            .setBuyInfo(request, BigDecimal(priceCents).movePointLeft(2), chosenGoods.proxyGoodName, title)
            .show(manager, IP_BUY_DIALOG_TAG)
    }

    private fun updatePrice() {
        // The old quote is cleared first, so the buy button stays disabled until a new quote
        // arrives or a guard below exits.
        resetPrice()
        val goodId = selectedGoods?.proxyGoodId ?: return
        if (loading || catalogFailed || catalog == null || selectedRegion == null) return
        val quantity = mBinding.numberEditView.currentNumber
        // Quantities outside 1 to 1000 get no quote.
        if (quantity !in 1..1000) return
        val request = ProxyOrderRequest(
            goodId,
            quantity,
            if (isPremium) tier else null,
            if (isPremium) bandwidth else null
        )
        // The generation and the key are taken now and compared when the answer comes back.
        val requestId = priceRequestId
        val key = buildRequestKey()

        priceJob =
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val price = requestData { service.getProxyPrice(request) }
                    // A quote is applied only if no newer request began, the selection has not
                    // changed, the view still exists and the price is not negative. A negative
                    // price leaves the button disabled.
                    if (requestId == priceRequestId && key == buildRequestKey() && view != null && price >= 0) {
                        priceCents = price
                        priceKey = key
                        mBinding.textViewFour.text = getString(
                            R.string.bd,
                            BigDecimal(price).movePointLeft(2).toPlainString()
                        )
                        mBinding.confirmButton.isEnabled = true
                        mBinding.confirmButton.alpha = 1f
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Errors from superseded requests are dropped silently. Current ones show a
                    // toast, the status line and the retry button.
                    if (requestId == priceRequestId && view != null) {
                        ToastUtils.showShort(e.message ?: getString(R.string.at))
                        mBinding.catalogStatus.setText(R.string.at)
                        mBinding.catalogStatus.isVisible = true
                        mBinding.retryCatalog.isVisible = true
                    }
                }
            }
    }

    private fun buildRequestKey(): String {
        // Joins every input that changes the price. Nulls become the text "null", so an example
        // key is "US|7|ALL|pro|3000|5|12|3".
        return listOf(
            selectedCountry?.countryCode,
            selectedShop?.proxyId,
            selectedCity,
            planType,
            tier,
            bandwidth,
            selectedGoods?.proxyGoodId,
            mBinding.numberEditView.currentNumber
        ).joinToString("|")
    }

    private fun resetPrice() {
        // Bumping the counter drops the result of a running quote, even one that finishes before
        // the cancellation takes effect.
        priceRequestId++
        priceJob?.cancel()
        priceKey = null
        priceCents = 0
        mBinding.textViewFour.text = "\u2014"
        mBinding.confirmButton.isEnabled = false
        mBinding.confirmButton.alpha = 0.45f
    }

    private val onRetryCatalogClick =
        { _: View ->
            reloadCatalog {
                // Retry always starts from the top of the chain, whatever step failed.
                loadCatalog()
            }
        }

    /**
     * Runs one step of the load chain as the only active catalog job. It first cancels the
     * previous job, clears goods and price, and sets the loading state.
     */
    private fun reloadCatalog(
        clearCatalog: Boolean = true, block: suspend () -> Unit
    ) {
        // Pre-increment: this job's id is the new counter value, and any later reload or
        // onDestroyView makes it stale.
        val requestId = ++shopRequestId
        catalogJob?.cancel()
        // When false, the current inventory and city stay so that only later steps are reloaded.
        if (clearCatalog) {
            catalog = null
            selectedRegion = null
        }
        goods = emptyList()
        selectedGoods = null
        goodsAdapter.setList(goods)
        resetPrice()
        loading = true
        catalogFailed = false
        refreshUi()
        catalogJob =
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    block()
                    // Only the newest job clears loading, redraws the views and asks for a price;
                    // a superseded job exits without touching the UI.
                    if (requestId == shopRequestId) {
                        loading = false
                        refreshUi()
                        updatePrice()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    if (requestId == shopRequestId) {
                        loading = false
                        // A failure marks the catalog failed, which shows the status text and
                        // retry button and blocks updatePrice.
                        catalogFailed = true
                        refreshUi()
                    }
                }
            }
    }

    private fun getLocationLabel(item: StaticProxyPurchase.Location): String {
        // The "any city" entry uses a fixed label.
        if (item.anyCity) return getString(R.string.Fp)
        val base = formatRegion(item.row.regionZh, item.row.region)
        // Checks whether another specific location in the current inventory shows the same label.
        val duplicated =
            (catalog?.locations.orEmpty()).count {
                !it.anyCity && formatRegion(
                    it.row.regionZh, it.row.region
                ) == base
            } > 1
        if (!duplicated) return base
        // Duplicate labels get codes appended: province code and city code, or the region when the
        // city code is missing. For example, two "Springfield" rows become "Springfield (P1 / C2)"
        // and "Springfield (P1 / C3)".
        val code =
            listOf(
                item.row.params?.get("provinceCode"),
                item.row.params?.get("cityCode") ?: item.row.region
            ).filterNotNull().joinToString(" / ")
        return "$base ($code)"
    }

    private fun formatRegion(value: String?, code: String? = null): String {
        val raw = value.orEmpty()
        val trimmed = raw.removePrefix("i18n_ipweb_")
        // A prefixed value with a two-letter rest is treated as a country code and shown in the
        // device language. For example, "i18n_ipweb_de" becomes Locale("", "DE"), which shows as
        // "Germany" in English; any other prefixed value shows without the prefix.
        return if (raw.startsWith(
                "i18n_ipweb_"
            )
        ) {
            if (Regex("[A-Za-z]{2}").matches(
                    trimmed
                )
            ) Locale(
                "", trimmed.uppercase()
            ).getDisplayCountry(
                resources.configuration.locales[0]
            ) else trimmed
        } else raw.ifBlank { code.orEmpty() }
    }

    private fun getCountryLabel(item: ProxyCountryResponse): String {
        // HK uses a fixed label chosen by whether the device language is zh, not the name derived
        // from the country data.
        if (item.countryCode == "HK") {
            return if (resources.configuration.locales[0].language == "zh") "\u9999\u6e2f" else "Hong Kong"
        }
        return formatRegion(item.countryName, item.countryCode)
    }

    private fun <T> showPickerDialog(
        items: List<T>,
        selected: T?,
        title: Int,
        searchHint: Int,
        name: (T) -> String,
        code: (T) -> String,
        chosen: (T) -> Unit
    ) {
        if (items.isEmpty()) return
        // Any open picker closes first, so at most one is tracked at a time.
        dialog?.dismiss()
        val context = requireContext()
        val picker = createPickerDialog(context, title, searchHint, items, selected, name, code, chosen)
        dialog = picker
        picker.setOnDismissListener {
            // The identity check keeps a late dismiss callback from an earlier picker from
            // clearing the field after it points to the new one.
            if (dialog === picker) dialog = null
        }
        picker.show()
    }

    /** A list of [items] under [title], [selected] checked; picking one hands it to [chosen] and closes. */
    private fun <T> createPickerDialog(
        context: Context,
        title: Int,
        searchHint: Int,
        items: List<T>,
        selected: T?,
        name: (T) -> String,
        code: (T) -> String,
        chosen: (T) -> Unit
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setSingleChoiceItems(items.map(name).toTypedArray(), items.indexOf(selected)) { picker, which ->
            picker.dismiss()
            // The index maps straight back to items because the labels were built from the same
            // list in the same order. When selected is not in the list, indexOf gives -1 and no
            // row starts checked.
            chosen(items[which])
        }
        .create()
}
