/*
 * Adds activity and fragment entry points that run the 32-bit-only package check once their
 * lifecycle reaches started, show a loading indicator while it runs, and then either call
 * onContinue directly or pass it to the warning dialog.
 */
@file:JvmName("PackageArchitectureGuardKt")

package cn.galtator.cloudphone.helper

import androidx.lifecycle.lifecycleScope
import com.galtator.pro.R
import com.britenia.baseview.BaseCompatActivity
import com.britenia.baseview.BaseCompatFragment

fun BaseCompatActivity<*>.continueAfterPackageArchitectureCheck(
    sources: List<PackageArchiveSource>,
    onContinue: () -> Unit
) {
    lifecycleScope.launchWhenStarted {
        showCommonLoading(R.string.t3, false)
        val has32BitOnly = try {
            PackageArchitectureGuard.has32BitOnlyPackage(sources)
        } finally {
            // Runs in finally so the indicator is dismissed even if the check throws or is
            // cancelled; in that case the exception propagates and onContinue is not called.
            dismissLoading()
        }
        if (has32BitOnly) {
            PackageArchitectureGuard.showArchitectureWarning(this@continueAfterPackageArchitectureCheck, onContinue)
        } else {
            onContinue()
        }
    }
}

fun BaseCompatFragment<*>.continueAfterPackageArchitectureCheck(
    sources: List<PackageArchiveSource>,
    onContinue: () -> Unit
) {
    // Uses the view lifecycle scope, so the work is bound to the fragment's view rather than to
    // the fragment instance.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        showCommonLoading(R.string.t3, false)
        val has32BitOnly = try {
            PackageArchitectureGuard.has32BitOnlyPackage(sources)
        } finally {
            dismissLoading()
        }
        if (has32BitOnly) {
            // requireContext throws if the fragment is no longer attached when the check finishes.
            PackageArchitectureGuard.showArchitectureWarning(requireContext(), onContinue)
        } else {
            onContinue()
        }
    }
}
