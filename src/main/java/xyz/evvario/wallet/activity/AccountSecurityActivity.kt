/*
 * Shows whether phone, email and Google sign-in are bound to the account, painting each row's
 * indicator green with the bound value or status, or red with an "unopened" label. Data flows one
 * way: the view model publishes a map on bindMap, and the observer registered in initUI repaints
 * every row on each emission. onResume asks the view model to reload that map once the UI is
 * initialized. When started with the RETURN_AFTER_SETUP extra, the screen closes with RESULT_OK as
 * soon as a loaded map shows any method bound.
 */
package xyz.evvario.wallet.activity

import android.app.Activity
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityAccountSecurityBinding
import xyz.evvario.wallet.viewmodel.AccountSecurityViewModel

@AndroidEntryPoint
class AccountSecurityActivity : Hilt_AccountSecurityActivity<ActivityAccountSecurityBinding>() {

    companion object {
        /**
         * Boolean intent extra; when true the screen acts as a setup step that returns RESULT_OK
         * to its caller instead of staying open.
         */
        const val RETURN_AFTER_SETUP = "returnAfterSecuritySetup"
    }

    /**
     * Assigned in initBinding; getViewBinding throws if it is called before that.
     */
    private lateinit var binding: ActivityAccountSecurityBinding

    private val viewModel by viewModels<AccountSecurityViewModel>()

    override fun getViewBinding(): ActivityAccountSecurityBinding {
        return binding
    }

    override fun getNavTitle(): String {
        return this.getString(R.string.account_security)
    }

    override fun initBinding() {
        binding = ActivityAccountSecurityBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()

        // Missing or non-String values become "", so a map {"phone": "123"} paints phone green
        // with "123" and email and Google red.
        viewModel.bindMap.observe(this) {
            val phone = it["phone"] as? String ?: ""
            val email = it["email"] as? String ?: ""
            // Only a value equal to true counts as bound; null, false or the string "true" all
            // read as unbound.
            val google = it["google"] == true

            // Opened only to set up security: leave as soon as any method is bound
            if (
                intent.getBooleanExtra(RETURN_AFTER_SETUP, false) &&
                viewModel.isLoad &&
                (email.isNotBlank() || google || phone.isNotBlank())
            ) {
                setResult(Activity.RESULT_OK)
                finish()
                return@observe
            }

            // Branches on isEmpty, while the exit check above uses isNotBlank.
            if (phone.isEmpty()) {
                binding.mPhone.setIndicatorColor(R.color.red)
                binding.mPhone.setRightText(getString(R.string.un_open))
            } else {
                binding.mPhone.setIndicatorColor(R.color.green)
                binding.mPhone.setRightText(phone)
            }

            if (email.isEmpty()) {
                binding.mEmail.setIndicatorColor(R.color.red)
                binding.mEmail.setRightText(getString(R.string.un_open))
            } else {
                binding.mEmail.setIndicatorColor(R.color.green)
                binding.mEmail.setRightText(email)
            }

            if (!google) {
                binding.mGoogle.setIndicatorColor(R.color.red)
                binding.mGoogle.setRightText(getString(R.string.un_open))
            } else {
                binding.mGoogle.setIndicatorColor(R.color.green)
                binding.mGoogle.setRightText(getString(R.string.has_open))
            }

            // The KYC row is painted red and unopened on every emission, whatever the map holds.
            binding.mKyc.setIndicatorColor(R.color.red)
            binding.mKyc.setRightText(getString(R.string.un_open))

            // Visibility is set only for the phone, email and Google rows; the KYC row's
            // visibility is left as it is.
            binding.mPhone.setIndicatorVisible(true)
            binding.mEmail.setIndicatorVisible(true)
            binding.mGoogle.setIndicatorVisible(true)

            binding.mPhone.setRightTextVisible(true)
            binding.mEmail.setRightTextVisible(true)
            binding.mGoogle.setRightTextVisible(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped until uiInitialized is true; after that, every resume reloads the binds so the
        // rows reflect changes made elsewhere.
        if (!uiInitialized) return
        viewModel.loadBinds()
    }

}
