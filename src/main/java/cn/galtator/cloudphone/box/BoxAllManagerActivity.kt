/*
 * Hosts two box management pages in a non-swipeable ViewPager2 driven by a tab bar, opening on the
 * page index passed in the launch intent. start launches it with single-top and clear-top, so a
 * running instance receives the new intent in onNewIntent. onNewIntent stores that intent and
 * rebuilds the tabs, fragments and adapter, so the requested index is applied again. Picking a tab
 * hides the keyboard before switching pages.
 */
package cn.galtator.cloudphone.box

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
import com.galtator.databinding.ActivityBoxManagerBinding
import com.britenia.baseview.FullScreenCompatActivity

class BoxAllManagerActivity: FullScreenCompatActivity<ActivityBoxManagerBinding>() {

    private var viewPagerAdapter: ViewPager2Adapter? = null
    private val tabItems = ArrayList<CustomTabEntity>()
    private var titles: Array<String> = arrayOf()
    private val fragments = mutableListOf<Fragment>()

    override fun inflateBinding(inflater: LayoutInflater): ActivityBoxManagerBinding {
        return ActivityBoxManagerBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        binding.titleBar.titleText.text = getString(R.string.B0)
        binding.titleBar.iconImage.setOnClickListener { onCloseClick(it) }
        setupTabs()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setupTabs reads the activity's intent property, so replacing it first makes the new
        // indexTag take effect instead of the one from the first launch.
        setIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        intent ?: return
        setupTabs()
    }

    private fun setupTabs() {
        titles = arrayOf(resources.getString(R.string.z0), resources.getString(R.string.l0))
        // Both lists are cleared before refilling because setupTabs runs again on every new
        // intent; without this a second pass would add duplicate fragments and tabs.
        fragments.clear()
        fragments.add(BoxManagerFragment.newInstance())
        fragments.add(BoxCaseManagerFragment.newInstance())
        tabItems.clear()
        titles.forEach { title ->
            tabItems.add(TabEntity(title))
        }

        // 获取 indexTag
        val indexTag = intent.getIntExtra(INDEX_TAG_KEY, 0)

        // 设置 ViewPager2 适配器
        viewPagerAdapter = ViewPager2Adapter(this@BoxAllManagerActivity, fragments)
        binding.viewPager.adapter = viewPagerAdapter
        // Swiping is off, so pages change only through the tab listener; the offscreen limit
        // equals the page count, 2, so both pages stay loaded.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = fragments.size

        // 设置 TabLayout 数据
        binding.tabLayout.setTabData(tabItems)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                hideKeyboard(this@BoxAllManagerActivity)
                binding.tabLayout.currentTab = position
                binding.viewPager.setCurrentItem(position, false)
                viewPagerAdapter?.notifyDataSetChanged()
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // A missing extra gives 0, the first tab; start with indexTag 1 selects the second page on
        // both the tab bar and the pager without animation.
        binding.tabLayout.currentTab = indexTag
        binding.viewPager.setCurrentItem(indexTag, false)
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus
        // Only a focused view supplies the window token needed to hide the soft keyboard; with no
        // focus nothing is hidden.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }


    companion object {
        const val TAG = "BoxAllManagerActivity"
        const val INDEX_TAG_KEY = "indexTag"
        public fun start(
            context: Context,
            indexTag: Int = 0
        ) {
            val intent = Intent(context, BoxAllManagerActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(INDEX_TAG_KEY, indexTag)
            }
            context.startActivity(intent)
        }


    }

}
