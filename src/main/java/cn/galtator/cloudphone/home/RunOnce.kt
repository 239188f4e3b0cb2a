/*
 * Runs an action at most once per instance; constructing it with true suppresses the action
 * entirely.
 */
package cn.galtator.cloudphone.home

class RunOnce(executed: Boolean = false) {
    var executed: Boolean = executed
        private set

    fun runOnce(action: () -> Unit) {
        if (executed) return
        // The flag is set before the action runs, so a throwing action still counts as run.
        executed = true
        action()
    }
}
