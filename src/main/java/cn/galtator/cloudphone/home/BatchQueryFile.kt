/*
 * Stores query text in files named by canonical UUID keys, as an int length followed by UTF-16
 * chars. write builds the file under a temporary name and then renames it to the key. read returns
 * null when the key is not canonical, the file is missing or its size disagrees with the stored
 * length. Every path goes through fileFor's key check.
 */
package cn.galtator.cloudphone.home

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID

/** Keeps large batch query values in files named by UUID keys instead of in saved-state bundles. */
internal object BatchQueryFile {
    /**
     * Texts longer than 2048 chars count as too large.
     */
    fun isTooLarge(text: CharSequence): Boolean = text.length > 2048

    @Throws(IOException::class)
    fun read(directory: File, key: String): String? {
        val file = fileFor(directory, key) ?: return null
        if (!file.isFile) return null
        return DataInputStream(file.inputStream().buffered()).use { input ->
            val length = input.readInt()
            // File layout: an int length followed by that many UTF-16 chars.
            if (length < 0 || file.length() != 4L + length.toLong() * Char.SIZE_BYTES) {
                // For example, a stored length of 3 is accepted only when the file is exactly 4 +
                // 3 * 2 = 10 bytes; any other size gives null.
                return null
            }
            CharArray(length) { input.readChar() }.concatToString()
        }
    }

    fun delete(directory: File, key: String) {
        fileFor(directory, key)?.delete()
    }

    @Throws(IOException::class)
    fun write(directory: File, key: String, text: String) {
        if (!directory.isDirectory && !directory.mkdirs() && !directory.isDirectory) {
            throw IOException("Cannot create batch query directory")
        }
        val target = fileFor(directory, key) ?: throw IOException("Invalid batch query key")
        // The temp file sits in the target directory, so the rename stays within that directory.
        val temp = File.createTempFile("query-", ".tmp", directory)
        try {
            DataOutputStream(temp.outputStream().buffered()).use { data ->
                data.writeInt(text.length)
                data.writeChars(text)
            }
            // The stream is closed before the rename, so the key's name only appears once its
            // content is fully written.
            if (!temp.renameTo(target)) throw IOException("Cannot publish batch query")
        } finally {
            // After a successful rename the temp name no longer exists, so this only removes
            // leftovers from a failed write or rename.
            temp.delete()
        }
    }

    /** Accepts only keys that are canonical UUID strings. */
    private fun fileFor(directory: File, key: String): File? {
        if (key.length != 36) return null
        // The round trip rejects forms that UUID.fromString accepts but does not print back
        // identically, such as uppercase hex. Each UUID therefore maps to one file name, and a key
        // can never hold a path separator.
        val canonical = runCatching { UUID.fromString(key).toString() }.getOrNull()
        if (canonical != key) return null
        return File(directory, key)
    }
}
