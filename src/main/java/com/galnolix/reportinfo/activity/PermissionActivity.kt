package com.galnolix.reportinfo.activity

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class PermissionActivity : AppCompatActivity() {

    var permissions = listOf<String>()

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        onPermissionResult(this, it)
    }

    companion object {
        private const val TAG = "PermissionActivity"

        /**
         * Every result path ends the activity. An empty map, as when the request is cancelled,
         * counts as all granted because nothing is denied.
         */
        private fun onPermissionResult(activity: PermissionActivity, map: Map<String, Boolean>) {
            val granted = map.filter { it.value }.keys.toList()
            val denied = map.filter { !it.value }.keys.toList()

            Log.i(TAG, "权限申请结果:")
            Log.i(TAG, "已授予权限: ${granted.joinToString(", ")}")

            if (denied.isNotEmpty()) {
                Log.w(TAG, "被拒绝权限: ${denied.joinToString(", ")}")
            }

            // 检查权限是否都已获得
            val allRequiredGranted = denied.isEmpty()
            Log.i(TAG, "权限申请流程完成，所有权限已授予: $allRequiredGranted")

            // 结束Activity
            activity.finish()
        }

        private fun onSkip(activity: PermissionActivity, dialog: DialogInterface, which: Int) {
            Log.w(TAG, "用户选择跳过权限申请")

            Log.i(TAG, "权限申请流程完成，所有权限已授予: false")

            activity.finish()
        }

        private fun onGrant(activity: PermissionActivity, dialog: DialogInterface, which: Int) {
            Log.i(TAG, "开始申请权限: ${activity.permissions.joinToString(", ")}")
            activity.launcher.launch(activity.permissions.toTypedArray())
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent window so only the dialog is visible over the caller.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A missing extra becomes an empty list, which finishes at once and logs all granted.
        permissions =
            intent.getStringArrayListExtra("extra_permissions") ?: emptyList()

        if (permissions.isEmpty()) {
            Log.w(TAG, "没有需要申请的权限")
            Log.i(TAG, "权限申请流程完成，所有权限已授予: true")
            finish()
            return
        }

        Log.i(TAG, "开始权限申请流程，需要申请 ${permissions.size} 个权限")
        showPermissionDialog()
    }

    fun showPermissionDialog() {
        val requiredText =
            "设备信息收集需要以下权限：\n\n🔴 关键权限：确保基本功能正常运行\n🟡 重要权限：获取详细设备信息\n🟢 可选权限：提供额外的设备特性\n\n需要申请 ${permissions.size} 个权限"

        AlertDialog.Builder(this)
            .setTitle("权限申请")
            .setMessage(requiredText)
            .setPositiveButton("授予权限") { dialog, which -> onGrant(this, dialog, which) }
            .setNegativeButton("跳过") { dialog, which -> onSkip(this, dialog, which) }
            .setCancelable(false)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
        }
    }
}
