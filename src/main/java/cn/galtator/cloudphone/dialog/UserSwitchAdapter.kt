/*
 * Feeds a RecyclerView with account rows. Each row shows the nickname or "Unknown", the phone or
 * an empty string, and a check mark when its userId matches UserManager's current user. Tapping a
 * row calls onUserSwitch only for an account that is not the current one. updateUsers replaces the
 * whole list.
 */
package cn.galtator.cloudphone.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.galtator.R
import com.galtator.user.UserManager

class UserSwitchAdapter(
    private var users: List<UserInfoResponse.DataBean>,
    private val onUserSwitch: (UserInfoResponse.DataBean) -> Unit
) :
    RecyclerView.Adapter<UserSwitchAdapter.UserViewHolder>() {

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.SL)
        private val phoneView: TextView = itemView.findViewById(R.id.OL)
        private val checkView: ImageView = itemView.findViewById(R.id.B5)
        private val avatarView: ImageView = itemView.findViewById(R.id.ML)

        fun bind(user: UserInfoResponse.DataBean, onUserSwitch: (UserInfoResponse.DataBean) -> Unit) {
            nameView.text = user.nickName ?: "Unknown"
            phoneView.text = user.mobilePhone ?: ""
            
            // Show check icon if this is the current user
            val currentUser = UserManager.getCurrentUser()
            if (currentUser?.userId == user.userId) {
                checkView.visibility = View.VISIBLE
            } else {
                checkView.visibility = View.GONE
            }

            itemView.setOnClickListener {
                if (currentUser?.userId != user.userId) {
                    onUserSwitch(user)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.h5, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(users[position], onUserSwitch)
    }

    override fun getItemCount(): Int = users.size

    fun updateUsers(newUsers: List<UserInfoResponse.DataBean>) {
        users = newUsers
        // Every row is rebound, which also refreshes each check mark after a switch.
        notifyDataSetChanged()
    }
}
