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

/**
 * Creates an Intent to open the group management screen.
 * @param context The context to use for creating the Intent.
 * @param groupManageParams The parameters for group management.
 * @return An Intent for the group management screen, or null if the context is null.
 */
fun createGroupManageIntent(
    context: Context?,
    groupManageParams: GroupManageParams = GroupManageParams(),
): Intent? = context?.run {
    // Both builders below create the same explicit Intent and store the params under this same
    // key, so a key change must be made in all three.
    val intent = Intent().setClassName(this, GROUP_MANAGE_ACTIVITY)
    // The key name is the only link to the reading screen; the value is stored as an extra under
    // it.
    intent.putExtra("EXTRA_PARAM_INFO", groupManageParams)
    intent
}

/**
 * Creates an Intent to open the group management screen with additional extras.
 * @param context The context to use for creating the Intent.
 * @param groupManageParams The parameters for group management.
 * @param proxyIdList The list of proxy IDs to pass to the group management screen.
 * @param isDirectUnbinding A flag indicating whether direct unbinding is enabled.
 * @param passThroughParam Any additional parameter to pass through.
 * @return An Intent for the group management screen, or null if the context is null.
 */
fun createGroupManageIntentWithExtras(
    context: Context?,
    groupManageParams: GroupManageParams = GroupManageParams(),
    proxyIdList: ArrayList<Int>? = null,
    isDirectUnbinding: Int? = 0,
    passThroughParam: Serializable? = null,
): Intent? = context?.run {
    val intent = Intent().setClassName(this, GROUP_MANAGE_ACTIVITY)
    intent.putExtra("EXTRA_PARAM_INFO", groupManageParams)
    // The list is always written, even when null, so the key is present with a null value; the
    // pass-through below is written only when non-null.
    intent.putExtra("EXTRA_PROXY_ID_LIST", proxyIdList)
    intent.putExtra("EXTRA_IS_DIRECT_UNBINDING", isDirectUnbinding)
    // When null, no extra is added and the result side will read null for this key.
    passThroughParam?.let {
        intent.putExtra("EXTRA_PASS_THROUGH_PARAM", it)
    }
    intent
}

/**
 * Creates an Intent to open the group management screen with a pass-through parameter.
 * @param context The context to use for creating the Intent.
 * @param groupManageParams The parameters for group management.
 * @param passThroughParam Any additional parameter to pass through.
 * @return An Intent for the group management screen, or null if the context is null.
 */
fun createGroupManageIntentWithPassThrough(
    context: Context?,
    groupManageParams: GroupManageParams = GroupManageParams(),
    passThroughParam: Serializable? = null,
): Intent? = context?.run {
    val intent = Intent().setClassName(this, GROUP_MANAGE_ACTIVITY)
    intent.putExtra("EXTRA_PARAM_INFO", groupManageParams)
    passThroughParam?.let {
        intent.putExtra("EXTRA_PASS_THROUGH_PARAM", it)
    }
    intent
}

/**
 * Registers an ActivityResultLauncher for handling results from the group management screen.
 * @param block The callback function to handle the result.
 */
fun Fragment.registerGroupResultsWithParam(
    block: (cvmGroupList: ArrayList<CVMGroup>, cloudVmList: ArrayList<CloudVM>, passThroughParam: Serializable?) -> Unit,
): ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    deliverGroupResultsWithParam(block, result)
}

/**
 * Handles the result from the group management screen.
 * @param block The callback function to handle the result.
 * @param result The ActivityResult from the group management screen.
 */
private fun deliverGroupResultsWithParam(
    block: (cvmGroupList: ArrayList<CVMGroup>, cloudVmList: ArrayList<CloudVM>, passThroughParam: Serializable?) -> Unit,
    result: ActivityResult,
) {
    Log.d("waitGroupResults", "result:$result")
    // Cancel, back or any other code ends here and the callback is never invoked, so callers get
    // no signal for a dismissed screen.
    if (result.resultCode != Activity.RESULT_OK) return
    // The string extra serves only as a presence flag; its contents are ignored and the list is
    // taken from GroupResultCache. A flag with an empty cache still yields an empty list, so the
    // callback always gets non-null lists.
    val cvmGroupList = if (result.data?.getStringExtra("EXTRA_RESULT_CVM_GROUP_LIST") != null) {
        GroupResultCache.cvmGroups() ?: arrayListOf()
    } else {
        arrayListOf()
    }
    // Same flag-then-cache pattern, but under a different key, so either list can arrive empty
    // independently.
    val cloudVmList = if (result.data?.getStringExtra("EXTRA_RESULT_GROUP_MANAGE") != null) {
        GroupResultCache.cloudVms() ?: arrayListOf()
    } else {
        arrayListOf()
    }
    // Null when the result Intent carries no such extra.
    val passThroughParam = result.data?.getSerializableExtra("EXTRA_PASS_THROUGH_PARAM")
    block(cvmGroupList, cloudVmList, passThroughParam)
}


/**
 * Extension function to register result handlers for an Activity.
 * @param block The lambda function that handles the result.
 */
fun ComponentActivity.registerGroupResults(
    block: (cvmGroupList: ArrayList<CVMGroup>, cloudVmList: ArrayList<CloudVM>) -> Unit,
): ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    deliverGroupResults(block, result)
}

/**
 * Extension function to register result handlers for a Fragment.
 * @param block The lambda function that handles the result.
 */
fun Fragment.registerGroupResults(
    block: (cvmGroupList: ArrayList<CVMGroup>, cloudVmList: ArrayList<CloudVM>) -> Unit,
): ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    deliverGroupResults(block, result)
}

/**
 * Handles the result delivered from the GroupManageActivity.
 * @param block The lambda function that handles the result.
 * @param result The ActivityResult object containing the result data.
 */
private fun deliverGroupResults(
    block: (cvmGroupList: ArrayList<CVMGroup>, cloudVmList: ArrayList<CloudVM>) -> Unit,
    result: ActivityResult,
) {
    Log.d("waitGroupResults", "result:$result")
    // Same rule as above: only RESULT_OK reaches the callback.
    if (result.resultCode != Activity.RESULT_OK) return
    // Mirrors the handler above without the pass-through value; keep both in step when keys
    // change.
    val cvmGroupList = if (result.data?.getStringExtra("EXTRA_RESULT_CVM_GROUP_LIST") != null) {
        GroupResultCache.cvmGroups() ?: arrayListOf()
    } else {
        arrayListOf()
    }
    val cloudVmList = if (result.data?.getStringExtra("EXTRA_RESULT_GROUP_MANAGE") != null) {
        GroupResultCache.cloudVms() ?: arrayListOf()
    } else {
        arrayListOf()
    }
    block(cvmGroupList, cloudVmList)
}

typealias ResultHolder = CloudVMHolder
typealias GroupResultCache = CloudVMHolder
typealias GroupResult = CloudVMHolder

// The names callers give to registering for the group-manage result and to building its intent.
typealias GroupResultBlock = (cvmGroupList: ArrayList<CVMGroup>, cloudVmList: ArrayList<CloudVM>) -> Unit
typealias GroupResultParamBlock =
    (cvmGroupList: ArrayList<CVMGroup>, cloudVmList: ArrayList<CloudVM>, passThroughParam: Serializable?) -> Unit

fun registerActivityResult(fragment: Fragment, block: GroupResultBlock) = fragment.registerGroupResults(block)
fun registerCvmPicker(fragment: Fragment, block: GroupResultBlock) = fragment.registerGroupResults(block)
fun registerGroupManageLauncher(fragment: Fragment, block: GroupResultBlock) = fragment.registerGroupResults(block)
fun registerGroupManageLauncher(activity: ComponentActivity, block: GroupResultBlock) = activity.registerGroupResults(block)
fun registerForSelect(fragment: Fragment, block: GroupResultParamBlock) = fragment.registerGroupResultsWithParam(block)
fun Fragment.registerCVMSelectLauncher(block: GroupResultBlock) = registerGroupResults(block)
fun Fragment.registerCvmResult(block: GroupResultBlock) = registerGroupResults(block)
fun ComponentActivity.registerCvmResult(block: GroupResultBlock) = registerGroupResults(block)
fun Fragment.registerGroupManageResult(block: GroupResultBlock) = registerGroupResults(block)
fun Fragment.registerVmSelectLauncher(block: GroupResultBlock) = registerGroupResults(block)
fun ComponentActivity.registerSelectCloudVMResult(block: GroupResultBlock) = registerGroupResults(block)
fun Fragment.registerGroupChooseLauncher(block: GroupResultParamBlock) = registerGroupResultsWithParam(block)

fun buildGroupManageIntent(context: Context?, params: GroupManageParams, proxyIds: ArrayList<Int>?, isDirectUnbinding: Int?) =
    createGroupManageIntentWithExtras(context, params, proxyIds, isDirectUnbinding)
fun buildSingleManageIntent(context: Context?, params: GroupManageParams, proxyId: Int) =
    createGroupManageIntentWithExtras(context, params, arrayListOf(proxyId))
// The proxy id comes back with the picked phones as the pass-through value (IpFragment.waitGroupResults reads it there).
fun Context.createProxyBindIntent(params: GroupManageParams, proxyId: Int) =
    createGroupManageIntentWithPassThrough(this, params, proxyId)
fun Context.createGroupManageIntent(params: GroupManageParams, proxyIds: ArrayList<Int>?, isDirectUnbinding: Int?) =
    createGroupManageIntentWithExtras(this, params, proxyIds, isDirectUnbinding)
fun Context.getGroupManageIntent(params: GroupManageParams) = createGroupManageIntent(this, params)
fun Context.toCloudSpaceSelectCloudVM(params: GroupManageParams) = createGroupManageIntent(this, params)

object ActivityExt {
    fun registerCvmPicker(fragment: Fragment, block: GroupResultBlock) = fragment.registerGroupResults(block)
}

object KtIntentUtils {
    fun createSelectDeviceIntent(context: Context?, params: GroupManageParams, proxyIds: ArrayList<Int>?,
                                 isDirectUnbinding: Int?, passThroughParam: Serializable?) =
        createGroupManageIntentWithExtras(context, params, proxyIds, isDirectUnbinding, passThroughParam)

    fun registerSelectDeviceLauncher(fragment: Fragment, block: GroupResultParamBlock) =
        fragment.registerGroupResultsWithParam(block)
}
