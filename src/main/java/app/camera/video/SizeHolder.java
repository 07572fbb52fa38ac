/*
 * Holds one Size in a final field so it can be passed around as a single value.
 */
package app.camera.video;

import android.util.Size;

public final class SizeHolder {
    public final Size size;

    public SizeHolder(Size size) {
        this.size = size;
    }
}
