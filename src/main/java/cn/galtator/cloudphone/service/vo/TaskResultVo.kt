/*
 * Carries a response's nullable list of per-device task results and defines integer codes, 0
 * through 7, for task states.
 */
package cn.galtator.cloudphone.service.vo

class TaskResultVo : BaseResponse(){
    /**
     * Defaults to null, so readers must handle a missing list as well as an empty one.
     */
    val data: List<TaskResult>? = null

    companion object {
        /** Waiting */
        const val WAIT = 0
        /** Executing */
        const val EXECUTING = 1
        /** Success */
        const val SUCCESS = 2
        /** Failure */
        const val FAILURE = 3
        /** Interrupt */
        const val INTERRUPT = 4
        /** To be dispatched */
        const val TO_BE_SCHEDULED = 5
        /** Scheduling */
        const val SCHEDULING = 6
        /** Timeout */
        const val TIMEOUT = 7
    }
}
