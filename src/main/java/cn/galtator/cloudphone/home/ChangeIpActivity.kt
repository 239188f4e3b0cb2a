/*
 * Shows a five-tab screen for choosing or setting up an IP proxy, for an optional pad code carried
 * in the launch intent. initView and onNewIntent both read that code and then rebuild the titles,
 * fragments, tab entries and pager adapter from scratch. The tab bar is the only way to change
 * pages: swiping is turned off, and each tab selection hides the keyboard before moving the pager.
 */
package cn.galtator.cloudphone.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.adapter.ViewPager2Adapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtator.R
import com.galtator.TabEntity
import com.galtator.databinding.ActivityChangeIpBinding
import com.britenia.baseview.FullScreenCompatActivity

class ChangeIpActivity : FullScreenCompatActivity<ActivityChangeIpBinding>() {

    private var padCode: String? = null
    private val tabs = ArrayList<CustomTabEntity>()
    private var pagerAdapter: ViewPager2Adapter? = null

    private var titles: Array<String> = arrayOf()
    private val fragments = mutableListOf<Fragment>()

    /**
     * Fragments and tabs are cleared before being refilled, so a second call from onNewIntent
     * leaves five of each, not ten. Titles and fragments must stay in the same order, because tab
     * i selects page i.
     */
    private fun setupTabsAndPager() {
        titles = arrayOf(resources.getString(R.string.Ap),resources.getString(R.string.vw),resources.getString(R.string.xa),resources.getString(R.string.vj),resources.getString(R.string.h1))
        fragments.clear()
        fragments.add(AddAndModifyProxyFragment.newInstance())
        fragments.add(ChooseIpFragment.newInstance(padCode = padCode))
        fragments.add(ChooseDynamicIpFragment.newInstance(padCode = padCode))
        fragments.add(ChooseMobileIpFragment.newInstance(padCode = padCode))
        fragments.add(BuyAllProxyFragment.newInstance())
        tabs.clear()
        for (i in titles.indices) {
            tabs.add(TabEntity(titles[i]))
        }
        pagerAdapter = ViewPager2Adapter(this, fragments)
        binding.viewPager.adapter = pagerAdapter
        // With swiping off, the pager can't drift away from the selected tab, since only
        // onTabSelect moves it.
        binding.viewPager.isUserInputEnabled = false
        // 缓存全部子页
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setTabData(tabs)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // hideKeyboard does nothing when no view has focus.
                this@ChangeIpActivity.hideKeyboard(this@ChangeIpActivity)
                binding.tabLayout.currentTab = position
                // Passing false jumps straight to the page without a scroll animation.
                binding.viewPager.setCurrentItem(position, false)
                pagerAdapter?.notifyDataSetChanged()
            }

            override fun onTabReselect(position: Int) {}
        })
    }
    
    override fun inflateBinding(inflater: LayoutInflater) = ActivityChangeIpBinding.inflate(LayoutInflater.from(this))
    
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        binding.titleBinding.titleText.text = resources.getString(R.string.Op)
        binding.titleBinding.iconImage.setOnClickListener { onBackClick(it) }
        // getStringExtra returns null when the extra is absent. That null is then passed to the
        // three fragments that take padCode.
        padCode = intent.getStringExtra(EXTRA_PAD_CODE)
        setupTabsAndPager()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The value is read from the new intent parameter, because the activity's intent property
        // still returns the launching intent until setIntent is called.
        padCode = intent.getStringExtra(EXTRA_PAD_CODE)
        setupTabsAndPager()
    }
    private fun onBackClick(view: View) {
        finish()
    }
    
    companion object {
        const val TAG = "ChangeIpActivity"
        const val EXTRA_PAD_CODE = "pad_code"
        
        /**
         * 以 CLEAR_TOP | SINGLE_TOP 启动，已有实例时经 onNewIntent 刷新 padCode 与子页。
         */
        fun start(context: Context, padCode: String? = null) {
            context.startActivity(
                Intent(context, ChangeIpActivity::class.java)
                    .putExtra(EXTRA_PAD_CODE, padCode)
                    .apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                    },
            )
        }
    }
}
