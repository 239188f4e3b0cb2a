/*
 * Shows a tab strip of app-market categories above a ViewPager2 of app lists, and caches a
 * preinstall size setting. When the view is created, two coroutines start on the view lifecycle
 * scope. One fetches the market-type dictionary, sorts it, adds an "All" tab in front, then sets
 * up the adapter, tabs and page callbacks on the main thread. The other stores a config value in
 * preferences, or "3" when the request fails. Tab selection and page selection update each other.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.helper.PreferenceHelper
import cn.galtator.cloudphone.service.request
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtator.TabEntity
import com.galtator.databinding.FragmentSubBinding
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubFragment : Fragment() {
    private lateinit var binding: FragmentSubBinding

    companion object {
        const val KEY_MAIN_TAB: String = "KEY_MAIN_TAB"
        const val KEY_SUB_TAB: String = "KEY_SUB_TAB"
        /**
         * Puts the category, which may be null, into the arguments as a Serializable under
         * KEY_MAIN_TAB.
         */
        fun newInstance(
            category: AppCategory?
        ): SubFragment {
            val bundle = Bundle()
            bundle.putSerializable(KEY_MAIN_TAB, category)
            val fragment = SubFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun getData() {
        // Nothing starts when no view exists yet, and the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            request {
                getSystemDictList("sys_app_market_type")
            }.let {
                val res = it?.data
                if (it?.isOk() == true && res != null) {
                    val entity = arrayListOf<CustomTabEntity>()
                    // Each dictValue must be non-null and parse as an Int. Otherwise this line
                    // throws, and no tabs are built.
                    val sortList = res.sortedBy { it.dictValue!!.toInt() }

                    // "All" sits at index 0, so three dictionary entries give four tabs and four
                    // pages.
                    entity.add(TabEntity(MainActivity.Page.HOME, "All", 0, 0))
                    sortList.forEach {  resp ->
                        entity.add(TabEntity(MainActivity.Page.HOME, resp.dictLabel!!, 0, 0))
                    }

                    withContext(Dispatchers.Main) {
                        // Swiping is off, so pages change only through tab selection.
                        binding.viewPager.isUserInputEnabled = false
                        binding.viewPager.offscreenPageLimit = 2
                        binding.viewPager.adapter = object : FragmentStateAdapter(this@SubFragment) {
                            override fun createFragment(position: Int): Fragment {
                                // Each page is picked by its position in AppCategory, not by the
                                // dictionary entry, so AppCategory needs at least entity.size
                                // constants. Every page gets the first RecommendCategory.
                                return AppListFragment.newInstance(
                                    AppCategory.values()[position],
                                    RecommendCategory.values()[0]
                                )
                            }
                            override fun getItemCount(): Int {
                                return entity.size
                            }
                        }
                        binding.tabLayout.setTabData(entity)
                        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                            override fun onTabSelect(position: Int) {
                                binding.viewPager.setCurrentItem(position, true)
                            }

                            override fun onTabReselect(position: Int) {}
                        })
                        // Mirrors the tab listener, so the highlighted tab follows any change to
                        // the current page.
                        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                binding.tabLayout.currentTab = position
                            }
                        })
                    }
                }
            }
        }
    }

    private fun loadPreInstallSize() {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            request {
                getSystemConfig("appzhyzs")
            }.let {
                // A failed response, a null result or null data all fall through to the default
                // branch.
                if (it?.isOk() == true && it.data != null) {
                    PreferenceHelper.store.putString("preInstallSize", it.data!!.configValue)
                }else {
                    // Fall back to the default size when the config is unavailable
                    PreferenceHelper.store.putString("preInstallSize", "3")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubBinding.inflate(layoutInflater)
        binding.tabLayout.isVisible = true
        // The pager does not save or restore its own state, so after recreation it starts again
        // from the adapter set in getData.
        binding.viewPager.isSaveEnabled = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two requests run at the same time and may finish in either order.
        getData()
        loadPreInstallSize()
    }
}
