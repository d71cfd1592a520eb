/*
 * Holds process-wide app state in one singleton: the Application, the logged-in user, the tracked
 * activities, the device key material and a single loading popup. It also offers popup, toast,
 * locale, theme and signing helpers built on that state. attachApp must run first so that app is
 * set and the lifecycle callbacks are registered. initApp then starts routing, storage, database
 * and the API, and reads the device identity. initUser switches the per-user stores. Every popup
 * helper builds an XPopup on the activity held in the weak reference. The suspend flows call the
 * API and switch to Dispatchers.Main for each UI step.
 */
package xyz.evvario.wallet.util

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDelegate
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.AddressTypeModel
import xyz.evvario.wallet.network.common.model.AppVersionModel
import xyz.evvario.wallet.network.common.model.BZModel
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.pop.POP2FA
import xyz.evvario.wallet.pop.POPAddressType
import xyz.evvario.wallet.pop.POPAssets
import xyz.evvario.wallet.pop.POPBackup
import xyz.evvario.wallet.pop.POPConfirm
import xyz.evvario.wallet.pop.POPCopy
import xyz.evvario.wallet.pop.POPEdit
import xyz.evvario.wallet.pop.POPGas
import xyz.evvario.wallet.pop.POPImport
import xyz.evvario.wallet.pop.POPLoading
import xyz.evvario.wallet.pop.POPMenu
import xyz.evvario.wallet.pop.POPMne
import xyz.evvario.wallet.pop.POPNetwork
import xyz.evvario.wallet.pop.POPProtocol
import xyz.evvario.wallet.pop.POPPwd
import xyz.evvario.wallet.pop.POPPwdDecrypt
import xyz.evvario.wallet.pop.POPShare
import xyz.evvario.wallet.pop.POPSlippage
import xyz.evvario.wallet.pop.POPUpgrade
import xyz.evvario.wallet.pop.POPWallet
import xyz.evvario.wallet.service.AexReleaseService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.widgets.AexStartupAppearance
import xyz.evvario.wallet.widgets.ToastView

object AppUtil {
    /**
     * Set only by attachApp. Reading it earlier throws UninitializedPropertyAccessException, so
     * every helper that touches resources or services depends on attachApp having run.
     */
    lateinit var app: Application

    /**
     * The JvmName is needed because the property app already produces a JVM getter named getApp.
     * Without it, the two methods would clash in bytecode.
     */
    @JvmName("application") fun getApp() = app

    fun getContext(): Context = app
    
    @Volatile
    var loginUser: LoginUserModel? = null

    /**
     * Renamed for the JVM because the property's own getter already uses the getLoginUser
     * signature.
     */
    @JvmName("currentLoginUser") fun getLoginUser() = loginUser

    @JvmName("putLoginUser") fun setLoginUser(user: LoginUserModel?) {
        loginUser = user
    }

    /**
     * A plain HashSet with no locking. finishActivitys and updateLocale iterate it directly, while
     * updateCurrency iterates a copy taken with toList.
     */
    @get:JvmName("getActivities")
    val activitys = HashSet<Activity>()

    /**
     * A weak reference, so holding the current activity does not keep a destroyed activity in
     * memory. get() returns null once the activity has been collected.
     */
    private var sCurrentActivityWeakRef: WeakReference<Activity>? = null

    /**
     * Returns null in two cases: nothing was ever set, or the referenced activity has already been
     * garbage collected.
     */
    fun getCurrentActivity(): Activity? {
        var currentActivity: Activity? = null
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef!!.get()
        }
        return currentActivity
    }

    /**
     * A property view of the same weak reference. Assigning null clears it. The JvmNames keep its
     * accessors apart from getCurrentActivity and setCurrentActivity at the JVM level.
     */
    var currentActivity: Activity?
        @JvmName("currentActivityOrNull") get() = getCurrentActivity()
        @JvmName("putCurrentActivity") set(value) {
            sCurrentActivityWeakRef = value?.let { WeakReference(it) }
        }

    fun setCurrentActivity(activity: Activity) {
        sCurrentActivityWeakRef = WeakReference(activity)
    }

    /**
     * Must run before any other member reads app. Each call registers a new callbacks instance.
     */
    fun attachApp(application: Application) {
        app = application
        registerLifecycle()
    }

    /**
     * Order matters here. The common storage and database are initialised before the device fields
     * are read from the storage entry, and those fields are assigned before ApiManager.initApi
     * runs.
     */
    fun initApp() {
        ImageUtil.init(app)

        // RouterBootstrap.prepare runs before ARouter.init so it can act on the app ahead of
        // router initialisation.
        RouterBootstrap.prepare(app)
        ARouter.init(app)

        STManager.getInstance().initCommon(app)
        DBManager.getInstance().initCommon(app)

        // Assigning these lateinit fields here is what makes deviceId, getDevicePubKey and
        // deviceSign usable afterwards.
        deviceId = STManager.getInstance().getCommonEntry().getDeviceId()
        devicePubKey = STManager.getInstance().getCommonEntry().getDevicePubKey()
        devicePrvKey = STManager.getInstance().getCommonEntry().getDevicePrvKey()

        ApiManager.getInstance().initApi()
    }

    /**
     * Applies only the stored locale, despite the name. It copies the current configuration, sets
     * the locale and a matching layout direction so right-to-left languages mirror the layout,
     * then pushes the result into the app resources.
     */
    fun applyTheme() {
        val res = app.resources
        val config = Configuration(app.resources.configuration)
        config.setLocale(getCurrentLocale())
        config.setLayoutDirection(config.locale)
        res.updateConfiguration(config, res.displayMetrics)
    }

    /**
     * Synchronized so that two concurrent logins cannot interleave their store switches.
     */
    @Synchronized
    fun initUser(user: LoginUserModel) {
        val cid = loginUser?.uid
        // When the uid matches, only the model is refreshed. Any other uid, including the first
        // login while loginUser is null, reinitialises the per-user storage and database.
        if (cid == user.uid) {
            //切换不同用户时再进行重新初始化
            loginUser = user
            return
        }
        STManager.getInstance().initUser(app, user.uid)
        DBManager.getInstance().initUser(app, user.uid)
        // Published only after both stores are ready, so readers of loginUser see a user whose
        // storage is already initialised.
        loginUser = user
    }

    private fun registerLifecycle() {
        app.registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
    }

    /**
     * The exclusion check uses equals. With the default null, every tracked activity is finished.
     */
    fun finishActivitys(exclude: Activity? = null) {
        for (it in activitys) {
            if (it != exclude) {
                it.finish()
            }
        }
    }

    /**
     * Keeps whichever activity is the root of its task, so the app returns to its root screen
     * instead of closing.
     */
    fun finishActivitysExcludeRoot() {
        for (it in activitys) {
            if (!it.isTaskRoot) {
                it.finish()
            }
        }
    }

    /**
     * Truncates toward zero. Example: 1.5 dp at density 2.75 gives 4.125, which becomes 4.
     */
    fun dp2px(dp: Float): Int {
        val density = app.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Also truncates. Example: 10 px at density 3 gives 3.33, which becomes 3.
     */
    fun px2dp(px: Float): Int {
        val density = app.resources.displayMetrics.density
        return (px / density).toInt()
    }

    /**
     * Reads the app's display metrics, so the value reflects the current orientation in pixels.
     */
    fun screnWidth(): Int {
        val dm = app.resources.displayMetrics
        return dm.widthPixels
    }

    fun screnHeight(): Int {
        val dm = app.resources.displayMetrics
        return dm.heightPixels
    }

    fun showToast(
        text: String,
        type: ToastView.Type = ToastView.Type.TXT,
        linkTxt: String = "",
        linkUrl: String = "",
        duration: Int = 0,
        tx: TxEntity? = null
    ) {
        // Any exception from ToastView is printed and swallowed, so a failed toast never
        // interrupts the caller.
        try {
            // A posted transaction shows its short hash on the link line.
            ToastView.show(app, text, type, tx?.let { addrShort(it.txId) } ?: linkTxt, linkUrl, duration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves the text through app resources rather than the current activity, unlike getString
     * further down.
     */
    fun showToast(
        resId: Int,
        type: ToastView.Type = ToastView.Type.TXT,
        linkTxt: String = "",
        linkUrl: String = ""
    ) {
        try {
            ToastView.show(app, app.getString(resId), type, linkTxt, linkUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The popup is built with getCurrentActivity()!!, so calling this with no current activity
     * throws a NullPointerException.
     */
    fun showProtocol(listener: (Boolean) -> Unit) {
        XPopup.Builder(getCurrentActivity())
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true)
            .asCustom(POPProtocol(getCurrentActivity()!!, listener))
            .show()
    }

    fun showImport(listener: (import: ImportAccount) -> Unit): POPImport {
        // The popup is returned so that the caller can close or update it later. Unlike
        // showProtocol, it is not destroyed on dismiss.
        val popi = POPImport(getCurrentActivity()!!, listener)
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .dismissOnBackPressed(true)
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(popi)
            .show()
        return popi
    }

    fun showNetwork(
        showCheck: Boolean = true,
        includAllNetwork: Boolean = true,
        listener: (chain: ChainEntity) -> Unit
    ) {
        // This builder setup is shared by most sheet-style helpers below: shadow background, no
        // drag, back-press dismiss, no shifting for the keyboard, and view mode.
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(
                POPNetwork(
                    getCurrentActivity()!!,
                    showCheck,
                    includAllNetwork,
                    listener
                )
            )
            .show()
    }

    /**
     * currType preselects an address type in POPAddressType. The default is "eddsa".
     */
    fun showAddressType(currType: String = "eddsa", listener: (AddressTypeModel) -> Unit) {
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(POPAddressType(getCurrentActivity()!!, currType, listener))
            .show()
    }

    fun showWallet(showCheck: Boolean = true, listener: (chain: WalletBalance) -> Unit) {
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(POPWallet(getCurrentActivity()!!, showCheck, listener))
            .show()
    }

    fun showBackup(type: Int, listener: (isConfirm: Boolean) -> Unit): POPBackup {
        // Returned to the caller, the same way showImport returns its popup.
        val dlg = POPBackup(getCurrentActivity()!!, type, listener)
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(dlg)
            .show()
        return dlg
    }

    fun showAssets(
        chainId: String,
        group: String,
        listener: (asset: AssetBalance) -> Unit
    ) {
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(POPAssets(getCurrentActivity()!!, chainId, group, listener))
            .show()
    }

    fun showGas(
        chainId: String,
        limit: String,
        type: String,
        listener: (isConfirm: Boolean) -> Unit
    ) {
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(POPGas(getCurrentActivity()!!, chainId, limit, type, listener))
            .show()
    }

    fun showSlipage(chainId: String, listener: (isConfirm: String) -> Unit) {
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(POPSlippage(getCurrentActivity()!!, chainId, listener))
            .show()
    }

    /**
     * Shows the same copy popup, keyed by the wallet's wid.
     */
    fun showAddresses(wallet: WalletEntity) = showCopy(wallet.wid)

    fun showCopy(wid: String) {
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(POPCopy(getCurrentActivity()!!, wid))
            .show()
    }

    /**
     * The soft keyboard opens automatically. Because the view is destroyed on dismiss, the popup
     * cannot be reshown.
     */
    fun showMne(mne: String, listener: (code: String) -> Unit) {
        XPopup.Builder(getCurrentActivity()).autoOpenSoftInput(true)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(POPMne(getCurrentActivity()!!, mne, listener))
            .show()
    }

    fun showEdit(
        title: String,
        defTxt: String,
        listener: (isConfirm: String) -> Unit
    ) :BasePopupView{
        // Returns the shown popup so callers can dismiss it themselves.
        return XPopup.Builder(getCurrentActivity()).autoOpenSoftInput(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .asCustom(POPEdit(getCurrentActivity()!!, title, defTxt, listener))
            .show()
    }

    fun showShare(): BasePopupView {
        return XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(POPShare(getCurrentActivity()!!))
            .show()
    }

    fun showPwd(
        flag: String,
        onSuccess: (pwd: String) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // flag and both callbacks are handed unchanged to POPPwd, which decides when each callback
        // fires.
        XPopup.Builder(getCurrentActivity()).autoOpenSoftInput(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .asCustom(POPPwd(getCurrentActivity()!!, flag, onSuccess, onError))
            .show()
    }

    fun showPwdDecrypt(content: String, done: (String) -> Unit): POPPwdDecrypt {
        // Returned so the caller keeps a handle on the decrypt popup after it is shown.
        val dlg = POPPwdDecrypt(getCurrentActivity()!!, content, done)
        XPopup.Builder(getCurrentActivity()).autoOpenSoftInput(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .asCustom(dlg)
            .show()
        return dlg
    }

    fun showMenu(
        title: String,
        items: Map<String, String>,
        defSelect: String? = null,
        listener: (item: String) -> Unit
    ) {
        // Unlike the other helpers, the builder also asserts non-null, so a missing activity
        // throws before POPMenu is created.
        XPopup.Builder(getCurrentActivity()!!)
            .hasShadowBg(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(
                POPMenu(getCurrentActivity()!!, title, items, defSelect) { key ->
                    listener.invoke(key)
                }
            )
            .show()
    }

    fun show2FA(
        bz: BZModel,
        type: Int = 0,
        listener: ((pop: POP2FA, type: String, code: String, payPwd: String, validateCode: String) -> Unit)
    ) {
        // Opens the keyboard automatically. The listener receives the popup itself so it can
        // dismiss it, as bzCommit does.
        XPopup.Builder(getCurrentActivity())
            .hasShadowBg(true)
            .autoOpenSoftInput(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .isCoverSoftInput(false)
            .asCustom(POP2FA(getCurrentActivity()!!, bz, type, listener))
            .show()
    }

    /**
     * dismiss controls both back-press and outside-touch closing. Default labels are resolved on
     * each call through getString, so they follow the current locale.
     */
    fun showConfirm(
        title: String,
        content: String,
        cancel: String = getString(R.string.cancel),
        ok: String = getString(R.string.ok),
        dismiss: Boolean = true,
        listener: (isConfirm: Boolean) -> Unit,
    ) {
        XPopup.Builder(getCurrentActivity())
            .dismissOnBackPressed(dismiss)
            .dismissOnTouchOutside(dismiss)
            .asCustom(POPConfirm(getCurrentActivity()!!,title, content,cancel,ok, listener))
            .show()
    }

    /**
     * Builds exactly the same popup as showConfirm with the same arguments.
     */
    fun showConfirm2(
        title: String,
        content: String,
        cancel: String = getString(R.string.cancel),
        ok: String = getString(R.string.ok),
        dismiss: Boolean = true,
        listener: (isConfirm: Boolean) -> Unit,
    ) {
        XPopup.Builder(getCurrentActivity())
            .dismissOnBackPressed(dismiss)
            .dismissOnTouchOutside(dismiss)
            .asCustom(POPConfirm(getCurrentActivity()!!, title, content, cancel, ok, listener))
            .show()
    }

    /**
     * A single shared slot, so at most one loading popup is tracked at a time.
     */
    var loading: BasePopupView? = null

    /**
     * Must run on the main thread. The suspend flows in this file wrap it in Dispatchers.Main,
     * while the 2FA callback calls it directly from the popup.
     */
    fun showLoading() {
        // Closes any previous loading first, so repeated calls do not stack overlays that
        // dismissLoading could no longer reach.
        loading?.let {
            loading?.dismiss()
            loading = null
        }
        // Back-press and outside touches are disabled, so only dismissLoading can close it.
        loading = XPopup.Builder(getCurrentActivity())
            .isViewMode(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .shadowBgColor(app.getColor(R.color.cover))
            .asCustom(POPLoading(getCurrentActivity()!!))
        loading?.show()
    }

    /**
     * Does nothing when no loading popup is tracked, so the extra calls in catch and finally
     * blocks are harmless.
     */
    fun dismissLoading() {
        loading?.let {
            loading?.dismiss()
            loading = null
        }
    }

    fun hideLoading() = dismissLoading()

    fun backAct() {
        getCurrentActivity()?.finish()
    }

    /**
     * Falls back to the simple class name when there is no message. Example: a
     * NullPointerException without a message gives "NullPointerException".
     */
    fun errMsg(e: Throwable): String = e.message ?: e.javaClass.simpleName

    fun addrShort(address: String): String = MarketPresentation.shortAddress(address)

    /**
     * A raw on-chain amount shown in whole tokens, grouped like MathUtils.formatBalance.
     */
    fun formatBalance(balance: String, decimals: Int): String =
        MathUtils.formatBalance(MathUtils.divPow(balance, decimals.toString()))

    /**
     * A raw on-chain amount in whole tokens, exact and without grouping.
     */
    fun formatAmount(amount: String, decimals: Int): String =
        MathUtils.divPow(amount, decimals.toString()).stripTrailingZeros().toPlainString()

    /**
     * The stored language has the form language_country. When empty, the system default is saved
     * in that form, for example "en_US", and returned. A stored value without an underscore, such
     * as "en", makes the index 1 access throw; the catch then returns the system default and
     * leaves the stored value unchanged.
     */
    fun getCurrentLocale(): Locale {
        try {
            val lan = STManager.getInstance().getCommon().getLan()
            if (lan.isEmpty()) {
                val default = Locale.getDefault()
                STManager.getInstance().getCommon()
                    .saveLan("${default.language}_${default.country}")
                return default
            }
            val language = lan.split("_")[0]
            val country = lan.split("_")[1]
            return Locale(language, country)
        } catch (e: Exception) {
            e.printStackTrace()
            return Locale.getDefault()
        }
    }

    val currentLocale: Locale
        @JvmName("currentLocaleValue") get() = getCurrentLocale()

    fun updateLocale(languageCode: String) {
        // The argument is compared with and saved as the raw stored string, so callers must pass
        // the language_country form that getCurrentLocale parses.
        if (STManager.getInstance().getCommon().getLan() == languageCode) return
        STManager.getInstance().getCommon().saveLan(languageCode)
        val locale = getCurrentLocale()
        // Inside apply, this is the current activity. Each other tracked activity is recreated
        // against the updated app configuration, and the current one is recreated last.
        getCurrentActivity().apply {
            for (it in activitys) {
                if (it != this) {
                    val res = app.resources
                    val config = Configuration(app.resources.configuration)
                    config.setLocale(locale)
                    config.setLayoutDirection(locale)
                    res.updateConfiguration(config, res.displayMetrics)
                    it.recreate()
                }
            }
            val res = app.resources
            val config = Configuration(app.resources.configuration)
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            res.updateConfiguration(config, res.displayMetrics)
            this!!.recreate()
        }
    }

    /**
     * The setting is saved only when it differs, but AexStartupAppearance is synchronised on every
     * call. setDefaultNightMode runs only on a change.
     */
    fun updateTheme(mode: String) {
        val changed = STManager.getInstance().getCommon().getTheme() != mode
        if (changed) {
            STManager.getInstance().getCommon().saveTheme(mode)
        }
        AexStartupAppearance.synchronizeApplicationNightMode(app, mode)
        if (changed) {
            // mode must be a numeric string such as "-1" or "2"; these are AppCompatDelegate's
            // follow-system and night-yes constants. A non-numeric value throws
            // NumberFormatException here, but only when the mode changed.
            AppCompatDelegate.setDefaultNightMode(mode.toInt())
        }
    }

    /**
     * A rate with no availableCurrencyRate entry shows a toast and is not saved. The same rate as
     * the stored one is a no-op. Any other rate is saved and every activity that is not already
     * finishing is recreated.
     */
    fun updateCurrency(rate: String) {
        if (STManager.getInstance().getCommon().availableCurrencyRate(rate) == null) {
            showToast(getString(R.string.currency_rate_unavailable))
            return
        }
        if (STManager.getInstance().getCommon().getRate() == rate) return
        STManager.getInstance().getCommon().saveRate(rate)
        // Iterates a copy made with toList, so the loop does not walk the live set while
        // activities are being recreated.
        activitys.toList().forEach { activity ->
            if (!activity.isFinishing) activity.recreate()
        }
    }

    /**
     * Assigned in initApp from the common storage entry. Reading them before then throws.
     */
    lateinit var deviceId: String
    lateinit var devicePubKey: String
    lateinit var devicePrvKey: String

    /**
     * JvmNames keep these apart from the JVM getters of the lateinit properties.
     */
    @JvmName("deviceIdValue") fun getDeviceId() = deviceId
    @JvmName("devicePubKeyValue") fun getDevicePubKey() = devicePubKey

    /**
     * Signs the request parameters with the device private key. Keys are sorted, so the result
     * does not depend on the caller's map order. Each key and value is URL-encoded as UTF-8, and
     * timestamp and nonce are appended last without encoding. Example: {"b" to "2", "a" to "x y"}
     * with timestamp "100" and nonce "n" signs "a=x+y&b=2&timestamp=100&nonce=n". Any failure
     * returns an empty string instead of throwing, including a call before initApp has set
     * devicePrvKey.
     */
    fun deviceSign(params: Map<String, String>, timestamp: String, nonce: String): String {
        try {
            // TreeMap orders keys by String.compareTo, which is case-sensitive. Example: "B" sorts
            // before "a", so the signed string starts with B=...
            val pms: MutableMap<String, String> = TreeMap()
            for (entry in params.entries)
                pms[entry.key] = entry.value
            val sb = StringBuffer()
            for (entry in pms.entries) {
                sb.append(URLEncoder.encode(entry.key, "UTF-8")).append("=")
                    .append(URLEncoder.encode(entry.value, "UTF-8")).append("&")
            }
            sb.append("timestamp=$timestamp&nonce=$nonce")
            return RsaUtil.sign(sb.toString(), devicePrvKey)
        } catch (e: Exception) {
            // The stack trace is logged before the empty string is returned, so signing failures
            // are visible only in the log.
            LogUtil.e(e.stackTraceToString())
            return ""
        }
    }

    fun hideKeyboard() {
        // Uses the current activity's input method service and the decor view's window token. When
        // peekDecorView returns null because the window has no decor yet, nothing is hidden.
        val imm =
            getCurrentActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = getCurrentActivity()?.window?.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Returns the text of the first clipboard item, or an empty string when the clip is missing or
     * empty.
     */
    fun getCopy(): String {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
            return clip.getItemAt(0).text.toString()
        }
        return ""
    }

    /**
     * A toast is shown only when tip is non-null; an empty string still shows one.
     */
    fun copyClipboard(text: String, tip: String? = null) {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
        tip?.let {
            showToast(tip, ToastView.Type.SUCCESS)
        }
    }

    /**
     * Reads the clipboard exactly as getCopy does.
     */
    fun getClipboardText(): String {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
            return clip.getItemAt(0).text.toString() // 返回第一个剪贴板内容
        }
        return ""
    }

    /**
     * Flow: show loading, then call safeApply with the map serialised to JSON. On success, either
     * open the 2FA popup or confirm at once with empty codes. When a 2FA popup opens, this
     * function returns straight away and the finally block dismisses the loading; the result
     * arrives later through listener. Every listener call in this function passes an empty string
     * as the hash.
     */
    suspend fun bzCommit(
        type: String,
        data: Map<String, String>,
        onApplyError: ((String) -> Unit)? = null,
        listener: (isSuccess: Boolean, txHash: String) -> Unit
    ) {
        try {
            withContext(Dispatchers.Main) { AppUtil.showLoading() }
            val resultM =
                ApiManager.getInstance().getCommon().safeApply(type, JSONObject(data).toString())
            if (resultM.isSuccess) {
                if (resultM.data!!.need2fa()) {
                    withContext(Dispatchers.Main) {
                        AppUtil.show2FA(
                            resultM.data!!, 1,
                        ) { pop, _, code, payPwd, validateCode ->
                            AppUtil.showLoading()
                            pop.dismiss()
                            // Runs in a fresh CoroutineScope, so cancelling the caller's coroutine
                            // does not cancel the confirmation started from the popup.
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    val commit = ApiManager.getInstance().getCommon().safeApplyConfirm(
                                        resultM.data!!.code,
                                        code,
                                        payPwd,
                                        validateCode
                                    )
                                    if (commit.isSuccess) {
                                        withContext(Dispatchers.Main) {
                                            AppUtil.dismissLoading()
                                            listener.invoke(true, "")
                                        }
                                    } else {
                                        // Caught by the inner catch just below, which hides the
                                        // loading, shows the message as a toast and reports false.
                                        throw Exception(commit.msg)
                                    }
                                } catch (e: Exception) {
                                    withContext(Dispatchers.Main) {
                                        AppUtil.dismissLoading()
                                        AppUtil.showToast(errMsg(e), ToastView.Type.ERROR)
                                        listener.invoke(false, "")
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //直接确认执行！
                    val commit = ApiManager.getInstance().getCommon().safeApplyConfirm(
                        resultM.data!!.code,
                        "",
                        "",
                        ""
                    )
                    if (commit.isSuccess) {
                        withContext(Dispatchers.Main) {
                            AppUtil.dismissLoading()
                            listener.invoke(true, "")
                        }
                    } else {
                        // Handled by the outer catch: it logs, toasts errMsg and reports false.
                        throw Exception(commit.msg)
                    }
                }
            } else {
                // A caller that handles the rejected apply itself gets its code instead of the toast.
                if (onApplyError != null) {
                    // Returning here still runs the finally block, so the loading popup is
                    // dismissed. In this path listener is not called.
                    withContext(Dispatchers.Main) { bzCommitApplyError(onApplyError, resultM) }
                    return
                }
                throw Exception(resultM.msg)
            }
        } catch (e: Exception) {
            LogUtil.e(e.stackTraceToString())
            withContext(Dispatchers.Main) {
                AppUtil.dismissLoading()
                AppUtil.showToast(errMsg(e), ToastView.Type.ERROR)
                listener.invoke(false, "")
            }
        } finally {
            // NonCancellable lets this dismissal run on Main even when the calling coroutine was
            // cancelled.
            withContext(NonCancellable + Dispatchers.Main) { AppUtil.dismissLoading() }
        }
    }

    /**
     * A manual release is offered as an optional upgrade of the release APK.
     */
    fun showUpdateDialog(release: AexReleaseChannel.Release, listener: (Boolean) -> Unit) {
        // Builds an optional version model: upgrade "0" makes the dialog dismissable in the
        // overload below, and the description embeds versionName through the format string.
        showUpdateDialog(
            AppVersionModel(
                osType = "android",
                version = release.versionName,
                upgrade = "0",
                versionIdx = release.versionCode,
                descriptions = getString(R.string.aex_update_available).format(release.versionName),
                url = AexReleaseChannel.APK_URL,
                channel = "apk",
                a = ""
            ),
            listener
        )
    }

    fun showUpdateDialog(upInfo: AppVersionModel, listener: (Boolean) -> Unit) {
        // Only optional upgrades ("0") can be dismissed
        val dismiss = upInfo.upgrade == "0"
        // POPUpgrade receives only the title, descriptions, button label and listener from upInfo.
        XPopup.Builder(getCurrentActivity())
            .dismissOnBackPressed(dismiss)
            .dismissOnTouchOutside(dismiss)
            .asCustom(
                POPUpgrade(
                    getCurrentActivity()!!,
                    getString(R.string.upgrade_tip),
                    upInfo.descriptions,
                    getString(R.string.update_now),
                    listener
                )
            )
            .show()
    }

    /**
     * Plays the success sound only when type is "success"; any other value plays the error sound.
     */
    fun soundSuccess(type: String) {
        try {
            // MediaPlayer.create returns null when it cannot prepare the resource. The start call
            // then throws, and the catch prints and ignores it.
            val mediaPlayer = MediaPlayer.create(
                app,
                if (type == "success") R.raw.success else R.raw.error
            )
            mediaPlayer.start()
            // Releasing on completion frees the player, since no reference to it is kept anywhere
            // else.
            mediaPlayer.setOnCompletionListener {
                it.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通过国际化 JSON 获取当前国际化字符
     * */
    fun localStr(lan: String, jsonStr: String): CharSequence {
        // "zh" and "tw" read the zh_CN key, and every other language reads en_US. Example: "ko"
        // returns the en_US value. A missing key throws JSONException to the caller, because
        // nothing here catches it.
        val jsonObject = JSONObject(jsonStr)
        return when (lan) {
            "en", "ko", "fr", "de" -> jsonObject.getString("en_US")
            "zh", "tw" -> jsonObject.getString("zh_CN")
            else -> jsonObject.getString("en_US")
        }
    }

    /**
     * Prefers the current activity so the text follows that activity's configuration, and falls
     * back to app when no activity is held.
     */
    fun getString(resId: Int): String {
        return getCurrentActivity()?.getString(resId) ?: app.getString(resId)
    }

    fun isDark(): Boolean {
        // "-1" follows the system: the night bit is read from the current activity's
        // configuration, or the app's. Any other stored value means dark only when it is "2".
        return if (STManager.getInstance().getCommon().getTheme() == "-1") {
            val res = getCurrentActivity()?.resources ?: app.resources
            val currentNightMode = res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            currentNightMode == Configuration.UI_MODE_NIGHT_YES
        } else {
            STManager.getInstance().getCommon().getTheme() == "2"
        }
    }

    /**
     * The listener is called only with true, and only when MPC is set up and an account is bound.
     * On that path security status "1" is stored and the loading popup is dismissed first. An MPC
     * value of 0 opens the generating screen, and an unbound account opens a confirm that leads to
     * the password signature settings; neither path calls the listener.
     */
    suspend fun checkAccount(listener: (Boolean) -> Unit) {
        try {
            withContext(Dispatchers.Main) {
                showLoading()
            }
            val resultM = ApiManager.getInstance().getCommon().securityStatus()
            if (resultM.isSuccess) {
                // An mpc of 0 sends the user to the generating screen after hiding the loading.
                if (resultM.data!!.mpc == 0) {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        ARouter.getInstance().build(AROUTER.GENERATING).navigation()
                    }
                } else {
                    if (resultM.data!!.account != 0) {
                        STManager.getInstance().getUserEntry().setSecurityStatus("1")
                        withContext(Dispatchers.Main) {
                            dismissLoading()
                            listener.invoke(true)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            dismissLoading()
                            showConfirm(
                                "",
                                getString(R.string.you_must_bind_account_pwd)
                            ){
                                LogUtil.e("去配置密码签名")
                                ARouter.getInstance().build(AROUTER.SETTINGS_PWD_SIGNATURE).withBoolean("showTips",true).navigation()
                            }
                        }
                    }
                }
            } else {
                // Handled by the catch below, which toasts e.toString(). That text includes the
                // class name, for example "java.lang.Exception: msg", unlike bzCommit, which uses
                // errMsg.
                throw Exception(resultM.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                dismissLoading()
                showToast(e.toString(), ToastView.Type.ERROR)
            }
        }
    }

    /**
     * result is only ever called with true: when both storage permissions are already granted, or
     * when a request grants all of them. A denial or partial grant never calls it.
     */
    fun checkPermission(result: (Boolean) -> Unit) {
        val areGranted = XXPermissions.isGranted(
            getCurrentActivity()!!,
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE
        )
        if (areGranted) {
            result.invoke(true)
            return
        }

        XXPermissions.with(getCurrentActivity()!!)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        result.invoke(true)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // When the user chose not to be asked again, the app's permission settings
                    // page is opened instead of showing a prompt.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(getCurrentActivity()!!, permissions)
                    }
                }
            })
    }

    /**
     * Returns without doing anything when checkUpgradeActivity gives no activity. With skip true
     * the check is silent: no loading is shown, errors are ignored, and freezeUpgradePrompt runs
     * before the result is handled. With skip false the check shows loading and toasts any error.
     */
    suspend fun checkUpgrade(skip: Boolean = true) {
        val activity = withContext(Dispatchers.Main) { checkUpgradeActivity() } ?: return
        if (!skip) {
            withContext(Dispatchers.Main) { showLoading() }
        }
        try {
            val release = AexReleaseService.current()
            withContext(Dispatchers.Main) {
                if (skip) {
                    freezeUpgradePrompt(activity)
                }
                checkUpgradeResult(skip, activity, release)
            }
        } catch (error: CancellationException) {
            // Rethrown so that cancellation propagates instead of being reported like an ordinary
            // failure.
            throw error
        } catch (error: Exception) {
            if (!skip) {
                withContext(Dispatchers.Main) { AppUtil.showToast(error.toString()) }
            }
        } finally {
            // Hide the blocking loading even when the coroutine was cancelled
            if (!skip) {
                // NonCancellable ensures the blocking loading is removed on Main even after
                // cancellation.
                withContext(NonCancellable + Dispatchers.Main) { dismissLoading() }
            }
        }
    }

    /**
     * Switches to Dispatchers.IO, then calls uploadImageToOss with the arguments in the order uri,
     * type, and returns its string result.
     */
    suspend fun uploadToOSS(type: String, uri: Uri): String = withContext(Dispatchers.IO) {
        return@withContext uploadImageToOss(uri, type)
    }
}
