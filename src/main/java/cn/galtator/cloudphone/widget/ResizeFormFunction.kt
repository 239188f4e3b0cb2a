/*
 * Function object that calls resizeForm on the given dialog when invoked.
 */
package cn.galtator.cloudphone.widget

internal class ResizeFormFunction(private val receiver: VerificationServiceDialog) : Function0<Unit> {
    override fun invoke() {
        receiver.resizeForm()
    }
}
