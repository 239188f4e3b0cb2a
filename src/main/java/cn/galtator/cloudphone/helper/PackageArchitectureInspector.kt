/*
 * Sorts Android package archives by the native-code ABIs they ship. Each public inspect entry
 * point first keeps only names ending in .apk, .xapk or .apks. It then walks the zip entries and
 * passes every entry name to one shared AbiAccumulator. For .xapk and .apks containers, each inner
 * .apk is scanned one level deep into the same accumulator. Files are read with ZipFile random
 * access, while streams are read in sequence with ZipInputStream.
 */
package cn.galtator.cloudphone.helper

import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.util.Locale
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

object PackageArchitectureInspector {
    private val thirtyTwoBitAbis = setOf("armeabi", "armeabi-v7a", "x86", "mips")
    private val sixtyFourBitAbis = setOf("arm64-v8a", "x86_64", "mips64", "riscv64")
    private val archiveExtensions = setOf("apk", "xapk", "apks")

    fun inspect(file: File): CpuAbi =
        inspect(listOf(file))

    /**
     * The stream is never read when archiveName lacks a supported extension, and the result is
     * then UNKNOWN.
     */
    fun inspect(input: InputStream, archiveName: String): CpuAbi {
        if (!archiveName.isArchive) {
            return CpuAbi.UNKNOWN
        }
        val accumulator = AbiAccumulator()
        scanZip(
            stream = input,
            nested = archiveName.extensionOf in setOf("xapk", "apks"),
            accumulator = accumulator,
        )
        return accumulator.result()
    }

    /**
     * All files share one accumulator, so a 64-bit library in any one of them makes the whole set
     * 64-bit capable. If nothing is left after filtering, the result is UNKNOWN rather than
     * NO_NATIVE_CODE.
     */
    fun inspect(files: List<File>): CpuAbi {
        if (files.isEmpty()) {
            return CpuAbi.UNKNOWN
        }
        val archives = files.filter { it.isFile && it.name.isArchive }
        if (archives.isEmpty()) {
            return CpuAbi.UNKNOWN
        }

        val accumulator = AbiAccumulator()
        archives.forEach { file -> inspectFile(file, accumulator) }
        return accumulator.result()
    }

    private fun inspectFile(file: File, accumulator: AbiAccumulator) {
        val nested = file.name.extensionOf in setOf("xapk", "apks")
        ZipFile(file).use { zip ->
            zip.entries().asSequence().forEach { entry ->
                if (entry.isDirectory) return@forEach
                // Container entries are checked too, so a lib folder at the container's own top
                // level also counts.
                accumulator.accept(entry.name)
                if (nested && entry.name.extensionOf == "apk") {
                    // An inner APK has no file of its own to open as a ZipFile, so it is read as a
                    // stream. Passing nested=false stops recursion after one level.
                    zip.getInputStream(entry).use { nestedStream ->
                        scanZip(
                            stream = nestedStream,
                            nested = false,
                            accumulator = accumulator,
                        )
                    }
                }
            }
        }
    }

    // The stream is not closed here; it belongs to the caller (or to the enclosing archive when nested).
    private fun scanZip(stream: InputStream, nested: Boolean, accumulator: AbiAccumulator) {
        // A stream that is already buffered is reused rather than wrapped a second time.
        val zip = ZipInputStream(
            if (stream is BufferedInputStream) stream else BufferedInputStream(stream)
        )
        while (true) {
            val entry = zip.nextEntry ?: break
            if (!entry.isDirectory) {
                accumulator.accept(entry.name)
                if (nested && entry.name.extensionOf == "apk") {
                    // While an entry is current, this ZipInputStream yields only that entry's
                    // decompressed bytes, so the inner scan reads the embedded APK's entries from
                    // them.
                    scanZip(
                        stream = zip,
                        nested = false,
                        accumulator = accumulator,
                    )
                }
            }
            // Skips any unread data so that nextEntry starts at the next header.
            zip.closeEntry()
        }
    }

    /**
     * Whether the name (a file name, path or URL) ends in .apk, .xapk or .apks.
     */
    fun isPackageFileName(name: String?): Boolean = name != null && name.isArchive

    /**
     * Query and fragment are cut off so a URL such as ".../app.apk?token=1" matches, and case is
     * ignored, so "GAME.XAPK" matches too.
     */
    private val String.isArchive: Boolean
        get() = substringBefore('?').substringBefore('#').lowercase(Locale.US).let { name ->
            archiveExtensions.any { name.endsWith(".$it") }
        }

    /**
     * Gives the lowercased text after the last dot, or "" when there is no dot. For example,
     * "b.APK#x" gives "apk".
     */
    private val String.extensionOf: String
        get() = substringBefore('?').substringBefore('#').substringAfterLast('.', "").lowercase(Locale.US)

    private class AbiAccumulator {
        private var has32BitAbi = false
        private var has64BitAbi = false

        // Only paths of at least three segments under a folder starting with "lib" count. After
        // normalising, "lib\arm64-v8a\a.so" sets the 64-bit flag, while "lib/x86" (two segments)
        // or an unlisted ABI is ignored.
        fun accept(entryName: String) {
            val segments = entryName.replace('\\', '/').split('/').filter { it.isNotEmpty() }
            if (segments.size < 3 || !segments[0].startsWith("lib", ignoreCase = true)) {
                return
            }

            val abi = segments[1].lowercase(Locale.US)
            when (abi) {
                in thirtyTwoBitAbis -> has32BitAbi = true
                in sixtyFourBitAbis -> has64BitAbi = true
            }
        }

        // A 64-bit ABI wins even when 32-bit ones are also present. For example, armeabi-v7a plus
        // arm64-v8a gives SIXTY_FOUR_BIT_CAPABLE.
        fun result(): CpuAbi = when {
            has64BitAbi -> CpuAbi.SIXTY_FOUR_BIT_CAPABLE
            has32BitAbi -> CpuAbi.THIRTY_TWO_BIT_ONLY
            else -> CpuAbi.NO_NATIVE_CODE
        }
    }
}
