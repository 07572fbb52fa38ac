package product

import android.content.Context
import java.text.NumberFormat
import java.util.Currency
import pricing.PriceFormatter

/**
 * The price format when the host gives none: the device locale's currency format, in the
 * product's currency when that is an ISO 4217 code, else the number after the currency text.
 */
class DefaultPriceFormatter(private val context: Context) : PriceFormatter {
    override fun format(currency: String?, price: Float?): String? {
        if (price == null) return null
        val format = NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0])
        val code = currency?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
            ?: return (currency ?: "") + NumberFormat.getNumberInstance().apply { minimumFractionDigits = 2; maximumFractionDigits = 2 }.format(price)
        format.currency = code
        return format.format(price)
    }
}
