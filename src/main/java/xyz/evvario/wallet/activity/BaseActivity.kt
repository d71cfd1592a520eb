package xyz.evvario.wallet.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CoroutineScope
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil

/**
 * Base of the app's screens. onCreate injects the route parameters, sends a screen that needs an
 * account to the login when no user is logged in, then runs initBinding, shows the binding's root
 * (a data binding observes with this screen as its lifecycle owner), fills its toolbar and runs initUI.
 * uiInitialized is true once initUI has returned.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    /** false for the screens that work without a logged-in user (entry, login). */
    open val requiresAccount: Boolean = true

    var uiInitialized = false
        private set

    /** Coroutines of this screen, cancelled when it is destroyed. */
    val scope: CoroutineScope get() = lifecycleScope

    /** Valid once initBinding has run. */
    abstract fun getViewBinding(): B

    /** Inflates the binding that getViewBinding returns. */
    abstract fun initBinding()

    /** The title of the common toolbar. */
    open fun getNavTitle(): String = ""

    open fun getBackIcon(): Int = R.drawable.ic_base_back

    /** The screen's own setup, once its toolbar is filled. */
    open fun initUI() {}

    /** Fills the common toolbar (title, back icon, back on click) when the layout has one. */
    private fun initToolbar() {
        val toolbar = findViewById<android.view.View>(R.id.toolbar) as? Toolbar ?: return
        toolbar.title = getNavTitle()
        toolbar.setNavigationIcon(getBackIcon())
        @Suppress("DEPRECATION")
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private var backupFileCallback: ((String) -> Unit)? = null
    private val backupFilePicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        // A dismissed picker answers nothing; a file that cannot be read answers "".
        val callback = backupFileCallback ?: return@registerForActivityResult
        backupFileCallback = null
        if (uri == null) return@registerForActivityResult
        val text = runCatching {
            contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
        }.getOrNull()
        callback(text?.trim() ?: "")
    }

    /** Lets the user pick a backup file (the JSON the backup screen saves) and hands over its text. */
    fun selectBackupFile(callback: (String) -> Unit) {
        backupFileCallback = callback
        backupFilePicker.launch(arrayOf("*/*"))
    }

    private var accountSecurityDone: (() -> Unit)? = null
    private val accountSecuritySetup = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only a security screen left with a method bound (RESULT_OK) continues the flow.
        val done = accountSecurityDone
        accountSecurityDone = null
        if (it.resultCode == RESULT_OK) done?.invoke()
    }

    /** Opens the account security screen to bind a method; [done] runs once one is bound. */
    fun completeAccountSecurity(done: () -> Unit) {
        accountSecurityDone = done
        accountSecuritySetup.launch(
            Intent(this, AccountSecurityActivity::class.java)
                .putExtra(AccountSecurityActivity.RETURN_AFTER_SETUP, true)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        if (requiresAccount && AppUtil.getLoginUser() == null) {
            RouteUtil.navgation(RouteUtil.login)
            finish()
            return
        }
        initBinding()
        // Data-binding layouts follow their LiveData while this screen is alive.
        (getViewBinding() as? ViewDataBinding)?.lifecycleOwner = this
        setContentView(getViewBinding().root)
        initToolbar()
        initUI()
        uiInitialized = true
    }
}

