/*
 * Shows a centered popup with three fragment pages in a ViewPager2, switched only through the tab
 * views in tabLayout, and sizes it one way on tablets and another on phones. While attached, it
 * observes the host activity's lifecycle and drops the pager adapter on pause; dismissing drops it
 * too. StreamPanelPlacement is shared across attach, layout, dismiss and detach: hideFloatBall
 * runs on attach, placePanel on every layout, and restoreFloatBall on both dismiss and detach.
 * binding is only set in onCreate, so code that can run earlier must check that it is initialized.
 */
package cn.galtator.cloudphone.activity.ball

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.DialogFloatBallMainBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class BallPopup(
    activity: Context,
    index: Int,
    private var action: Int
) : CenterPopupView(activity) {

    private lateinit var binding: DialogFloatBallMainBinding
    private val floatHelper = StreamPanelPlacement()

    /**
     * The constructor Context is cast, so the popup must be created with a FragmentActivity or
     * construction throws ClassCastException.
     */
    private val activity = (activity as FragmentActivity)
    /**
     * Index of the tab and page shown first; onCreate uses it to index both the tabLayout children
     * and the pager.
     */
    private var tabIndex: Int = index

    override fun getImplLayoutId(): Int = R.layout.dialog_float_ball_main

    override fun getMaxWidth(): Int {
        // On tablets the width cap equals getPopupWidth, so the tablet width formula decides the
        // size.
        return if (DeviceUtils.isTablet()) {
            popupWidth
        } else {
            super.getMaxWidth()
        }
    }

    override fun getPopupHeight(): Int {
        if (DeviceUtils.isTablet().not()) {
            return (ScreenUtils.getScreenHeight() * 0.9f).toInt()
        }

        // 平板和手机要创建独立的策略和独立的屏幕适配
        val pageHeight = (context.resources.displayMetrics.heightPixels * 0.85f).toInt()
        // This is 654 dp in pixels; for example, heightPixels 2000 and density 2 give min(1700,
        // 1308) = 1308.
        val desiredHeight = (654 * context.resources.displayMetrics.density).toInt()
        return minOf(pageHeight, desiredHeight)
    }

    // 平板适配
    override fun getPopupWidth(): Int {
        val pageWidth = context.resources.displayMetrics.widthPixels
        if (DeviceUtils.isTablet().not()) {
            return (ScreenUtils.getScreenWidth() * 0.83f).toInt()
        } else {
            // This is 363 dp in pixels, capped at 85% of the width: widthPixels 1600 and density 2
            // give min(1360, 726) = 726.
            val desiredWidth = (363 * context.resources.displayMetrics.density).roundToInt()
            return minOf((pageWidth * 0.85f).roundToInt(), desiredWidth)
        }
    }

    override fun getShadowBgColor(): Int {
        return context.getColor(R.color.float_ball_shadow_bg)
    }

    override fun onCreate() {
        super.onCreate()

        binding = DialogFloatBallMainBinding.bind(popupImplView)

        // All three fragments are built up front, and only the first receives action.
        val fragments = listOf(
            BallTab1Fragment.newInstance(action),
            BallTab2Fragment.newInstance(),
            BallTab3Fragment.newInstance(),
        )

        binding.viewPager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount() = fragments.size

            // Positions outside the list fall back to the first fragment.
            override fun createFragment(position: Int) = fragments.getOrNull(position) ?: fragments.first()
        }
        // Swiping is disabled, so pages change only through onTabClick or the initial
        // setCurrentItem.
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.offscreenPageLimit = 1

        val tabs = binding.tabLayout.children.toList()
        // Each tab passes its child index to onTabClick, so the tab order in tabLayout must match
        // the fragment order for indexes 0 to 2.
        tabs.forEachIndexed { index, curTab ->
            curTab.armdevice_ad {
                onTabClick(index, this@BallPopup, curTab, it)
            }
        }
        // 恢复上次选中的Tab
        tabs[tabIndex].isSelected = true
        // Passing false skips the scroll animation when restoring the page.
        binding.viewPager.setCurrentItem(tabIndex, false)
    }

    override fun onDismiss() {
        floatHelper.restoreFloatBall()
        releasePager()
        super.onDismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        activity.lifecycle.addObserver(hostLifecycleObserver)
        floatHelper.hideFloatBall(this)
    }

    override fun onDetachedFromWindow() {
        activity.lifecycle.removeObserver(hostLifecycleObserver)
        floatHelper.restoreFloatBall()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Panel placement runs before the base layout, using the popup's height as bottom minus
        // top.
        floatHelper.placePanel(this@BallPopup, centerPopupContainer, bottom - top)
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * 到后台的时候释放BallDialog资源
     */
    private val hostLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            releasePager()
        }
    }

    private fun releasePager() {
        // onPause or onDismiss can arrive before onCreate has bound the view, so the lateinit
        // check avoids an UninitializedPropertyAccessException.
        if (this::binding.isInitialized) {
            if (binding.viewPager.adapter != null) {
                binding.viewPager.adapter = null
            }
        }
    }

    private fun onTabClick(index: Int, ballDialog: BallPopup, curTab: View, view: View) {
        // 打包切换
        if (index == 3) {
            ballDialog.lifecycleScope.launch {
                DialogPacks.prepare(ballDialog.context)
            }
            return
        }
        // Repeat taps on the selected tab neither change the page nor send a report.
        if (curTab.isSelected) {
            return // 已选中，直接返回
        }
        curTab.isSelected = true
        // Clears every other tab so that only the clicked one stays selected.
        val tabs = ballDialog.binding.tabLayout.children.filter { it != curTab }.toList()
        tabs.forEach { it.isSelected = false }

        // Only indexes 0 to 2 have pages. The report that follows uses the tab's transitionName as
        // its name, and its pad fields are null when BallElf.current() or its currentVm is null.
        if ((index >= 0) && (index < 3)) {
            ballDialog.binding.viewPager.setCurrentItem(index, false)
        }
        // 上报
        Reporter.fire(
            REvent.ON_CLICK_FLOAT_BALL_TAB(
                podCode = BallElf.current()?.currentVm?.padCode,
                supplierName = BallElf.current()?.currentVm?.getSupplierName(),
                tabName = curTab.transitionName
            )
        )
    }
}
