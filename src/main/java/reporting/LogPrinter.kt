package reporting

/**
 * Where the reporter's own log lines go (level as in android.util.Log).
 */
interface LogPrinter {
    fun print(level: Int, tag: String?, msg: String?, tr: Throwable?)
}
