/*
 * Static helpers that turn a product's price into display text through a PriceFormatter. With no
 * product they return the given text. Otherwise they return the formatted price, or an empty
 * string when nothing can be formatted.
 */
package app.peltedor.model;

import com.appsamurai.peltedor.data.managers.product.STRProductItem;
import pricing.PriceFormatter;

public abstract class ProductPriceFormatter extends PeltedorLayer {
    public static String formatSpecialPrice(STRProductItem product, PriceFormatter priceFormatter, String text) {
        // Without a product, the caller's text is shown as is, with null turned into an empty
        // string.
        if (product == null) {
            return text == null ? "" : text;
        }
        // Non-empty text acts only as a switch here and never becomes part of the result. The
        // result is the formatted getPrice() value in the product's currency.
        if (text == null || text.length() == 0 || !product.hasSpecialPrice() || priceFormatter == null) {
            return "";
        }
        String format = priceFormatter.format(product.getCurrency(), Float.valueOf(product.getPrice()));
        return format == null ? "" : format;
    }

    public static String formatSalesPrice(STRProductItem product, PriceFormatter priceFormatter, String text) {
        String format;
        if (product == null) {
            return text == null ? "" : text;
        }
        if (text == null || text.length() == 0) {
            return "";
        }
        if (priceFormatter == null) {
            format = null;
        } else {
            // A null sales price falls back to the regular price, e.g. with no sales price and a
            // price of 9.5, the value 9.5 is formatted.
            Float salesPrice = product.getSalesPrice();
            if (salesPrice == null) {
                salesPrice = Float.valueOf(product.getPrice());
            }
            format = priceFormatter.format(product.getCurrency(), salesPrice);
        }
        if (format != null) {
            return format;
        }
        // Fall back to the regular price when the sales price could not be formatted.
        if (priceFormatter != null) {
            String fallback = priceFormatter.format(product.getCurrency(), Float.valueOf(product.getPrice()));
            if (fallback != null) {
                return fallback;
            }
        }
        return "";
    }
}
