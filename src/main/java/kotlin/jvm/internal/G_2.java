/*
 * Stand-in for the Kotlin stdlib's TypeReference (kotlin.jvm.internal, an obfuscated name), whose
 * private asString(convertPrimitiveToWrapper) KTypeProjection's text uses; a(convert) gives the
 * type's text. Written in Java: Kotlin sources may not use the kotlin package.
 */
package kotlin.jvm.internal;

public class G_2 {
    private final String text;

    public G_2(String text) {
        this.text = text;
    }

    public String a(boolean convertPrimitiveToWrapper) {
        return text;
    }
}
