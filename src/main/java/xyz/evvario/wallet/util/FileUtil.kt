/*
 * Helpers for cache files: getFileUri resolves names under getCacheDir (external cache, else
 * internal) into FileProvider URIs, and createTempFileName builds timestamped names.
 */
package xyz.evvario.wallet.util

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件工具类
 */
object FileUtil {

    /**
     * 获取缓存目录
     */
    fun getCacheDir(context: Context): File {
        return context.externalCacheDir ?: context.cacheDir
    }

    /**
     * 获取文件的URI
     * @param context 上下文
     * @param fileName 文件名
     * @return 文件URI
     */
    fun getFileUri(context: Context, fileName: String): Uri {
        val file = File(getCacheDir(context), fileName)
        // Only parent folders are created, so names with subfolders resolve; the file itself is
        // not created.
        file.parentFile?.mkdirs()
        // This authority must match a declared provider, otherwise getUriForFile fails.
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )
    }

    /**
     * 创建临时文件名
     * @param prefix 文件名前缀
     * @param suffix 文件扩展名
     * @return 临时文件名
     */
    fun createTempFileName(prefix: String = "IMG_", suffix: String = ".jpg"): String {
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        // The timestamp resolves to seconds, so two calls within the same second return the same
        // name.
        val timestamp = dateFormat.format(Date())
        return "$prefix$timestamp$suffix"
    }
}
