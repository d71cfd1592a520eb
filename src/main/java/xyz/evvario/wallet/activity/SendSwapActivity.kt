/*
 * Shows a swap confirmation screen. It decodes the JSON "data" extra into a SwapModel and passes
 * it with the source to SendSwapViewModel. It then binds the view model's LiveData to the logos,
 * the amount text sizes, the quote message and the two action buttons. The right button's state
 * and label are recomputed from five LiveData values together, and the quote message from two. The
 * injector must fill data and source before initBinding runs. Leaving through the left button or
 * the back key posts an EventSend of type SWAP carrying the source.
 */
package xyz.evvario.wallet.activity

import android.view.View
import androidx.activity.viewModels
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.TxType
import xyz.evvario.wallet.databinding.ActivitySendSwapBinding
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.util.EventSend
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.SendSwapViewModel

@AndroidEntryPoint
class SendSwapActivity : Hilt_SendSwapActivity<ActivitySendSwapBinding>() {
    private lateinit var binding: ActivitySendSwapBinding
    private val viewModel: SendSwapViewModel by viewModels()

    /**
     * Set from the intent by the injector; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: String

    lateinit var source: String

    /**
     * Valid only after initBinding has assigned the lateinit binding; an earlier call throws.
     */
    override fun getViewBinding(): ActivitySendSwapBinding = binding

    override fun getNavTitle(): String {
        return getString(R.string.swap)
    }

    override fun initBinding() {
        binding = ActivitySendSwapBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Malformed JSON in data makes Gson throw here, before the view model is initialized.
        val swapModel = Gson().fromJson(data, SwapModel::class.java)
        viewModel.initialize(swapModel, this.source)
    }

    override fun initUI() {
        super.initUI()
        viewModel.fLogo.observe(this) {
            ImageUtil.loadAssetIcon(binding.fLogo, it)
        }
        viewModel.fcLogo.observe(this) {
            ImageUtil.loadAssetIcon(binding.fcLogo, it)
        }
        viewModel.tLogo.observe(this) {
            ImageUtil.loadAssetIcon(binding.tLogo, it)
        }
        viewModel.tcLogo.observe(this) {
            ImageUtil.loadAssetIcon(binding.tcLogo, it)
        }
        viewModel.reciverName.observe(this) {
            binding.rName.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        // Amount and symbol share one size so they stay aligned, e.g. a 7-character amount gets
        // 24sp, a 10-character one 20sp, and 15 or more characters 17sp.
        viewModel.fAmount.observe(this) {
            when {
                it.length < 8 -> {
                    binding.fAmount.setTextSize(24f)
                    binding.fSymbol.setTextSize(24f)
                }

                it.length < 15 -> {
                    binding.fAmount.setTextSize(20f)
                    binding.fSymbol.setTextSize(20f)
                }

                else -> {
                    binding.fAmount.setTextSize(17f)
                    binding.fSymbol.setTextSize(17f)
                }
            }
        }
        viewModel.tAmount.observe(this) {
            when {
                it.length < 8 -> {
                    binding.tAmount.setTextSize(24f)
                    binding.tSymbol.setTextSize(24f)
                }

                it.length < 15 -> {
                    binding.tAmount.setTextSize(20f)
                    binding.tSymbol.setTextSize(20f)
                }

                else -> {
                    binding.tAmount.setTextSize(17f)
                    binding.tSymbol.setTextSize(17f)
                }
            }
        }
        // Closes the screen and reports back to subscribers with the source, SWAP and empty or
        // zero values, the same event the back key posts.
        binding.left.click {
            finish()
            EventBus.getDefault().post(
                EventSend(
                    source,
                    TxType.SWAP,
                    "", "", "0"
                )
            )
        }
        binding.right.click {
            // In the error state the button retries rather than sends, matching the retry label
            // set by updateAction.
            if (viewModel.status.value == "error") {
                viewModel.retry()
            } else {
                viewModel.send()
            }
        }
        // Each of these observers calls updateAction because the button depends on all five values
        // at once; an update from any one of them must re-evaluate the whole state.
        viewModel.status.observe(this) {
            updateAction()
        }
        viewModel.busy.observe(this) {
            updateAction()
        }
        viewModel.actionLabel.observe(this) {
            updateAction()
        }
        viewModel.securityVerified.observe(this) {
            updateAction()
        }
        viewModel.submissionUncertain.observe(this) {
            updateAction()
        }
        viewModel.quoteFailure.observe(this) {
            updateQuoteMessage()
        }
        viewModel.quoteReviewRequired.observe(this) {
            updateQuoteMessage()
        }
        viewModel.refresh()
    }

    private fun updateAction() {
        val busy = viewModel.busy.value == true
        // Enabled only when not busy, submission not flagged uncertain, and status exactly
        // "success" or "error"; a null status leaves it disabled.
        binding.right.isEnabled = !busy &&
                viewModel.submissionUncertain.value != true &&
                listOf("success", "error").contains(viewModel.status.value)
        // Order matters: busy wins over every status, so an in-progress label shows even during
        // error. With status "success", a required security check that is not yet verified shows
        // the security step, otherwise swap.
        binding.right.setText(when {
            busy -> viewModel.actionLabel.value ?: R.string.swap_quote_updating
            viewModel.status.value == "error" -> R.string.retry
            viewModel.status.value != "success" -> R.string.loading_data
            viewModel.getRequiresSecurityCheck() && viewModel.securityVerified.value != true ->
                R.string.aex_trade10_next_security
            else -> R.string.swap
        })
        // Disabled while busy, consistent with onBackPressed ignoring the back key in that state.
        binding.left.isEnabled = !busy
    }

    private fun updateQuoteMessage() {
        val text = viewModel.quoteFailure.value
        // INVISIBLE rather than GONE keeps the message's space in the layout, so nearby views do
        // not shift as quotes fail or recover.
        binding.quoteFailure.visibility =
            if (text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        // A required review uses the t2 colour, while a plain failure shows red.
        binding.quoteFailure.setTextColor(getColor(
            if (viewModel.quoteReviewRequired.value == true) R.color.t2 else R.color.red
        ))
    }

    override fun onBackPressed() {
        // The back key is swallowed while busy, so the screen cannot close mid-operation.
        if (viewModel.busy.value == true) {
            return
        }
        super.onBackPressed()
        EventBus.getDefault().post(
            EventSend(
                source,
                TxType.SWAP,
                "", "", "0"
            )
        )
    }
}
