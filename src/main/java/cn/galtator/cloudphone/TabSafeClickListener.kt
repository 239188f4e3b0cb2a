/*
 * Turns a click on a tab view into a tab selection by forwarding its fixed position.
 */
package cn.galtator.cloudphone

import android.view.View
import com.britenia.ability.base.SafeClickListener

class TabSafeClickListener(
    private val listener: TabSelectListener,
    private val position: Int
) : SafeClickListener() {
    override fun onSafeClick(view: View) {
        listener.onTabSelect(position)
    }
}
