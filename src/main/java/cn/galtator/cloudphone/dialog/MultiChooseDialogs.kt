/*
 * Builds a MultiChooseDialog, shows it through an XPopup builder, and fills in its title and two
 * options from string resources inside the onCreated callback rather than before show(). The
 * caller's onClick receives the dialog and whether the first option was chosen.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.galtator.R

fun showMultiChooseDialog(context: Context, onClick: (MultiChooseDialog, Boolean) -> Unit) {
    val popup = MultiChooseDialog(context)
    XPopup.Builder(context).setPopupCallback(object : SimpleCallback() {
        override fun onCreated(view: BasePopupView) {
            super.onCreated(view)
            popup.setTitle(context.getString(R.string.multi_choose_title))
            // Index 0 becomes true, and any other index (here only 1) becomes false.
            popup.setChoose(
                listOf(
                    context.getString(R.string.multi_choose_first_option),
                    context.getString(R.string.multi_choose_second_option)
                )
            ) { onClick.invoke(popup, it == 0) }
        }
    }).asCustom(popup).show()
}
