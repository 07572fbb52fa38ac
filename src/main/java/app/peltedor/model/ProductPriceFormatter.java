package app.peltedor.model;

import com.appsamurai.peltedor.data.managers.product.STRProductItem;
import pricing.PriceFormatter;

public abstract class ProductPriceFormatter extends PeltedorLayer {
    /**
     * A null product returns the text unchanged, or empty if it is null. Otherwise the text only
     * decides whether to format: empty text, no special price or no formatter all give "".
     */
    public static String formatSpecialPrice(STRProductItem formatSpecialPrice, PriceFormatter priceFormatter, String str) {
        if (formatSpecialPrice == null) {
            return str == null ? "" : str;
        }
        if (str == null || str.length() == 0 || !formatSpecialPrice.hasSpecialPrice() || priceFormatter == null) {
            return "";
        }
        // The regular price is formatted here.
        String format = priceFormatter.format(formatSpecialPrice.getCurrency(), Float.valueOf(formatSpecialPrice.getPrice()));
        return format == null ? "" : format;
    }

    public static String formatSalesPrice(STRProductItem formatSalesPrice, PriceFormatter priceFormatter, String str) {
        String format;
        if (formatSalesPrice == null) {
            return str == null ? "" : str;
        }
        // Empty or null text returns "" before any formatting is tried.
        if (str == null || str.length() == 0) {
            return "";
        }
        if (priceFormatter == null) {
            format = null;
        } else {
            Float salesPrice = formatSalesPrice.getSalesPrice();
            // With no sales price, the regular price is formatted instead.
            if (salesPrice == null) {
                salesPrice = Float.valueOf(formatSalesPrice.getPrice());
            }
            format = priceFormatter.format(formatSalesPrice.getCurrency(), salesPrice);
        }
        if (format != null) {
            return format;
        }
        // Fall back to the regular price when the sales price could not be formatted.
        if (priceFormatter != null) {
            String fallback = priceFormatter.format(formatSalesPrice.getCurrency(), Float.valueOf(formatSalesPrice.getPrice()));
            if (fallback != null) {
                return fallback;
            }
        }
        return "";
    }
}
