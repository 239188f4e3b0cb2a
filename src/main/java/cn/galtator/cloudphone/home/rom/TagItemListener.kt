/*
 * Passes a tag chosen in CustomImageTagAdapter to filterByTag, but only while customTagList is
 * visible.
 */
package cn.galtator.cloudphone.home.rom

import androidx.core.view.isVisible
import cn.galtator.cloudphone.home.adapter.CustomImageTagAdapter

class TagItemListener(private val activity: ImageUpdateActivity) : CustomImageTagAdapter.OnTagSelectedListener {
    override fun onTagSelected(item: String) {
        if (activity.binding.customTagList.isVisible) {
            activity.filterByTag(item)
        }
    }
}
