/*
 * Function object forwarding an Int height to the dialog's resizeSheet.
 */
package cn.galtator.cloudphone.widget

internal class ResizeSheetFunction(private val receiver: VerificationServiceDialog) : Function1<Int, Unit> {
    override fun invoke(height: Int) {
        receiver.resizeSheet(height)
    }
}
