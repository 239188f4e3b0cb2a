/*
 * Full-screen popup with two tabbed pages, camera capture and video streaming, shown through a
 * ViewPager2 that only the TabLayout can move. Tab order must match the fragments list, because a
 * tab's position is used directly as the page index. selectedIndex picks the starting page; for
 * example, 1 opens on the video page with its tab selected.
 */
package cn.galtator.cloudphone.activity.ball

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.impl.FullScreenPopupView
import com.galtator.R
import com.galtator.databinding.DialogFloatLiveStreamingBinding

@SuppressLint("ViewConstructor")
class LiveStreamingDialog(activity: Context, val selectedIndex: Int = 0) : FullScreenPopupView(activity) {

    private lateinit var mBinding: DialogFloatLiveStreamingBinding


    override fun onCreate() {
        super.onCreate()
        mBinding = DialogFloatLiveStreamingBinding.bind(popupImplView)
        val fragments = listOf<BaseFloatTabFragment<*>>(
            CameraStreamingFragment(),
            VideoStreamingFragment.newInstance()
        )
        // FragmentStateAdapter needs a FragmentActivity, so this cast throws ClassCastException if
        // the popup was built with any other Context.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(context as FragmentActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // An out-of-range position falls back to the last fragment in the list.
                return fragments.getOrNull(position) ?: fragments.last()
            }
        }

        mBinding.viewPager.isUserInputEnabled = false
        // A limit equal to the page count keeps both pages created while switching between tabs.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        mBinding.viewPager.setCurrentItem(selectedIndex, false)
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(R.string.live_camera_tab))
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(R.string.live_video_tab))
        mBinding.tabLayout.getTabAt(selectedIndex)?.select()
        // The listener is added after the initial tab selection, so that selection does not reach
        // it.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                mBinding.viewPager.setCurrentItem(tab?.position ?: 0, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        mBinding.titleLayout.titleText.text = resources.getString(R.string.live_streaming_title)
        mBinding.titleLayout.iconImage.setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_float_live_streaming
    }

    /**
     * The popup is sized to the full screen height and width.
     */
    override fun getPopupHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }
}
