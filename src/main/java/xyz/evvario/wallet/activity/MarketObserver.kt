/*
 * Adapts a Kotlin function into a lifecycle Observer that forwards each value to it. Equality and
 * hash code follow the wrapped function, so two wrappers of one function count as the same
 * observer.
 */
package xyz.evvario.wallet.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MarketObserver<T>(
    private val function: (value: T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()
        return when {
            other is Observer<*> && other is FunctionAdapter -> thisFunction == other.getFunctionDelegate()
            else -> false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(o: T) {
        function.invoke(o)
    }
}
