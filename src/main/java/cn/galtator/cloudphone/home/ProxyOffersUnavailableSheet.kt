/*
 * Tells the user that proxy offers are unavailable, both with an inline view in the calling
 * fragment and with a bottom sheet. `showIfNeeded` decides whether the sheet is shown. The sheet
 * picks a mobile or general icon and text from an argument set by the caller's type. Its primary
 * button finishes the host activity.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.widget.SheetHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtator.R
import com.galtator.databinding.DialogProxyOffersUnavailableBinding

internal class ProxyOffersUnavailableSheet : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "proxy_offers_unavailable"

        fun showIfNeeded(owner: Fragment, inlineMessage: View) {
            // The inline view's visibility acts as the guard: once it is shown, later calls do
            // nothing until the caller hides it again.
            if (inlineMessage.isVisible) return
            inlineMessage.isVisible = true
            // When the owner is not resumed, only the inline message appears. Because that message
            // is now visible, later calls will not show the sheet either.
            if (!owner.isResumed) return
            val fragmentManager = owner.parentFragmentManager
            // Showing the sheet after state is saved would throw, and the tag lookup prevents a
            // second copy of the sheet.
            if (
                !fragmentManager.isStateSaved
                && fragmentManager.findFragmentByTag(TAG) == null
            ) {
                ProxyOffersUnavailableSheet()
                    .apply {
                        arguments = bundleOf(
                            KEY_IS_MOBILE to (owner is BuyMobileIpFragment)
                        )
                    }
                    .show(fragmentManager, TAG)
            }
        }

        private const val KEY_IS_MOBILE = "is_mobile"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?
    ): LinearLayout = DialogProxyOffersUnavailableBinding.inflate(inflater, parent, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogProxyOffersUnavailableBinding.bind(view)
        SheetHelper.initHeader(binding.header)
        // Missing arguments give the non-mobile variant.
        val isMobile = arguments?.getBoolean(KEY_IS_MOBILE) == true
        binding.icon.setImageResource(if (isMobile) R.drawable.ic_mobile_offers_unavailable else R.drawable.ic_offers_unavailable)
        binding.actionText.setText(
            if (isMobile) {
                R.string.mobile_offers_unavailable
            } else {
                R.string.offers_unavailable
            }
        )
        binding.header.closeButton.setOnClickListener { dismiss() }
        binding.primaryButton.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        SheetHelper.applyStyle(this)
        // Overrides the window dim to 0.36 after `SheetHelper` has styled the sheet.
        dialog?.window?.setDimAmount(0.36f)
    }
}
