/*
 * Records the retry answer by writing it into the given shared reference, replacing any earlier
 * value.
 */
package xyz.evvario.wallet.viewmodel

import kotlin.jvm.internal.Ref

class LoginViewModelRetryChoiceSetter(
    private val choice: Ref.ObjectRef<Boolean>
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        choice.element = value
    }
}
