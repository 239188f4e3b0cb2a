/*
 * Returns the same fragment it was given each time it is invoked.
 */
package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment

private class FragmentSelfProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
