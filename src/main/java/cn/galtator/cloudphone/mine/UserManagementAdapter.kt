/*
 * Shows a RecyclerView list of user accounts, each row with avatar, nickname and phone. On each
 * bind, the row's userId is compared with UserManager's current user. The current row shows a
 * marker and hides delete, while other rows show delete and switch on tap. The switch and delete
 * callbacks come from the constructor, and updateUsers swaps the whole list.
 */
package cn.galtator.cloudphone.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.galtator.R
import com.galtator.user.UserManager
import com.galtator.utils.GlideUtils

class UserManagementAdapter(
    private var users: List<UserInfoResponse.DataBean>,
    private val onUserSwitch: (UserInfoResponse.DataBean) -> Unit,
    private val onUserDelete: (UserInfoResponse.DataBean) -> Unit
) : RecyclerView.Adapter<UserManagementAdapter.UserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_management, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(users[position], onUserSwitch, onUserDelete)
    }

    override fun getItemCount(): Int = users.size

    /**
     * Replaces the list wholesale and redraws every row, since old and new lists are not diffed.
     */
    fun updateUsers(newUsers: List<UserInfoResponse.DataBean>) {
        users = newUsers
        notifyDataSetChanged()
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatarImage: ImageView = itemView.findViewById(R.id.iv_avatar)
        private val nicknameText: TextView = itemView.findViewById(R.id.tv_nickname)
        private val phoneText: TextView = itemView.findViewById(R.id.tv_phone)
        private val currentIcon: ImageView = itemView.findViewById(R.id.iv_current)
        private val deleteButton: ImageView = itemView.findViewById(R.id.iv_delete)

        fun bind(
            user: UserInfoResponse.DataBean,
            onUserSwitch: (UserInfoResponse.DataBean) -> Unit,
            onUserDelete: (UserInfoResponse.DataBean) -> Unit
        ) {
            // A null nickname shows "Unknown", and a null phone shows empty text.
            nicknameText.text = user.nickName ?: "Unknown"
            phoneText.text = user.mobilePhone ?: ""

            // 显示/隐藏当前用户标志和删除按钮
            val currentUser = UserManager.getCurrentUser()
            // currentUser is read once per bind. The visibility here and the tap check below both
            // use that value rather than a fresh lookup at click time.
            if (currentUser?.userId == user.userId) {
                currentIcon.visibility = View.VISIBLE
                deleteButton.visibility = View.GONE
            } else {
                currentIcon.visibility = View.GONE
                deleteButton.visibility = View.VISIBLE
            }

            // 使用 ImageLoader 加载头像
            GlideUtils.loadWithPlaceholders(avatarImage, user.userImg, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar)

            // 点击切换用户
            itemView.setOnClickListener {
                // Tapping the row of the user who was current at bind time does nothing.
                if (currentUser?.userId != user.userId) {
                    onUserSwitch(user)
                }
            }

            // 点击删除按钮
            deleteButton.setOnClickListener {
                // This can only fire on rows other than the current user's, because the button is
                // hidden there.
                onUserDelete(user)
            }
        }
    }
}
