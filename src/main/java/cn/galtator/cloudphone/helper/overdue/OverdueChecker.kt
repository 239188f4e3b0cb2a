package cn.galtator.cloudphone.helper.overdue

/**
 * Decides whether an overdue tip is due; implementations may record state while deciding.
 */
interface OverdueChecker {

    // return true if overdue tips should be show, else return false.
    fun shouldShowTip(): Boolean

    // register the callback used by the overdue tips ui flow
    fun attach(callback: OverdueCallback) {}
}
