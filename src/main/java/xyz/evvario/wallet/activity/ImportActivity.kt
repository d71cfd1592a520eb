/*
 * Hosts the import screen bound to ImportViewModel and ties the view model to the activity
 * lifecycle. create runs with this activity on each resume. back runs on destroy and when back is
 * pressed.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.databinding.ActivityImportBinding
import xyz.evvario.wallet.viewmodel.ImportViewModel

@AndroidEntryPoint
class ImportActivity: Hilt_ImportActivity<ActivityImportBinding>(){
    private lateinit var binding: ActivityImportBinding

    private val viewModel: ImportViewModel by viewModels()

    override fun getViewBinding(): ActivityImportBinding {
        return binding
    }

    override fun initBinding() {
        binding = ActivityImportBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()
        lifecycle.addObserver(object : DefaultLifecycleObserver{
            // This fires on every resume, not just the first, so create runs again after returning
            // from another screen or the background.
            override fun onResume(owner: LifecycleOwner) {
                viewModel.create(this@ImportActivity)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewModel.back()
            }
        })
    }

    override fun onBackPressed() {
        // back is called here only once initBinding has run, but super.onBackPressed is called
        // either way. The onDestroy observer also calls back.
        if(::binding.isInitialized) {
            viewModel.back()
        }
        super.onBackPressed()
    }
}
