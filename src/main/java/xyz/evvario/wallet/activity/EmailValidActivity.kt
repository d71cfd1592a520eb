/*
 * Runs a form for adding or changing an email verification. The flag picks the mode: "add" means
 * adding, and any other value means updating. Every edit to the address or code field passes the
 * whole current text to the view model. A single feedback value then shows a notice under one of
 * the two fields. The buttons only trigger the view model's send and confirm actions, and flag
 * must be assigned before the title or the binding is built.
 */
package xyz.evvario.wallet.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityEmailValidBinding
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.EmailValidViewModel

@AndroidEntryPoint
class EmailValidActivity : Hilt_EmailValidActivity<ActivityEmailValidBinding>() {

    private val viewModel: EmailValidViewModel by viewModels()
    private lateinit var binding: ActivityEmailValidBinding
    lateinit var flag:String
    override fun getViewBinding() = binding
    /**
     * Only the exact string "add" gives the add title, and every other value falls through to the
     * update title.
     */
    override fun getNavTitle() = if (flag == "add"){
        getString(R.string.add_email_valid)
    }else{
        getString(R.string.update_email_valid)
    }
    override fun initBinding() {
        binding = ActivityEmailValidBinding.inflate(layoutInflater).also {
            it.viewModel = viewModel
        }
        // Reading the lateinit flag here throws if it has not been assigned before binding starts.
        viewModel.flag = flag
    }
    override fun initUI() {
        super.initUI()
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no op — we re-check on afterTextChanged
            }
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including deletions, so the view model always sees the
                // full current address.
                viewModel.changeAddress(s.toString())
            }
        })
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no op — we re-check on afterTextChanged
            }
            override fun afterTextChanged(s: Editable?) {
                viewModel.changeCode(s.toString())
            }
        })
        // A null feedback hides both notices. Otherwise forAddress chooses exactly one notice to
        // show, so at most one is visible at a time.
        viewModel.feedback.observe(this) { fb ->
            binding.emailNotice.visibility = if (fb != null && fb.forAddress) View.VISIBLE else View.GONE
            binding.codeNotice.visibility = if (fb != null && !fb.forAddress) View.VISIBLE else View.GONE
            // The message is written only into the notice that was just made visible.
            fb?.let { (if (it.forAddress) binding.emailNotice else binding.codeNotice).setText(it.message) }
        }
        click(binding.sendBtn){
            viewModel.sendEmail()
        }
        click(binding.ok){
            viewModel.ok()
        }
    }
}
