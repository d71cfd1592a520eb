/*
 * Keeps text backups in two places: as plain-text files in the user's Google Drive, and as files
 * in a Documents subfolder of external storage. Drive files carry app properties holding a
 * namespace, an md5 value and a uid, and lookups filter on those tags and on trashed status rather
 * than on names. Saving to Drive finds or creates the tagged root folder, then finds or creates
 * the tagged file, uploads the content and reads it back to compare. Drive failures are logged and
 * rethrown, while the local readers log the error and return null.
 */
package xyz.evvario.wallet.util

import android.content.Context
import android.os.Environment
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import xyz.evvario.wallet.R
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest

object FileUtils {
    /**
     * Used as the local folder name, the Drive root folder name and the stem of the '-dir' and
     * '-file' namespace values, so changing it stops lookups from finding anything saved earlier.
     */
    private val pid = "aex"

    /**
     * get ExternalDir
     */
    fun getExtPath(context: Context): String {

        // The result has no trailing slash, so callers append '/' plus the file name, as saveToExt
        // and readFromExt do.
        return Environment.getExternalStorageDirectory().absolutePath + "/Documents/" + pid;
    }

    /**
     * string md5
     */
    fun md5(str: String): String {
        // Hashes the UTF-8 bytes of the string; the hex formatting comes from the toHex extension.
        return MessageDigest.getInstance("MD5")
            .digest(str.toByteArray())
            .toHex()
    }

    /**
     * get backup files from driver
     */
    fun getBackupFiles(driver: Drive): MutableList<String> {
        val files = mutableListOf<String>()
        try {
            // Empty md5 and uid drop those filters, so every untrashed file tagged with the file
            // namespace is read, whatever folder it is in.
            for (f in getDriverFiles(driver, "", "")) {
                try {
                    // The whole content is read, so line breaks are kept as stored.
                    files.add(driver.files().get(f.id).executeMediaAsInputStream().bufferedReader().use { it.readText() })
                } catch (e: Exception) {
                    // A file that fails to download is logged and skipped, so the others can still
                    // be returned.
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while listing the files, by contrast, reaches the caller.
            throw e
        }

        if (files.size == 0) {
            // Finding no readable backup is reported as an error with a localized message, not as
            // an empty list.
            throw Exception(AppUtil.getString(R.string.not_found_backup_file))
        }

        return files
    }

    /**
     * backup to driver
     */
    fun saveToDriver(driver: Drive, content: String, md5: String, uid: String) {
        try {
            // The root folder is created only when none exists, then looked up again, so the
            // folder used comes from the same query either way.
            if (getDriverRootFolder(driver) == null) {
                createDriverRootFolder(driver)
            }

            val rootFolder = getDriverRootFolder(driver) ?: throw Exception(AppUtil.getString(R.string.root_folder_error))

            // An existing file with the same md5 and uid tags is reused, so saving the same pair
            // again overwrites one file instead of adding copies.
            var file = getDriverFile(driver, md5, uid)

            if (file == null) {
                // Creates an empty file inside the root folder; the content is written by the
                // update below, which runs for new and existing files alike.
                val dfile = com.google.api.services.drive.model.File()
                    .setParents(listOf(rootFolder.id))
                    .setMimeType("text/plain")
                    .setName(uid)
                    .setAppProperties(mapOf("namespace" to "$pid-file", "md5" to md5, "uid" to uid))

                file = driver.files().create(dfile).execute()
            }


            if (file == null) {
                throw Exception(AppUtil.getString(R.string.file_create_error))
            }

            // The update metadata holds only name and app properties, so the file's parents and
            // MIME type stay as they are.
            val dfile = com.google.api.services.drive.model.File()
                .setName(uid)
                .setAppProperties(mapOf("namespace" to "$pid-file", "md5" to md5, "uid" to uid))

            val dcontent = ByteArrayContent.fromString("text/plain", content)
            val result = driver.files().update(file.id, dfile, dcontent).execute()

            if (result == null) {
                throw Exception(AppUtil.getString(R.string.upload_file_error))
            }

            // Reads the file back through the same md5 and uid lookup and compares the text, so an
            // upload that arrived altered makes the save fail.
            if (!verfiyFile(driver, content, md5, uid)) {
                throw Exception(AppUtil.getString(R.string.file_check_error))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * verfiy file from driver
     */
    private fun verfiyFile(driver: Drive, comparestr: String, md5: String, uid: String): Boolean {
        // Null means no tagged file was found; an empty body also counts as a failed check.
        val str = readFile(driver, md5, uid) ?: return false

        if (str.isNullOrEmpty()) {
            return false
        }

        // Trimming both sides lets leading or trailing whitespace differ without failing the
        // check.
        return comparestr.trim() == str!!.trim()
    }

    /**
     * read file from driver
     */
    private fun readFile(driver: Drive, md5: String, uid: String): String? {
        // Takes the first match, so when several files share the md5 and uid only one of them is
        // read.
        val file = getDriverFile(driver, md5, uid)

        return if (file != null) {
            driver.files().get(file.id).executeMediaAsInputStream().bufferedReader().use { it.readText() }
        } else {
            null
        }
    }

    /**
     * create root folder
     */
    private fun createDriverRootFolder(driver: Drive): com.google.api.services.drive.model.File {
        // Placed under the Drive root and named after pid; getDriverRootFolder searches for the
        // namespace property, not for this name.
        val file = com.google.api.services.drive.model.File()
            .setParents(listOf("root"))
            .setMimeType("application/vnd.google-apps.folder")
            .setAppProperties(mapOf("namespace" to "$pid-dir"))
            .setName(pid)

        return driver.files().create(file).execute()
    }


    /**
     * get root folder from driver
     */
    private fun getDriverRootFolder(driver: Drive): com.google.api.services.drive.model.File? {
        var file: com.google.api.services.drive.model.File? = null
        try {
            val files = mutableListOf<com.google.api.services.drive.model.File>()
            var pageToken: String? = null

            // Follows nextPageToken until the service returns none, gathering every page before
            // choosing.
            do {
                val result = driver.files().list()
                    .setQ("appProperties has { key='namespace' and value='$pid-dir' } and trashed = false")
                    .setSpaces("drive")
                    .setPageToken(pageToken)
                    .execute()

                files.addAll(result.files)
                pageToken = result.nextPageToken
            } while (pageToken != null)

            // When several folders carry the tag, the first one listed wins; none gives null,
            // which makes saveToDriver create one.
            file = if (files.isNotEmpty()) files[0] else null
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        return file
    }

    /**
     * get file from driver
     */
    private fun getDriverFile(driver: Drive, md5: String, uid: String): com.google.api.services.drive.model.File? {
        return try {

            val files = mutableListOf<com.google.api.services.drive.model.File>()
            // Each non-empty argument adds one clause; for example an empty md5 and a uid of 'u1'
            // give trashed = false plus the namespace and uid clauses only.
            var query = "trashed = false"

            if (pid.isNotEmpty()) query += " and appProperties has { key='namespace' and value='$pid-file' }"
            if (md5.isNotEmpty()) query += " and appProperties has { key='md5' and value='$md5' }"
            if (uid.isNotEmpty()) query += " and appProperties has { key='uid' and value='$uid' }"

            var pageToken: String? = null
            do {
                val result = driver.files().list()
                    .setQ(query)
                    .setSpaces("drive")
                    .setPageToken(pageToken)
                    .execute()

                files.addAll(result.files)
                pageToken = result.nextPageToken
            } while (pageToken != null)

            // With no match this gives null.
            files.firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }


    /**
     * get files from driver
     */
    private fun getDriverFiles(driver: Drive, md5: String, uid: String): MutableList<com.google.api.services.drive.model.File> {
        val files = mutableListOf<com.google.api.services.drive.model.File>()

        try {
            // Builds the same query as getDriverFile but returns all matches instead of the first.
            var query = "trashed = false"

            if (pid.isNotEmpty()) query += " and appProperties has { key='namespace' and value='$pid-file' }"
            if (md5.isNotEmpty()) query += " and appProperties has { key='md5' and value='$md5' }"
            if (uid.isNotEmpty()) query += " and appProperties has { key='uid' and value='$uid' }"

            var pageToken: String? = null
            do {
                val result = driver.files().list()
                    .setQ(query)
                    .setSpaces("drive")
                    .setPageToken(pageToken)
                    .execute()

                files.addAll(result.files)
                pageToken = result.nextPageToken
            } while (pageToken != null)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        return files
    }


    /**
     * backup to local
     */
    fun saveToExt(context: Context, filename: String, content: String): String {
        // Creates Documents first, then the parent of the target file, which covers the pid
        // subfolder and any subfolders named in filename.
        val folder = java.io.File(Environment.getExternalStorageDirectory().absolutePath + "/Documents/")
        if (!folder.exists()) folder.mkdirs()

        val path = getExtPath(context) + "/" + filename

        val file = java.io.File(path)
        if (!file.parentFile!!.exists()) file.parentFile!!.mkdirs()


        // Overwrites any existing file and writes the text as UTF-8 bytes.
        FileOutputStream(file).use {
            it.write(content.toByteArray())
        }
        // Returns the absolute path written, the form that readFromPath accepts.
        return path
    }

    /**
     * read from external
     */
    fun readFromExt(context: Context, filename: String): String? {
        try {
            // A missing file or a read error lands in the catch and yields null instead of an
            // exception.
            val file = java.io.File(getExtPath(context) + "/" + filename)
            FileInputStream(file).use {
                val buffer = ByteArrayOutputStream()
                var nRead: Int
                val data = ByteArray(1024)
                nRead = it.read(data)
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while (nRead > 0) {
                    buffer.write(data, 0, nRead)
                    nRead = it.read(data)
                }

                // Decodes with the platform default charset, which on Android is UTF-8 and so
                // matches saveToExt.
                return buffer.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return null
    }

    /**
     * read from path
     */
    fun readFromPath(path: String): String? {
        try {
            val file = java.io.File(path)
            // Same chunked read as readFromExt but for any path; a file that cannot be opened or
            // read gives null.
            FileInputStream(file).use {
                val buffer = ByteArrayOutputStream()
                var nRead: Int
                val data = ByteArray(1024)
                nRead = it.read(data)
                while (nRead > 0) {
                    buffer.write(data, 0, nRead)
                    nRead = it.read(data)
                }

                return buffer.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return null
    }

}
