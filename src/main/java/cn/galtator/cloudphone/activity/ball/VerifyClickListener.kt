/*
 * Forwards a view click to BallTab1Fragment.bindVerifyClick, passing the refs, target, dialog and
 * views captured at construction, with the clicked view last, possibly null. The Ref holders are
 * shared mutable cells, so changes made through them are seen by every other holder of the same
 * refs.
 */
package cn.galtator.cloudphone.activity.ball

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class VerifyClickListener(
    val ref: Ref.BooleanRef,
    val fragment: BallTab1Fragment,
    val target: StreamTarget,
    val firstItem: Ref.ObjectRef<*>,
    val secondItem: Ref.ObjectRef<*>,
    val stateItem: Ref.BooleanRef,
    val titleView: TextView,
    val messageView: TextView,
    val dialog: AlertDialog,
    val anchorView: View,
    val hintView: TextView,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        BallTab1Fragment.bindVerifyClick(
            ref, fragment, target, firstItem, secondItem, stateItem,
            titleView, messageView, dialog, anchorView, hintView, v,
        )
    }
}
