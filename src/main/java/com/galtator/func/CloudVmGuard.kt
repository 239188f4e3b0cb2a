/*
 * Decides whether an operation on a cloud VM may proceed by reading its taskType, taskStatus,
 * status and cvmStatus, and optionally shows a short toast explaining why it was refused. Except
 * for checkRunning, each check first derives reset- and start-task-running flags, and a running
 * task refuses before any status is looked at. checkStart adds task-specific messages and then
 * hands off to checkRunning, which requires a booted VM in NORMAL or REFRESHING state. checkAction
 * picks its required status from the action flag, while canEnter has no toast flag and accepts
 * BOOT or SHUTDOWN with NORMAL or REFRESHING. Message strings come from the application's
 * resources through MainApplication.
 */
package com.galtator.func

import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

object CloudVmGuard {

    /**
     * Reset is tested before start, so a VM for which both flags are true gets the reset message;
     * only when neither task is running does checkRunning's result decide.
     */
    fun checkStart(cvm: CloudVM, toast: Boolean): Boolean {
        val taskType = cvm.taskType
        val taskStatus = cvm.taskStatus
        val resources = MainApplication.getInstance().resources
        // && binds tighter than ||, so taskStatus 0 sets this flag for any taskType; for example,
        // taskType 4 with taskStatus 0 makes both flags true.
        val resetRunning = taskType == 3 && taskStatus == 1 || taskStatus == 0
        val startRunning = taskType == 4 && taskStatus == 1 || taskStatus == 0
        return if (resetRunning) {
            if (toast) {
                ToastUtils.showShort(resources.getString(R.string.reset_task_running))
            }
            false
        } else if (startRunning) {
            if (toast) {
                ToastUtils.showShort(resources.getString(R.string.start_task_running))
            }
            false
        } else {
            checkRunning(cvm, toast)
        }
    }

    /**
     * action true needs status 2, false needs status 1; a running task always blocks; toast
     * defaults to true.
     */
    fun checkAction(cvm: CloudVM, action: Boolean, toast: Boolean = true): Boolean {
        val taskType = cvm.taskType
        val taskStatus = cvm.taskStatus
        val resources = MainApplication.getInstance().resources
        val resetRunning = taskType == 3 && taskStatus == 1 || taskStatus == 0
        val startRunning = taskType == 4 && taskStatus == 1 || taskStatus == 0
        // A running task blocks the check; its message shows only when toasts are enabled
        if (resetRunning || startRunning) {
            if (toast) {
                ToastUtils.showShort(resources.getString(R.string.task_running))
            }
            return false
        }

        // Any status other than SHUTDOWN returns false here; statuses with no case in the first
        // when fall back to a cvmStatus message, and a cvmStatus with no case there either refuses
        // without a toast.
        if (action) {
            // Requires status 2
            if (cvm.status == CloudVM.Status.SHUTDOWN) return true
            if (toast) {
                when (cvm.status) {
                    CloudVM.Status.BOOT -> ToastUtils.showShort(resources.getString(R.string.toast_status_1))
                    CloudVM.Status.BOOTING -> ToastUtils.showShort(resources.getString(R.string.toast_status_3))
                    CloudVM.Status.SHUTTING_DOWN -> ToastUtils.showShort(resources.getString(R.string.toast_status_4))
                    CloudVM.Status.BOOT_ERROR -> ToastUtils.showShort(resources.getString(R.string.toast_status_5))
                    else -> when (cvm.cvmStatus) {
                        CloudVM.CVMStatus.REBOOT_FAIL -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_104))
                        CloudVM.CVMStatus.RESET_FAIL -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_105))
                        CloudVM.CVMStatus.RESETTING -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_103))
                        CloudVM.CVMStatus.DEVICE_MAINTAIN -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_106))
                        CloudVM.CVMStatus.REBOOTING -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_102))
                    }
                }
            }
            return false
        }

        // Requires status 1
        if (cvm.status == CloudVM.Status.BOOT) return true
        // On this path SHUTDOWN shows toast_status_2 instead of BOOT's toast_status_1, and BOOTING
        // has no case of its own, so it falls through to the cvmStatus branch.
        if (toast) {
            when (cvm.status) {
                CloudVM.Status.SHUTDOWN -> ToastUtils.showShort(resources.getString(R.string.toast_status_2))
                CloudVM.Status.SHUTTING_DOWN -> ToastUtils.showShort(resources.getString(R.string.toast_status_4))
                CloudVM.Status.BOOT_ERROR -> ToastUtils.showShort(resources.getString(R.string.toast_status_5))
                else -> when (cvm.cvmStatus) {
                    CloudVM.CVMStatus.REBOOT_FAIL -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_104))
                    CloudVM.CVMStatus.RESET_FAIL -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_105))
                    CloudVM.CVMStatus.RESETTING -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_103))
                    CloudVM.CVMStatus.DEVICE_MAINTAIN -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_106))
                    CloudVM.CVMStatus.REBOOTING -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_102))
                }
            }
        }
        return false
    }

    /**
     * Takes no toast flag, so each message below shows whenever its case matches.
     */
    fun canEnter(cvm: CloudVM): Boolean {
        // Both BOOT and SHUTDOWN count as enterable here, unlike checkRunning, which accepts only
        // BOOT.
        val running = cvm.status == CloudVM.Status.BOOT || cvm.status == CloudVM.Status.SHUTDOWN
        val enterStatus = cvm.cvmStatus == CloudVM.CVMStatus.NORMAL || cvm.cvmStatus == CloudVM.CVMStatus.REFRESHING

        val taskType = cvm.taskType
        val taskStatus = cvm.taskStatus
        val resources = MainApplication.getInstance().resources
        val resetRunning = taskType == 3 && taskStatus == 1 || taskStatus == 0
        val startRunning = taskType == 4 && taskStatus == 1 || taskStatus == 0
        // The task flags return early, but the else branch only shows a toast and does not return,
        // so the final expression still decides; for example, BOOT with REBOOTING shows
        // toast_cvm_status_102 and returns false because enterStatus is false.
        when {
            resetRunning -> {
                ToastUtils.showShort(resources.getString(R.string.reset_task_running_enter))
                return false
            }
            startRunning -> {
                ToastUtils.showShort(resources.getString(R.string.start_task_running_enter))
                return false
            }
            else -> when (cvm.status) {
                CloudVM.Status.BOOTING -> ToastUtils.showShort(resources.getString(R.string.toast_status_3))
                CloudVM.Status.SHUTTING_DOWN -> ToastUtils.showShort(resources.getString(R.string.toast_status_4))
                else -> when (cvm.cvmStatus) {
                    CloudVM.CVMStatus.REBOOTING -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_102))
                    CloudVM.CVMStatus.RESETTING -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_103))
                }
            }
        }
        return running && enterStatus
    }

    /**
     * Unlike the other checks, this one ignores taskType and taskStatus and looks only at status
     * and cvmStatus.
     */
    fun checkRunning(cvm: CloudVM, toast: Boolean): Boolean {
        val running = cvm.status == CloudVM.Status.BOOT && (cvm.cvmStatus == CloudVM.CVMStatus.NORMAL || cvm.cvmStatus == CloudVM.CVMStatus.REFRESHING)
        if (!running && toast) {
            val resources = MainApplication.getInstance().resources
            // BOOT has no case here, so a booted VM that fails the cvmStatus test gets its message
            // from the inner when; for example, BOOT with RESETTING shows toast_cvm_status_103.
            when (cvm.status) {
                CloudVM.Status.SHUTDOWN -> ToastUtils.showShort(resources.getString(R.string.toast_status_2))
                CloudVM.Status.BOOTING -> ToastUtils.showShort(resources.getString(R.string.toast_status_3))
                CloudVM.Status.SHUTTING_DOWN -> ToastUtils.showShort(resources.getString(R.string.toast_status_4))
                CloudVM.Status.BOOT_ERROR -> ToastUtils.showShort(resources.getString(R.string.toast_status_5))
                else -> when (cvm.cvmStatus) {
                    CloudVM.CVMStatus.REBOOT_FAIL -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_104))
                    CloudVM.CVMStatus.RESET_FAIL -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_105))
                    CloudVM.CVMStatus.RESETTING -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_103))
                    CloudVM.CVMStatus.DEVICE_MAINTAIN -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_106))
                    CloudVM.CVMStatus.REBOOTING -> ToastUtils.showShort(resources.getString(R.string.toast_cvm_status_102))
                }
            }
        }
        return running
    }

}
