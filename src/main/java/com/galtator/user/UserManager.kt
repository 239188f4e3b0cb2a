/*
 * Keeps the signed-in user and a list of saved accounts in a process-wide singleton. It stores the
 * list, and a userId-to-permission map, as JSON in KVPool.mmkv under "user_list" and
 * "user_permission_list". The current user itself lives in userInfoProvider.userProfile.
 * setCurrentUser is the central write path: it sets that profile, optionally updates the list,
 * caches the user's permission, tags crash reports, refreshes VmosHelper and publishes
 * "userInfoUpdate". hasPermission reads only the cached currentPermission. The one-line members at
 * the end forward to these methods under other names.
 */
package com.galtator.user

import android.util.Log
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.service.vo.Team
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.service.vo.UserPermissionResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.reflect.TypeToken
import com.tencent.bugly.crashreport.CrashReport
import com.galtator.MainApplication
import com.galtator.user.impl.UserActionImpl
import com.galtator.user.impl.UserProfileStoreImpl
import com.galtator.user.util.UserInfoManager
import com.galtator.user.util.UserProfileStore
import com.britenia.ability.foundation.message.eventbus.EventBusHelper
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import java.util.Locale

object UserManager {
    /**
     * Within this object only selectUser sets it. The other members read the current user from
     * userInfoProvider instead.
     */
    var currentUserId: String = ""

    private var providerField: UserProfileStore? = null
    private var helperField: UserInfoManager? = null
    var userInfoProvider: UserProfileStore
        get() {
            // Falls back to UserProfileStoreImpl until another provider is assigned.
            if (providerField == null) {
                providerField = UserProfileStoreImpl.INSTANCE
            }
            // The !! holds because the branch above fills providerField and the setter accepts
            // only non-null values.
            return providerField!!
        }
        set(value) {
            providerField = value
        }
    /**
     * providerField is private and assigned only here, as a UserActionImpl, so the casts to
     * UserActionImpl further down see that type.
     */
    val userHelper: UserInfoManager?
        get() {
            if (helperField == null) {
                helperField = UserActionImpl()
            }
            return helperField
        }

    /**
     * Order matters: removeUser falls back to the first entry, and usersWithCurrent inserts the
     * current user at index 0.
     */
    private val userList = mutableListOf<UserInfoResponse.DataBean>() // 用户列表，按userId记录
    /**
     * Filled by switchUser and from storage. setCurrentUser reads it to restore a user's
     * permission when that user becomes current again.
     */
    private val permissionMap = mutableMapOf<String, UserPermissionResponse>() // userId -> permission

    /**
     * hasPermission and isTeamSubUser read only this cache, so a null value denies every
     * permission and means the user is not a sub-user.
     */
    var currentPermission: UserPermissionResponse? = null


    /**
     * Both loads must run before the lookup below. Otherwise permissionMap would still be empty
     * and currentPermission would stay null.
     */
    init {
        loadUserList()
        loadPermissionList()
        val currentUser = currentUser()
        currentPermission = currentUser?.userId?.let { permissionMap[it] }
    }

    fun isLoggedIn(): Boolean {
        return currentUserInfo() != null
    }

    /**
     * 添加或更新用户
     */
    fun addOrUpdateUser(user: UserInfoResponse.DataBean) {
        // Replacing in place keeps the user's position, and an unknown userId is appended. Each
        // call rewrites the whole stored list.
        val index = userList.indexOfFirst { it.userId == user.userId }
        if (index >= 0) {
            userList[index] = user
        } else {
            userList.add(user)
        }
        saveUserList()
    }

    /**
     * 获取用户列表（包含当前用户，按 userId 去重）
     */
    fun usersWithCurrent(): List<UserInfoResponse.DataBean> {
        val current = currentUserInfo()
        // This inserts into userList itself, not only into the result. The insertion is not
        // persisted until saveUserList next runs.
        if (current != null && userList.none { it.userId == current.userId }) {
            userList.add(0, current)
        }
        // HashSet.add returns false for a userId already seen, so only the first entry per id is
        // kept, and null ids collapse to one entry. Example: ids [a, b, a] give [a, b].
        val seen = HashSet<String?>()
        val filtered = ArrayList<UserInfoResponse.DataBean>()
        for (u in userList) {
            if (seen.add(u.userId)) {
                filtered.add(u)
            }
        }
        return filtered
    }


    /**
     * 切换用户
     */
    fun selectUser(userId: String) {
        currentUserId = userId
        // Google sign-out and the id change happen even when userId is not in userList; in that
        // case the profile and permission stay as they were.
        signOutGoogle()

        val user = userList.find { it.userId == userId }
        user?.let {
            // false skips addOrUpdateUser, since the user was just taken from userList.
            setCurrentUser(it, false)
        }
    }


    fun switchUser(permission: UserPermissionResponse?) {
        val currentUser = currentUserInfo()
        // Nothing happens without a current user with a non-null userId, or when permission is
        // null. The current user never changes here.
        currentUser?.userId?.let { userId ->
            Log.e("UserManager", "switchUser userId:$userId")
            if (permission != null) {
                permissionMap[userId] = permission
                currentPermission = permission
                savePermissionList()
            }
        }
    }

    /**
     * Rule: with no cached permission, the answer is false. Any isTeamSubUser value other than 1
     * grants everything. A sub-user in a super-admin team, or with a null or empty permissionList,
     * also gets everything. Otherwise the name must be in the list, so a list ["a"] asked for "b"
     * gives false.
     */
    fun hasPermission(permission: String): Boolean {
        val perm = currentPermission?:return false
        if (perm.isTeamSubUser==1){
            if (currentPermission?.teams?.any { isSuperAdminTeam(it) } == true) {
                return true
            }
            Log.e("UserManager", "hasTeamPerm permissionList ${currentPermission?.permissionList}")
            if (currentPermission?.permissionList.isNullOrEmpty()){
                return true
            }else{
                return currentPermission?.permissionList?.contains(permission) == true
            }
        }else{
            return true
        }



    }


    fun currentUser() =
        UserManager.userInfoProvider.userProfile

    fun currentToken() = currentUser()?.token
    fun currentUserInfo() = UserManager.userInfoProvider.userProfile


    // ----------------- 本地存储 -----------------

    /**
     * 保存用户列表到 SharedPreferences
     */
    private fun saveUserList() {
        // The whole list is serialised on every save, so entries added by usersWithCurrent are
        // written here too.
        val json = GsonUtils.toJson(userList)
        KVPool.mmkv.putString("user_list", json)
    }

    /**
     * 保存 permission 列表
     */
    private fun savePermissionList() {
        val json = GsonUtils.toJson(permissionMap)
        KVPool.mmkv.putString("user_permission_list", json)
    }

    /**
     * 从本地加载用户列表
     */
     fun loadUserList() {
        // A missing, empty or unparsable value leaves the in-memory list unchanged, because clear
        // runs only after parsing succeeds.
        val json = KVPool.mmkv.getString("user_list", null)
        if (!json.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<List<UserInfoResponse.DataBean>>() {}.type
                val list: List<UserInfoResponse.DataBean> = GsonUtils.fromJson(json, type)
                userList.clear()
                userList.addAll(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 从本地加载 permission 列表
     */
     fun loadPermissionList() {
        // The same rules as loadUserList apply: the map is replaced only after a successful parse.
        val json = KVPool.mmkv.getString("user_permission_list", null)
        if (!json.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<Map<String, UserPermissionResponse>>() {}.type
                val map: Map<String, UserPermissionResponse> = GsonUtils.fromJson(json, type)
                permissionMap.clear()
                permissionMap.putAll(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * 删除用户
     */
    fun removeUser(userId: String?) {
        // A null userId removes entries whose userId is null. If the current user is removed, the
        // first remaining entry becomes current, or null when the list is empty.
        userList.removeAll { it.userId == userId }

        val currentUser = currentUserInfo()
        if (currentUser?.userId == userId){
            setCurrentUser(userList.firstOrNull(), updateList = false)
        }
        saveUserList()
    }

    /**
     * 设置当前用户，updateList 为 true 时同步更新用户列表
     */
    fun setCurrentUser(user: UserInfoResponse.DataBean?, updateList:Boolean = true){
        if (user != null){
            if (updateList){
                // The list and the profile store each get their own clone() result rather than the
                // passed object.
                addOrUpdateUser(user.clone())
            }
            UserManager.userInfoProvider.userProfile = user.clone()

            CrashReport.setUserId(user.userId)
            // A user with no saved entry gets null here, which hasPermission treats as no
            // permission.
            currentPermission = permissionMap[user.userId]
            Log.e("UserManager", "userId  ${user.userId}  permission: ${currentPermission?.permissionList}")
        }else{
            // Clearing leaves userList untouched, so the user can still be selected again.
            UserManager.userInfoProvider.userProfile = null
            currentPermission = null
        }
        // Both branches reach this point after the state above is set, so userInfoUpdate listeners
        // see the new user.
        VmosHelper.refresh()
        EventBusHelper.getInstance().getEventBus().publish(MessageEvent("userInfoUpdate"))
    }

    /**
     * 判断是否是超级管理员
     * @param team 要判断的团队对象
     * @return 如果是超级管理员返回true，否则返回false
     */
    private fun isSuperAdminTeam(team: Team): Boolean {
        // A team whose type converts to 0 qualifies whatever its role; otherwise the role text
        // decides, and a missing or blank role does not.
        if (team.type?.toInt() == 0) {
            return true
        }
        val role = team.userRole?.trim().orEmpty()
        if (role.isEmpty()) {
            return false
        }
        // This is a substring match, so extra text around the label still matches.
        if (role.contains("超级管理员")) {
            return true
        }
        // Example: "Super_Admin" becomes "super admin" and "SuperAdmin" becomes "superadmin".
        // Unlike the check above, these must match a list entry exactly.
        val normalized = role
            .lowercase(Locale.ROOT)
            .replace(Regex("[_-]+"), " ")
            .replace(Regex("\\s+"), " ")
            .trim()
        return normalized in listOf("super admin", "super administrator", "superadmin")
    }

    fun isTeamSubUser():Boolean{
        if (currentPermission?.isTeamSubUser == 1){
            return true
        }

        return false
    }

    fun signOutGoogle() {
        val appContext = MainApplication.context
        val acct = GoogleSignIn.getLastSignedInAccount(appContext)
        // Sign-out runs only while GoogleSignIn still reports a last signed-in account. The Task
        // returned by signOut is not awaited.
        if (acct != null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(appContext, gso)
            client.signOut()
        }

    }

    // ----------------- 调用方使用的其他名字 -----------------

    @get:JvmName("instanceValue")
    val instance: UserManager get() = this

    /**
     * Each of these returns the profile store's current value through currentUserInfo.
     */
    fun getUserInfo() = currentUserInfo()
    fun userInfo() = currentUserInfo()
    fun userInfoOrNull() = currentUserInfo()
    fun getUserInfoOrNull() = currentUserInfo()
    fun getCurrentUser() = currentUserInfo()
    fun getUser() = currentUserInfo()
    fun user() = currentUserInfo()
    fun get() = currentUserInfo()
    fun getUserData() = currentUserInfo()
    fun getUserBean() = currentUserInfo()
    fun getLocalUser() = currentUserInfo()
    fun getAccountInfo() = currentUserInfo()
    fun getCachedUserInfo() = currentUserInfo()
    fun cachedUserInfo() = currentUserInfo()

    /**
     * These JvmName annotations are needed because default getters such as getUserInfo or
     * getCurrentUser would clash on the JVM with the functions of the same name above.
     */
    @get:JvmName("userInfoValue")
    val userInfo get() = currentUserInfo()

    @get:JvmName("currentUserValue")
    val currentUser get() = currentUserInfo()

    @get:JvmName("cachedUserInfoValue")
    val cachedUserInfo get() = currentUserInfo()

    @get:JvmName("userBeanValue")
    val userBean get() = currentUserInfo()

    /**
     * These pass updateList as true, so a non-null user is also added to or updated in the saved
     * list.
     */
    fun saveUserInfo(user: UserInfoResponse.DataBean?) = setCurrentUser(user)
    fun saveUser(user: UserInfoResponse.DataBean?) = setCurrentUser(user)
    fun updateUserInfo(user: UserInfoResponse.DataBean?) = setCurrentUser(user)

    /**
     * These only record a permission for the current user through switchUser; none of them changes
     * the current user.
     */
    fun setUserPermission(permission: UserPermissionResponse?) = switchUser(permission)
    fun saveUserPermission(permission: UserPermissionResponse?) = switchUser(permission)
    fun savePermission(permission: UserPermissionResponse?) = switchUser(permission)
    fun updatePermission(permission: UserPermissionResponse?) = switchUser(permission)

    /**
     * This carries the same side effect as usersWithCurrent, which may insert the current user
     * into userList.
     */
    fun getUserList() = usersWithCurrent()
    fun getToken() = currentToken()

    fun isFeatureEnabled(permission: String) = hasPermission(permission)
    fun isEnabled(permission: String) = hasPermission(permission)

    /** A team sub-user acts inside another account, with its limits. */
    fun isGuest() = isTeamSubUser()
    fun hasPremium() = isTeamSubUser()

    /** Clears the current user; the saved user list stays. */
    fun clear() = setCurrentUser(null)
    /**
     * Removes the id from the saved list and, if it is the current user, switches to the first
     * remaining one.
     */
    fun clearUserId(userId: String?) = removeUser(userId)

    /** Signs the current user out and opens the login screen. */
    fun logout() = (userHelper as UserActionImpl).logout()
    /**
     * as? returns null only for a helper that is not a UserActionImpl, and the userHelper getter
     * creates only that type.
     */
    val logoutCallback: UserActionImpl? get() = userHelper as? UserActionImpl
    fun getLogoutListener() = logoutCallback
    fun getSessionExpiredHandler() = logoutCallback

    /** Reloads the current user's info from the server. */
    fun getRefresher() = userHelper
    /**
     * These return the same lazily created helper as userHelper.
     */
    fun storageMonitor() = userHelper
    fun userInfoHelper() = userHelper
    fun userInfoLoader() = userHelper
}
