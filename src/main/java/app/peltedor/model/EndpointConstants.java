package app.peltedor.model;

public final class EndpointConstants {
    /**
     * The service's addresses. They are settings: runs and tests point them at the stand-in
     * server on this machine. {token} and {story_id} are filled in per request.
     */
    public static volatile String peltedorListEndpoint = "https://api.peltedor.io/sdk/v3.3/stories/{token}";
    public static volatile String peltedorAnalyticsEndpoint = "https://trk.peltedor.io/traffic/{token}";
    public static volatile String peltedorProductEndpoint = "https://api.peltedor.io/products/sdk/v3.3/{token}";
    public static volatile String shareUrl = "https://open.peltedor.io/share/v2/{story_id}";

    public static String storiesUrl(String token) {
        return peltedorListEndpoint.replace("{token}", token);
    }

    public static String analyticsUrl(String token) {
        return peltedorAnalyticsEndpoint.replace("{token}", token);
    }

    /**
     * Any two instances are equal, since the class has no instance fields to compare.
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
        return "EndpointConstants(peltedorListEndpoint=" + peltedorListEndpoint + ", peltedorAnalyticsEndpoint=" + peltedorAnalyticsEndpoint + ", peltedorProductEndpoint=" + peltedorProductEndpoint + ", shareUrl=" + shareUrl + ")";
    }
}
