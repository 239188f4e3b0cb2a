/*
 * Shows a product introduction page hosted inside a ViewPager2: a title and blurb taken from the
 * passed Config or from string resources, up to six named spec rows, and an app-icon section that
 * expands and collapses a full description. newInstance puts the Config under "_extra_" in the
 * arguments, and extra reads it lazily through getExtra. A ViewPager2 page does not size the
 * pager, so postPageMeasure remeasures this fragment's root after width changes, after expand or
 * collapse and on resume, and copies the measured height into the pager's layout params. The
 * expanded state is saved in onSaveInstanceState and restored at the end of onViewCreated.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.helper.getExtra
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.GameIcon
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.FragmentGoodIntroBinding
import com.galtator.databinding.ItemPurchaseSpecificationBinding
import com.galtator.utils.ImageLoader
import com.britenia.baseview.BaseCompatFragment
import kotlinx.parcelize.Parcelize

class GoodIntroFragment : BaseCompatFragment<FragmentGoodIntroBinding>() {

    /** 附加 Fragment 的 Extra 类型 */
    @Parcelize
    data class InExtra(
        var config: Config?, // 可为空，为空时使用默认文案
    ) : Parcelable

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGoodIntroBinding {
        return FragmentGoodIntroBinding.inflate(inflater, container, false)
    }

    private val extra: InExtra? by lazy {
        getExtra<InExtra>()
    }

    companion object {

        /**
         * Copies only five fields into a new Config and keeps icons with a non-blank name, at most
         * six of them.
         */
        fun newInstance(config: Config): Fragment {
            val extra = InExtra(
                Config(
                    custom = config.custom,
                    configTitle1 = config.configTitle1,
                    configBlurb = config.configBlurb,
                    icons = config.icons?.filter { !it.name.isNullOrBlank() }?.take(6),
                    gameIcons = config.gameIcons
                )
            )
            val bundle = Bundle()
            bundle.putParcelable("_extra_", extra)
            val fragment = GoodIntroFragment::class.java.newInstance()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only width changes trigger a remeasure, so a layout pass that changes only the height
        // does not queue another one.
        view.addOnLayoutChangeListener {
                view,
                left, top,
                right, bottom,
                oldLeft, oldTop,
                oldRight, oldBottom,
            ->
            if (
                (right - left) != (oldRight - oldLeft) // 宽变了
            ) {
                postPageMeasure(view)
            }
        }
        // 数据部分
        mBinding.textView2.text = extra?.config?.configTitle1
            ?: getString(if (extra?.config?.custom == 0) R.string.titleCustom else R.string.titleDefault)

        mBinding.textView3.text = extra?.config?.configBlurb
            ?: getString(R.string.blurbDefault)
        // Each kept icon inflates one row attached straight into linearLayout3. For example, 9
        // icons with 1 blank name leave 8, and only the first 6 become rows.
        extra?.config?.icons?.filter {
            !it.name.isNullOrBlank()
        }?.take(6)?.forEach { icon ->
            ItemPurchaseSpecificationBinding.inflate(
                layoutInflater, mBinding.linearLayout3, true
            ).apply {
                titleText.text = icon.name
                // The image is loaded only when the icon has a non-blank url; otherwise it is
                // hidden.
                iconImage.visibility = if (icon.url.isNullOrBlank()) View.GONE else View.VISIBLE
                if (iconImage.visibility == View.VISIBLE) {
                    ImageLoader.load(iconImage, icon.url)
                }
            }
        }
        // The same filter runs again so specScroller is hidden when no row was added.
        val highlighted = extra?.config?.icons?.filter { !it.name.isNullOrBlank() }?.take(6) ?: emptyList()
        mBinding.specScroller.visibility = if (highlighted.isNotEmpty()) View.VISIBLE else View.GONE

        // 展开/收起
        fun setExpanded(expanded: Boolean) {
            mBinding.fullDescription.visibility = if (expanded) View.VISIBLE else View.GONE
            mBinding.expandIcon.rotation = if (expanded) 180f else 0f
            val resId = if (expanded) R.string.collapse else R.string.expand
            ViewCompat.replaceAccessibilityAction(
                mBinding.layApps, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                getString(resId),
                { v, _ -> v.performClick() }
            )
            postPageMeasure(mBinding.root)
        }

        // Without gameIcons, the description stays visible and the early return skips the toggle
        // setup and state restore.
        if (extra?.config?.gameIcons?.isNotEmpty() == true) {
            mBinding.layApps.visibility = View.VISIBLE
            val toggle = View.OnClickListener {
                // The new state comes from fullDescription's visibility, which onSaveInstanceState
                // also reads as the expanded state.
                setExpanded(!(mBinding.fullDescription.visibility == View.VISIBLE))
            }
            val adapter: BaseQuickAdapter<GameIcon, IconVH> = AppIconAdapter()
            adapter.setList(extra?.config?.gameIcons ?: emptyList())
            mBinding.recyclerView.adapter = adapter
            mBinding.layApps.setOnClickListener(toggle)
            mBinding.fullDescription.setOnClickListener(toggle)
            // onDown returns true so the detector keeps following the gesture, and a single tap is
            // passed on as a click on layApps.
            val gesture = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean = true
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return mBinding.layApps.performClick()
                }
            })
            // Removes the double-tap listener that the SimpleOnGestureListener would otherwise
            // register.
            gesture.setOnDoubleTapListener(null)
            mBinding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Only the ACTION_UP that ends a single tap is intercepted, so taps on the
                    // icon list toggle the section while scrolls still reach the RecyclerView.
                    return if (gesture.onTouchEvent(e) && e.actionMasked == MotionEvent.ACTION_UP) {
                        true
                    } else {
                        false
                    }
                }
            })
        } else {
            mBinding.layApps.visibility = View.GONE
            mBinding.fullDescription.visibility = View.VISIBLE
            return
        }

        // 恢复状态
        val restored = savedInstanceState?.getBoolean("expanded") == true
        // With no saved bundle, the section starts collapsed.
        setExpanded(restored)
    }

    override fun onResume() {
        super.onResume()
        // Remeasures when the fragment resumes, because the page may have become the current item.
        view?.let { postPageMeasure(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state is written only while a view exists.
        if (view != null) {
            outState.putBoolean("expanded", mBinding.fullDescription.visibility == View.VISIBLE)
        }
    }

    /** 计算确保pager高度 */
    private fun postPageMeasure(v: View) {
        // Posting defers the measurement until after the current layout pass.
        v.post {
            fun syncPagerHeight(v: View) {
                // 校验自己是不是当前 fragment
                if (v !== view) return
                if (!v.isAttachedToWindow) return      // view 挂在 window 上
                // The expected chain is root, then page container, then RecyclerView, then
                // ViewPager2. Any other parent stops the sync.
                val currentPage = v.parent as? View ?: return
                val recycler = currentPage.parent as? RecyclerView ?: return // 是 recycler 托管
                val pager = recycler.parent as? ViewPager2 ?: return         // 是 pager 拥有
                if (currentPage.width == 0) return     // 有宽度
                // Only the page at the pager's current item sets the pager height.
                if (recycler.getChildAdapterPosition(currentPage) != pager.currentItem) return // 是当前

                // The exact page width with an unspecified height yields the content's natural
                // height at that width.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(currentPage.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                v.measure(widthSpec, heightSpec)

                val target = v.measuredHeight
                // Layout params are reassigned only when the height differs, which avoids a
                // needless relayout.
                if (pager.layoutParams.height != target) {
                    pager.layoutParams = pager.layoutParams.apply { height = target }
                }
            }
            syncPagerHeight(v)
        }
    }
}
