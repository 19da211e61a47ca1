/*
 * Produces a stable device ID by checking app SharedPreferences first, then a file in external
 * storage. Only if both are empty does it hash the Android ID, or a random UUID, together with the
 * package name. An ID found in the file is copied back into preferences, and a new ID is written
 * to both places so it can be recovered from the file after preferences are cleared. The object
 * also offers a VPN check through ConnectivityManager and two helpers that resolve dimension
 * resources by name, all reading from the WealthApplication singleton.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.provider.Settings
import cocos.game.wealth.WealthApplication
import net.pubnative.lite.sdk.utils.PNCrypto
import strings.Strings as StringDecoder
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.UUID

/**
 * Provides a persistent, unique device identifier.
 * The ID is stored in both SharedPreferences and external storage.
 */
object DeviceIdProvider {

    private val TAG = StringDecoder.decode("", "")
    /**
     * Appended to the package name to form the SharedPreferences file name.
     */
    private const val PREFS_PERSIST = "zd_device_config"
    private val KEY_DEVICE_ID = StringDecoder.decode("", "")
    private val STORAGE_FILENAME = StringDecoder.decode("", "")

    private fun loadFromPrefs(prefs: SharedPreferences): String {
        // A missing key yields the default given here, which getDeviceId treats as absent.
        return prefs.getString(KEY_DEVICE_ID, "")!!
    }

    private fun saveToFile(data: String) {
        // Writes to the external storage root, the same location loadFromFile reads; exceptions
        // from the write are not caught here.
        val file = File(Environment.getExternalStorageDirectory(), STORAGE_FILENAME)
        val bytes = data.toByteArray(StandardCharsets.UTF_8)
        FileUtils.writeBytes(bytes, file)
    }

    private fun buildNewId(): String {
        val androidId = Settings.Secure.getString(
            WealthApplication.instance.contentResolver,
            StringDecoder.decode("", "")
        )
        // Falls back to a random UUID when the secure setting is null or empty, so that ID cannot
        // be rebuilt once it is lost from both stores.
        val rawId = if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
        // Appending the package name makes the hash differ between apps that read the same Android
        // ID.
        return PNCrypto.md5(rawId + WealthApplication.instance.packageName)
    }

    private fun persistId(prefs: SharedPreferences, id: String) {
        // apply() writes asynchronously, so the value is visible in memory at once but may not yet
        // be on disk.
        prefs.edit().putString(KEY_DEVICE_ID, id).apply()
    }

    private fun loadFromFile(): String {
        val file = File(Environment.getExternalStorageDirectory(), STORAGE_FILENAME)
        // A missing file, an empty file and a read error all return the same empty result, which
        // sends getDeviceId on to generation.
        if (!file.exists()) return ""

        return try {
            val bytes = FileUtils.readBytes(file)
            if (bytes.isNotEmpty()) String(bytes, StandardCharsets.UTF_8) else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Get or generate the unique device ID.
     * Priority: SharedPreferences -> External Storage -> Generate new
     */
    fun getDeviceId(): String {
        val prefs = WealthApplication.instance.getSharedPreferences(
            WealthApplication.instance.packageName + PREFS_PERSIST,
            Context.MODE_PRIVATE
        )

        val id = loadFromPrefs(prefs)
        // Preferences win even if the external file holds a different ID.
        if (id.isNotEmpty()) return id

        val fileId = loadFromFile()
        if (fileId.isNotEmpty()) {
            // Restores preferences from the file so the next call is answered without touching
            // external storage.
            persistId(prefs, fileId)
            return fileId
        }

        val newId = buildNewId()
        // Preferences are written before the file, so a failing file write still leaves the ID
        // saved in preferences.
        persistId(prefs, newId)
        saveToFile(newId)
        return newId
    }

    /**
     * Check if a VPN connection is currently active.
     */
    fun isVpnActive(): Boolean {
        val context = WealthApplication.instance
        // The as? cast with the elvis returns false if the service is missing or is not a
        // ConnectivityManager.
        val cm = context.getSystemService(StringDecoder.decode("", "")) as? ConnectivityManager
            ?: return false

        // With no active network, or no capabilities for it, no VPN is reported.
        val active = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(active) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /**
     * Looks up a dimension resource by name and returns its pixel size, or 0 if it does not exist.
     */
    fun getLayoutDimensionA(): Int {
        val res = WealthApplication.instance.resources
        // The arguments are resource name, type and package, in Resources.getIdentifier order;
        // getIdentifier returns 0 when nothing matches.
        val resId = res.getIdentifier(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        return if (resId > 0) res.getDimensionPixelSize(resId) else 0
    }

    /**
     * Looks up a dimension resource by name and returns its pixel size, or 0 if it does not exist.
     */
    fun getLayoutDimensionB(): Int {
        val res = WealthApplication.instance.resources
        val resId = res.getIdentifier(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        return if (resId > 0) res.getDimensionPixelSize(resId) else 0
    }
}
