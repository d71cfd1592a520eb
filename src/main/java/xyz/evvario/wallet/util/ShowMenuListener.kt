/*
 * Wraps a string callback as a Function1 that forwards each selection unchanged.
 */
package xyz.evvario.wallet.util

private class ShowMenuListener(private val listener: (String) -> Unit) :
        Function1<String, Unit> {
        override fun invoke(select: String) {
            listener(select)
        }

    }
