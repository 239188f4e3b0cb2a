package analysis

/**
 * Common parameters added to every event (the argument is the event id).
 */
fun interface ParamsProvider {
    fun provide(eventId: String): Map<String, String>
}
