/*
 * sanitize runs three regex replacements in order, then trims and keeps 400 characters; format
 * reuses sanitize for user-facing text.
 */
package cn.galtator.cloudphone.player

/** Redacts secrets, tokens and URL queries from messages and caps their length. */
object CloudEntryMessages {
    /**
     * Group 1 keeps the key and separator, so token: abc becomes token: [REDACTED]; a quoted value
     * or Bearer value is replaced whole.
     */
    private val TOKEN_PATTERN = Regex(
        """(?i)(["']?(?:token|password|cookie|authorization|access[_-]?key|secret|signature)["']?\s*[:=]\s*)(?:"[^"]*"|'[^']*'|(?:Bearer\s+)?[^\s,;}&]+)"""
    )
    private val JWT_PATTERN = Regex("""\beyJ[A-Za-z0-9_-]+\.[A-Za-z0-9_-]+(?:\.[A-Za-z0-9_-]+)?\b""")
    private val URL_QUERY_PATTERN = Regex("""(https?://[^\s?]+)\?[^\s]+""")

    fun format(code: Int?, message: String, fallback: String): String {
        val cleaned = sanitize(message).let { text ->
            if (code == null) text else text.removeSuffix("($code)").trim()
        }
        return cleaned.ifBlank { fallback }
    }

    fun sanitize(message: String): String {
        return message
            .replace(TOKEN_PATTERN, "$1[REDACTED]")
            .replace(JWT_PATTERN, "[REDACTED]")
            .replace(URL_QUERY_PATTERN, "$1?[REDACTED]")
            .trim()
            .take(400)
    }
}
