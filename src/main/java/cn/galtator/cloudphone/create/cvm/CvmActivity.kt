/*
 * A purchase screen that hosts two pages in a ViewPager2 with swiping turned off: the combo page
 * at index 0, treated as monthly, and the timed page at index 1. The intent's extras become each
 * page fragment's arguments, and the charge type extra picks the opening page. The selected
 * cashback offer is shared state that setOffer and selectPage both read. The banner shows only
 * while that offer is enabled and page 0 is current, and tapping it opens a dialog for the offer.
 * The companion start builds the launching intent and reports the jump.
 */
package cn.galtator.cloudphone.create.cvm

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.adapter.ViewPager2Adapter
import cn.galtator.cloudphone.create.cvm.fragment.ComboFragment
import cn.galtator.cloudphone.create.cvm.fragment.CustomMadeFragment
import cn.galtator.cloudphone.create.cvm.fragment.TimedFragment
import cn.galtator.cloudphone.helper.CashbackCampaign
import cn.galtator.cloudphone.helper.CashbackOffer
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.RenewDeviceNewActivity
import cn.galtator.cloudphone.home.RenewParameters
import cn.galtator.cloudphone.dialog.OfferDialog
import com.blankj.utilcode.util.BarUtils
import com.lxj.androidktx.core.click
import com.galtator.R
import com.galtator.databinding.ActivityNewCvmBinding
import com.britenia.ability.foundation.message.eventbus.BusEvent
import com.britenia.ability.foundation.message.eventbus.EventSubscriber
import com.britenia.baseview.BaseCompatActivity
import pers.pslilysm.sdk_library.util.StatusBarUtils

class CvmActivity : BaseCompatActivity<ActivityNewCvmBinding>(), EventSubscriber {
    /**
     * Scoped to this activity; it loads the retain info that onBackPressed reads and holds the
     * purchase and order results that releaseBillingState clears.
     */
    private val cvmModel by viewModels<NewCvmModel>()


    override fun createBinding(inflater: LayoutInflater): ActivityNewCvmBinding {
        return ActivityNewCvmBinding.inflate(inflater)
    }

    /**
     * Assigned in initView, so reading these fields before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var comboFragment: ComboFragment
    lateinit var customMadeFragment: CustomMadeFragment
    lateinit var timedFragment: TimedFragment

    override fun isImmersive(): Boolean {
        return true
    }

    override fun setupStatusBar() {
        StatusBarUtils.setup(window, true, false, true, false)
    }


    /**
     * Starts as the disabled offer, so the banner stays hidden until setOffer passes an enabled
     * one.
     */
    private var selectedOffer: CashbackOffer = CashbackCampaign.disabledOffer()

    /**
     * The rate text gets a "%" suffix before it is formatted into R.string.K1, so a rate string of
     * "5" is passed as "5%".
     */
    fun setOffer(offer: CashbackOffer) {
        selectedOffer = offer
        binding.tvPrice.text = getString(R.string.K1, offer.ratePlainString() + "%")
        // Refreshes the banner for the current page so it reflects the new offer.
        val showCashback = offer.enabled && binding.viewPager.currentItem == 0
        binding.cashbackBanner.visibility = if (showCashback) View.VISIBLE else View.GONE
    }

    /**
     * The page changes without animation. Index 0 marks the monthly tab and any other index marks
     * the timed tab, and each selection of the timed tab fires a "timing" page-view report.
     */
    fun selectPage(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
        val selectedColor = Color.parseColor("#0079F2")
        val unselectedColor = Color.parseColor("#94979E")
        val isMonthly = index == 0
        // The cashback offer applies to monthly purchases.
        val showCashback = selectedOffer.enabled && isMonthly
        binding.cashbackBanner.visibility = if (showCashback) View.VISIBLE else View.GONE
        binding.tabMonthly.isSelected = isMonthly
        binding.tabTimed.isSelected = !isMonthly
        styleTab(binding.tvTabMonthly, binding.ivTabMonthly, isMonthly, selectedColor, unselectedColor)
        styleTab(binding.tvTabTimed, binding.ivTabTimed, !isMonthly, selectedColor, unselectedColor)
        if (!isMonthly) {
            Reporter.fire(REvent.PV_BUY("timing"))
        }
    }

    private var chargeType: Int? = 0

    override fun initView(savedInstanceState: Bundle?) {
        // The default is 1 when the extra is absent, and only the value 2 opens the timed page in
        // the selectPage call below.
        chargeType = intent.getIntExtra(KEY_GOOD_CHARGE_TYPE, 1)
        with(binding) {
            // The activity is immersive, so both bars are padded down by the status bar height to
            // sit below it.
            titleBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
            headerBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
        // Starts loading the retain data that onBackPressed later reads through
        // getRetainPopUpResp.
        cvmModel.fetchRetainInfo()
        comboFragment = ComboFragment()
        comboFragment.arguments = intent.extras
        customMadeFragment = CustomMadeFragment()
        customMadeFragment.arguments = intent.extras
        timedFragment = TimedFragment()
        timedFragment.arguments = intent.extras
        // The order fixes the page indexes that selectPage relies on: combo is 0 and timed is 1.
        val fragments = listOf<Fragment>(
            comboFragment,
            timedFragment
        )

        val adapter = ViewPager2Adapter(this, fragments)
        binding.viewPager.adapter = adapter
        // With swiping off, only selectPage changes pages, which keeps the tabs and the banner in
        // step with the current page.
        binding.viewPager.isUserInputEnabled = false
        binding.tvPrice.text = getString(R.string.K1, selectedOffer.ratePlainString() + "%")
        binding.cashbackBanner.click {
            OfferDialog(this, selectedOffer).show()
        }
        // Runs after the adapter is attached, so setCurrentItem has pages to move to. A charge
        // type of 2 opens page 1, and 1, 0 or any other value opens page 0.
        selectPage(if (chargeType == 2) 1 else 0)
        setupComponents()
    }

    /**
     * A selected tab gets the blue color, 15sp bold text and a blue icon tint, and an unselected
     * tab gets grey, 14sp normal text and a grey tint.
     */
    fun styleTab(tv: TextView, iv: ImageView, selected: Boolean, selectedColor: Int, unselectedColor: Int) {
        tv.setTextColor(if (selected) selectedColor else unselectedColor)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 15f else 14f)
        tv.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        iv.setColorFilter(if (selected) selectedColor else unselectedColor)
    }

    private fun setupComponents() {
        binding.tabMonthly.click { selectPage(0) }
        binding.tabTimed.click { selectPage(1) }

        // Reports the click first, then opens the renew screen with every optional parameter null
        // and isShowRenew set.
        binding.tvRenew.click {
            Reporter.fireV2(REvent.renewal_purchase_guide("renewal_click_purchase_page"))
            RenewDeviceNewActivity.start(this, RenewParameters(null, null, null, null, null, isShowRenew = true))
        }
        binding.ivBack.click { onBackPressed() }
    }


    override fun onEvent(event: BusEvent?) {
    }

    /** Clears the purchase and order results held for this screen, so none is replayed once the purchase is done. */
    fun releaseBillingState() {
        cvmModel.clearPurchaseState()
        cvmModel.clearCreateOrderResult()
    }

    override fun onBackPressed() {
        // The popup text is null when the retain response has not loaded yet. Either way, the
        // screen then closes through the default back handling.
        val popupData =
            cvmModel.getRetainPopUpResp()?.popupText
        if (popupData.isNullOrBlank()) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // onSaveInstanceState writes this flag every time, so any recreation from saved state
        // finishes the activity. An empty Bundle is then passed to super, so the old view and
        // fragment state is not restored.
        val isStateChange = savedInstanceState.getBoolean("isStateChange", false)
        Log.w(TAG, "onRestoreInstanceState: isStateChange = $isStateChange")
        if (isStateChange) {
            finish()
            super.onRestoreInstanceState(Bundle())
        } else {
            super.onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is put after super so it lands in the same bundle that onRestoreInstanceState
        // later reads.
        super.onSaveInstanceState(outState)
        outState.putBoolean("isStateChange", true)
    }

    companion object {
        const val TAG = "CvmActivity"

        const val KEY_GOOD_MONTH_ID: String = "key_cloud_good_month_id"
        const val KEY_CONFIG_ID: String = "key_cloud_config_id"
        const val KEY_GOOD_TIME_ID: String = "key_cloud_good_time_id"
        const val KEY_GROUP_ID: String = "KEY_CLOUD_GROUP_ID"

        const val KEY_GOOD_CHARGE_TYPE: String = "key_cloud_good_charge_type"

        const val KEY_CREATE_TAB_JUMP: String = "key_create_tab_jump"

        /**
         * The month id is always put, and the other ids are put only when non-null. The report
         * uses configId.toString(), which gives "null" when no config id is passed.
         */
        fun start(
            context: Context,
            goodMonthId: Int? = null,
            configId: Int? = null,
            goodTimeId: Int? = null,
            groupId: Long? = null,
            chargeType: Int? = null
        ) {
            val intent = Intent(context, CvmActivity::class.java)
            intent.putExtra(KEY_GOOD_MONTH_ID, goodMonthId)
            configId?.toInt()?.let {
                intent.putExtra(KEY_CONFIG_ID, it)
            }
            goodTimeId?.toInt()?.let { intent.putExtra(KEY_GOOD_TIME_ID, it) }
            groupId?.toLong()?.let { intent.putExtra(KEY_GROUP_ID, it) }
            chargeType?.toInt()?.let { intent.putExtra(KEY_GOOD_CHARGE_TYPE, it) }
            context.startActivity(intent)
            Reporter.fire(REvent.ON_JUMP_CREATE_VM(toPage = CvmActivity::class.java.simpleName, configId = configId.toString()))
        }
    }
}
