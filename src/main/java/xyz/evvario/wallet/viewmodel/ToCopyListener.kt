/*
 * Boolean callback that calls the model's doCopy only on true.
 */
package xyz.evvario.wallet.viewmodel

internal class ToCopyListener(private val model: TabHomeViewModel) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) model.doCopy()
    }
}
