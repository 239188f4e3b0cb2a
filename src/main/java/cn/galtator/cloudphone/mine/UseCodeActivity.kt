/*
 * Hosts three pages for using activation codes: single code, multiple codes and renewing multiple
 * devices. The device list comes from start() extras or saved state and is exposed as read-only
 * LiveData through cvmList. initView restores the list and code before setupTabs builds the
 * fragments, and it restores the selected tab last. onNewIntent replaces the list and code,
 * forwards the code as a fragment result, and picks a tab. onSaveInstanceState writes the same
 * keys back.
 */
package cn.galtator.cloudphone.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.galtator.cloudphone.adapter.ViewPager2Adapter
import cn.galtator.cloudphone.create.adapter.DeviceTypes
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtator.R
import com.galtator.TabEntity
import com.galtator.databinding.ActivityUseCodeBinding
import com.britenia.baseview.FullScreenCompatActivity

class UseCodeActivity : FullScreenCompatActivity<ActivityUseCodeBinding>() {
    companion object {
        const val EXTRA_CVM_LIST = "cvm_list"
        const val EXTRA_SINGLE_CODE_INPUT = "single_code_input"
        const val EXTRA_CODE_RENEW_SELECTION = "code_renew_selection"
        const val EXTRA_CODE_SELECTED_TAB = "code_selected_tab"
        const val TAG = "UseCodeActivity"
        /**
         * With SINGLE_TOP and CLEAR_TOP, an existing instance in the task is reused and receives
         * onNewIntent instead of a new instance starting.
         */
        fun start(
            context: Context,
            cvmList: List<DeviceTypes.ItemData>? = null,
            activCode: String? = null,
        ) {
            val bundle = Bundle()
            // A null list becomes empty, and each item keeps its padCode, padName and equipmentId.
            val deviceItems = (cvmList ?: emptyList()).map { DeviceItem(it.padCode, it.padName, it.equipmentId) }
            DeviceItemBundle.write(bundle, deviceItems)
            // Both initView and onNewIntent read the "activationCode" key.
            bundle.putString("activationCode", activCode)
            context.startActivity(Intent(context, UseCodeActivity::class.java).putExtras(bundle).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    private var viewPagerAdapter: ViewPager2Adapter? = null
    private var activationCode: String? = null
    private val tabEntities = ArrayList<CustomTabEntity>()
    private var tabTitles: Array<String> = emptyArray()
    private val fragments = ArrayList<Fragment>()

    /**
     * Starts as an empty list, so observers never receive null before initView runs.
     */
    private val cvmListData = MutableLiveData<List<DeviceItem>>(emptyList())
    val cvmList: LiveData<List<DeviceItem>> = cvmListData


    override fun inflateViewBinding(inflater: LayoutInflater): ActivityUseCodeBinding = ActivityUseCodeBinding.inflate(LayoutInflater.from(this))

    /**
     * Does nothing when no view in the activity has focus.
     */
    fun hideSoftInput(activity: Activity) {
        val imm=activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view=activity.currentFocus
        if (view != null) {
            val windowToken=view.windowToken
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(mBinding.root)
        mBinding.titleBar.titleText.text = getString(R.string.use_code_title)
        mBinding.titleBar.iconImage.setOnClickListener { onCloseClick() }

        var pendingCvmList = intent.getCvmListFromIntent()
        // The saved list replaces the intent list only when DeviceItemBundle.read returns
        // non-null.
        savedInstanceState?.let { DeviceItemBundle.read(it)?.let { list -> pendingCvmList = list } }
        cvmListData.value = pendingCvmList
        // Drops any result already stored under the renew-selection key so that a new listener
        // does not receive it.
        supportFragmentManager.clearFragmentResult(EXTRA_CODE_RENEW_SELECTION)

        // This must be set before setupTabs, because SingleCodeFragment.newInstance receives it
        // there.
        activationCode = (savedInstanceState ?: intent.extras)?.getString("activationCode")

        setupTabs()


        // getInt yields 0 when the key is missing, so this block is skipped only with no saved
        // bundle. The range check rejects a stale index.
        savedInstanceState?.getInt(EXTRA_CODE_SELECTED_TAB)?.let { selectedTab ->
            if (selectedTab in fragments.indices) {
                mBinding.tabLayout.currentTab = selectedTab
                mBinding.viewPager.setCurrentItem(selectedTab, false)
            }
        }
    }

    // Reads the device list and stores it back into the intent in place of the raw extra
    fun Intent.getCvmListFromIntent(): List<DeviceItem> {
        // When there are no extras, the result is an empty list.
        val list = extras?.let { DeviceItemBundle.read(it) }.orEmpty()
        if (hasExtra(EXTRA_CVM_LIST)) {
            removeExtra(EXTRA_CVM_LIST)
            val bundle = Bundle()
            DeviceItemBundle.write(bundle, list)
            putExtras(bundle)
        }
        return list
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces getIntent so that later reads see the new extras.
        setIntent(intent)
        cvmListData.value = intent.getCvmListFromIntent()

        // An intent without a code resets the code to null.
        activationCode = intent.getStringExtra("activationCode")
        if (activationCode != null) {
            // The fragment result uses the key "activation_code", not the "activationCode" extra
            // key.
            val bundle = Bundle().apply { putString("activation_code", activationCode) }
            supportFragmentManager.setFragmentResult(EXTRA_SINGLE_CODE_INPUT, bundle)
        }

        // With two devices and a code, the result is tab 2, because devices win. A code alone
        // gives tab 0, and with neither the page stays where it is.
        val targetTab = when {
            !cvmListData.value.isNullOrEmpty() -> 2
            activationCode != null -> 0
            else -> mBinding.viewPager.currentItem
        }
        mBinding.tabLayout.currentTab = targetTab
        mBinding.viewPager.setCurrentItem(targetTab, false)
    }

    private fun setupTabs() {
        tabTitles = arrayOf(getString(R.string.single_code_tab), getString(R.string.multi_code_tab), getString(R.string.multi_code_renew_tab))
        // Clearing first keeps repeated calls from stacking duplicate pages and tabs.
        fragments.clear()
        fragments.add(SingleCodeFragment.newInstance(activationCode))
        fragments.add(MultiCodeFragment.newInstance())
        fragments.add(MultiCodeRenewFragment())


        tabEntities.clear()
        tabTitles.forEach { tabEntities.add(TabEntity(it)) }

        viewPagerAdapter = ViewPager2Adapter(this, fragments)
        mBinding.viewPager.adapter = viewPagerAdapter
        // Swipes are off, so pages change only through the tab layout or code.
        mBinding.viewPager.isUserInputEnabled = false
        // This is three, so every page stays alive when it is off screen.
        mBinding.viewPager.offscreenPageLimit = fragments.size


        mBinding.tabLayout.setTabData(tabEntities)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {

            override fun onTabSelect(position: Int) {
                // The keyboard is hidden before the page switches, then the tab and pager are kept
                // on the same index.
                hideSoftInput(this@UseCodeActivity)
                mBinding.tabLayout.currentTab = position
                mBinding.viewPager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Devices passed in open the renew tab
        if (!cvmListData.value.isNullOrEmpty()) {
            // Index 2 is the renew page, following the add order above.
            mBinding.tabLayout.currentTab = 2
            mBinding.viewPager.setCurrentItem(2, false)
            viewPagerAdapter?.notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The list is written before super so the saved bundle carries it back to initView.
        DeviceItemBundle.write(outState, cvmListData.value.orEmpty())
        outState.putString("activationCode", activationCode)
        outState.putInt(EXTRA_CODE_SELECTED_TAB, mBinding.viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }



    private fun onCloseClick() {
        // Closing ends the activity without setting a result.
        finish()
    }
}
