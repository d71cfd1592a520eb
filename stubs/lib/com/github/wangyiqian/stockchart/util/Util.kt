// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: size conversion and price formatting.
package com.github.wangyiqian.stockchart.util

import android.content.Context
import android.util.TypedValue
import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.abs

object DimensionUtil {
    fun dp2px(context: Context, dp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    fun sp2px(context: Context, sp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
}

object NumberFormatUtil {
    /** Two decimals from 1 up; below 1, four significant digits (0.000123456 gives 0.0001235). */
    fun formatPrice(value: Float): String =
        if (abs(value) >= 1f || value == 0f) String.format("%.2f", value)
        else BigDecimal(value.toDouble()).round(MathContext(4)).stripTrailingZeros().toPlainString()
}
