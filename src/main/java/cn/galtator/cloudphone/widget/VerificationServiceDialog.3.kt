/*
 * Drives a verification-purchase bottom sheet in which the user picks SMS or email mode, a
 * provider, a service, a type or operator (plus a country for 5SIM), and a quantity, then reviews
 * and places an order. onCreate binds the views and wires every listener, then calls
 * switchSms(true). switchSms then calls reloadForProvider, which clears all selection state and
 * starts either getEmailServiceList or loadFiveSim. Picking a service either fetches types with
 * getEmailTypeList or derives 5SIM operators locally. Each selection change ends in refreshPrice,
 * which sets the total, enables the submit button and resizes the sheet. Submit runs validate,
 * then the review pane, then placeOrder, and both coroutine jobs are cancelled whenever the
 * provider or mode changes so stale responses cannot refill cleared state.
 */
package cn.galtator.cloudphone.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.activity.EmailServiceListActivity
import cn.galtator.cloudphone.dialog.adapter.EmailServiceItemListAdapter
import cn.galtator.cloudphone.dialog.adapter.EmailServiceListAdapter
import cn.galtator.cloudphone.dialog.adapter.FiveSimCountryAdapter
import cn.galtator.cloudphone.dialog.adapter.FiveSimOperatorAdapter
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.EmailService
import cn.galtator.cloudphone.service.vo.EmailServiceOrderRequest
import cn.galtator.cloudphone.service.vo.EmailType
import cn.galtator.cloudphone.service.vo.FiveSimCountry
import cn.galtator.cloudphone.service.vo.FiveSimCountryItem
import cn.galtator.cloudphone.service.vo.FiveSimOperator
import cn.galtator.cloudphone.service.vo.FiveSimServiceItem
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.androidktx.core.click
import com.galtator.R
import com.galtator.databinding.PopupVerificationServiceBinding
import com.galtator.utils.ClickSpans
import com.galtator.utils.ex.PriceFormatter
import com.britenia.ability.utils.ColorUtils
import com.britenia.ability.utils.ContextUtils
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Locale

/**
 * Sheet whose state is split between a generic service/type flow (Grizzly SMS and email) and a
 * 5SIM flow that adds country and operator. mBinding, optionPicker and purchaseReview are only
 * usable after onCreate.
 */
@SuppressLint("ViewConstructor")
class VerificationServiceDialog(mActivity: Activity) : VerificationSheetView(mActivity) {

    /**
     * Log tag for the request and validation traces below.
     */
    private val tag = VerificationServiceDialog::class.java.simpleName
    /**
     * Built on first stateFor call; every watcher and picker query passes it the adapter, the
     * query, a loaded flag and a non-empty flag.
     */
    private val optionStates by lazy { VerificationOptionStates(LayoutInflater.from(context)) }
    /**
     * Built once by buildProtocolText and assigned to the checkbox in onCreate.
     */
    private val protocolText by lazy { buildProtocolText() }

    // Shared by the service list and the 5SIM loading
    private var emailServiceJob: Job? = null
    /**
     * True for SMS, false for email; combined with provider it decides isFiveSim and isHero.
     */
    private var isSms = true
    /**
     * Holds one of the companion keys and is passed to the list requests and to createEmailOrder.
     */
    internal var provider = GRIZZLY
    private lateinit var mBinding: PopupVerificationServiceBinding
    /**
     * Null means not loaded yet and empty means loaded with nothing; onServiceBoxClicked,
     * updateFieldStates and the watchers tell these apart. In 5SIM mode selectCountry fills it
     * instead of a request.
     */
    private var emailServices: List<EmailService>? = null

    private var serviceAdapter = EmailServiceListAdapter()

    /**
     * Same null-versus-empty rule as emailServices; reset to null whenever a new service is picked
     * or the provider reloads.
     */
    private var emailTypes: List<EmailType>? = null
    private var typeAdapter = EmailServiceItemListAdapter()
    /**
     * Cancelled before a new service's types are requested, so an older response cannot overwrite
     * the newer list.
     */
    private var emailTypeJob: Job? = null
    private var selectedEmailType: EmailType? = null
    /**
     * Holds a type id in the generic flow or an operator name in 5SIM; an empty string means
     * nothing is chosen, and validate rejects blank values.
     */
    private var selectedEmailTypeId = ""
    /**
     * -1 means no service; validate rejects any value of 0 or less.
     */
    private var selectedServiceId = -1

    // ── 5SIM state ────────────────────────────────────────────────────────────
    private val countryAdapter = FiveSimCountryAdapter()
    /**
     * Has no RecyclerView of its own; reloadForProvider swaps it into rvEmailSuggestions in 5SIM
     * mode.
     */
    private val operatorAdapter = FiveSimOperatorAdapter()
    /**
     * Source for the country picker and for the fallback country lookup in onServiceItemClicked.
     */
    private var fiveSimCountryItems: List<FiveSimCountryItem> = emptyList() // from prices
    /**
     * Filled by loadFiveSim from the countries response and cleared on every reload.
     */
    private var fiveSimCountries: List<FiveSimCountry> = emptyList()        // from countries
    private var selectedCountry: FiveSimCountryItem? = null
    private var selectedFiveSimService: FiveSimServiceItem? = null
    /**
     * Only the selected service's operators whose count is above zero.
     */
    private var operators: List<FiveSimOperator> = emptyList()
    private var selectedOperator: FiveSimOperator? = null
    /**
     * Created in onCreate; onBackPressed checks isInitialized because back can arrive before that.
     */
    private lateinit var optionPicker: VerificationOptionPicker
    private lateinit var purchaseReview: VerificationReviewPane

    /**
     * Provider keys. onProviderGroupChecked and currentProvider map the radio choices to GRIZZLY,
     * FIVESIM or HERO.
     */
    companion object {
        const val GRIZZLY = "grizzly"
        const val FIVESIM = "fivesim"
        const val DISPOSABLE = "disposable"
        const val HERO = "hero"
    }

    /**
     * 5SIM only counts in SMS mode, so switching to email and back resets it through
     * currentProvider.
     */
    private fun isFiveSim() = isSms && provider == FIVESIM
    private fun isHero() = !isSms && provider == HERO
    /**
     * Default provider for a mode: GRIZZLY for SMS, HERO for email.
     */
    private fun currentProvider(): String = if (isSms) GRIZZLY else HERO

    /**
     * Does nothing when the host activity is not a BaseCompatActivity.
     */
    private fun showLoading() {
        (activity as? BaseCompatActivity<*>)?.showLoading()
    }


    internal fun hideLoading() {
        (activity as? BaseCompatActivity<*>)?.hideLoading()
    }

    /**
     * Layout inflated by the sheet base class; popupImplView is bound to it in onCreate.
     */
    override fun getImplLayoutId(): Int = R.layout.w6

    /**
     * The radio groups are checked before their listeners are attached, so the initial check fires
     * no callback. The explicit switchSms(true) at the end performs the first reset and load
     * instead.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        mBinding = PopupVerificationServiceBinding.bind(popupImplView)
        mBinding.numberEditor.applyNumberEditStyle()
        // The review pane receives a fixed height of 456 for its own page and updateSheetHeight to
        // restore the form height.
        purchaseReview = VerificationReviewPane(mBinding, { resizeSheet(456) }, ::updateSheetHeight)
        // The picker receives resizeSheet directly so it can apply the heights passed to
        // showOptions.
        optionPicker = VerificationOptionPicker(mBinding, ::resizeSheet, ::updateSheetHeight)

        // Without LinkMovementMethod the clickable span in the agreement text would not receive
        // taps.
        mBinding.cbProtocol.movementMethod = LinkMovementMethod.getInstance()
        mBinding.cbProtocol.setHintTextColor(ColorUtils.color(R.color.z0))
        mBinding.cbProtocol.text = protocolText

        mBinding.btnSubmit.click { onSubmitClicked() }
        mBinding.sheetHeader.sheetTitle.setText(R.string.Cr)
        mBinding.sheetHeader.sheetTitle.translationY = resources.getDimension(R.dimen.h1)
        mBinding.sheetHeader.sheetClose.click { onSheetCloseClicked() }

        // Fires for programmatic setText and clear() as well as typing. For example, picking a
        // service sets the field to its name, which filters the list to that name and reports a
        // search event.
        mBinding.etServiceApp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterServices(s.toString())
                // The loaded flag is emailServices != null, so an empty but loaded list is
                // reported differently from one still loading.
                optionStates.stateFor(
                    serviceAdapter,
                    s.toString(),
                    emailServices != null,
                    !emailServices.isNullOrEmpty()
                )
            }
        })

        mBinding.etEmailType.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterItems(s.toString())
                // The same field lists operators in 5SIM, where "loaded" means a 5SIM service has
                // been picked.
                if (isFiveSim()) {
                    optionStates.stateFor(
                        operatorAdapter,
                        s.toString(),
                        selectedFiveSimService != null,
                        operators.isNotEmpty()
                    )
                } else {
                    optionStates.stateFor(
                        typeAdapter,
                        s.toString(),
                        emailTypes != null,
                        !emailTypes.isNullOrEmpty()
                    )
                }
            }
        })

        mBinding.etCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterCountries(s.toString())
                // The non-empty flag is always true here; only the loaded flag depends on whether
                // prices arrived.
                optionStates.stateFor(
                    countryAdapter,
                    s.toString(),
                    fiveSimCountryItems.isNotEmpty(),
                    true
                )
            }
        })

        // Tapping a field opens its picker; the arrow icons below forward to these handlers
        // through performClick.
        mBinding.etServiceApp.click { onServiceBoxClicked() }
        mBinding.etEmailType.click { onEmailTypeBoxClicked() }
        mBinding.etCountry.click { onCountryBoxClicked() }

        mBinding.ivServiceArrow.setOnClickListener { onServiceFieldIconClicked() }
        mBinding.ivTypeArrow.setOnClickListener { onTypeFieldIconClicked() }
        mBinding.ivCountryArrow.setOnClickListener { onCountryFieldIconClicked() }

        // rm is the SMS option, per onMethodChecked.
        mBinding.rgVerifyMethod.check(R.id.rm)
        mBinding.tvTypeTitle.text = resources.getString(R.string.zC)
        mBinding.rgVerifyMethod.setOnCheckedChangeListener { _, checkedId -> onMethodChecked(checkedId) }
        // pm is the first provider option; reloadForProvider relies on this default matching
        // currentProvider.
        mBinding.rgProvider.check(R.id.pm)
        mBinding.rgProvider.setOnCheckedChangeListener { _, checkedId -> onProviderGroupChecked(checkedId) }

        // With nothing selected this shows the placeholder total and disables submit before the
        // first load finishes.
        refreshPrice()
        mBinding.numberEditor.setNumberChangeListener { onNumberChanged(it) }

        mBinding.rvServiceSuggestions.layoutManager = LinearLayoutManager(context)
        mBinding.rvServiceSuggestions.adapter = serviceAdapter
        serviceAdapter.setOnItemClickListener { adapter, _, position -> onServiceItemClicked(adapter, position) }


        mBinding.rvEmailSuggestions.layoutManager = LinearLayoutManager(context)
        mBinding.rvEmailSuggestions.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { adapter, _, position -> onTypeClicked(adapter, position) }

        // Only the click listener is set here; the operator list is attached to rvEmailSuggestions
        // in reloadForProvider.
        operatorAdapter.setOnItemClickListener { adapter, _, position -> onOperatorClicked(adapter, position) }

        mBinding.rvCountrySuggestions.layoutManager = LinearLayoutManager(context)
        mBinding.rvCountrySuggestions.adapter = countryAdapter
        countryAdapter.setOnItemClickListener { adapter, _, position -> onCountryClicked(adapter, position) }

        // Resets everything and starts the first service load for SMS mode with the default
        // provider.
        switchSms(true)
    }

    /**
     * Back first closes an open option list, then steps back out of the review pane, and only then
     * falls through to the default behaviour.
     */
    override fun onBackPressed(): Boolean {
        if (::optionPicker.isInitialized && optionPicker.hideOptions()) {
            return true
        }
        if (::purchaseReview.isInitialized && purchaseReview.handleBack()) {
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Returns early while services are still null, so the picker cannot open until a request
     * succeeds or a 5SIM country is chosen. Heights are 580 for 5SIM, 658 for other SMS providers
     * and 743 for email.
     */
    private fun onServiceBoxClicked() {
        val services = emailServices ?: return
        serviceAdapter.setList(services)
        // An empty query resets the state view to the full list before the picker opens.
        optionStates.stateFor(serviceAdapter, "", true, !emailServices.isNullOrEmpty())
        val height = if (isFiveSim()) 580 else if (isSms) 658 else 743
        optionPicker.showOptions(
            resources.getString(R.string.yu),
            mBinding.rvServiceSuggestions,
            height,
            emailServices.isNullOrEmpty()
        ) { query ->
            filterServices(query)
            optionStates.stateFor(serviceAdapter, query, true, !emailServices.isNullOrEmpty())
        }
    }

    /**
     * A 5SIM tap with no service picked opens nothing. Otherwise the picker lists the service's
     * operators in 5SIM, or the loaded types elsewhere.
     */
    private fun onEmailTypeBoxClicked() {
        if (isFiveSim() && selectedFiveSimService != null) {
            operatorAdapter.setList(operators)
            optionStates.stateFor(operatorAdapter, "", true, operators.isNotEmpty())
            optionPicker.showOptions(
                resources.getString(R.string.nu),
                mBinding.rvEmailSuggestions,
                324,
                operators.isEmpty()
            ) { query ->
                filterItems(query)
                optionStates.stateFor(operatorAdapter, query, true, operators.isNotEmpty())
            }
        } else if (!isFiveSim()) {
            // Types stay null until getEmailTypeList succeeds, so the picker stays closed before
            // that.
            val types = emailTypes ?: return
            typeAdapter.setList(types)
            optionStates.stateFor(typeAdapter, "", true, !emailTypes.isNullOrEmpty())
            optionPicker.showOptions(
                mBinding.tvTypeTitle.text,
                mBinding.rvEmailSuggestions,
                if (isSms) 594 else 580,
                emailTypes.isNullOrEmpty()
            ) { query ->
                filterItems(query)
                optionStates.stateFor(typeAdapter, query, true, !emailTypes.isNullOrEmpty())
            }
        }
    }

    /**
     * Opens even before prices arrive; the list is then empty.
     */
    private fun onCountryBoxClicked() {
        countryAdapter.setList(fiveSimCountryItems)
        optionPicker.showOptions(
            resources.getString(R.string.gu),
            mBinding.rvCountrySuggestions,
            604
        ) { query ->
            filterCountries(query)
            optionStates.stateFor(countryAdapter, query, fiveSimCountryItems.isNotEmpty(), true)
        }
    }

    private fun onCountryFieldIconClicked() {
        mBinding.etCountry.performClick()
    }

    private fun onServiceFieldIconClicked() {
        mBinding.etServiceApp.performClick()
    }

    private fun onTypeFieldIconClicked() {
        mBinding.etEmailType.performClick()
    }

    /**
     * Submission goes to the review pane only when the agreement box is ticked.
     */
    private fun onSubmitClicked() {
        if (mBinding.cbProtocol.isChecked) {
            showOrderReview()
        } else {
            ToastUtils.showShort(R.string.ci)
        }
    }

    /**
     * hideOptions and handleBack return true when they closed something, so the sheet dismisses
     * only when neither had anything open.
     */
    private fun onSheetCloseClicked() {
        if (!optionPicker.hideOptions() && !purchaseReview.handleBack()) {
            dismiss()
        }
    }

    private fun onMethodChecked(checkedId: Int) {
        if (checkedId == R.id.rm) switchSms(true) else if (checkedId == R.id.om) switchSms(false)
    }

    /**
     * In email mode both branches give HERO, so switching the provider there never triggers a
     * reload. In SMS mode, choosing qm gives FIVESIM.
     */
    private fun onProviderGroupChecked(checkedId: Int) {
        val newProvider = when (checkedId) {
            R.id.qm -> if (isSms) FIVESIM else HERO
            else    -> if (isSms) GRIZZLY else HERO
        }
        // Guards against reloading, and losing selections, when the same provider is checked
        // again.
        if (newProvider == provider) return
        provider = newProvider
        reloadForProvider()
    }

    /**
     * Valid quantities are 1 to 1000. For example, "0", "1001" or non-numeric text show the error
     * row, which changes the sheet height computed in updateSheetHeight.
     */
    private fun onNumberChanged(number: String) {
        val quantity = number.toIntOrNull()
        val invalidQuantity = quantity == null || quantity !in 1..1000
        mBinding.tvNumberError.visibility = if (invalidQuantity) View.VISIBLE else View.GONE
        updateSheetHeight()
        refreshPrice()
    }

    /**
     * Picking a service clears any chosen type and cancels a pending type request. The 5SIM flow
     * then derives operators locally; the other flows fetch types from the server.
     */
    private fun onServiceItemClicked(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
    ) {
        val service = adapter.getItem(position) as? EmailService ?: return
        optionPicker.hideOptions()
        mBinding.rvServiceSuggestions.visibility = View.GONE
        mBinding.etServiceApp.setText(service.serviceName)
        emailTypeJob?.cancel()
        emailTypes = null
        selectedServiceId = service.serviceId
        selectedEmailTypeId = ""
        selectedEmailType = null
        mBinding.etEmailType.setText("")

        if (isFiveSim()) {
            // selectedCountry is normally set because 5SIM services come from selectCountry.
            // Otherwise the first country offering a service with the same id or name is used.
            val country = selectedCountry
                ?: fiveSimCountryItems.find { c ->
                    c.services.any { it.serviceId == service.serviceId || it.serviceName == service.serviceName }
                }
            selectedFiveSimService = country?.services
                ?.find { it.serviceId == service.serviceId || it.serviceName == service.serviceName }
            // Out-of-stock operators are dropped. For example, [a count 0, b count 3] becomes [b],
            // and b is preselected below so a price shows at once.
            operators = selectedFiveSimService?.operators
                ?.filter { it.count > 0 }
                ?: emptyList()
            selectedOperator = null
            if (operators.isNotEmpty()) {
                selectedOperator = operators[0]
                selectedEmailTypeId = operators[0].operator
                // setText triggers the etEmailType watcher, which filters the operator list by
                // this formatted text.
                mBinding.etEmailType.setText(formatOperator(operators[0]))
            }
        } else {
            getEmailTypeList(service.serviceItemName, service.serviceId, service)
        }

        // In the generic flow no type is chosen yet, so the total stays on the placeholder and
        // submit stays disabled until onTypeClicked.
        refreshPrice()
        Reporter.fireV2(
            REvent.vmos_email_verification(
                if (isSms) "sms_verification_select_service" else "email_verification_select_service",
                service.serviceId.toString()
            )
        )
    }

    private fun onTypeClicked(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
    ) {
        // Ignores positions whose item is not an EmailType.
        val type = adapter.getItem(position) as? EmailType ?: return
        optionPicker.hideOptions()
        mBinding.rvEmailSuggestions.visibility = View.GONE
        // The id goes into the order request; the type object supplies the unit price in
        // refreshPrice.
        selectedEmailTypeId = type.id
        selectedEmailType = type
        mBinding.etEmailType.setText(type.name)
        refreshPrice()
        Reporter.fireV2(
            REvent.vmos_email_verification(
                if (isSms) "sms_verification_select_type" else "email_verification_select_type",
                type.id.toString()
            )
        )
    }

    private fun onOperatorClicked(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
    ) {
        val operator = adapter.getItem(position) as? FiveSimOperator ?: return
        optionPicker.hideOptions()
        mBinding.rvEmailSuggestions.visibility = View.GONE
        // selectedEmailTypeId also carries the operator name, so the generic non-blank check and
        // the request body stay filled in 5SIM.
        selectedOperator = operator
        selectedEmailTypeId = operator.operator
        mBinding.etEmailType.setText(formatOperator(operator))
        refreshPrice()
    }

    private fun onCountryClicked(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
    ) {
        val country = adapter.getItem(position) as? FiveSimCountryItem ?: return
        optionPicker.hideOptions()
        mBinding.rvCountrySuggestions.visibility = View.GONE
        // selectCountry resets any service and operator picked under the previous country.
        selectCountry(country)
    }

    /**
     * The job is not stored, so a later reload does not cancel it. Whatever message comes back,
     * including an empty one, is shown in the review pane.
     */
    private fun placeOrder(orderInfo: EmailServiceOrderRequest, providerKey: String) {
        showLoading()
        lifecycleScope.launch {
            val response = RequestHelper.request(false) { createEmailOrder(orderInfo, providerKey, null) }
            withContext(Dispatchers.Main) {
                hideLoading()
                showOrderMessage(response.msg.orEmpty())
            }
        }
    }

    /**
     * Appends the link text when the main text lacks it, so indexOf never returns -1. For example,
     * "Agree" and "Terms" become "Agree Terms" with the span over 6 to 11.
     */
    private fun buildProtocolText(): Spannable {
        var text = resources.getString(R.string.WD)
        val linkText = resources.getString(R.string.hB)
        if (!text.contains(linkText)) {
            text = "$text $linkText"
        }
        val start = text.indexOf(linkText)
        val spannable: Spannable = SpannableString.valueOf(text)
        spannable.setSpan(
            ClickSpans.create(ColorUtils.color(R.color.n2), false) { openPurchaseTerms() },
            start,
            start + linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Opens the purchase terms page in a web view, using the link text as its title.
     */
    private fun openPurchaseTerms() {
        WebViewFragment.open(
            ContextUtils.getContext(),
            resources.getString(R.string.hB),
            "https://www.provider.example/tos/purchase.html"
        )
    }

    /**
     * The pane's action closes the sheet and opens EmailServiceListActivity.
     */
    private fun showOrderMessage(message: String) {
        purchaseReview.showError(message) {
            dismiss()
            EmailServiceListActivity.start(activity)
        }
    }

    /**
     * If validate fails it has already shown a toast; only the report event fires. The request and
     * provider are captured now, so the confirm callback places exactly what was reviewed.
     */
    private fun showOrderReview() {
        if (!validate()) {
            Reporter.fireV2(REvent.vmos_email_verification("email_verification_submit_purchase"))
            return
        }
        val orderInfo = getEmailOrderInfo()
        val orderProvider = provider
        // Unit price: operator cost in 5SIM, the chosen type's price elsewhere. Null leaves out
        // the unit price row.
        val price: Double? = if (isFiveSim()) selectedOperator?.cost else selectedEmailType?.price
        val rows = mutableListOf<Pair<Int, String>>(
            R.string.Du to context.getString(if (isSms) R.string.HA else R.string.GA)
        )
        if (isSms) {
            rows.add(R.string.ru to context.getString(if (isFiveSim()) R.string.wp else R.string.up))
        }
        rows.add(
            R.string.yu to (emailServices?.find { it.serviceId == orderInfo.serviceId }?.serviceName
                ?: orderInfo.serviceId.toString())
        )
        if (isFiveSim()) {
            rows.add(R.string.gu to mBinding.etCountry.text.toString())
        }
        val typeLabel = if (isFiveSim()) R.string.nu else if (isSms) R.string.gu else R.string.ku
        rows.add(typeLabel to mBinding.etEmailType.text.toString())
        if (price != null) {
            // PriceFormatter gets the unit price times 100; for example, 0.25 becomes
            // BigDecimal(25.0).
            rows.add(R.string.HD to "$" + PriceFormatter.format(BigDecimal(price * 100)))
        }
        rows.add(R.string.sr to orderInfo.goodNum.toString())
        // Copies the total exactly as refreshPrice last rendered it.
        rows.add(R.string.qh to mBinding.tvTotalPrice.text.toString())
        purchaseReview.showReview(rows) {
            Reporter.fireV2(REvent.vmos_email_verification("email_verification_submit_purchase"))
            placeOrder(orderInfo, orderProvider)
        }
    }

    /**
     * Builds the base request from service id, type id and quantity, then adds provider-specific
     * fields. isFiveSim is tested before isSms because every 5SIM case is also SMS.
     */
    private fun getEmailOrderInfo(): EmailServiceOrderRequest {
        val request = EmailServiceOrderRequest(
            selectedServiceId,
            selectedEmailTypeId,
            mBinding.numberEditor.currentNumber,
        )
        return when {
            // 5SIM sends a lowercase service name and the operator under both operator and
            // operatorName. The display country is the i18n code, falling back to the name.
            isFiveSim() -> request.copy(
                businessType = 1,
                serviceName = selectedFiveSimService?.serviceName?.lowercase(Locale.ROOT)
                    ?: selectedServiceId.toString().lowercase(Locale.ROOT),
                operator = selectedOperator?.operator,
                country = selectedCountry?.country,
                operatorName = selectedOperator?.operator,
                countryDisplayName = selectedCountry?.let { it.i18nCode ?: it.name },
            )
            isSms -> request.copy(
                businessType = 1,
            )
            // Hero orders use the service's heroSite, then its name, then the id string, as
            // serviceName.
            isHero() -> {
                val service = emailServices?.find { it.serviceId == selectedServiceId }
                request.copy(
                    serviceName = service?.heroSite ?: service?.serviceName ?: selectedServiceId.toString(),
                )
            }
            else -> request
        }
    }

    /**
     * Relabels the two provider radio buttons for the current mode; called after isSms changes.
     */
    private fun updateOptionLabels() {
        if (isSms) {
            mBinding.rbProviderFirst.setText(R.string.up)
            mBinding.rbProviderSecond.setText(R.string.wp)
        } else {
            mBinding.rbProviderFirst.setText(R.string.tp)
            mBinding.rbProviderSecond.setText(R.string.vp)
        }
    }

    /**
     * Asks for SMS or email services for the current provider. A null payload leaves emailServices
     * null, so the service box stays inert. CancellationException is rethrown so a cancel from
     * reloadForProvider ends the coroutine instead of being logged as a failure.
     */
    private fun getEmailServiceList() {
        showLoading()
        emailServiceJob = lifecycleScope.launch {
            try {
                val response = if (isSms) {
                    RequestHelper.request(false) { smsServiceList(provider) }
                } else {
                    RequestHelper.request(false) { emailServiceList(provider) }
                }
                val data = response.data
                if (data != null) {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        emailServices = data
                        serviceAdapter.setList(data)
                        updateFieldStates()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    hideLoading()
                    Log.e(tag, "getEmailServiceList exception: ${e.message}")
                }
            }
        }
    }

    /**
     * SMS types are requested by serviceItemName. Email types are requested by id, with a site
     * sent only for Hero (heroSite, falling back to the service name).
     */
    private fun getEmailTypeList(serviceItemName: String, serviceId: Int?, service: EmailService) {
        showLoading()
        emailTypeJob = lifecycleScope.launch {
            try {
                val response = if (isSms) {
                    RequestHelper.request(false) { smsTypeList(provider, serviceItemName) }
                } else {
                    val heroSite = if (isHero()) service.heroSite ?: service.serviceName else null
                    RequestHelper.request(false) { emailTypeList(serviceId, heroSite) }
                }
                // Only used in the log line below.
                val site = if (!isSms) service.heroSite ?: service.serviceName else "-"
                Log.i(tag, "getEmailTypeList isSms=$isSms provider=$provider serviceId=$serviceId site=$site ok=${response.isOk} code=${response.code} msg=${response.msg} size=${response.data?.size}")
                val data = response.data
                // A null payload keeps emailTypes null, so the type box stays closed and its arrow
                // dimmed.
                if (data != null) {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        emailTypes = data
                        typeAdapter.setList(data)
                        updateFieldStates()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    hideLoading()
                    Log.e(tag, "getEmailTypeList exception: ${e.message}")
                }
            }
        }
    }

    /**
     * Skipped while the form is hidden. The total row shows when the quantity error is visible or
     * submit is enabled. Examples: SMS Grizzly with submit enabled is 696 + 34 = 730; email with
     * the error is 608 + 47 = 655; 5SIM with the total showing is 743.
     */
    private fun updateSheetHeight() {
        if (mBinding.layoutForm.visibility != View.VISIBLE) return
        val errorVisible = mBinding.tvNumberError.visibility == View.VISIBLE
        val showTotal = errorVisible || mBinding.btnSubmit.isEnabled
        mBinding.layoutTotal.visibility = if (showTotal) View.VISIBLE else View.GONE
        val base = if (isFiveSim() && showTotal) 743 else if (isSms) 696 else 608
        val extra = if (errorVisible && !isFiveSim()) {
            47
        } else if (mBinding.btnSubmit.isEnabled && !isFiveSim()) {
            34
        } else {
            0
        }
        resizeSheet(base + extra)
    }

    /**
     * Total equals unit price times 100 times quantity. For example, 0.5 with quantity 3 gives 50
     * × 3 = 150 passed to PriceFormatter. A missing price shows the placeholder and disables
     * submit.
     */
    private fun refreshPrice() {
        updateFieldStates()
        val price: Double? = if (isFiveSim()) selectedOperator?.cost else selectedEmailType?.price
        if (price == null) {
            mBinding.tvTotalPrice.setText(R.string.aE)
            mBinding.btnSubmit.isEnabled = false
        } else {
            val total = BigDecimal(price * 100).multiply(BigDecimal(mBinding.numberEditor.currentNumber))
            mBinding.tvTotalPrice.text = "$" + PriceFormatter.format(total)
            mBinding.btnSubmit.isEnabled = true
        }
        updateSheetHeight()
    }

    /**
     * Arrows are dimmed to 0.38 alpha until their data is available; in 5SIM the type arrow waits
     * for a picked service.
     */
    private fun updateFieldStates() {
        val servicesLoaded = emailServices != null
        val typesLoaded = if (isFiveSim()) selectedFiveSimService != null else emailTypes != null
        mBinding.ivServiceArrow.alpha = if (servicesLoaded) 1.0f else 0.38f
        mBinding.ivTypeArrow.alpha = if (typesLoaded) 1.0f else 0.38f
    }

    /**
     * 5SIM checks service, then country, then operator. Other flows check for a positive service
     * id and a non-blank type id. The first failure shows a toast and stops.
     */
    private fun validate(): Boolean {
        Log.i(tag, "validate isSms=$isSms provider=$provider serviceId=$selectedServiceId emailTypeId='$selectedEmailTypeId' country=${selectedCountry?.country} svc=${selectedFiveSimService?.serviceName} operator=${selectedOperator?.operator}")
        if (isFiveSim()) {
            if (selectedFiveSimService == null) {
                ToastUtils.showShort(R.string.yu)
                return false
            }
            if (selectedCountry == null) {
                ToastUtils.showShort(R.string.fu)
                return false
            }
            if (selectedOperator == null) {
                ToastUtils.showShort(R.string.nu)
                return false
            }
        } else {
            if (selectedServiceId <= 0) {
                ToastUtils.showShort(R.string.yu)
                return false
            }
            if (selectedEmailTypeId.isBlank()) {
                ToastUtils.showShort(if (isSms) R.string.gu else R.string.ku)
                return false
            }
        }
        return true
    }

    /**
     * Clearing the fields fires the text watchers with an empty query. The type adapter is emptied
     * so the old mode's types do not show.
     */
    private fun clearInputs() {
        mBinding.etServiceApp.text.clear()
        mBinding.etEmailType.text.clear()
        mBinding.rvServiceSuggestions.visibility = View.GONE
        mBinding.rvEmailSuggestions.visibility = View.GONE
        typeAdapter.setList(ArrayList())
    }

    /**
     * Both jobs are cancelled first, so an in-flight response cannot refill the state cleared
     * below. Each selection, list and field is then reset before the new load starts.
     */
    private fun reloadForProvider() {
        emailServiceJob?.cancel()
        emailTypeJob?.cancel()
        fiveSimCountryItems = emptyList()
        fiveSimCountries = emptyList()
        selectedServiceId = -1
        selectedEmailTypeId = ""
        selectedEmailType = null
        selectedCountry = null
        selectedFiveSimService = null
        operators = emptyList()
        selectedOperator = null
        emailServices = null
        emailTypes = null

        mBinding.etServiceApp.text.clear()
        mBinding.etEmailType.text.clear()
        mBinding.etCountry.text.clear()
        mBinding.rvServiceSuggestions.visibility = View.GONE
        mBinding.rvEmailSuggestions.visibility = View.GONE
        mBinding.rvCountrySuggestions.visibility = View.GONE
        serviceAdapter.setList(emptyList())
        typeAdapter.setList(emptyList())
        // Operators and types share one RecyclerView, so the adapter is swapped to match the
        // provider.
        mBinding.rvEmailSuggestions.adapter = if (isFiveSim()) operatorAdapter else typeAdapter

        mBinding.tvTypeTitle.text = when {
            isFiveSim() -> resources.getString(R.string.nu)
            isSms       -> resources.getString(R.string.zC)
            else        -> resources.getString(R.string.ku)
        }

        mBinding.tvTypeTip.setText(when {
            isFiveSim() -> R.string.xC
            isSms       -> R.string.AC
            else        -> R.string.wC
        })

        val fiveSim = isFiveSim()
        mBinding.layoutCountry.visibility = if (fiveSim) View.VISIBLE else View.GONE
        mBinding.ivCountryArrow.visibility = if (fiveSim) View.VISIBLE else View.GONE

        // Nothing is selected now, so this disables submit and resets the total and sheet height.
        refreshPrice()

        if (isFiveSim()) loadFiveSim() else getEmailServiceList()
    }

    /**
     * clearInputs runs before isSms changes, and the provider is reset to the mode default.
     */
    private fun switchSms(sms: Boolean) {
        clearInputs()
        isSms = sms
        updateSheetHeight()
        serviceAdapter.setSmsMode(isSms)
        typeAdapter.setSmsMode(isSms)
        mBinding.etServiceApp.clearFocus()
        mBinding.etEmailType.clearFocus()
        provider = currentProvider()
        updateOptionLabels()
        mBinding.tvProviderTitle.visibility = if (isSms) View.VISIBLE else View.GONE
        mBinding.rgProvider.visibility  = if (isSms) View.VISIBLE else View.GONE

        // The listener is detached while pm is rechecked, so the reset does not call
        // onProviderGroupChecked and trigger a second reload.
        if (mBinding.rgProvider.checkedRadioButtonId != R.id.pm) {
            mBinding.rgProvider.setOnCheckedChangeListener(null)
            mBinding.rgProvider.check(R.id.pm)
            mBinding.rgProvider.setOnCheckedChangeListener { _, checkedId -> onProviderGroupChecked(checkedId) }
        }

        reloadForProvider()
    }

    /**
     * Fetches prices and then countries one after the other. A null payload becomes an empty list.
     * emailServices stays null until a country is picked, so the service box cannot open before
     * that.
     */
    private fun loadFiveSim() {
        showLoading()
        emailServiceJob = lifecycleScope.launch {
            try {
                val priceResp   = RequestHelper.request(false) { fiveSimPrices() }
                val countryResp = RequestHelper.request(false) { fiveSimCountries() }
                Log.i(tag, "loadFiveSim priceResp ok=${priceResp.isOk} code=${priceResp.code} msg=${priceResp.msg} size=${priceResp.data?.size}")
                Log.i(tag, "loadFiveSim countriesResp ok=${countryResp.isOk} code=${countryResp.code} msg=${countryResp.msg} size=${countryResp.data?.size}")
                fiveSimCountryItems = priceResp.data ?: emptyList()
                fiveSimCountries = countryResp.data ?: emptyList()
                withContext(Dispatchers.Main) {
                    hideLoading()
                    // Fills the country picker from the prices payload, not the countries payload.
                    countryAdapter.setList(priceResp.data.orEmpty())
                    updateFieldStates()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(tag, "loadFiveSim exception: ${e.message}")
                withContext(Dispatchers.Main) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Choosing a country resets service and operator picks. Only services with a positive id and
     * at least one in-stock operator become picker rows. A row's price is the lowest cost over all
     * its operators, including out-of-stock ones, and its stock is the sum of counts; for example,
     * costs 0.3 (count 2) and 0.2 (count 0) give price 0.2 and stock 2.
     */
    private fun selectCountry(country: FiveSimCountryItem) {
        selectedCountry = country
        mBinding.etCountry.setText(country.i18nCode ?: country.name ?: country.country)
        selectedServiceId = -1
        selectedEmailTypeId = ""
        selectedEmailType = null
        selectedFiveSimService = null
        operators = emptyList()
        selectedOperator = null
        mBinding.etServiceApp.text.clear()
        mBinding.etEmailType.text.clear()

        // Convert country's services to EmailService list for the service picker
        val services = country.services
            .filter { it.serviceId != null && it.serviceId > 0 && it.operators.any { op -> op.count > 0 } }
            .map { svc ->
                EmailService(
                    price         = svc.operators.minOfOrNull { it.cost } ?: 0.0,
                    icon          = svc.icon ?: "",
                    stockNum      = svc.operators.sumOf { it.count },
                    serviceId     = svc.serviceId!!,
                    serviceName   = svc.serviceName,
                    items         = emptyList(),
                    serviceItemName = svc.serviceName,
                    heroSite      = null,
                )
            }
        // Now the service box opens with this country's services.
        emailServices = services
        serviceAdapter.setList(services)
        refreshPrice()
    }

    /**
     * Case-insensitive match on i18n code, name or country code; a blank query restores every
     * country.
     */
    private fun filterCountries(query: String) {
        if (query.isBlank()) {
            countryAdapter.setList(fiveSimCountryItems); return
        }
        countryAdapter.setList(
            fiveSimCountryItems.filter {
                it.i18nCode?.contains(query, true) == true ||
                    it.name?.contains(query, true) == true ||
                    it.country.contains(query, true)
            }
        )
    }

    /**
     * Reports every query, blank ones included, before filtering service names case-insensitively.
     */
    private fun filterServices(query: String) {
        Reporter.fireV2(REvent.region_change("verification_service_app_search", query))
        if (query.isBlank()) {
            serviceAdapter.setList(emailServices); return
        }
        serviceAdapter.setList(emailServices?.filter { it.serviceName.contains(query, ignoreCase = true) })
    }

    /**
     * Matches operator names in 5SIM or type names elsewhere; a blank query restores the
     * unfiltered list.
     */
    private fun filterItems(query: String) {
        Reporter.fireV2(REvent.region_change("verification_service_item_search", query))
        if (query.isBlank()) {
            if (isFiveSim()) operatorAdapter.setList(operators) else typeAdapter.setList(emailTypes)
            return
        }
        if (isFiveSim()) {
            operatorAdapter.setList(operators.filter { it.operator.contains(query, ignoreCase = true) })
        } else {
            typeAdapter.setList(emailTypes?.filter { it.name.contains(query, ignoreCase = true) })
        }
    }

    /**
     * Field text and picker label for an operator, built from its name, cost and count.
     */
    private fun formatOperator(op: FiveSimOperator): String {
        return resources.getString(R.string.Wc, op.operator, op.cost.toString(), op.count)
    }
}
