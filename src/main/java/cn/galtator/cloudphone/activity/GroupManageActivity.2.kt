/*
 * Shows the user's cloud phones in expandable groups with checkboxes, lets the user pick devices,
 * and lets them create, rename or delete groups through dialogs. initViews restores any saved
 * bundles and then calls loadGroups, which picks one of three server requests. The reply is stored
 * in pendingGroups, and addAllGroupNodes turns it into groupNodeList. While doing so it applies
 * preselection and restored state and reopens interrupted dialogs, and then the adapter and the
 * bottom button are refreshed. Saved state is applied once and only when the same account is
 * signed in. The result goes back to the caller through ResultHolder, or, in direct-unbinding
 * mode, a proxy request is sent instead.
 */
package cn.galtator.cloudphone.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.adapter.GroupManageAdapter
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BatchMobileRequest
import cn.galtator.cloudphone.service.vo.OperateGroupRequest
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq
import cn.galtator.cloudphone.service.vo.UnBindProxyConfig
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityGroupManageBinding
import com.galtator.func.CloudVmGuard
import com.galtator.model.CVMGroupNode
import com.galtator.model.CVMNode
import com.galtator.user.UserManager
import com.galtator.utils.ex.ResultHolder
import com.galtator.utils.function.SafeClickListener
import com.galtator.widget.OnRVItemClickListener
import com.britenia.ability.foundation.message.eventbus.CreateCvmEvent
import com.britenia.ability.foundation.message.eventbus.EventBusListener
import com.britenia.ability.foundation.message.eventbus.EventSubscription
import com.britenia.ability.foundation.message.eventbus.EventSubscriptionBuilder
import com.britenia.ability.utils.visible
import com.britenia.baseview.BaseCompatActivity
import com.britenia.baseview.BaseConfirmWarringDialog
import com.britenia.baseview.SingleLineInputDialog
import com.britenia.baseview.setMessageRes
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setNegativeText
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setPositiveText
import com.britenia.baseview.setTitleRes
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pers.pslilysm.sdk_library.util.WindowUtils
import pers.pslilysm.sdk_library.util.tint

class GroupManageActivity :
  BaseCompatActivity<ActivityGroupManageBinding>(), EventBusListener,
  OnRVItemClickListener<Any, BaseViewHolder>, SafeClickListener {

  /**
   * Read lazily and handed back unchanged under the same key in the result Intent.
   */
  private val passThroughParam: Serializable? by lazy { intent?.getSerializableExtra(PASS_THROUGH_PARAM_KEY) }

  val groupAdapter = GroupManageAdapter(this)
  /**
   * Rebuilt from pendingGroups on every successful load and handed to the adapter;
   * onSaveInstanceState walks it to record expansion and selection.
   */
  val groupNodeList = mutableListOf<CVMGroupNode>()

  /**
   * Callers must supply a GroupManageParams under PARAM_INFO_KEY; the non-null cast fails on first
   * access otherwise.
   */
  private val params by lazy { intent?.getSerializableExtra(PARAM_INFO_KEY) as GroupManageParams }
  /**
   * Null until a load returns a non-empty list; while null, tapping btn_add returns nothing to the
   * caller.
   */
  private var pendingGroups: ArrayList<CVMGroup>? = null
  /**
   * Delivers "createCvmSuccess" events to onEvent; unsubscribed in onDestroy.
   */
  private val createCvmSubscription: EventSubscription = EventSubscriptionBuilder.get().register(this)
    .addTag("createCvmSuccess").build()

  /**
   * Format with one integer placeholder for the selected-device count shown on btnAdd.
   */
  private var selectedStatisticFormat: String = ""

  /**
   * Restored group expansion/selection, consumed and nulled by addAllGroupNodes so later reloads
   * do not reapply stale state.
   */
  private var savedGroupStateBundle: Bundle? = null
  /**
   * Restored rename/create dialog input, consumed once the groups it refers to have loaded.
   */
  private var savedEditingGroupStateBundle: Bundle? = null

  /**
   * Group whose delete confirmation is open or must be reopened after recreation; null when none.
   */
  private var groupWarningDialogPendingDeleteGroupId: Int? = null

  private var groupWarningDialog: BaseConfirmWarringDialog? = null
  private var groupEditingInputDialog: SingleLineInputDialog? = null
  /**
   * Null means the open name dialog creates a group rather than renaming one.
   */
  private var editingGroupId: Int? = null

  override fun createBinding(inflater: LayoutInflater) =
    ActivityGroupManageBinding.inflate(inflater)

  override fun initViews(savedInstanceState: Bundle?) {
    WindowUtils.setStatusBar(window, true, false, resources.getBoolean(R.bool.light_status_bar), false)
    // needShowBackupTips is nullable, so null hides the tips just like false.
    binding.tvBackupTips.visible(params.needShowBackupTips == true)

    // Adds the status-bar/cutout top inset to the toolbar, e.g. a 60px inset gives 60px top
    // padding and toolbar_height + 60 minimum height; the insets are returned unconsumed.
    ViewCompat.setOnApplyWindowInsetsListener(binding.titleLayout.root) { toolbar, insets ->
      val top = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()).top
      toolbar.updatePadding(top = top)
      toolbar.minimumHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height) + top
      insets
    }
    // Forces the listener to run for a view that may already have received its insets.
    ViewCompat.requestApplyInsets(binding.titleLayout.root)

    binding.titleLayout.iconImage.tint()
    binding.titleLayout.titleText.text = resources.getString(R.string.group_manage)
    binding.titleLayout.subtitleText.text = resources.getString(R.string.new_group)
    binding.titleLayout.subtitleText.setOnClickListener(this)
    // Both clicks arrive in onSafeClick through SafeClickListener.
    binding.btnAdd.setOnClickListener(this)


    // Restoring only for the same non-null user id keeps another account's selections and dialogs
    // from reappearing; with no signed-in user, nothing is restored.
    val createdAccount = UserManager.currentUser()?.userId
    if (createdAccount != null && createdAccount == savedInstanceState?.getString("groups.account")) {
      // containsKey is checked because getInt returns 0 for a missing key, and 0 is a real group
      // id.
      groupWarningDialogPendingDeleteGroupId =
        savedInstanceState?.takeIf { it.containsKey("groups.delete") }?.getInt("groups.delete")

      savedGroupStateBundle = savedInstanceState?.getBundle("groups.ui")

      savedEditingGroupStateBundle = savedInstanceState?.getBundle("groups.editor")
    }

    binding.recyclerView.adapter = groupAdapter
    // The load runs in a coroutine; its result is applied after initViews returns, by
    // addAllGroupNodes, which consumes the bundles read above.
    loadGroups()

    binding.titleLayout.subtitleText.visible(params.isNewGroupFuncEnabled)

    // botFuncText, when present, replaces the default count format and must also accept one
    // integer.
    selectedStatisticFormat = params.botFuncText ?: resources.getString(R.string.selected_count_format)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if(hasFocus) WindowUtils.setStatusBar(window, true, false, resources.getBoolean(R.bool.light_status_bar),false)
  }

  /**
   * isSelected is the state being applied, so the boot check only guards selecting. The
   * granted/error rules refuse both directions, so a group toggle leaves such devices as they
   * were.
   */
  fun canSelectDevice(device: CloudVM, isSelected: Boolean): Boolean {
    if (isSelected && params.isNeedBootStatus && !CloudVmGuard.checkStart(device, false)) {
      return false
    }
    if (params.disableGrantedDevice == true) {
      if (device.isGrantedToOther) {
        return false
      }
      if (!device.error.isNullOrBlank()) {
        return false
      }
    }
    return true
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun onItemChildClick(
    data: Any,
    vh: BaseViewHolder,
    pos: Int,
    v: View
  ) {
    when(v.id) {
      R.id.F2 -> {
        // Toggles the group row open or closed.
        groupAdapter.expandOrCollapse(pos, true, true, 110)
        groupAdapter.notifyItemChanged(pos, 110)
      }

      R.id.nc -> {
        // Advances the group checkbox and copies its selected flag onto every child that
        // canSelectDevice allows.
        val node = data as CVMGroupNode
        node.state = node.state.nextState
        node.childNode.map {  it as CVMNode  }.forEach { child ->
          // 只修改可以选择的设备
          if (canSelectDevice(child.cloudVM, node.state.isSelected)) {
            child.isSelected = node.state.isSelected
          }
        }
        // Many child rows may change, so the whole list is redrawn.
        groupAdapter.notifyDataSetChanged()
        refreshSelection()
      }

      R.id.H7 -> {
        val node = data as CVMNode
        // The boot check only runs when the tap would select the device; deselecting never needs
        // it.
        var checkBootStatus = true
        if (params.isNeedBootStatus && !node.isSelected) {
          checkBootStatus = CloudVmGuard.checkStart(node.cloudVM, true)
        }
        // Granted or errored devices are rejected before the boot result is used. Their own error
        // text wins over params.onClickGrantedDeviceToast.
        if (params.disableGrantedDevice == true) {
          if (node.cloudVM.isGrantedToOther) {
            if (!node.cloudVM.error.isNullOrBlank()) {
              ToastUtils.showShort(node.cloudVM.error)
            } else if (!params.onClickGrantedDeviceToast.isNullOrBlank()) {
              ToastUtils.showShort(params.onClickGrantedDeviceToast)
            }
            return
          } else if (!node.cloudVM.error.isNullOrBlank()) {
            ToastUtils.showShort(node.cloudVM.error)
            return
          }
        }
        if (!checkBootStatus) {
          return
        }
        node.isSelected = !node.isSelected
        // Updates the checkbox view in place instead of rebinding the row.
        vh.getView<ImageView>(R.id.lc).isSelected = node.isSelected
        // A negative index means no parent group was found, so there is no header to refresh.
        val groupIndex = groupAdapter.findParentNode(node)
        if (groupIndex >= 0) {
          (groupAdapter.getItem(groupIndex) as CVMGroupNode).refreshState()
          groupAdapter.notifyItemChanged(groupIndex)
        }
        refreshSelection()
      }

      R.id.kz -> {
       if(data is CVMGroupNode){
         if(data.cvmGroup.groupId == 0){ //分组“未分组”暂不支持编辑/删除哦~
           ToastUtils.showShort(getString(R.string.default_group_not_editable))
         }else{
           // A group that still holds devices needs confirmation; an empty one is deleted at once.
           if(data.childNode.isNotEmpty()){
             //弹框提示删除
             showDeleteGroupDialog(data.cvmGroup.groupId)
           }else{
             showLoading()
             doRequests(
               operateType = 0,
               groupId = data.cvmGroup.groupId
             )
             ToastUtils.showShort(resources.getString(R.string.delete_success))
           }
         }
       }
      }

      R.id.mz -> {
        if(data is CVMGroupNode){
          if(data.cvmGroup.groupId == 0){ //分组“未分组”暂不支持编辑/删除哦~
            ToastUtils.showShort(getString(R.string.default_group_not_editable))
          }else{
            showGroupNameDialog(data.cvmGroup.groupId,data.cvmGroup.groupName)
          }
        }
      }
    }
  }

  // operateType：0 删除，1 新建，2 编辑
  fun doRequests(groupName: String? = null, operateType: Int, groupId: Int? = null){
    // The caller has already shown loading. On success, loadGroups shows it again and hides it
    // when the refreshed list arrives; a null result skips the reload, and onError hides it.
    lifecycleScope.launch(Dispatchers.Main) {
      val editGroupRequest = vmosHttpRequest {
        request {
          operateUserPadGroup(OperateGroupRequest().also {
            // oldGroupId is null when creating, so only renames and deletes name an existing
            // group.
            it.oldGroupId = groupId
            it.groupName = groupName
            it.operateType = operateType
          })
        }
        onError { hideLoading() }
      }
      if(editGroupRequest == null)
        return@launch
      loadGroups()
    }
  }

  fun setBatchMobileProxy(req: BatchMobileRequest) {
    showLoading()
    // The request runs on IO and loading is hidden on Main afterwards, whatever the outcome.
    lifecycleScope.launch(Dispatchers.IO) {
      vmosHttpRequest { request { configMobileProxyForPads(req) } }
      withContext(Dispatchers.Main) { hideLoading() }
    }
  }

  fun setPadConfigProxy(req: PadConfigProxyReq) {
    showLoading()
    lifecycleScope.launch(Dispatchers.IO) {
      // Used by btn_add in direct-unbinding mode with setProxyFlag = false.
      vmosHttpRequest { request { configPadProxy(req) } }
      withContext(Dispatchers.Main) { hideLoading() }
    }
  }

  fun showGroupNameDialog(groupId: Int?, groupName: String?, inputState:Bundle? = null) {
    // Only one name dialog at a time, and none while the activity is finishing.
    if (
      (groupEditingInputDialog?.isShowing == true) || isFinishing
    ) {
      return
    }
    val dialog = SingleLineInputDialog(this)
    dialog.manualDismiss()
    groupEditingInputDialog = dialog
    editingGroupId = groupId
    // The identity check stops an older dialog's late dismiss from clearing the reference to a
    // newer one.
    dialog.setDismissListener {
      if (groupEditingInputDialog == dialog) {
        groupEditingInputDialog = null
      }
    }
    val useCreatePrompt = groupId == null
    dialog.cancelableOnOutside(false)
    dialog.setTitleRes(if (useCreatePrompt) R.string.new_group else R.string.edit_group)
    // The same 15-character limit is checked again on confirm.
    dialog.setMaxLength(15)
    dialog.setHint(R.string.group_name_hint)
    val editText = dialog.getEditText()
    // Restored input wins over the current name. The cursor is clamped: a saved cursor of 9 on a
    // 5-character text becomes 5, and a missing "cursor" gives 0.
    if(inputState != null){
      editText.setText(inputState.getString("text"))
      editText.setSelection( inputState.getInt("cursor").coerceIn(0,editText.length()))
    }else if (!useCreatePrompt) {
      editText.setText(groupName)
      editText.selectAll()
    }
    dialog.setPositiveText(getString(R.string.confirm)) { _, _ ->
      val newGroupName = editText.text.toString()
      // Invalid input shows an error and returns without dismissing, so the user can correct it.
      if (newGroupName.isEmpty() || newGroupName.length > 15) {
        editText.requestFocus()
        editText.error = getString(if (newGroupName.isEmpty()) R.string.group_name_empty else R.string.group_name_too_long)
        return@setPositiveText
      }
      showLoading()
      doRequests(
        groupName = newGroupName,
        operateType = if (useCreatePrompt) 1 else 2,
        groupId = groupId
      )
      dialog.dismissDialog()
    }
    dialog.setNegativeText(getString(R.string.cancel)) { _, _ ->
      dialog.dismissDialog()
    }
    dialog.showDialog()
  }

  private fun showDeleteGroupDialog(groupId: Int) {
    // Guarded by the reference, not isShowing; the dismiss listener below is what clears it.
    if (groupWarningDialog != null || isFinishing) {
      return
    }
    val dialog = BaseConfirmWarringDialog(this)
    groupWarningDialog = dialog
    groupWarningDialogPendingDeleteGroupId = groupId
    dialog.setDismissListener {
      if (groupWarningDialog == dialog) {
        groupWarningDialog = null
        groupWarningDialogPendingDeleteGroupId = null
      }
    }
    dialog.cancelable(true)
    dialog.setTitleRes(R.string.delete_group_title)
    dialog.setMessageRes(R.string.delete_group_message)
    dialog.setPositiveButton(R.string.confirm) { _, _ ->
      groupWarningDialogPendingDeleteGroupId = null
      showLoading()
      doRequests(operateType = 0, groupId = groupId)
      ToastUtils.showShort(getString(R.string.delete_success))
    }.setNegativeButton(R.string.cancel) { _, _ ->
      dialog.dismissDialog()
    }
    dialog.showDialog()
  }

  private fun refreshSelection() {
    val count = getSelectedCount()
    // E.g. three selected devices give the format filled with 3.
    binding.btnAdd.text = String.format(selectedStatisticFormat, count)
    // hasSelection can be true from a group's state alone, so a zero count still hides the button.
    binding.btnAdd.visible(hasSelection() && count > 0)
  }

  fun hasSelection(): Boolean {
    // Returns at the first selected group or device.
    groupAdapter.data.forEach { node ->
      val groupNode = node as? CVMGroupNode
      if (groupNode?.state?.isSelected == true) {
        return true
      }
      groupNode?.childNode?.forEach {
        val device = it as? CVMNode
        if (device != null && device.isSelected) {
          return true
        }
      }
    }
    return false
  }

  fun getSelectedCount(): Int {
    var count = 0
    // Only children of group nodes are counted; other adapter items are skipped.
    groupAdapter.data.forEach { node ->
      (node as? CVMGroupNode)?.childNode?.forEach {
        val device = it as? CVMNode
        if (device != null && device.isSelected) {
          count++
        }
      }
    }
    return count
  }

  fun getSelectedDevices(): ArrayList<CloudVM> {
    // Collects devices in adapter order, group by group.
    val selectedDevices = ArrayList<CloudVM>()
    groupAdapter.data.forEach { node ->
      (node as? CVMGroupNode)?.childNode?.forEach {
        val device = it as? CVMNode
        if (device != null && device.isSelected) {
          selectedDevices.add(device.cloudVM)
        }
      }
    }
    return selectedDevices
  }

  private fun addAllGroupNodes() {
    // Callers clear groupNodeList first; otherwise groups would be duplicated.
    pendingGroups?.forEach {
      groupNodeList.add(CVMGroupNode(it))
    }
    // For each preselected id, the first device with that equipmentId is marked; ids with no
    // matching device are ignored. refreshState then syncs each group checkbox.
    params.selectedCVMIdList?.takeUnless { it.isEmpty() }?.also {
      groupNodeList.flatMap { it.childNode }.mapNotNull { it as? CVMNode }
        .apply {
          it.forEach { selectedId ->
            firstOrNull { it.cloudVM.equipmentId == selectedId }?.apply { isSelected = true }
          }
        }
      groupNodeList.forEach { it.refreshState() }
    }
    // Saved state overrides the preselection for each group it recorded; groups missing from the
    // bundle are skipped by return@forEach.
    savedGroupStateBundle?.apply {
      groupNodeList.forEach {
        val idKey = it.cvmGroup.groupId.toString()
        // The group's id as a string keys its selected equipment ids, and "<id>.expanded" keys its
        // expansion.
        val ids = getIntArray(idKey)?.toSet() ?: return@forEach
        it.isExpanded = getBoolean(idKey + ".expanded")
        it.childNode.mapNotNull { it as? CVMNode }.forEach {
          // Selection is re-checked with canSelectDevice because a device may have become
          // unselectable since the state was saved.
          it.isSelected = it.cloudVM.equipmentId in ids && canSelectDevice(it.cloudVM, true)
        }
        it.refreshState()
      }
      savedGroupStateBundle = null
    }

    // The pending id is cleared first. The dialog reopens only if the group still exists, has
    // devices, is editable and is neither 0 nor -1, and showDeleteGroupDialog then sets the id
    // again.
    if(groupWarningDialog == null){
      val groupDeleteWarningId = groupWarningDialogPendingDeleteGroupId
      if(groupDeleteWarningId != null){
        groupWarningDialogPendingDeleteGroupId = null
        groupNodeList.find { it.cvmGroup.groupId == groupDeleteWarningId  }?.apply {
          if(childNode.isNotEmpty() && cvmGroup.isEditable() && groupDeleteWarningId != 0 && groupDeleteWarningId != -1){
            showDeleteGroupDialog(groupDeleteWarningId)
          }
        }
      }
    }

    savedEditingGroupStateBundle?.apply {
      savedEditingGroupStateBundle = null
      // A missing "id" means the saved dialog was creating a group.
      val targetGroupId = if(containsKey("id")) getInt("id") else null
      val groupEditingTarget = pendingGroups?.find { it.groupId == targetGroupId }
      // A create dialog returns only while new-group is enabled. A rename dialog returns only if
      // its group still loaded, is editable and is neither -1 nor 0.
      if(
       (targetGroupId == null && params.isNewGroupFuncEnabled) || (groupEditingTarget != null && groupEditingTarget.isEditable() && (targetGroupId == null || targetGroupId != -1) && (targetGroupId == null || targetGroupId != 0))
      ){
        // The bundle is passed as inputState, so the saved text and cursor replace the group name.
        showGroupNameDialog(targetGroupId, groupEditingTarget?.groupName,this)
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    val currentAccount = UserManager.currentUser()?.userId
    // Checked in initViews to decide whether this state may be restored.
    outState.putString("groups.account", currentAccount)
    // If the restored bundle was never consumed because the load had not finished, it is saved
    // again rather than rebuilding from an empty list. Example: group 5 expanded with devices 101
    // and 102 selected writes "5.expanded" = true and "5" = [101, 102].
    val uiState = savedGroupStateBundle ?: Bundle().also { state ->
      groupNodeList.forEach {
        val idKey = it.cvmGroup.groupId.toString()
        state.putBoolean(idKey + ".expanded", it.isExpanded)
        state.putIntArray(idKey,  it.childNode.mapNotNull { it as? CVMNode }
          .filter { it.isSelected }
          .map {  it.cloudVM.equipmentId  }.toTypedArray().toIntArray()
        )
      }
    }
    // With no groups there is nothing to save, so the key is omitted.
    if (!uiState.isEmpty) {
      outState.putBundle("groups.ui", uiState)
    }
    groupWarningDialogPendingDeleteGroupId?.also {
      outState.putInt("groups.delete", it)
    }
    // If no name dialog is showing, any still-pending restored editor state is carried forward.
    // Otherwise its id (omitted when creating), text and cursor are captured.
    val editingState =
      if (groupEditingInputDialog?.isShowing != true) {
        savedEditingGroupStateBundle
      } else {
        Bundle().also {
          editingGroupId?.also { groupId ->
            it.putInt("id", groupId)
          }
          val editText = groupEditingInputDialog?.getEditText()
          it.putString("text", editText?.text?.toString())
          it.putInt("cursor", editText?.selectionEnd ?: 0)
        }
      }
    if (editingState != null) {
      outState.putBundle("groups.editor", editingState)
    }
  }


  override fun onEvent(eventMessage: CreateCvmEvent?) {
    if (eventMessage == null) {
      return
    }
    when (eventMessage.tag) {
      "createCvmSuccess" -> { //创建设备
       loadGroups()
      }

    }
  }

  fun loadAllGroups() {
    // Loading is shown inside the coroutine; a null result ends it, and onError hides loading.
    lifecycleScope.launch(Dispatchers.Main) {
      showLoading()
      val supplierType = params.supplierType
      val groupResp  =  vmosHttpRequest{
        request { getUserPadList(supplierType, null, null, null) }
        onError { hideLoading() }
      }
      if (groupResp == null) {
        return@launch
      }
      hideLoading()
      // A null or empty list keeps the previous groups on screen, but the button is still
      // refreshed.
      groupResp.data?.takeIf { it.isNotEmpty() }?.also {
        it.forEach { it.filterNameOrId("") }
        pendingGroups = it

        if (!params.showDefaultMonthGroup) {
          // Groups with id -1 are dropped unless showDefaultMonthGroup is set.
          pendingGroups?.removeAll { it.groupId == -1 }
        }
        // "-1" disables filtering; otherwise each group's pads whose supplierType equals
        // filterType are removed.
        if (params.filterType != "-1") {
          pendingGroups?.forEach {
            it.currUserPads = it.currUserPads.filterNot { this@GroupManageActivity.params.filterType == it.supplierType }.toMutableList()
          }
        }
        groupNodeList.clear()
        addAllGroupNodes()
        groupAdapter.setList(groupNodeList)
      }
      refreshSelection()
    }
  }

  fun loadGroups() {
    // Without proxy ids every group is listed. Flag 3 uses the mobile-proxy request, and any other
    // flag, including 1, uses the proxy list.
    if(proxyIdList  == null){
      loadAllGroups()
    }else{
      when(directUnbindingFlag){
        3  ->{ loadGroupsFromMobileProxy() }
        else ->{loadGroupsFromProxy()}
      }
    }
  }

  fun loadGroupsFromMobileProxy(){
    // Same flow as loadAllGroups, with proxyIdList as the request body and no filterType
    // filtering.
    lifecycleScope.launch(Dispatchers.Main) {
      showLoading()
      val req = UnBindProxyConfig(proxyIdList)
      val groupResp = vmosHttpRequest{
        request { bindProxyConfig(req) }
        onError { hideLoading() }
      }
      if(groupResp == null)
        return@launch
      hideLoading()
      groupResp.data?.takeIf { it.isNotEmpty() }?.also {
        it.forEach { it.filterNameOrId("") }
        pendingGroups = it
        if (!params.showDefaultMonthGroup) {
          pendingGroups?.removeAll { it.groupId == -1 }
        }
        groupNodeList.clear()
        addAllGroupNodes()
        groupAdapter.setList(groupNodeList)
      }
      refreshSelection()
    }

  }

  fun loadGroupsFromProxy(){
    // Same flow as loadGroupsFromMobileProxy, but with the listProxies request.
    lifecycleScope.launch(Dispatchers.Main) {
      showLoading()
      val req = UnBindProxyConfig(proxyIdList)
      val groupResp = vmosHttpRequest{
        request { listProxies(req) }
        onError { hideLoading() }
      }
      if(groupResp == null)
        return@launch
      hideLoading()
      groupResp.data?.takeIf { it.isNotEmpty() }?.also {
        it.forEach { it.filterNameOrId("") }
        pendingGroups = it
        if (!params.showDefaultMonthGroup) {
          pendingGroups?.removeAll { it.groupId == -1 }
        }
        groupNodeList.clear()
        addAllGroupNodes()
        groupAdapter.setList(groupNodeList)
      }
      refreshSelection()
    }
  }


  override fun onDestroy() {
    // Dialogs are dismissed while the window still exists, before super.onDestroy.
    groupWarningDialog?.dismissDialog()
    groupEditingInputDialog?.dismissDialog()
    super.onDestroy()
    createCvmSubscription.unsubscribe()
  }

  override fun onSafeClick(view: View) {
    when (view.id) {
      //右上角新建分组
      R.id.It -> {
       showGroupNameDialog(null,null)
      }
      R.id.btn_add -> {
        // Direct unbinding (flag 1): the picked phones leave their proxy here; otherwise they go back to the caller.
        if (directUnbindingFlag == 1) {
          setPadConfigProxy(PadConfigProxyReq(getSelectedDevices().mapNotNull { it.padCode }, setProxyFlag = false))
          return
        }
        // Returns every loaded group plus the selected devices; does nothing if no load has
        // succeeded.
        pendingGroups?.also{ finishWithResult(it, getSelectedDevices()) }
      }
    }
  }

  fun finishWithResult(
    cvmGroupArrayList: ArrayList<CVMGroup>,
    selectedCVMList: ArrayList<CloudVM>
  ) {
    val result = Intent()
    result.putExtra(RESULT_CVM_GROUP_LIST_KEY, RESULT_CVM_GROUP_LIST_KEY)
    result.putExtra(RESULT_GROUP_MANAGE_KEY, RESULT_GROUP_MANAGE_KEY)
    result.putExtra(RESULT_GROUP_MANAGE_KEY, RESULT_GROUP_MANAGE_KEY)
    result.putExtra(PASS_THROUGH_PARAM_KEY,passThroughParam)
    // The lists go through ResultHolder, not the Intent; the Intent carries only marker extras and
    // the pass-through value.
    ResultHolder.groups = cvmGroupArrayList
    ResultHolder.cloudVMs = selectedCVMList
    setResult(RESULT_OK, result)
    finish()
  }

  /**
   * Null when the extra is absent, which selects the plain all-groups mode.
   */
  private val proxyIdList: List<Int>? by lazy { intent?.getIntegerArrayListExtra(PROXY_ID_LIST_KEY) }
  /**
   * Defaults to 0 when absent; 1 and 3 change the button and load paths.
   */
  private val directUnbindingFlag: Int? by lazy { intent?.getIntExtra(IS_DIRECT_UNBINDING_KEY,0) }


  /**
   * The caller supplies PARAM_INFO_KEY and may add PASS_THROUGH_PARAM_KEY, PROXY_ID_LIST_KEY and
   * IS_DIRECT_UNBINDING_KEY. The result extras use the RESULT_* keys.
   */
  companion object {

    //结果组
    const val RESULT_CVM_GROUP_LIST_KEY = "EXTRA_RESULT_CVM_GROUP_LIST"

    const val PARAM_INFO_KEY = "EXTRA_PARAM_INFO"

    const val PASS_THROUGH_PARAM_KEY = "EXTRA_PASS_THROUGH_PARAM"

    const val PROXY_ID_LIST_KEY = "EXTRA_PROXY_ID_LIST"

    const val IS_DIRECT_UNBINDING_KEY = "EXTRA_IS_DIRECT_UNBINDING"

    const val PROXY_TYPE_CODE = "9"

    const val GROUP_INFO_KEY = "GROUP_INFO"

    const val TO_BE_MOVED_GROUP_LIST_KEY="TO_BE_MOVED_GROUP_LIST"

    const val SELECTED_CVM_LIST_KEY = "SELECTED_CVM_LIST"

    const val GROUP_MANAGE_INTERFACE_EXTRA_KEY = "GROUP_MANAGE_INTERFACE_EXTRA"




    const val GROUP_ADD_REQUEST_CODE = 7

    const val GROUP_EDIT_REQUEST_CODE = 8

    const val RESULT_GROUP_MANAGE_KEY = "EXTRA_RESULT_GROUP_MANAGE"

  }
}
