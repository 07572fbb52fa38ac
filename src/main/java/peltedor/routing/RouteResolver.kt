package peltedor.routing

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object RouteResolver {
    /**
     * A Json instance set up by [configure].
     */
    fun resolve(configure: (JsonBuilder) -> Any?): Json = Json { configure(this) }
}
