/*
 * Fixed download locations and a strict parser for the release manifest. parse checks size,
 * package, platform, file name, version format, positive code, byte bound and hash shape before
 * building a Release. A mismatch throws IllegalArgumentException, JSONException or
 * NumberFormatException. Release.isNewerThan compares only versionCode.
 */
package xyz.evvario.wallet.util

import org.json.JSONObject

/**
 * Fixed channel names and manifest parsing for manual APK releases.
 */
object AexReleaseChannel {
    const val BASE =
        "https://downloads.example/android/0.5.14/"
    /**
     * The manifest and APK URLs both build on BASE, so they share one release folder.
     */
    const val MANIFEST_URL = BASE + "release.json"
    const val APK_FILE = "AEX-Wallet-0.5.14-universal.apk"
    const val APK_URL = BASE + APK_FILE
    const val MAX_MANIFEST_BYTES = 64L * 1024
    private const val MAX_APK_BYTES = 512L * 1024 * 1024

    data class Release(
        val versionName: String,
        val versionCode: Int,
        val sha256: String,
        val bytes: Long
    ) {
        fun isNewerThan(installedCode: Int): Boolean = versionCode > installedCode
    }

    /** Parses the only shape this installed AEX release is allowed to trust. */
    fun parse(json: String): Release {
        // The limit counts UTF-8 bytes, not characters.
        require(json.toByteArray(Charsets.UTF_8).size <= MAX_MANIFEST_BYTES)
        val value = JSONObject(json)
        require(value.getString("package") == "xyz.aex.wallet")
        require(value.getString("platform") == "Android")
        require(value.getString("file") == APK_FILE)
        val versionName = value.getString("versionName")
        require(versionName.matches(Regex("""[0-9]+\.[0-9]+\.[0-9]+""")) && versionName.length <= 32)
        // Accepts a JSON number or numeric string: 12 or "12" gives 12, but 12.0 becomes "12.0"
        // and fails toInt.
        val versionCode = value.get("versionCode").toString().toInt()
        val bytes = value.get("bytes").toString().toLong()
        val sha256 = value.getString("sha256")
        // The size must be between 1 byte and 512 MiB.
        require(versionCode > 0 && bytes in 1L..MAX_APK_BYTES)
        // Only lowercase hex passes; an uppercase digest is rejected.
        require(sha256.matches(Regex("[a-f0-9]{64}")))
        return Release(versionName, versionCode, sha256, bytes)
    }
}
