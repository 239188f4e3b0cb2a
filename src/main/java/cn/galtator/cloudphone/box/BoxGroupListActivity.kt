/*
 * Lists box groups fetched from the cloud phone API and lets the user add, rename or re-sort, and
 * delete them. Each change goes from a dialog to a request on the IO dispatcher. On success the
 * whole list is reloaded through queryBoxGroupList, so the adapter shows what the server returns
 * rather than being edited locally. The adapter must be assigned in initView before the first
 * query, and each request calls showLoading first and hideLoading on its error or result path.
 * Sort order is typed as text and converted to Int before any request is sent.
 */
package cn.galtator.cloudphone.box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.ServiceFactory
import cn.galtator.cloudphone.service.executeRequest
import cn.galtator.cloudphone.service.vo.BoxGroup
import cn.galtator.cloudphone.service.vo.UpdateGroupRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.galtator.databinding.ActivityBoxGroupListBinding
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setPositiveButton
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoxGroupListActivity : FullScreenCompatActivity<ActivityBoxGroupListBinding>() {

    /**
     * Set once in initView; the query results and the edit and delete callbacks all use it, so
     * nothing may reach it before initView runs.
     */
    private lateinit var adapter: BoxGroupOperationsAdapter

    override fun inflateBinding(inflater: LayoutInflater): ActivityBoxGroupListBinding =
        ActivityBoxGroupListBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        binding.titleBar.titleText.setText(R.string.box_group_management)
        // The title bar's subtitle text serves as the add button.
        binding.titleBar.subtitleText.text = getString(R.string.add)
        binding.titleBar.subtitleText.setOnClickListener {
            showAddDialog()
        }
        binding.titleBar.iconImage.setOnClickListener { finish() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Edit hands over the whole BoxGroup, while delete passes only its groupId.
        adapter = BoxGroupOperationsAdapter(
            onEditClick = { showUpdateDialog(it) },
            onDeleteClick = { showDeleteDialog(it.groupId) }
        )
        binding.recyclerView.adapter = adapter

        // First load of the list, run once the adapter is attached.
        queryBoxGroupList()

    }

    private fun queryBoxGroupList() {
        showLoading()
        // The request runs on IO, and results switch to Main before the adapter or loading view is
        // touched.
        lifecycleScope.launch(Dispatchers.IO) {
            val response = executeRequest<BaseResponseV2<List<BoxGroup>>> {
                request {
                    ServiceFactory.cloudPhoneApi.selectBoxGroupList()
                }
                onError {
                    hideLoading()
                    ToastUtils.showShort(it.message)
                }
            } ?: return@launch

            withContext(Dispatchers.Main) {
                hideLoading()
                // Both checks must pass. An ok response with null data falls to the else branch
                // with response.msg, and the current list stays as it is.
                if (response.isOk && response.data != null) {
                    adapter.submitList(response.data)
                } else {
                    armdevice_b(response.msg)
                }
            }
        }
    }

    fun showAddDialog() {
        // Empty name and sort prefill the dialog when a new group is created.
        GroupNameDialog(this, "", "") { name, sort ->
            onAddConfirmed(name, sort)
        }.show()
    }

    fun showUpdateDialog(boxGroup: BoxGroup? = null) {
        // Called with null or no argument, it shows no dialog.
        boxGroup?.let { group ->
            GroupNameDialog(this, group.groupName, group.sort.toString()) { name, sort ->
                onUpdateConfirmed(group, name, sort)
            }.show()
        }
    }

    private fun onUpdateConfirmed(group: BoxGroup, name: String, sort: String) {
        try {
            // A blank or non-numeric value such as "" or "2a", or one beyond Int range such as
            // "3000000000", throws NumberFormatException. The catch shows a toast and sends no
            // request.
            val sortValue = sort.toInt()
            updateBoxGroupName(group.id, name, sortValue)
        } catch (e: NumberFormatException) {
            ToastUtils.showShort(R.string.invalid_sort_number)
        }
    }

    /**
     * The id here is the groupId the adapter passed, whereas updates send BoxGroup.id.
     */
    fun showDeleteDialog(id: Int) {
        val dialog = MessageAlertDialog(this)
        dialog.setTitle(getString(R.string.delete_group_title))
            .setMessage(getString(R.string.delete_group_message))
            .setCancelClickListener(resources.getString(R.string.cancel)) { dialog, view ->
                onDismissClick(dialog, view)
            }
            .setPositiveButton(R.string.confirm) { dialog, view ->
                onDeleteConfirmed(id, dialog, view)
            }
        dialog.show()
    }

    /**
     * The delete request starts before the dialog closes. The view argument only matches the
     * listener signature.
     */
    private fun onDeleteConfirmed(id: Int, dialog: BaseAlertDialogKt, view: View) {
        deleteBoxGroup(id)
        dialog.dismiss()
    }

    private fun onDismissClick(dialog: BaseAlertDialogKt, view: View) {
        dialog.dismiss()
    }

    fun deleteBoxGroup(id: Int) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = executeRequest<BaseResponseV2<Unit>> {
                request {
                    ServiceFactory.cloudPhoneApi.deleteBoxGroup(id)
                }
                onError {
                    hideLoading()
                    ToastUtils.showShort(it.message)
                }
            } ?: return@launch

            withContext(Dispatchers.Main) {
                hideLoading()
                if (response.isOk) {
                    // The list is reloaded from the server after a delete, and the success toast
                    // shows while that reload is still running.
                    queryBoxGroupList()
                    ToastUtils.showShort(R.string.operation_success)
                } else {
                    armdevice_b(response.msg)
                }
            }
        }
    }

    fun addBoxGroupName(groupName: String, sort: Int) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = executeRequest<BaseResponseV2<Unit>> {
                request {
                    // A null id marks a new group. updateBoxGroupName builds the same request type
                    // with the existing id.
                    ServiceFactory.cloudPhoneApi.addBoxGroup(UpdateGroupRequest(null, groupName, sort))
                }
                onError {
                    hideLoading()
                    ToastUtils.showShort(it.message)
                }
            } ?: return@launch

            withContext(Dispatchers.Main) {
                hideLoading()
                if (response.isOk) {
                    queryBoxGroupList()
                    ToastUtils.showShort(R.string.operation_success)
                } else {
                    armdevice_b(response.msg)
                }
            }
        }
    }

    fun updateBoxGroupName(id: Int, groupName: String, sort: Int) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = executeRequest<BaseResponseV2<Unit?>> {
                request {
                    ServiceFactory.cloudPhoneApi.updateBoxGroupName(UpdateGroupRequest(id, groupName, sort))
                }
                onError {
                    hideLoading()
                    ToastUtils.showShort(it.message)
                }
            } ?: return@launch

            withContext(Dispatchers.Main) {
                hideLoading()
                if (response.isOk) {
                    // After a rename, a reload brings back the new name and the position given by
                    // its sort value.
                    queryBoxGroupList()
                    ToastUtils.showShort(R.string.operation_success)
                } else {
                    armdevice_b(response.msg)
                }
            }
        }
    }

    private fun onAddConfirmed(name: String, sort: String) {
        try {
            // Same parsing as the update path: "5" becomes 5, while "five" only shows the
            // invalid-number toast.
            val sortValue = sort.toInt()
            addBoxGroupName(name, sortValue)
        } catch (e: NumberFormatException) {
            ToastUtils.showShort(R.string.invalid_sort_number)
        }
    }

    companion object {
        const val TAG = "BoxGroupListActivity"

        /**
         * Starts the activity with no extras, since all data comes from the list request.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BoxGroupListActivity::class.java))
        }
    }
}
