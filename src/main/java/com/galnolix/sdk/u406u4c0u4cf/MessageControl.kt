/*
 * Runs a PeriodicTask that calls the registered callBack with currentType on each tick, and relays
 * user messages through two LiveData channels. init stores both callbacks, resets currentType from
 * SdkConfig and starts the timer. setType, sendMsg and updateTimer pass the current type to
 * timer.update. release cancels the timer, drops the callbacks and detaches every observer added
 * through observePrimary or observeSecondary.
 */
package com.galnolix.sdk.u406u4c0u4cf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belbelio.armcloudsdk.config.SdkConfig
import com.galnolix.sdk.utils.ArmLog

object MessageControl {
    private const val TAG = "MessageControl"

    private var timer: PeriodicTask? = null

    val primaryLiveData = MutableLiveData<Pair<String?, String>>()
    val secondaryLiveData = MutableLiveData<Pair<String?, String>>()

    /**
     * observeForever has no lifecycle owner, so observers stay attached until removed; these lists
     * let release find them.
     */
    private var primaryObservers = mutableListOf<Observer<Pair<String?, String>>>()
    private var secondaryObservers = mutableListOf<Observer<Pair<String?, String>>>()

    /**
     * Passed to the timer and to callBack; init resets it from SdkConfig.Settings.autoRecycleTime.
     */
    private var currentType = SdkConfig.Settings.autoRecycleTime

    private var callBack: ((Int) -> Unit)? = null
    private var sendMsgCallBack: ((String, String) -> Unit)? = null

    /**
     * init overwrites currentType, so a value set before init does not survive it.
     */
    fun setType(type: Int) {
        currentType = type
        timer?.update(type)
    }

    fun observePrimary(observer: Observer<Pair<String?, String>>) {
        primaryObservers.add(observer)
        primaryLiveData.observeForever(observer)
    }

    /**
     * postValue may be called from any thread. Several posts before the main thread runs deliver
     * only the last pair.
     */
    fun postPrimary(userId: String?, message: String) {
        primaryLiveData.postValue(Pair(userId, message))
    }

    /**
     * Before init or after release, sendMsgCallBack is null and only the timer update happens.
     */
    fun sendMsg(userId: String = "", msg: String) {
        timer?.update(currentType)
        sendMsgCallBack?.invoke(userId, msg)
    }

    fun startTimer() {
        if (timer == null) {
            timer = PeriodicTask(
                currentType,
                {
                },
                task = {
                    callBack?.invoke(currentType)
                }).apply {
                this.start()
            }
        } else {
            timer?.update(currentType)
        }
    }

    /**
     * The timer is nulled so the next init or startTimer creates a new one rather than updating a
     * cancelled one.
     */
    fun release() {
        timer?.cancel()
        timer = null
        callBack = null
        sendMsgCallBack = null
        primaryObservers.forEach { observer ->
            primaryLiveData.removeObserver(observer)
        }
        secondaryObservers.forEach { observer ->
            secondaryLiveData.removeObserver(observer)
        }
        primaryObservers.clear()
        secondaryObservers.clear()
    }

    fun updateTimer() {
        timer?.update(currentType)
    }

    fun observeSecondary(observer: Observer<Pair<String?, String>>) {
        secondaryObservers.add(observer)
        secondaryLiveData.observeForever(observer)
    }

    fun postSecondary(userId: String?, message: String) {
        secondaryLiveData.postValue(Pair(userId, message))
    }

    fun init(
        callBack: ((Int) -> Unit),
        sendMsgCallBack: ((String, String) -> Unit)
    ) {
        ArmLog.d(TAG, "init  $sendMsgCallBack")
        currentType = SdkConfig.Settings.autoRecycleTime
        this@MessageControl.sendMsgCallBack = sendMsgCallBack
        this@MessageControl.callBack = callBack
        startTimer()
    }
}
