package com.galnolix.sdk.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

class ForegroundService : Service() {

    companion object {
        const val CHANNEL_ID = "ForegroundServiceChannel"
        const val ACTION_START = "start"
        const val ACTION_STOP = "stop"
        const val NOTIFICATION_ID = 1
    }

    fun createChannel() {
        // Notification channels exist only from API 26. Below that, NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
    }

    fun startForegroundNotification() {
        // The channel must exist before startForeground on API 26+, or the notification has no
        // channel to post to.
        createChannel()
        startForeground(NOTIFICATION_ID, buildNotification())
    }

    fun buildNotification(): Notification {
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("GalnoLix")
            .setContentText("GalnoLix")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .build()

        return notification
    }

    fun stopForegroundService() {
        // true also removes the notification, not only the foreground state.
        stopForeground(true)
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        stopForegroundService()
    }

    /**
     * A null intent or action returns START_NOT_STICKY. Any other action returns START_STICKY,
     * including ACTION_STOP and unknown actions. A sticky restart delivers a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        intent?.action?.let {
            when (it) {
                ACTION_START -> startForegroundNotification()
                ACTION_STOP -> stopForegroundService()
            }
        } ?: return START_NOT_STICKY
        return START_STICKY
    }
}
