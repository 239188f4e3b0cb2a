package com.galtator.utils

import androidx.fragment.app.Fragment

/** Leaves a fragment page: pops it off its manager's back stack, or closes the hosting activity when it is the only page. */
fun Fragment.popBackOrFinish() {
    if (isAdded && parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack() else activity?.finish()
}

fun Fragment.popBack() = popBackOrFinish()

object FragmentNav {
    fun back(fragment: Fragment) = fragment.popBackOrFinish()
    fun navigateBack(fragment: Fragment) = fragment.popBackOrFinish()
    fun finishFragment(fragment: Fragment) = fragment.popBackOrFinish()
    fun finish(fragment: Fragment) = fragment.popBackOrFinish()
}

typealias NavUtils = FragmentNav
typealias FragmentHelper = FragmentNav
typealias ResultFinisher = FragmentNav
