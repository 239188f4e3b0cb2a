/*
 * Shows a bottom sheet that hosts BuyDynamicIpFragment in a child container. The sheet is opened
 * expanded and its height is capped at 644dp or the activity content height. show() refuses to
 * open a second sheet or to open one after state is saved. A dismissal by the user posts
 * DYNAMIC_PROXY_OFFERS_CLOSED to the parent fragment manager.
 */
package cn.galtator.cloudphone.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import cn.galtator.cloudphone.widget.SheetHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtator.R
import com.galtator.databinding.DialogDynamicProxyOfferBinding
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 动态代理优惠方案的底部弹窗。
 */
class DynamicProxyOfferSheet : BottomSheetDialogFragment() {

	override fun onStart() {
		super.onStart()
		SheetHelper.applyStyle(this)
		dialog?.window?.apply {
			setDimAmount(0.36f)
		}
		val rootView = requireView()
		val activityRoot = requireActivity().findViewById<View>(android.R.id.content)
		// The content view reports 0 before it has been laid out, and in that case the fallback
		// height is used alone.
		val parentHeight =
			if (activityRoot != null) activityRoot.height else 0
		// 644dp in pixels; at density 3.0 this is 1932px, so a content height of 1700px gives a
		// sheet height of 1700px.
		val fallbackHeight = (644 * resources.displayMetrics.density).roundToInt()
		// 高度不超过页面内容区域
		val sheetHeight =
			if (parentHeight >
				0
			) {
				min(fallbackHeight, parentHeight)
			} else {
				fallbackHeight
			}
		rootView.layoutParams = rootView.layoutParams.apply {
			height = sheetHeight
		}
		(dialog as? BottomSheetDialog)?.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
	}

	/**
	 * 使用 [DialogDynamicProxyOfferBinding.bind] 包装现有 View，不 inflate 新 View。
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val binding = DialogDynamicProxyOfferBinding.bind(view)

		// 设置头部样式并绑定关闭按钮
		SheetHelper.initHeader(binding.header)
		binding.header.closeButton.setOnClickListener { dismiss() }

		// 加载嵌入的 Fragment
		if (savedInstanceState == null) {
			// Runs only on first creation, because after recreation the child manager restores the
			// embedded fragment itself.
			childFragmentManager.beginTransaction()
				.replace(R.id.fragment_container, BuyDynamicIpFragment.newInstance())
				.commit()
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		val activity = activity ?: return
		// The closed result is skipped when the activity is rotating or finishing, so listeners
		// only hear about real closes.
		if (!isAdded || activity.isChangingConfigurations || activity.isFinishing) {
			return
		}
		parentFragmentManager.setFragmentResult(DYNAMIC_PROXY_OFFERS_CLOSED, Bundle())
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): LinearLayout {
		// onViewCreated binds to this same root instead of inflating again.
		return DialogDynamicProxyOfferBinding.inflate(inflater, container, false).root
	}

	companion object {
		const val DYNAMIC_PROXY_OFFERS_TAG = "dynamic_proxy_offers"
		const val DYNAMIC_PROXY_OFFERS_CLOSED = "dynamic_proxy_offers_closed"
		const val FROM_DYNAMIC_PROXY_OFFER_SHEET = "from_dynamic_proxy_offer_sheet"

		fun show(manager: FragmentManager) {
			// showNow commits immediately, and that commit throws once the manager has saved its
			// state.
			if (manager.isStateSaved) {
				return
			}
			// Stops a second sheet from stacking on one that is already shown.
			if (manager.findFragmentByTag(DYNAMIC_PROXY_OFFERS_TAG) != null) {
				return
			}
			DynamicProxyOfferSheet().showNow(manager, DYNAMIC_PROXY_OFFERS_TAG)
		}
	}
}
