/*
 * Same as ResizeFormFunction: invoking it calls resizeForm on the dialog.
 */
package cn.galtator.cloudphone.widget

internal class ResizeFormFunction2(private val receiver: VerificationServiceDialog) : Function0<Unit> {
    override fun invoke() {
        receiver.resizeForm()
    }
}
