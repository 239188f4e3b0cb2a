package cn.galtator.cloudphone.adapter

/**
 * A carousel cell that shows a live preview: the carousel asks the cell in view to (re)connect
 * with refresh() and tells the cells that leave it to stop with deactivate().
 */
interface PreviewPresenter {
    fun refresh()
    fun deactivate()
}
