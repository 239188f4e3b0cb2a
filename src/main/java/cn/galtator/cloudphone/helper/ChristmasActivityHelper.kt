package cn.galtator.cloudphone.helper

/**
 * Whether the Christmas activity is running, as checkChristmasActivities last answered.
 */
object ChristmasActivityHelper {
    @Volatile
    var isActive: Boolean = false
        private set

    fun setActiveStatus(active: Boolean) {
        isActive = active
    }
}
