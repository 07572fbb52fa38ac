package app.peltedor.model;

public final class EndpointConstants {
    /**
     * Any two instances are equal, since the class has no fields to compare.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndpointConstants)) {
            return false;
        }
        ((EndpointConstants) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Every instance is equal to every other, so one shared constant satisfies the hashCode
        // contract.
        return 1515496411;
    }

    @Override
    public final String toString() {
        return "EndpointConstants(peltedorListEndpoint=https://api.peltedor.io/sdk/v3.3/stories/{token}, peltedorAnalyticsEndpoint=https://trk.peltedor.io/traffic/{token}, peltedorProductEndpoint=https://api.peltedor.io/products/sdk/v3.3/{token}, shareUrl=https://open.peltedor.io/share/v2/{story_id})";
    }
}
