package com.galtator.user

import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    @Test
    fun theUserIsSavedAndReadBack() {
        val app = RuntimeEnvironment.getApplication()
        TestStore.open(app)
        val user = UserInfoResponse.DataBean().apply {
            userId = "u1"
            token = "t-1"
            nickName = "Ann"
        }
        UserManager.saveUserInfo(user)

        // Read back through the manager's names (each read parses the stored profile again).
        assertEquals("u1", UserManager.getUserInfo()?.userId)
        assertEquals("t-1", UserManager.getToken())
        assertEquals("Ann", UserManager.userInfo?.nickName)
        assertTrue(UserManager.isLoggedIn())

        // A new process opens the store again from its files: profile and user list are there.
        TestStore.open(app)
        val reopened = MMKV.defaultMMKV()
        val profile = GsonUtils.fromJson(reopened.getString("userProfile", null), UserInfoResponse.DataBean::class.java)
        assertEquals("u1", profile.userId)
        assertEquals("t-1", profile.token)
        assertTrue(reopened.getString("user_list", null)!!.contains("\"u1\""))

        UserManager.saveUserInfo(null)
        assertNull(UserManager.getUserInfo())
    }
}
