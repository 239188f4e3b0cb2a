package com.galtator.user.util

/**
 * Names about the signed-in user that the server sends with the profile.
 */
object UserInfo {
    /**
     * The account's level (profile field "level"); a LOW account is asked to confirm before it
     * uploads.
     */
    enum class UserLevel {
        LOW,
    }
}
