package pricing

/**
 * Formats a product price for display; the host app may give its own.
 */
interface PriceFormatter {
    fun format(currency: String?, price: Float?): String?
}
