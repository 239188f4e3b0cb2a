/*
 * Lists the user accounts held by UserManager and lets the person switch to one, remove one, or
 * log out. initView sets up the title bar and the adapter with its switch and delete callbacks,
 * then fills the list. Each change to the stored accounts is followed by refreshUserList, so the
 * adapter shows what UserManager holds. Switching asks for confirmation, selects the account,
 * fetches team info off the main thread, then clears the activity stack and starts MainActivity
 * again.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.galtator.R
import com.galtator.databinding.ActivityUserManagementBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.applyWindowInsets
import com.galtator.utils.ex.setupTitleBarPadding
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserManagementActivity : FullScreenCompatActivity<ActivityUserManagementBinding>() {
    /**
     * Created in initRecyclerView, so refreshUserList must not run before it or the lateinit
     * access throws.
     */
    lateinit var adapter: UserManagementAdapter
    override fun isFullScreen() = true

    override fun initView(savedInstanceState: Bundle?) {
        binding.root.applyWindowInsets()
        setupTitleBarPadding(binding.titleLayout)
        initTitleBar()
        initRecyclerView()
        refreshUserList()
        binding.logout.setOnClickListener {
            // Disabling the button stops repeated taps from logging out and opening LoginActivity
            // more than once.
            it.isEnabled = false
            UserManager.logout()
            ActivityUtils.startActivity(Intent(Utils.getApp(), LoginActivity::class.java))
        }
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityUserManagementBinding.inflate(inflater)

    override fun onResume() {
        super.onResume()
        // Re-enables the logout button when the person returns to this screen.
        binding.logout.isEnabled = true
    }

    fun initTitleBar() {
        binding.titleLayout.subtitleText.text = getString(R.string.user_management_title)
        binding.titleLayout.iconImage.setOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        // Starts empty; refreshUserList supplies the rows right after setup.
        adapter = UserManagementAdapter(emptyList(),
            onUserSwitch = { user -> showSwitchConfirm(user) },
            onUserDelete = { user -> removeUser(user) }
        )
        binding.userRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.userRecyclerView.adapter = adapter
    }

    private fun refreshUserList() {
        val users = UserManager.getUserList()
        adapter.updateUsers(users)
    }

    private fun showSwitchConfirm(user: UserInfoResponse.DataBean) {
        // A user with no id cannot be selected, so a toast is shown and no dialog opens.
        val targetUserId = user.userId ?: run {
            ToastUtils.showShort(R.string.user_id_unavailable)
            return
        }
        val title = getString(R.string.switch_user_title)
        val content = getString(R.string.switch_user_message)
        DialogPacks.showConfirm(this, title, content, confirmText = getString(R.string.switch_user_confirm), destroyOnDismiss = false) { dialog ->
            dialog.binding.dialogConfirm.setOnClickListener {
                // Blocks a second tap from starting a second request while the first is running.
                it.isEnabled = false
                // The account is selected before the request is sent, so the team info is
                // requested after the switch.
                UserManager.selectUser(targetUserId)
                refreshUserList()
                lifecycleScope.launch(Dispatchers.Main) {
                    val result = withContext(Dispatchers.IO) {
                        request { getUserTeamInfo(AutoRenewalRequest()) }
                    }
                    if (result.isOk()) {
                        UserManager.savePermission(result.data)
                    } else {
                        // On failure only the message is shown; the switch still goes ahead
                        // without saving a new permission.
                        ToastUtils.showShort(result.msg)
                    }
                    // Restart from MainActivity under the switched account
                    ActivityUtils.finishToActivity(MainActivity::class.java, false)
                    // Together with the line above, this closes every open activity, this one
                    // included.
                    ActivityUtils.finishAllActivities()
                    // The SWITCH_USER event is posted before MainActivity is started again with
                    // index 0.
                    EventBus.getDefault().bus().post(MessageEvent("SWITCH_USER"))
                    MainActivity.start(this@UserManagementActivity, 0)
                    dialog.dismiss()
                }
            }
            dialog.binding.dialogCancel.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    fun removeUser(user: UserInfoResponse.DataBean) {
        // The list is then read again from UserManager so the removed account's row goes away.
        UserManager.removeUser(user.userId)
        refreshUserList()
    }

    companion object {
        /**
         * Entry point for opening this screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UserManagementActivity::class.java))
        }
    }
}
