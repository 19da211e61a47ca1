/*
 * Reads and writes whole files as bytes. writeBytes replaces any earlier content and turns an
 * IOException into false, while readBytes lets the IOException propagate.
 */
package app.device

import java.io.File
import java.io.IOException

object FileUtils {
    /** Writes [bytes] to [file]; false when it cannot be written. */
    fun writeBytes(bytes: ByteArray, file: File): Boolean =
        try {
            file.writeBytes(bytes)
            true
        } catch (e: IOException) {
            false
        }

    fun readBytes(file: File): ByteArray = file.readBytes()
}
