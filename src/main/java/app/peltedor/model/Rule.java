/*
 * Value that pairs a RuleType with an int payload, and compares, hashes and prints by both fields.
 * The class declares no constructor, so payload starts at 0 and type at null until they are
 * assigned.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import kotlinx.serialization.KSerializer;
import peltedor.deserializers.KindSerializer;
import peltedor.deserializers.PeltedorTypeDeserializer;

@Serializable(with = PeltedorTypeDeserializer.class)
public final class Rule {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(13);
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Rule", PrimitiveKind.STRING.INSTANCE);
    public int payload;

    /**
     * Returns a fresh KindSerializer built with 13, the same number the static serializer field is
     * built with.
     */
    public static KSerializer<Rule> serializer() {
        return new KindSerializer<>(13);
    }
    public RuleType type;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rule)) {
            return false;
        }
        Rule rule = (Rule) obj;
        // The types are compared with != because enum constants are singletons, so comparing
        // references is exact.
        if (this.type != rule.type) {
            return false;
        }
        if (this.payload == rule.payload) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: payload 3 gives 3 + 31 * type.hashCode(), since Integer.hashCode returns the
        // int unchanged; rules that are equal under equals therefore share a hash.
        return Integer.hashCode(this.payload) + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Rule(type=").append(this.type).append(", payload=").append(this.payload).append(')').toString();
    }
}
