/*
 * Displays a QR bitmap that the view model builds for the chain in chainId, and offers to save,
 * share or copy it. The save, share and copy buttons start disabled and follow whether the latest
 * bitmap is null. Saving and sharing both read the bitmap back from the image view and write it to
 * the gallery through ZxingUtils. An account check runs once the activity is resumed.
 */
package xyz.evvario.wallet.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityReciverBinding
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ZxingUtils
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.ReciverViewModel
import xyz.evvario.wallet.widgets.ToastView

@AndroidEntryPoint
class ReciverActivity : Hilt_ReciverActivity<ActivityReciverBinding>() {
    override fun getViewBinding(): ActivityReciverBinding = binding
    override fun getNavTitle(): String = getString(R.string.receive)
    private lateinit var binding: ActivityReciverBinding
    private val viewModel: ReciverViewModel by viewModels()
    /**
     * Must be assigned before initBinding copies it into the view model, since reading an unset
     * lateinit property throws.
     */
    lateinit var chainId : String

    override fun initBinding() {
        binding = ActivityReciverBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        viewModel.chainId = chainId
    }

    override fun initUI() {
        super.initUI()
        // Keeps the buttons from acting on an empty image view until the first QR value arrives.
        binding.save.isEnabled = false
        binding.share.isEnabled = false
        binding.copy.isEnabled = false
        // A null bitmap clears the image and disables all three buttons again.
        viewModel.qr.observe(this) {
            binding.qr.setImageBitmap(it)
            binding.save.isEnabled = it != null
            binding.share.isEnabled = it != null
            binding.copy.isEnabled = it != null
        }
        viewModel.refresh()
        binding.save.click {
            // Save is enabled only after a non-null bitmap was set, so the drawable here holds the
            // QR image.
            val bitmap = (binding.qr.drawable).toBitmap()
            ZxingUtils.saveImageToGallery(bitmap)?.let {
                AppUtil.showToast(getString(R.string.has_saved_to_gralley), ToastView.Type.SUCCESS)
            } ?: AppUtil.showToast(getString(R.string.save_failer), ToastView.Type.ERROR)
        }
        binding.share.click {
            val bitmap = (binding.qr.drawable).toBitmap()
            // Sharing writes the image to the gallery first, to get a uri to attach as
            // EXTRA_STREAM.
            val uri =  ZxingUtils.saveImageToGallery(bitmap)
            if (uri == null) {
                AppUtil.showToast(getString(R.string.save_failer), ToastView.Type.ERROR)
                return@click
            }
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.type = "image/*"
            // Lets the receiving app read the attached uri.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(share, "Share image using"))

        }
        lifecycleScope.launchWhenResumed {
            // Leave the screen when no usable account is available
            AppUtil.checkAccount { if (!it) finish() }
        }
    }
}
