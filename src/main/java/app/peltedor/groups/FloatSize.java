/*
 * Immutable float width and height pair that is compared by value. UNSPECIFIED stands for a size
 * given as -1 by -1.
 */
package app.peltedor.groups;

public final class FloatSize {

    public static final FloatSize UNSPECIFIED = new FloatSize(-1.0f, -1.0f);
    public final float height;
    public final float width;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatSize)) {
            return false;
        }
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ. This
        // keeps equals consistent with hashCode.
        if (!Float.valueOf(this.width).equals(Float.valueOf(((FloatSize) obj).width))) {
            return false;
        }
        return Float.valueOf(this.height).equals(Float.valueOf(((FloatSize) obj).height));
    }

    public final int hashCode() {
        // Computed as 31 * hash(width) + hash(height), so two equal sizes always give the same
        // value.
        return Float.valueOf(this.height).hashCode() + (Float.valueOf(this.width).hashCode() * 31);
    }

    public final String toString() {
        // For example, new FloatSize(2f, 3f) prints Size(width=2.0, height=3.0).
        StringBuilder sb = new StringBuilder("Size(width=");
        sb.append(this.width);
        sb.append(", height=");
        return sb.append(this.height).append(')').toString();
    }
}
