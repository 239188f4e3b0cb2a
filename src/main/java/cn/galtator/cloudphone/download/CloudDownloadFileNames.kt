/*
 * Turns any given name into one file name, using only the part after the last slash or backslash.
 * Control characters and : * ? " < > | become underscores. The result is cut to at most 220 UTF-8
 * bytes, and any short extension is kept.
 */
package cn.galtator.cloudphone.download

object CloudDownloadFileNames {
    fun toSafeFileName(name: String): String {
        val baseName = name.replace('\\', '/').substringAfterLast('/').trim()
        val sanitized = baseName.replace(Regex("[\\p{Cntrl}:*?\"<>|]"), "_")
        // A name that is empty or is . or .. after cleaning falls back to a fixed name.
        if (sanitized.isBlank() || sanitized == "." || sanitized == "..") {
            return "download"
        }

        // The text after the last dot counts as an extension only if it is 1 to 16 chars long:
        // a.tar.gz keeps .gz.
        val shortExtension = sanitized.substringAfterLast('.', "")
            .takeIf { it.length in 1..16 }
            ?.let { ".$it" }
            .orEmpty()
        val nameWithoutExtension = sanitized.removeSuffix(shortExtension)
        var stem = nameWithoutExtension
        // 按 UTF-8 字节数截断主名，不拆开代理对
        while ((stem + shortExtension).toByteArray(Charsets.UTF_8).size > 220) {
            // An extension is at most 64 bytes, so stem never empties here. Dropping two chars at
            // a low surrogate removes a whole pair.
            stem = stem.dropLast(if (Character.isLowSurrogate(stem.last())) 2 else 1)
        }
        return stem + shortExtension
    }
}
