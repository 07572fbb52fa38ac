package app.peltedor.event

import kotlinx.serialization.json.JsonObject

/** An event's own properties, added to its payload (events.EventMap under the bar's name). */
typealias EventMap = JsonObject
