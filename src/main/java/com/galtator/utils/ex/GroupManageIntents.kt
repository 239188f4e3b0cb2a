/*
 * Builds explicit Intents that open the group management screen and registers activity-result
 * callbacks that turn its reply into lists. The builders put the caller's params under fixed extra
 * keys. Callers launch the Intent through a launcher from registerGroupResult or
 * registerGroupResultForActivity. On RESULT_OK the handlers treat the reply's string extras only
 * as markers, take the lists from GroupResult, and use empty lists when a marker or list is
 * missing. Any other result code never calls the callback.
 */
package com.galtator.utils.ex

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.activity.GroupManageParams
import com.tencent.mars.xlog.Log
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import java.io.Serializable

/** The group management screen, named by class so the base layer does not compile against the screen. */
const val GROUP_MANAGE_ACTIVITY = "cn.galtator.cloudphone.activity.GroupManageActivity"

/**
 * Build group management page Intent
 */
fun buildIntent(
    context: Context?,
    params: GroupManageParams = GroupManageParams()
): Intent? {
    // A missing context gives a null Intent instead of an exception, so callers must check for
    // null before launching.
    if (context == null) return null
    // The target is named by a string, so a wrong or unregistered class name only fails when the
    // Intent is launched, not at compile time.
    return Intent().setClassName(context, GROUP_MANAGE_ACTIVITY).apply {
        putExtra("EXTRA_PARAM_INFO", params)
    }
}

/**
 * Build group management page Intent (with detailed parameters)
 */
fun buildIntentWithDetails(
    context: Context?,
    params: GroupManageParams = GroupManageParams(),
    proxyIds: ArrayList<Int>? = null,
    isDirectUnbinding: Int? = 0,
    passThrough: Serializable? = null
): Intent? {
    if (context == null) return null
    return Intent().setClassName(context, GROUP_MANAGE_ACTIVITY).apply {
        putExtra("EXTRA_PARAM_INFO", params)
        // This key is written even when proxyIds is null, so the receiver finds it present with a
        // null value.
        putExtra("EXTRA_PROXY_ID_LIST", proxyIds)
        // The default of 0 is stored unless the caller passes null explicitly.
        putExtra("EXTRA_IS_DIRECT_UNBINDING", isDirectUnbinding)
        // Unlike the other extras, the pass-through key is left out entirely when no value is
        // given.
        passThrough?.let {
            putExtra("EXTRA_PASS_THROUGH_PARAM", it)
        }
    }
}

/**
 * Build group management page Intent (with pass-through parameters)
 */
fun buildIntentWithPassThrough(
    context: Context?,
    params: GroupManageParams = GroupManageParams(),
    passThrough: Serializable? = null
): Intent? {
    if (context == null) return null
    return Intent().setClassName(context, GROUP_MANAGE_ACTIVITY).apply {
        putExtra("EXTRA_PARAM_INFO", params)
        passThrough?.let {
            putExtra("EXTRA_PASS_THROUGH_PARAM", it)
        }
    }
}

/**
 * Register group results (with pass-through parameters)
 */
fun Fragment.registerGroupResult(
    block: (cvmGroupList: ArrayList<CVMGroup>, groupManageList: ArrayList<CloudVM>, passThrough: Serializable?) -> Unit
): ActivityResultLauncher<Intent> {
    // AndroidX requires this registration before the fragment is started, so call it during
    // initialization, for example as a property initializer.
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleGroupResultWithPassThrough(block, result)
    }
}

/**
 * Handle group result callback (with pass-through parameters)
 */
private fun handleGroupResultWithPassThrough(
    block: (ArrayList<CVMGroup>, ArrayList<CloudVM>, Serializable?) -> Unit,
    result: ActivityResult
) {
    Log.d("waitGroupResults", "result:$result")
    // RESULT_CANCELED, such as from a back press, skips the block, so the caller gets no callback
    // on cancel.
    val isConfirmed = result.resultCode == Activity.RESULT_OK
    if (isConfirmed) {
        // Only the marker's presence is checked and its text is never read. For example, if only
        // the group marker is present, the block gets GroupResult.cvmGroups() and an empty
        // management list.
        val cvmGroupList = if (result.data?.getStringExtra("EXTRA_RESULT_CVM_GROUP_LIST") != null) {
            GroupResult.cvmGroups() ?: arrayListOf()
        } else arrayListOf()

        val groupManageList = if (result.data?.getStringExtra("EXTRA_RESULT_GROUP_MANAGE") != null) {
            GroupResult.groupManage() ?: arrayListOf()
        } else arrayListOf()

        // This is null when the reply has no data or the screen did not return the key.
        val passThrough = result.data?.getSerializableExtra("EXTRA_PASS_THROUGH_PARAM")
        block(cvmGroupList, groupManageList, passThrough)
    }
}

/**
 * Register group result callback (for Activity usage)
 */
fun ComponentActivity.registerGroupResultForActivity(
    block: (cvmGroupList: ArrayList<CVMGroup>, groupManageList: ArrayList<CloudVM>) -> Unit
): ActivityResultLauncher<Intent> {
    // The same registration timing rule applies here: call it before the activity is started.
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleGroupResultsForActivity(block, result)
    }
}

/**
 * Handle group result callback
 */
private fun handleGroupResults(
    block: (ArrayList<CVMGroup>, ArrayList<CloudVM>) -> Unit,
    result: ActivityResult
) {
    // This follows the same flow as the pass-through handler, minus the pass-through value.
    Log.d("waitGroupResults", "result:$result")
    val isConfirmed = result.resultCode == Activity.RESULT_OK
    if (isConfirmed) {
        val cvmGroupList = if (result.data?.getStringExtra("EXTRA_RESULT_CVM_GROUP_LIST") != null) {
            GroupResult.cvmGroups() ?: arrayListOf()
        } else arrayListOf()

        val groupManageList = if (result.data?.getStringExtra("EXTRA_RESULT_GROUP_MANAGE") != null) {
            GroupResult.groupManage() ?: arrayListOf()
        } else arrayListOf()

        block(cvmGroupList, groupManageList)
    }
}

/**
 * Handle group result callback (for Activity usage)
 */
private fun handleGroupResultsForActivity(
    block: (ArrayList<CVMGroup>, ArrayList<CloudVM>) -> Unit,
    result: ActivityResult
) {
    Log.d("waitGroupResults", "result:$result")
    val isConfirmed = result.resultCode == Activity.RESULT_OK
    if (isConfirmed) {
        val cvmGroupList = if (result.data?.getStringExtra("EXTRA_RESULT_CVM_GROUP_LIST") != null) {
            GroupResult.cvmGroups() ?: arrayListOf()
        } else arrayListOf()

        // The same marker rule applies: a missing key yields an empty list, never null.
        val groupManageList = if ((result.data?.getStringExtra("EXTRA_RESULT_GROUP_MANAGE")) != null) {
            GroupResult.groupManage() ?: arrayListOf()
        } else arrayListOf()

        block(cvmGroupList, groupManageList)
    }
}
