package com.belbelio.armcloudsdk.config

/**
 * Settings of the running play session that its helpers (clipboard, input, message hub, control
 * views) read; the control fills them from the PhonePlayConfig when it starts playing.
 */
object SdkConfig {
    object Session {
        /** Cloud clipboard changes are copied to this phone. */
        @Volatile
        var enableCloudToRealPhone: Boolean = true

        /** This phone's clipboard is sent to the cloud phone. */
        @Volatile
        var enableRealPhoneToCloud: Boolean = true

        /** The room user id of the cloud phone (its pad code), target of user messages. */
        @Volatile
        var targetUserId: String = ""
    }

    object Options {
        /** Whether the control view sends this phone's clipboard when it lays out. */
        val syncClipboard: Boolean
            get() = Session.enableRealPhoneToCloud
    }

    object Settings {
        /** Idle seconds before the cloud phone is recycled (0: never). */
        @Volatile
        var autoRecycleTime: Int = AutoRecycleDefaults.defaultTime()

        /** Text is typed with this phone's keyboard instead of the cloud one. */
        @Volatile
        var localKeyboardEnabled: Boolean = false
    }

    object Storage {
        /** Folder under files/ where APK icons are saved before an upload. */
        const val ICON_DIR = "/apk_icon/"
    }
}
