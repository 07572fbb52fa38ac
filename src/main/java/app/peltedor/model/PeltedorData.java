package app.peltedor.model;

import peltedor.deserializers.PeltedorTypeDeserializer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@Vd.h_2(with = PeltedorTypeDeserializer.class)
public final class PeltedorData {
    public static final PeltedorTypeDeserializer serializer = new PeltedorTypeDeserializer(6);
    public static final Zd.h0_2 descriptor = z5.c_2.a("PeltedorData", Xd.e_2.k);
    public final PageRequest config;
    public final PeltedorEvents events;
    public final GroupSettings animation;
    public final ae.z_2 meta;
    public List storyGroups;
    public final LinkedHashMap styles;
    public final PeltedorLayout layout;

    /**
     * The arguments come in a different order from the field declarations, so match this signature
     * when calling it. storyGroups is the only field that can be reassigned later.
     */
    public PeltedorData(ArrayList list, PageRequest pageRequest, PeltedorLayout peltedorLayout, LinkedHashMap linkedHashMap, GroupSettings groupSettings, PeltedorEvents peltedorEvents, ae.z_2 meta) {
        this.storyGroups = list;
        this.config = pageRequest;
        this.layout = peltedorLayout;
        this.styles = linkedHashMap;
        this.animation = groupSettings;
        this.events = peltedorEvents;
        this.meta = meta;
    }
}
