/*
 * Paging window of min, max and limit, plus an optional JSON filter array. A constructor fills in
 * defaults for any value missing from a presence mask.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.json.JsonArray;

@Serializable
public final class PageRequest {
    public final Integer min;
    public final Integer max;
    public final Integer limit;
    public final JsonArray filter;

    // Bits of i mark which values were present; missing ones take their defaults.
    public PageRequest(int i, Integer num, Integer num2, Integer num3, JsonArray filter) {
        // Example: i = 5 sets bits 1 and 4, so min and limit keep the values passed in while max
        // becomes 1 and filter becomes null; i = 0 yields 1, 1, Integer.MAX_VALUE and null.
        if ((i & 1) == 0) {
            num = 1;
        }
        if ((i & 2) == 0) {
            num2 = 1;
        }
        if ((i & 4) == 0) {
            num3 = Integer.MAX_VALUE;
        }
        if ((i & 8) == 0) {
            filter = null;
        }
        this.min = num;
        this.max = num2;
        this.limit = num3;
        this.filter = filter;
    }
}
