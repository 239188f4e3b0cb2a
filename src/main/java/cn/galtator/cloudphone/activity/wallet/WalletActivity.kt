/*
 * Shows the user's wallet: a header with the account balance, a recharge button shown only with
 * the right permission, and six order and transaction pages switched through tabs. initView fills
 * the header, creates the page fragments, wires the click listeners and then attaches the pager
 * adapter, which reads the shared fragments list. One click listener handles every button: for
 * some pages the filter branch first loads dictionary lists on the IO dispatcher, then opens a
 * popup whose callback passes the chosen request to the page fragment. The balance reminder dialog
 * reads and updates a warning limit through apiCall.
 */
package cn.galtator.cloudphone.activity.wallet

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.WalletLimitRequest
import cn.galtator.cloudphone.widget.ChargeDialog
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.ActivityWalletBinding
import com.galtator.user.UserInfo
import com.galtator.utils.ex.toMoney
import com.galtator.utils.ex.toYuan
import com.galtator.utils.showIf
import com.britenia.ability.base.SafeClickListener
import com.britenia.baseview.FullScreenCompatActivity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The six page fragments are kept in typed fields as well as in fragments, so that filter
 * callbacks can call each page's own search method directly.
 */
class WalletActivity : FullScreenCompatActivity<ActivityWalletBinding>() {
    /**
     * Pages in tab order; indexes 0 to 5 must match the titles in setTabTitle and the fixed count
     * in the adapter.
     */
    val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * The order matters: initFragments must run before initViewPager, because the adapter reads
     * fragments by position as soon as pages are created.
     */
    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        binding.btnRecharge.showIf(UserInfo.hasPermission("wallet_recharge"))
        initHeader()
        initFragments()
        initListeners()
        initViewPager()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWalletBinding {
        return ActivityWalletBinding.inflate(inflater)
    }

    // 交易明细
    var transactionDetailFragment: TransactionDetailFragment? = null

    // 云手机
    var cloudMachineOrderFragment: CloudMachineOrderFragment? = null

    // 静态IP
    var staticIpOrderFragment: StaticIpOrderFragment? = null

    // 动态IP
    var dynamicIpOrderFragment: DynamicIpOrderFragment? = null

    // 移动IP
    var mobileIpOrderFragment: MobileIpOrderFragment? = null

    // 预售
    var preSaleOrderFragment: PreSaleOrderFragment? = null

    /**
     * Adds the fragments in tab order, so index 0 is the transaction details page and index 5 the
     * presale page; the filter branch relies on these same indexes.
     */
    private fun initFragments() {
        transactionDetailFragment = TransactionDetailFragment()
        fragments.add(transactionDetailFragment!!)

        cloudMachineOrderFragment = CloudMachineOrderFragment()
        fragments.add(cloudMachineOrderFragment!!)

        staticIpOrderFragment = StaticIpOrderFragment()
        fragments.add(staticIpOrderFragment!!)

        dynamicIpOrderFragment = DynamicIpOrderFragment()
        fragments.add(dynamicIpOrderFragment!!)

        mobileIpOrderFragment = MobileIpOrderFragment()
        fragments.add(mobileIpOrderFragment!!)

        preSaleOrderFragment = PreSaleOrderFragment()
        fragments.add(preSaleOrderFragment!!)
    }

    /**
     * TabLayoutMediator calls setTabTitle once for each position the adapter reports, here 0
     * through 5.
     */
    private fun initViewPager() {
        val adapter = TransactionViewPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // With swiping off, pages change only through the tabs or code, so currentItem always
        // follows the selected tab.
        binding.viewPager.isUserInputEnabled = false

        // 将TabLayout和ViewPager绑定
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()
    }

    /**
     * The titles array is built anew on every call; position 0 gets tab_1 and position 5 gets
     * tab_6.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        val titles = arrayOf(
            getString(R.string.tab_1),
            getString(R.string.tab_2),
            getString(R.string.tab_3),
            getString(R.string.tab_4),
            getString(R.string.tab_5),
            getString(R.string.tab_6)
        )
        // Any position above 5 would throw, so this array has to grow together with getItemCount
        // and fragments.
        tab.text = titles[position]
    }

    /**
     * Fills the title bar and balance text from string resources and the cached user info, without
     * any network call.
     */
    private fun initHeader() {
        // 设置标题栏
        binding.titleBar.iconImage.setOnClickListener(this::onBackClick)
        binding.titleBar.titleText.text = getString(R.string.wallet_title)
        binding.titleBar.subtitleText.text = getString(R.string.wallet_right)
        binding.titleBar.subtitleText.armdevice_ad { onInvoiceClick(it) }
        // If there is no user info or no balance, let yields null and toString turns it into the
        // text "null"; otherwise the balance goes through BigDecimal and toMoney.
        binding.emptyText.text = UserInfo.getUserInfo()?.accountBalance?.let {
            BigDecimal.valueOf(it).toMoney()
        }.toString()
    }

    private fun onBackClick(view: View) {
        // 返回上一页
        finish()
    }

    private fun onInvoiceClick(view: View) {
        // 点击发票管理
        InvoiceManagementActivity.start(this)
    }

    fun onSearch(query: String) {
        Toast.makeText(this, "搜索：$query", Toast.LENGTH_SHORT).show()
    }

    fun initListeners() {
        binding.btnRecharge.setOnClickListener(clickListener)
        binding.filterLayout.setOnClickListener(clickListener)
        binding.assetsLayout.setOnClickListener(clickListener)
        binding.recordLayout.setOnClickListener(clickListener)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * A single SafeClickListener handles several views and branches on the view id, so a new
     * button needs both an id branch here and a registration in initListeners.
     */
    val clickListener = object : SafeClickListener() {
        override fun onSafeClick(view: View?) {
            // A null view carries no id to branch on, so the click is ignored.
            if (view == null) return
            when (view.id) {
                R.id.btnRecharge -> {
                    // The popup height is a fraction of the screen height, for example 0.8 of 2000
                    // px gives 1600 px.
                    XPopup.Builder(this@WalletActivity).armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                        .armdevice_ap(false).armdeviceCollect_a(false).armdevice_ai(false)
                        .asCustom(ChargeDialog(this@WalletActivity, "")).show()
                }
                R.id.autoRenew -> {
                    //跳转自动续费页面
                    AutoRenewActivity.start(this@WalletActivity)
                }
                R.id.balanceRemind -> {
                    // The request runs on the IO dispatcher, and the result is handled back on
                    // Main, where the dialog and toast can touch views.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val response = withContext(Dispatchers.IO) {
                            apiCall { it.getWalletLimit() }
                        }
                        // A null response fails this check too, so the toast then gets a null
                        // message.
                        if (response?.isOk() == true){
                            // The limit is turned into a Long BigDecimal and passed through
                            // toYuan; a missing warnLimit prefills the dialog with zero.
                            showBalanceRemindDialog(response.data?.warnLimit?.let { BigDecimal.valueOf(it.toLong()) }?.toYuan() ?: BigDecimal.ZERO)
                        }else{
                            ToastUtils.showShort(response?.msg)
                        }
                    }

                }
                R.id.filter ->{
                    // 弹出筛选弹窗
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The choice of popup depends on the page showing when the button is
                        // clicked: pages 0 and 2 use transaction types, 1 uses goods types, and 3
                        // to 5 use simple forms with no dictionary data.
                        when (binding.viewPager.currentItem) {
                            0, 2 -> {
                                val completeTypeList = ArrayList<DictItem>()
                                val transactionTypeList = ArrayList<DictItem>()
                                // The two dictionary calls run one after the other and both must
                                // finish before the popup opens; a failed or empty call just
                                // leaves its list empty.
                                val completeResponse = withContext(Dispatchers.IO) {
                                    apiCall { it.getDictList("complete_type") }
                                }
                                val transactionType = withContext(Dispatchers.IO) {
                                    apiCall { it.getDictList("trade_type") }
                                }
                                if (completeResponse.isOk()) {
                                    val data = completeResponse.data
                                    if (!data.isNullOrEmpty()) {
                                        completeTypeList.addAll(data)
                                    }
                                }
                                if (transactionType.isOk()) {
                                    val data = transactionType.data
                                    if (!data.isNullOrEmpty()) {
                                        transactionTypeList.addAll(data)
                                    }
                                }
                                XPopup.Builder(this@WalletActivity).armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                                    .armdevice_ap(false).armdeviceCollect_a(false).armdevice_ai(false)
                                    .asCustom(WalletFilterPopup(this@WalletActivity, WalletFilterPopup.ORDER_TYPE_TRANSACTION, completeTypeList, transactionTypeList) { request ->
                                        if (binding.viewPager.currentItem == 0) {
                                            transactionDetailFragment?.searchTransactionDetails(request)
                                        } else {
                                            staticIpOrderFragment?.searchStaticIpOrders(request)
                                        }
                                    }).show()
                            }
                            1 -> {
                                val transactionTypeList = ArrayList<DictItem>()
                                // Page 1 loads only the business type dictionary, and its popup
                                // gets a single list.
                                val transactionType = withContext(Dispatchers.IO) {
                                    apiCall { it.getDictList("order_business_type") }
                                }
                                if (transactionType.isOk()) {
                                    val data = transactionType.data
                                    if (!data.isNullOrEmpty()) {
                                        transactionTypeList.addAll(data)
                                    }
                                }
                                XPopup.Builder(this@WalletActivity).armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.7f).toInt())
                                    .armdevice_ap(false).armdeviceCollect_a(false).armdevice_ai(false)
                                    .asCustom(WalletFilterPopup(this@WalletActivity, WalletFilterPopup.ORDER_TYPE_GOODS, transactionTypeList) { request ->
                                        cloudMachineOrderFragment?.searchCloudMachineOrders(request)
                                    }).show()
                            }
                            // Pages 3 to 5 open popups with no preloaded lists, using smaller
                            // heights of 0.3 or 0.4 of the screen.
                            3 -> {
                                XPopup.Builder(this@WalletActivity).armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.3f).toInt())
                                    .armdevice_ap(false).armdeviceCollect_a(false).armdevice_ai(false)
                                    .asCustom(WalletFilterPopup(this@WalletActivity, WalletFilterPopup.ORDER_TYPE_SIMPLE) { request ->
                                        dynamicIpOrderFragment?.searchDynamicIpOrders(request)
                                    }).show()
                            }
                            4 -> {
                                XPopup.Builder(this@WalletActivity).armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.4f).toInt())
                                    .armdevice_ap(false).armdeviceCollect_a(false).armdevice_ai(false)
                                    .asCustom(WalletFilterPopup(this@WalletActivity, WalletFilterPopup.ORDER_TYPE_RECHARGE) { request ->
                                        mobileIpOrderFragment?.searchMobileIpOrders(request)
                                    }).show()
                            }
                            5 -> {
                                XPopup.Builder(this@WalletActivity).armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.4f).toInt())
                                    .armdevice_ap(false).armdeviceCollect_a(false).armdevice_ai(false)
                                    .asCustom(WalletFilterPopup(this@WalletActivity, WalletFilterPopup.ORDER_TYPE_LABEL) { request ->
                                        preSaleOrderFragment?.applyFilter(request)
                                    }).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is shown before its views are looked up and filled, and it is not cancelled from
     * here when the save fails.
     */
    fun showBalanceRemindDialog(limitPrice: BigDecimal) {
        val builder = AlertDialog.Builder(this,R.style.dialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null)
        builder.setView(view)
        val dialog = builder.create()
        // A transparent window background lets the inflated layout draw its own shape.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        val close = view.findViewById<ImageView>(R.id.close)
        val cancel = view.findViewById<Button>(R.id.cancel)
        val submit = view.findViewById<Button>(R.id.submit)
        val amount = view.findViewById<EditText>(R.id.amount)
        amount.setText(limitPrice.toString())
        // Puts the cursor after the prefilled value so the user can edit from its end.
        amount.setSelection(amount.text.length)

        close.setOnClickListener {
            dialog.dismiss()
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        // The field text is read only when submit is tapped, so edits after the dialog opened are
        // included.
        submit.setOnClickListener {
            val amountText = amount.text.toString()
            // Empty or non-numeric input sends no request and leaves the dialog open.
            val entered = amountText.toBigDecimalOrNull()
            if (entered != null) {
                // The entered value is scaled by 100 and rounded half up to a whole number, for
                // example 12.345 becomes 1234.5 and then 1235, sent as "1235". This local amount
                // hides the EditText of the same name.
                val amount = entered.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP)
                lifecycleScope.launch(Dispatchers.Main) {
                    val response = withContext(Dispatchers.IO) {
                        apiCall { it.updateWalletLimit(WalletLimitRequest(amount.toString())) }
                    }
                    // Only a successful response closes the dialog; on failure the server message
                    // is shown and the dialog stays open for another try.
                    if (response.isOk()) {
                        armdevice_b(getString(R.string.recharge_success))
                        dialog.dismiss()
                    } else {
                        armdevice_b(response.msg)
                    }
                }
            } else {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Inner class so that it can read the activity's fragments list.
     */
    inner class TransactionViewPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        /**
         * Fixed at six, matching the fragments and titles filled in this activity.
         */
        override fun getItemCount(): Int = 6
        /**
         * Returns the existing instance from fragments rather than creating a new one, so the
         * typed fields point to the same object the pager shows.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras, so the wallet always opens on its first
         * tab.
         */
        fun start(context: Context) {
            val intent = Intent(context, WalletActivity::class.java)
            context.startActivity(intent)
        }
    }
}
