/*
 * Delivers Android messages to any number of listeners grouped by Message.what, each group held in
 * a copy-on-write list inside a concurrent map. handleMessage passes each message to every
 * listener registered for its what value. handleOrSend delivers at once when called on the
 * handler's looper thread and queues the message otherwise. A lazily created instance bound to the
 * main looper is exposed as main.
 */
package pers.pslilysm.sdk_library

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 允许添加多个回调监听同一个类型的消息（通过 {@link Message#what} 分类）
 */
class EventHandler @JvmOverloads constructor(looper: Looper, callback: Handler.Callback? = null) :
  Handler(looper, callback) {

  private val callbacks: ConcurrentMap<Int, MutableList<EventCallback>> = ConcurrentHashMap()

  /**
   * Shared fallback for what values with no listeners, so lookups never insert map entries;
   * nothing is ever added to it.
   */
  private val emptyCallbacks: MutableList<EventCallback> = ArrayList()

  interface EventCallback {
    /**
     * 消息
     *
     * @param msg 接收到的消息
     */
    fun onMessage(msg: Message)
  }

  /**
   * 为 what 类型的消息添加回调
   *
   * @param callback 回调函数
   */
  fun addCallback(what: Int, callback: EventCallback) {
    callbacks.computeIfAbsent(what) { CopyOnWriteArrayList<EventCallback>() }.add(callback)
  }

  /**
   * 如果当前线程是 handler 的 looper 线程，则立即执行回调并回收消息，否则作为 Message 发送
   */
  fun handleOrSend(event: Message) {
    if (Looper.myLooper() == looper) {
      handleMessage(event)
      // Recycled only on this direct path; a queued message is recycled by the looper after
      // dispatch.
      event.recycle()
    } else {
      sendMessage(event)
    }
  }

  fun removeFromAll(callback: EventCallback) {
    callbacks.values.forEach { eventCallbacks -> eventCallbacks.remove(callback) }
  }

  fun removeCallback(what: Int, callback: EventCallback) {
    // Matches by identity, whereas removeFromAll matches with equals. Lists left empty stay in the
    // map.
    callbacks.getOrDefault(what, emptyCallbacks).removeIf { eventCallback -> eventCallback === callback }
  }

  override fun handleMessage(msg: Message) {
    callbacks.getOrDefault(msg.what, emptyCallbacks).forEach { eventCallback -> eventCallback.onMessage(msg) }
  }

  companion object {

    private val mainHolder: LazyHolder<EventHandler> = object : LazyHolder<EventHandler>() {
      override fun create(): EventHandler {
        return EventHandler(Looper.getMainLooper())
      }
    }

    @JvmStatic
    val main: EventHandler
      get() = mainHolder.get()
  }

}
