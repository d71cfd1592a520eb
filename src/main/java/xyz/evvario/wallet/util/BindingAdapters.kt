/*
 * Data-binding adapters load an image URL with Glide and reformat a UTC timestamp for a TextView;
 * other helpers convert between bytes, strings and hex, and add click handling. The debounced
 * click path keeps its state in two view tags: withTrigger or clickWithTrigger store the interval,
 * and clickEnable compares the current time with the last accepted click time and then records it.
 */
package xyz.evvario.wallet.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.bouncycastle.util.encoders.Hex

/**
 * 对binding的自定义扩展加载图片
 */
@BindingAdapter("imageUrl")
fun loadImage(view: ImageView, url: String?) {
    // A null or empty URL leaves the view untouched, so any image already shown stays.
    if (url.isNullOrEmpty()) return
    Glide.with(view.context)
        .load(url)
        .into(view)
}

/**
 * 对binding的自定义扩展格式化日期
 */
@BindingAdapter("dateFormatter")
fun TextView.dateFormatter(string: String?) {
    if (string.isNullOrEmpty()) return
    // The input must match this pattern with a literal Z; SimpleDateFormat.parse throws
    // ParseException otherwise, and nothing here catches it.
    val dateStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(string)
    dateStr?.let {
        // Only the parser's zone is set to UTC, so the output is in the device's default time
        // zone.
        text = SimpleDateFormat("dd/MM/yyy", Locale.getDefault()).format(it)
    }
}

/**
 * 转16进制
 */
fun ByteArray.toHex(): String = joinToString(separator = "") { eachByte ->
    "%02x".format(eachByte)
}

fun String.hexDecode(): ByteArray {
    return Hex.decode(this)
}

/**
 * The JvmName is needed because this function and the ByteArray.toHex extension would both compile
 * to a static toHex(byte[]) and clash.
 */
@JvmName("toHexOf") fun toHex(bytes: ByteArray): String = bytes.toHex()

@JvmName("hexDecodeOf") fun hexDecode(hex: String): ByteArray = hex.hexDecode()

/**
 * 字符串(UTF-8)转16进制
 */
fun String.hex(): String {
    // Kotlin's toByteArray() encodes as UTF-8 by default, and each byte becomes two hex digits.
    val hexString: String = Hex.toHexString(this.toByteArray())
    return hexString
}

/**
 * 设置view的点击防抖间隔
 */
fun <T : View> T.withTrigger(delay: Long = 600): T {
    // clickEnable reads this interval, but clickWithTrigger overwrites it with its own time
    // argument.
    triggerDelay = delay
    return this
}

/**
 * This plain listener does no debouncing.
 */
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

@JvmName("clickView") fun <T : View> click(view: T, block: (T) -> Unit) = view.click(block)

fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        // clickEnable both checks and records, so a rejected tap does not extend the wait.
        if (clickEnable()) {
            block(it as T)
        }
    }
}

/**
 * The default of -601 lets the first tap pass with the default 600 ms interval: now minus -601 is
 * always at least 600.
 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else -601
    set(value) {
        setTag(1123460103, value)
    }

private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else 600
    set(value) {
        setTag(1123461123, value)
    }

/**
 * 距上次有效点击超过间隔时才允许点击,并记录本次点击时间
 */
internal fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    // Example: delay 600 and last click at 1000 ms; a tap at 1500 gives 500 and is ignored, and a
    // tap at 1600 gives 600, is accepted and sets the last time to 1600.
    if ((currentClickTime - triggerLastTime) >= triggerDelay) {
        flag = true
        triggerLastTime = currentClickTime
    }
    return flag
}
