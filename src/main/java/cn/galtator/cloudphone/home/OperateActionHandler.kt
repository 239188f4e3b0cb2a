/*
 * Adapts the dialog to a plain (OperateBean) -> Unit callback, forwarding each tapped item to
 * onActionSelected.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.OperateBean

/**
 * 点击操作项时执行的处理（委托给 onActionSelected）。
 */
internal class OperateActionHandler(
    private val dialog: BatchOperateBottomDialog,
) : (OperateBean) -> Unit {
    override fun invoke(item: OperateBean) {
        dialog.onActionSelected(item)
    }
}
