package cn.galtator.cloudphone.helper

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KVPoolTest {

    @Test
    fun settingsAreKeptAcrossARestart() {
        val app = RuntimeEnvironment.getApplication()
        TestStore.open(app)
        // The new-policy flag, not agreePrivacyPolicy: with that one left set, every later app start in
        // this JVM would run the post-consent SDK setup.
        KVPool.setAgreeNewPrivacyPolicy(true)
        KVPool.setFirst(false)
        KVPool.addClipboard("a")
        KVPool.addClipboard("b")
        KVPool.addClipboard("a")

        // A new process opens the store again from its files.
        TestStore.open(app)
        val reopened = MMKV.defaultMMKV()
        assertTrue(reopened.getBoolean("agreeNewPrivacyPolicy", false))
        assertEquals(false, reopened.getBoolean("isFirst", true))
        assertEquals("[\"a\",\"b\"]", reopened.getString("globalClipboard", null))
    }
}
