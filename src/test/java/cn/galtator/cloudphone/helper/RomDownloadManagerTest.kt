package cn.galtator.cloudphone.helper

import com.britenia.ability.foundation.message.eventbus.EventListener
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RomDownloadManager's own download callbacks, which post a download's state on the message bus. */
@RunWith(RobolectricTestRunner::class)
class RomDownloadManagerTest {

    /** A download whose server names no length has no total; its progress is posted as 0 %. */
    @Test
    fun progressOfADownloadWithoutATotalIsPostedAsZero() {
        val posted = mutableListOf<Int>()
        val subscription = MessageBus.getInstance().register(object : EventListener {
            override fun onEvent(eventMsg: EventMessage) {
                posted += eventMsg.getInt("DOWNLOAD_PROGRESS_KEY", -1)
            }
        }).addAction("DOWNLOAD_PROGRESS_ACTION").register()
        RomDownloadManager.onConnected(null, 0, 0, "rom-1")
        try {
            RomDownloadManager.onProgress(null, 512, 0, "rom-1")
        } finally {
            RomDownloadManager.onError(null, null, "rom-1")
            subscription.unregister()
        }
        assertEquals(listOf(0), posted)
    }
}
