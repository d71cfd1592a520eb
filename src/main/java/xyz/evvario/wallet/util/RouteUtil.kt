/*
 * Turns route strings into ARouter navigations started from the current activity. The one-argument
 * navgation normalises a web address or custom-scheme link into a local path. It then hands off to
 * the two-argument form, which builds the postcard from the path before '?' and attaches the
 * optional serializable payload under "data". That form also decodes each query pair into a string
 * extra. Web addresses are wrapped in the h5 route with the whole address URL-encoded as its url
 * parameter, so the inner query survives as one value.
 */
package xyz.evvario.wallet.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

object RouteUtil {
    const val token_add: String = "/app/token/add"
    const val device_verification: String = "/app/device/verification"
    const val email_valid: String = "/app/email/valid"
    const val google_code: String = "/app/google/code"
    const val google_valid: String = "/app/google/valid"
    const val home: String = "/app/home"
    const val wallet_manage: String = "/app/wallet/manage"
    const val wallet_setting: String = "/app/wallet/setting"
    const val wallet_send: String = "/app/wallet/send"
    const val wallet_reciver: String = "/app/wallet/reciver"
    const val wallet_select_token: String = "/app/wallet/seltoken"
    const val account_create: String = "/app/account/create"
    const val account_import: String = "/app/account/import"
    const val mpc_backup: String = "/app/mpc/backup"
    const val address_book: String = "/app/address/book"

    const val address_book_add: String = "/app/address/bookadd"
    const val backup_pwd: String = "/app/backup/pwd"

    const val setting: String = "/app/setting"
    const val invite: String = "/app/user/invite"
    const val user_profile: String = "/app/user/profile"

    const val about: String = "/app/about"
    const val login: String = "/app/login"
    const val google_start: String = "/app/google/start"
    const val wallet_token: String = "/app/wallet/token"
    const val wallet_tx: String = "/app/wallet/tx"
    const val kline: String = "/app/kline"
    const val h5: String = "/app/h5"
    const val wallet_add: String = "/app/wallet/add"
    const val send_transfer: String = "/app/wallet/send/transfer"
    const val send_approve: String = "/app/wallet/send/approve"
    const val send_contract: String = "/app/wallet/send/contract"
    const val send_swap: String = "/app/wallet/send/swap"
    const val twofa: String = "/app/twofa"
    const val search_token: String = "/app/search/token"
    const val network_manage: String = "/app/network/manage"
    const val network_add: String = "/app/network/add"
    const val phone_valid: String = "/app/phone/valid"


    const val dappBroswer: String = "/app/dappBrowser"
    const val dapp_more: String = "/app/dapp/more"
    const val search_dapp: String = "/app/search/dapp"

    const val account_security: String = "/app/account/security"
    const val wallet_send_finish: String = "/app/wallet/sendFinish"

    const val search_market: String = "/app/search/market"
    const val protocol: String = "hopp://"

    fun navgation(url: String) {
        //http://或者https://开头的地址,统一走内置H5页面
        if(url.lowercase(Locale.ROOT).startsWith("http://") || url.lowercase(Locale.ROOT).startsWith("https://")){
            navgation("${RouteUtil.h5}?url=${URLEncoder.encode(url, "UTF-8")}")
        } else if(url.lowercase(Locale.ROOT).startsWith(protocol)){
            val exturl = url.substringAfter("://")
            navgation("/${exturl}", null)
        }
        else{
            navgation(url, null)
        }
    }
    //网页显示
    fun navgationWeb(url: String) {
        // Hands the URL to whatever app handles ACTION_VIEW. When there is no current activity,
        // nothing happens.
        AppUtil.currentActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun navgation(url: String, data: Serializable?) {

        // The path is taken from the url as passed in, before the scheme is stripped below, so
        // callers of this overload are expected to pass a path.
        val navi = ARouter.getInstance().build(getBaseUrl(url))

        navi.withObject("data", data)

        var newurl = url.replace(protocol, "")

        if(!newurl.startsWith("/")){
            newurl = "/${newurl}"
        }

        // Query pairs are read from the normalised url. Each becomes a string extra alongside
        // "data".
        val args = getParams(newurl)
        if (args.isNotEmpty()) {
            for (key in args.keys) {
                navi.withString(key, args[key])
            }
        }

        // Passing request code 1 starts activity targets for result, so the calling activity may
        // get a result with that code.
        navi.navigation(AppUtil.currentActivity, 1)
    }

    /**
     * Returns everything before the first '?', or the whole url when there is none. For example,
     * "/app/kline?id=5" gives "/app/kline".
     */
    private fun getBaseUrl(url: String): String {
        return if (url.contains("?")) {
            val index = url.indexOf("?")
            url.substring(0, index)
        } else {
            url
        }
    }

    /**
     * Only the first '=' splits a pair, so "k=x=y" yields value "x=y". Pairs without '=' are
     * skipped, and a later duplicate key overwrites an earlier one. For example, "a=1&b&a=%202"
     * yields {a=" 2"}.
     */
    private fun getParams(url: String): Map<String, String> {
        val paramsUrl = getParamsUrl(url)
        val maps = HashMap<String, String>()
        if (!TextUtils.isEmpty(paramsUrl)) {
            val params = paramsUrl!!.split("&")
            if (params.isNotEmpty()) {
                for (i in params.indices) {
                    val param = params[i]
                    if (param.indexOf("=") < 0) continue
                    var key = param.substring(0, param.indexOf("="))
                    key = URLDecoder.decode(key, "UTF-8")
                    var value = param.substring(param.indexOf("=") + 1, param.length)
                    value = URLDecoder.decode(value, "UTF-8")
                    maps[key] = value
                }
            }
        }
        return maps
    }

    /**
     * Returns the text after the first '?', which may be empty, or null when there is none. The
     * caller's TextUtils.isEmpty treats both the same.
     */
    private fun getParamsUrl(url: String): String? {
        return if (url.contains("?")) {
            val index = url.indexOf("?")
            url.substring(index + 1, url.length)
        } else {
            null
        }
    }
}
