package pers.pslilysm.sdk_library.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Creates the page fragments of a pager. A page the fragment manager already holds (a pager
 * restores page [index] under the tag "f" + index) is reused; otherwise the factory makes it.
 */
object UIComponentPlugins {

    fun getDefaultFactory(): FragmentFactory<Fragment> = FragmentFactory { clazz -> clazz.getDeclaredConstructor().newInstance() }

    @Suppress("UNCHECKED_CAST")
    fun newComponent(
        clazz: Class<out Fragment>,
        factory: FragmentFactory<Fragment>,
        fragmentManager: FragmentManager,
        index: Int,
    ): Fragment = fragmentManager.findFragmentByTag("f$index")?.takeIf { clazz.isInstance(it) }
        ?: factory.create(clazz as Class<Fragment>)
}
