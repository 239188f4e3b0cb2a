/*
 * Shows a list of groups and, when one is tapped, moves the listed equipment ids into that group
 * through a server request. In onViewCreated, the group list and the ids to move are read from the
 * fragment arguments and the groups are handed to the adapter. A tap passes the tapped group's id
 * and name, with the stored id list, to operateGroup. That method sends an OperateGroupRequest
 * with operate type 3. After a non-null response it shows a toast, posts a "createCvmSuccess" bus
 * event, hides loading and finishes the host activity.
 */
package cn.galtator.cloudphone.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.executeRequest
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoveGroupFragment: com.britenia.baseview.BaseCompatFragment<com.galtator.databinding.FragmentMoveGroupBinding>() {

    /**
     * Filled from the arguments in onViewCreated and stays null when the matching argument is
     * absent.
     */
    private var groupInfo: ArrayList<com.galtator.bean.cvm.CVMGroup>? = null
    private var toBeMovedGroupList: ArrayList<Int>? = null

    private var adapter: cn.galtator.cloudphone.activity.adapter.MoveGroupListAdapter? = null
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?):
        com.galtator.databinding.FragmentMoveGroupBinding {
        return com.galtator.databinding.FragmentMoveGroupBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.titleLayout.iconImage.setOnClickListener {
            requireActivity().finish()
        }

        mBinding.titleLayout.subtitleText.text = resources.getString(com.galtator.R.string.Qj)
        // The argument keys here are the contract with whoever builds this fragment; a renamed key
        // leaves the field null.
        groupInfo = arguments?.getParcelableArrayList("GROUP_INFO")
        toBeMovedGroupList = arguments?.getIntegerArrayList("TO_BE_MOVED_GROUP_LIST")

        adapter = cn.galtator.cloudphone.activity.adapter.MoveGroupListAdapter(com.galtator.R.layout.t4)
        with(mBinding) {
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(com.britenia.baseview.LinearSpaceItemDecoration(SizeUtils.dp2px(8f)))
            adapter?.setList(groupInfo)
            // The item is cast to a nullable group, so a missing item shows a toast instead of
            // sending a request.
            adapter?.setOnItemClickListener { _, _, position ->
                val moveToGroupInfo =
                    adapter?.getItem(position) as com.galtator.bean.cvm.CVMGroup?
                moveToGroupInfo?.let {
                    operateGroup(it.groupId, it.groupName, toBeMovedGroupList)
                }?:kotlin.run {
                    ToastUtils.showShort(com.galtator.R.string.ao)
                }
            }
        }
    }

    /**
     * Every parameter defaults to null and is copied into the request unchanged.
     */
    fun operateGroup(newGroupId: Int? = null, groupName: String? = null, toBeMovedList: ArrayList<Int>? = null) {
        // Tying the coroutine to viewLifecycleOwner cancels the request when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val groupRequest = cn.galtator.cloudphone.service.vo.OperateGroupRequest()
            groupRequest.operateType = 3
            groupRequest.equipmentList = toBeMovedList
            groupRequest.newGroupId = newGroupId
            groupRequest.groupName = groupName
            // A null result ends the coroutine here, so the success toast, event and finish run
            // only for a non-null response.
            val resp = executeRequest<cn.galtator.cloudphone.service.vo.BaseResponse> {
                request {
                    ServiceProvider.instance.operateUserPadGroup(groupRequest)
                }
                onError {
                    dismissLoading()
                    ToastUtils.showShort(it.message)
                }
            } ?: return@launch
            ToastUtils.showShort(getString(com.galtator.R.string.zl))
            // Subscribers on the shared event bus that react to the "createCvmSuccess" message
            // name are notified after the move.
            val createCvmSuccess = com.britenia.ability.foundation.message.eventbus.MessageEvent("createCvmSuccess")
            com.britenia.ability.foundation.message.eventbus.EventBusManager.getInstance().getEventBus().post(createCvmSuccess)
            // Loading is hidden before finishing; activity is nullable here, so finish is skipped
            // if the fragment is already detached.
            dismissLoading()
            activity?.finish()
        }
    }
}
