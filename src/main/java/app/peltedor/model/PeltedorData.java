/*
 * Top-level decoded feed that bundles the story groups with their paging config, layout, styles
 * map, group animation settings, events and a JSON object. Every field is set once in the
 * constructor except storyGroups, which getGroups reads and setGroups replaces, so the group list
 * can be swapped after construction.
 */
package app.peltedor.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import peltedor.deserializers.PeltedorTypeDeserializer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@Serializable(with = PeltedorTypeDeserializer.class)
public final class PeltedorData {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(6);
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("PeltedorData", PrimitiveKind.STRING.INSTANCE);
    public final PageRequest config;
    public final PeltedorEvents events;
    public final GroupSettings animation;
    public final JsonObject meta;
    /**
     * This is the one non-final field. setGroups stores the given list reference as is, and
     * getGroups returns that same reference.
     */
    public List<StoryGroupItem> storyGroups;
    public final LinkedHashMap styles;
    public final PeltedorLayout layout;

    /**
     * The parameters come in a different order from the fields: the groups come first, then
     * config, layout, styles, animation, events and meta.
     */
    public PeltedorData(ArrayList<StoryGroupItem> list, PageRequest pageRequest, PeltedorLayout peltedorLayout, LinkedHashMap linkedHashMap, GroupSettings groupSettings, PeltedorEvents peltedorEvents, JsonObject meta) {
        this.storyGroups = list;
        this.config = pageRequest;
        this.layout = peltedorLayout;
        this.styles = linkedHashMap;
        this.animation = groupSettings;
        this.events = peltedorEvents;
        this.meta = meta;
    }

    public List<StoryGroupItem> getGroups() {
        return this.storyGroups;
    }

    public void setGroups(List<StoryGroupItem> groups) {
        this.storyGroups = groups;
    }

    /**
     * The whole feed as it was decoded.
     */
    public JsonObject getSourceJson() {
        return this.meta;
    }
}
