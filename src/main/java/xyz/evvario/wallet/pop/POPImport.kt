/*
 * A bottom popup that recovers wallet accounts from backup keys, read either from a local file or
 * from Google Drive, and lets the user pick one to hand to `listener`. A tap on a source row
 * starts that source's import. The local path runs `doImportLocal` and then `verifyPwd`. The Drive
 * path runs `doImportGoogle`, then `sign` with the sign-in result Intent, then `doImport`. Both
 * paths end in `generateUsers`, which asks the server which accounts the keys belong to and fills
 * `data2`. `step` switches between the source page and the account page through `transfer`, and
 * `done` delivers the checked account. Progress and checkmark views, the `check` string and
 * `importScope` are the state shared across these calls.
 */
package xyz.evvario.wallet.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.VerticalRecyclerView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.R
import xyz.evvario.wallet.activity.BaseActivity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.FileUtils
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.ImportAccount
import xyz.evvario.wallet.util.RsaUtil
import xyz.evvario.wallet.util.clickWithTrigger
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.widgets.ToastView

class POPImport(context: Context,val listener: (ImportAccount) -> Unit) : BottomPopupView(context) {

    lateinit var left:Button
    lateinit var right:Button
    lateinit var title:TextView
    lateinit var recyclerView1: VerticalRecyclerView
    lateinit var recyclerView:LinearLayout

    /**
     * 0 means the source-choice page and 1 means the account list; the two buttons and item taps
     * branch on it.
     */
    var step = 0
    /**
     * Holds "google" or "local" once `generateUsers` has filled the list, and is empty otherwise;
     * the Next button refuses to leave step 0 while it is empty.
     */
    var check = ""

    /**
     * Set in onCreate to the same adapter that wraps `data2`, so `generateUsers` can refresh the
     * list after rebuilding it.
     */
    lateinit var adapter2:EasyAdapter<ImportAccount>
    val data2 = arrayListOf<ImportAccount>()
    /**
     * Runs the import coroutines on the main dispatcher and is cancelled by each teardown hook
     * below, so pending IO work stops once the popup goes away.
     */
    private val importScope: CoroutineScope = MainScope()
    /**
     * Keeps `done` from dismissing and invoking `listener` a second time after a selection has
     * already been delivered.
     */
    private var selectionDelivered = false
    /**
     * Set by any teardown hook; asynchronous callbacks check it before touching the views.
     */
    private var closed = false

    /**
     * All three teardown hooks set `closed` and cancel the scope; cancelling an already cancelled
     * scope does nothing, so whichever hook runs first wins and the rest are harmless.
     */
    override fun beforeDismiss() {
        closed = true
        importScope.cancel()
        super.beforeDismiss()
    }

    override fun onDismiss() {
        closed = true
        importScope.cancel()
        super.onDismiss()
    }

    override fun onDetachedFromWindow() {
        closed = true
        importScope.cancel()
        super.onDetachedFromWindow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_import
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView1=findViewById(R.id.recyclerView1)
        title=findViewById(R.id.title)
        left=findViewById(R.id.left)
        right=findViewById(R.id.right)

        findViewById<View>(R.id.google).click { doImportGoogle() }
        findViewById<View>(R.id.local).click { doImportLocal() }

        // Parks the account list one screen width to the right at start, so only the source page
        // shows until `transfer` slides it in.
        recyclerView1.animate().translationX(AppUtil.screnWidth().toFloat()).setDuration(10)

        val adapter = object : EasyAdapter<ImportAccount>(data2, R.layout.item_import_acc) {
            override fun bind(holder: ViewHolder, item: ImportAccount, position: Int) {
                holder.setText(R.id.name,item.name)
                holder.setText(R.id.addr,item.address)
                ImageUtil.loadAvatar(holder.getView(R.id.icon),item.icon)
                // INVISIBLE rather than GONE keeps the checkmark's space, so rows do not shift
                // when the selection changes.
                if(item.check){
                    holder.getView<ImageView>(R.id.check).visibility = View.VISIBLE
                }else{
                    holder.getView<ImageView>(R.id.check).visibility = View.INVISIBLE
                }
            }
        }

        recyclerView1.adapter=adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Selection only works on the account page and is single-choice: tapping position
                // 2 of 4 rows sets only `data2[2].check` and clears the other three.
                if(step==1){
                    for(i in 0..data2.size-1){
                        if(i==position){
                            data2[i].check=true
                        }else{
                            data2[i].check=false
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        adapter2=adapter

        // On the source page this closes the popup; on the account page it returns to step 0.
        left.clickWithTrigger {
            if(step==0){
                dismiss()
            }else{
                step=0
                transfer()
            }
        }

        // Step 0 advances only after a source has finished loading accounts; step 1 tries to
        // confirm the choice.
        right.clickWithTrigger {
            if(step==0){
                if (check.isEmpty()){
                    AppUtil.showToast(AppUtil.getString(R.string.please_select_a_method_to_import_from_below),ToastView.Type.WARN)
                }else{
                    step=1
                    transfer()
                }
            }else{
                done()
            }
        }
    }

    /**
     * Slides the two pages in opposite directions over 300 ms. Both views are made visible at the
     * start so both are seen moving, and the page leaving the screen is set GONE at the end. Start
     * and end actions hang only on `animatorX1`, which works because both animations share the
     * same duration.
     */
    fun transfer() {
        if(step == 0){
            left.setText(AppUtil.getString(R.string.cancel))
            title.setText(AppUtil.getString(R.string.import_account))
            right.setText(AppUtil.getString(R.string.next))
            val animatorX1 = recyclerView.animate().translationX(0f).setDuration(300)
            val animatorX2 = recyclerView1.animate().translationX(AppUtil.screnWidth().toFloat()).setDuration(300)
            animatorX1.withStartAction {
                recyclerView.visibility = View.VISIBLE
                recyclerView1.visibility = View.VISIBLE
            }
            animatorX1.withEndAction {
                recyclerView1.visibility = View.GONE
            }
            animatorX1.start()
            animatorX2.start()
        }else{
            left.setText(AppUtil.getString(R.string.back))
            right.setText(AppUtil.getString(R.string.next))
            title.setText(context.getString(R.string.select_account))
            val animatorX1 = recyclerView.animate().translationX(-AppUtil.screnWidth()
                .toFloat()).setDuration(300)
            val animatorX2 = recyclerView1.animate().translationX(0f).setDuration(300)
            animatorX1.withStartAction {
                recyclerView.visibility = View.VISIBLE
                recyclerView1.visibility = View.VISIBLE
            }
            animatorX1.withEndAction {
                recyclerView.visibility = View.GONE
            }

            animatorX1.start()
            animatorX2.start()
        }
    }

    /**
     * Without a checked row it shows an error and keeps the popup open. Otherwise it marks the
     * selection delivered, dismisses, and after 300 ms on the main looper calls `listener`. That
     * call happens only if the popup's context is an Activity that is not finishing or destroyed
     * and is still the current activity; otherwise the choice is dropped.
     */
    fun done() {
        if (closed || selectionDelivered) return
        val checked = data2.firstOrNull { it.check }
        if (checked == null) {
            AppUtil.showToast(
                context.getString(R.string.pls_choise_recover_account),
                xyz.evvario.wallet.widgets.ToastView.Type.ERROR
            )
            return
        }
        selectionDelivered = true
        dismiss()
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            val host = context as? android.app.Activity ?: return@postDelayed
            if (!host.isFinishing && !host.isDestroyed && xyz.evvario.wallet.util.AppUtil.getCurrentActivity() === host) {
                listener(checked)
            }
        }, 300L)
    }

    private fun doImportLocal() {
        if (closed || isImporting()) return
        // Quietly does nothing unless the current activity is a BaseActivity, since the file
        // picker lives there.
        val activity = AppUtil.getCurrentActivity() as? BaseActivity<*> ?: return
        activity.selectBackupFile { enc ->
            if (closed || activity.isFinishing || activity.isDestroyed) return@selectBackupFile
            // Blank file content is reported as a malformed backup and never reaches the password
            // prompt.
            if (enc.isBlank()) {
                AppUtil.showToast(AppUtil.getString(R.string.backup_file_pattern_error), ToastView.Type.ERROR)
            } else {
                verifyPwd(enc)
            }
        }
    }

    private fun verifyPwd(enc: String) {
        val host = context as? android.app.Activity ?: return
        if (closed || host.isFinishing || host.isDestroyed) return

        // `showPwdDecrypt` supplies the decrypted private key. The server lookup then runs on IO.
        // Any failure other than cancellation resets the indicators and shows the error message,
        // or a generic bad-format message when there is none. Cancellation is rethrown so the
        // scope's cancellation is not swallowed.
        AppUtil.showPwdDecrypt(enc) { prKey ->
            if (closed || host.isFinishing || host.isDestroyed) return@showPwdDecrypt
            // found key...
            importScope.launch(Dispatchers.IO) {
                try {
                    generateUsers("local", arrayListOf(prKey))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        clear()
                        AppUtil.showToast(e.message ?: AppUtil.getString(R.string.backup_file_pattern_error), ToastView.Type.ERROR)
                    }
                }
            }
        }
    }

    private fun doImportGoogle() {
        if (isImporting()) return
        // Start checking...
        process("google")
        // `process("google")` is called above first, so its spinner makes `isImporting` block
        // repeated taps while Play services and sign-in are pending.
        val api = GoogleApiAvailability.getInstance()
        val status = api.isGooglePlayServicesAvailable(context)
        // If the user can fix the problem, the Play services error dialog is shown with request
        // code 2404; otherwise only a toast appears. In both cases `clear` has already hidden the
        // spinner.
        if (status != ConnectionResult.SUCCESS) {
            clear()
            if (api.isUserResolvableError(status)) {
                api.getErrorDialog(context as Activity, status, 2404)?.show()
            } else {
                xyz.evvario.wallet.util.AppUtil.showToast(
                    "Google Play services are not available on this device",
                    xyz.evvario.wallet.widgets.ToastView.Type.ERROR
                )
            }
            return
        }

        // Request drive acc permission...
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope(Scopes.DRIVE_FILE), Scope(Scopes.DRIVE_APPFOLDER))
            .requestEmail()
            .build()
        // Sign-in asks for the Drive file and app-folder scopes plus email. The result comes back
        // to the hosting Activity under request code 11101, so the popup's context must be an
        // Activity.
        val client = GoogleSignIn.getClient(context, gso)
        (context as Activity).startActivityForResult(client.signInIntent, 11101)
    }

    /**
     * A null Intent is treated as an abandoned sign-in and just resets the indicators. A
     * successful account continues in `doImport` on IO, and a failure shows the auth error unless
     * the popup has already closed.
     */
    fun sign(data: Intent?) {
        if (closed) return
        if (data == null) {
            clear()
            return
        }
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        task.addOnSuccessListener { acc ->
            importScope.launch(Dispatchers.IO) {
                doImport(acc)
            }
        }.addOnFailureListener { e ->
            if (closed) return@addOnFailureListener
            clear()
            // Google auth fail...
            AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
        }
    }

    /**
     * Builds a Drive client for the signed-in account against the host in `WalletHosts.drive`,
     * then collects one private key per backup file returned by `FileUtils.getBackupFiles`. Any
     * exception, from a single file or from the network, aborts the whole batch, resets the
     * indicators and shows the message.
     */
    suspend fun doImport(acc:GoogleSignInAccount) {
        val list = ArrayList<String>()

        try {
            // obtain and list all backup files on google drive...
            val collection = listOf(
                Scopes.DRIVE_FILE,
                Scopes.DRIVE_APPFOLDER
            )
            val credential = GoogleAccountCredential.usingOAuth2(context,  collection).apply {
                @Suppress("DEPRECATION")
                setSelectedAccount(acc.account)
            }
            val drive: Drive = Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory(), credential)
                .setApplicationName(context.getString(R.string.app_name))
                .setRootUrl(xyz.evvario.wallet.network.WalletHosts.drive)
                .build()

            // List all backup files on google drive...
            for (key in FileUtils.getBackupFiles(drive)) {
                // Content starting with "{" is handled as a password-protected envelope and opened
                // with a prompted password. If the prompt returns null, the whole import stops
                // after `clear` on the main thread.
                if (key.trimStart().startsWith("{")) {
                    val pwd = xyz.evvario.wallet.util.BackupPasswordPrompt.ask(context, false) ?: return withContext(Dispatchers.Main) { clear() }
                    list.add(xyz.evvario.wallet.util.BackupEnvelope.open(pwd, key))
                } else {
                    // The derived public key is discarded here; the call serves only as a check,
                    // and anything it throws lands in the catch below.
                    RsaUtil.generatorPublicKey(key) // validate...
                    list.add(key)
                }
            }

            generateUsers("google",list)
        } catch (e: CancellationException) {
            throw e // coroutine cancellation must still propagate
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                clear()
                // Get backup file on google drive occurred error...
                AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
            }
        }
    }

    /**
     * Each key yields a public key and a signed message of the form "sign msg <pub> in <millis>",
     * so two keys produce a JSON array of two {pubkey, sign, msg} objects for the `users` request.
     * `process(check)` switches on this source's spinner first, which for the local path is the
     * first time it appears.
     */
    suspend fun generateUsers(check:String,list:List<String>) {
        try {
            withContext(Dispatchers.Main) {
                // continue checking...
                process(check)
            }
            // private to public...
            val array = JSONArray()
            for (key in list) {
                val pub = RsaUtil.generatorPublicKey(key)
                val msg = "sign msg ${pub} in ${System.currentTimeMillis()}"
                val sign = RsaUtil.sign(msg, key)
                array.put(JSONObject().put("pubkey",pub).put("sign",sign).put("msg",msg))
            }
            val entity = ApiManager.getInstance().common.users(array.toString())
            if (entity.isSuccess) {
                // A successful reply listing no users is turned into a "no matching backup" error.
                if (entity.data != null && entity.data.size == 0) {
                    throw Exception(context.getString(R.string.not_found_match_backup_file))
                }
                withContext(Dispatchers.Main) {
                    data2.clear()
                    // Each returned user is paired with its private key by re-deriving public
                    // keys, so the cost is users × keys derivations; `key` stays "" when nothing
                    // matches.
                    for(user in entity.data!!){
                        var key = ""
                        for(pri in list){
                            if(RsaUtil.generatorPublicKey(pri)==user.pubKey){
                                key=pri
                                break
                            }
                        }
                        data2.add(ImportAccount(user.photo,user.nickname,user.intro,key,user.pubKey,false))
                    }
                    // Here `check` is the parameter, the source name; the call marks that source
                    // done, stores it in the field and hides the spinners.
                    check(check)
                    adapter2.notifyDataSetChanged()
                }
            }else{
                throw Exception(entity.msg)
            }
        } catch (e: CancellationException) {
            throw e // coroutine cancellation must still propagate
        } catch (e: Exception) {
            // Resets the indicators on the main thread, then rethrows so the caller (`verifyPwd`
            // or `doImport`) shows the message.
            withContext(Dispatchers.Main) {
                clear()
            }
            throw e
        }
    }

    /**
     * The visible spinners act as the busy flag; there is no separate import-in-progress field.
     */
    private fun isImporting(): Boolean {
        return findViewById<View>(R.id.p1).visibility == View.VISIBLE ||
                findViewById<View>(R.id.p2).visibility == View.VISIBLE
    }

    /**
     * Shows only the spinner for `type` and hides both checkmarks. Types other than "google" and
     * "local" hide the checkmarks but leave the spinners unchanged.
     */
    private fun process(type: String) {
        check = ""
        findViewById<View>(R.id.c1).visibility = View.GONE
        findViewById<View>(R.id.c2).visibility = View.GONE
        if (type == "google") {
            findViewById<View>(R.id.p1).visibility = View.VISIBLE
            findViewById<View>(R.id.p2).visibility = View.GONE
        }
        if (type == "local") {
            findViewById<View>(R.id.p1).visibility = View.GONE
            findViewById<View>(R.id.p2).visibility = View.VISIBLE
        }
    }

    /**
     * The opposite of `process`: it stores `type`, hides the spinners and shows the checkmark for
     * that source.
     */
    fun check(type: String) {
        check = type
        findViewById<View>(R.id.p1).visibility = View.GONE
        findViewById<View>(R.id.p2).visibility = View.GONE
        if (type == "google") {
            findViewById<View>(R.id.c1).visibility = View.VISIBLE
            findViewById<View>(R.id.c2).visibility = View.GONE
        }
        if (type == "local") {
            findViewById<View>(R.id.c1).visibility = View.GONE
            findViewById<View>(R.id.c2).visibility = View.VISIBLE
        }
    }

    /**
     * Returns to the idle state; with `check` empty, Next on step 0 warns again.
     */
    fun clear() {
        check = ""
        findViewById<View>(R.id.p1).visibility = View.GONE
        findViewById<View>(R.id.p2).visibility = View.GONE
        findViewById<View>(R.id.c1).visibility = View.GONE
        findViewById<View>(R.id.c2).visibility = View.GONE
    }

    /**
     * Caps the popup at 70% of screen height, so a 2000 px screen allows 1400 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .7f).toInt()
    }

}
