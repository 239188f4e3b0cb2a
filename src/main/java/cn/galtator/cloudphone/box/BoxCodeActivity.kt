/*
 * Hosts a one-tab pager that shows MultiBoxCodeFragment under a fixed title bar, and reads a
 * device list and an activation code from the launching intent. Callers open it through start,
 * which sets CLEAR_TOP and SINGLE_TOP. A relaunch therefore reaches an existing instance through
 * onNewIntent and handleIntent, and these re-read the same two extras. initViews then rebuilds the
 * tabs and pages from scratch, so it can run many times on the same activity.
 */
package cn.galtator.cloudphone.box

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.adapter.ViewPager2Adapter
import cn.galtator.cloudphone.create.adapter.DeviceItemTypes.DeviceItem
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtator.R
import com.galtator.TabEntity
import com.galtator.databinding.ActivityUseCodeBinding
import com.galtator.utils.TabLayoutUtils
import com.britenia.baseview.FullScreenCompatActivity

class BoxCodeActivity : FullScreenCompatActivity<ActivityUseCodeBinding>() {

    private var viewPagerAdapter: ViewPager2Adapter? = null

    private var cvmList: ArrayList<DeviceItem>? = null
    private var activationCode: String? = null
    private val tabEntities = ArrayList<CustomTabEntity>()
    private var titles: Array<String> = arrayOf()

    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * A null intent is ignored. Otherwise this repeats the extra reading done in initView and then
     * rebuilds the pager.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.apply {
            // If the extra is absent, this yields null rather than an empty list.
            cvmList = getSerializableExtra(CVM_LIST_KEY) as ArrayList<DeviceItem>?
            activationCode = getStringExtra("activationCode")
            initViews()
        }
    }

    private fun initViews() {
        titles = arrayOf(
            resources.getString(R.string.R4),
        )
        // Clearing is required because initViews runs again on every new intent; without it a
        // second call would add a second fragment and a second tab.
        fragments.clear()
        fragments.add(MultiBoxCodeFragment.newInstance())
        tabEntities.clear()
        // Builds one tab entry per title, so titles and fragments must stay the same length; tab i
        // selects page i. Here there is one title, so there is one tab.
        for (i in titles.indices) {
            tabEntities.add(TabEntity(titles[i]))
        }
        viewPagerAdapter = ViewPager2Adapter(this, fragments)
        binding.viewPager.adapter = viewPagerAdapter
        // Swiping is turned off, so the page changes only through tab selection.
        binding.viewPager.isUserInputEnabled = false
        // The limit equals the page count (1 here), so every page stays created.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setTabData(tabEntities)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Hides the keyboard, moves the tab and the page together without animation, and then
            // refreshes the adapter.
            override fun onTabSelect(position: Int) {
                hideSoftInput(this@BoxCodeActivity)
                binding.tabLayout.currentTab = position
                binding.viewPager.setCurrentItem(position, false)
                viewPagerAdapter?.notifyDataSetChanged()
            }
        })
        TabLayoutUtils.initTabLayout(binding.tabLayout)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityUseCodeBinding {
        return ActivityUseCodeBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        binding.titleBar.titleText.text = getString(R.string.armdevice_h)
        binding.titleBar.iconImage.setOnClickListener {
            finish()
        }
        cvmList = intent.getSerializableExtra(CVM_LIST_KEY) as ArrayList<DeviceItem>?
        activationCode = intent.getStringExtra("activationCode")
        initViews()
    }

    /**
     * Because start uses SINGLE_TOP, a launch that targets this instance on top of the task
     * arrives here instead of creating a new activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Acts only when some view holds focus, because the window token comes from that view.
     */
    fun hideSoftInput(activity: Activity) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        activity.currentFocus?.let { focus ->
            inputManager.hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }

    companion object {
        const val TAG = "BoxCodeActivity"
        const val CVM_LIST_KEY = "cvm_list"

        /**
         * 启动函数
         */
        fun start(context: Context, cvmList: List<DeviceItem>? = null, activationCode: String? = null) {
            // The list is copied into an ArrayList so it goes in as a Serializable extra; a null
            // list stores a null extra.
            val intent = Intent(context, BoxCodeActivity::class.java)
                .putExtra(CVM_LIST_KEY, cvmList?.let { ArrayList(it) })
                .putExtra("activationCode", activationCode)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }
            context.startActivity(intent)
        }
    }
}
