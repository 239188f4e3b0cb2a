/*
 * Adapts a HomeFragment into a Boolean-taking function that forwards each call to
 * switchTabbedCVMList.
 */
package cn.galtator.cloudphone.home

class SwitchTabbedCvmListFunction(receiver: HomeFragment) :
    Function1<Boolean, Unit> {
    private val receiver: HomeFragment = receiver

    override fun invoke(p1: Boolean) {
        receiver.switchTabbedCVMList(p1)
    }
}
