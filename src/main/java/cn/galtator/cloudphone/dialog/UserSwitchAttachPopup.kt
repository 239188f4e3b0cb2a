/*
 * Drops down a list of accounts from UserManager, attached to another view. onCreate binds the
 * layout, builds the adapter and then fills it; refreshList needs that order because adapter is
 * lateinit. Picking another account opens a confirmation dialog. Its confirm button selects the
 * user, finishes the activities and starts MainActivity again. Picking the current account only
 * closes the dropdown.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.lxj.xpopup.core.AttachPopupView
import com.galtator.R
import com.galtator.databinding.PopupUserSwitchDropdownBinding
import com.galtator.user.UserManager

class UserSwitchAttachPopup(
    context: Context,
    private val onAddAccount: () -> Unit
) : AttachPopupView(context) {

    private lateinit var binding: PopupUserSwitchDropdownBinding
    private lateinit var adapter: UserSwitchAdapter

    override fun onCreate() {
        super.onCreate()
        binding = PopupUserSwitchDropdownBinding.bind(popupImplView)
        setupRecyclerView()
        refreshList()
    }

    override fun getImplLayoutId(): Int = R.layout.v6

    fun refreshList() {
        val list = UserManager.getUserList()
        adapter.updateUsers(list)
    }

    fun setupRecyclerView() {
        // The adapter starts empty because refreshList fills it right after, in onCreate.
        adapter = UserSwitchAdapter(emptyList()) { user ->
            switchToUser(user)
        }
        
        binding.rvUsers.layoutManager = LinearLayoutManager(context)
        binding.rvUsers.adapter = adapter
        
        // Add divider between items
        val layoutManager = binding.rvUsers.layoutManager as LinearLayoutManager
        // A default LinearLayoutManager is vertical, so the dividers fall between stacked rows.
        val orientation = layoutManager.orientation
        val decoration = DividerItemDecoration(context, orientation).apply {
            // If the drawable lookup returns null, the decoration keeps its own default divider.
            ContextCompat.getDrawable(context, R.drawable.E0)?.let { setDrawable(it) }
        }
        binding.rvUsers.addItemDecoration(decoration)
    }



    fun switchToUser(user: UserInfoResponse.DataBean) {
        val currentUser = UserManager.getCurrentUser()
        // The adapter already ignores taps on the current row, but this check also covers direct
        // callers.
        if (currentUser?.userId == user.userId) {
            dismiss()
            return
        }

        // Show switch account confirmation dialog
        DialogPacks.showConfirm(
            context,
            context.getString(R.string.e2),
            context.getString(R.string.nh),
            confirmText = context.getString(R.string.b5)
        ) { popup ->
            popup.binding.dialogConfirm.setOnClickListener {
                // Perform the switch
                UserManager.selectUser(user.userId!!)
                refreshList()
                
                // Restart MainActivity
                com.blankj.utilcode.util.ActivityUtils.finishActivity(MainActivity::class.java, false)
                // All tracked activities are finished before MainActivity.start, so the restart
                // begins from a cleared stack.
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                MainActivity.start(context, 0)
                
                // Dismiss the confirmation dialog
                popup.dismiss()
            }
            popup.binding.dialogCancel.setOnClickListener {
                popup.dismiss()
            }
        }
    }
}
