package com.galnolix.sdk.u406u4c0u4cf

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

/**
 * Foreground service controlled by the ACTION_START and ACTION_STOP intent actions. It returns no
 * binder, so clients can only start it.
 */
class CursorFactory : Service() {

    companion object {
        const val NOTIFICATION_ID = 1
        const val CHANNEL_ID = "ForegroundServiceChannel"
        const val ACTION_START = "start"
        const val ACTION_STOP = "stop"
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        stopForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent, such as a sticky restart, or one without an action returns
        // START_NOT_STICKY. Any other action, even an unknown one, returns START_STICKY.
        val action = intent?.action ?: return START_NOT_STICKY
        when (action) {
            ACTION_START -> {
                startForegroundNotification()
            }
            ACTION_STOP -> {
                stopForegroundNotification()
            }
        }
        return START_STICKY
    }

    fun startForegroundNotification() {
        createNotificationChannel()
        // The channel is created first because on API 26+ a notification posted to a missing
        // channel is not shown.
        startForeground(NOTIFICATION_ID, buildNotification())
    }

    fun stopForegroundNotification() {
        // Removes the notification and stops the service. onDestroy runs these same steps again.
        stopForeground(true)
        stopSelf()
    }

    fun buildNotification(): Notification {
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("GalnoLix")
            .setContentText("GalnoLix")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)

        return notificationBuilder.build()
    }

    fun createNotificationChannel() {
        // Notification channels exist only from API 26. Below that, the channel ID passed to the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Foreground Service Channel"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }
}
