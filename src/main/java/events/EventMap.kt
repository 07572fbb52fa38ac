package events

import kotlinx.serialization.json.JsonObject

/** The extra fields an analytics event carries in its payload. */
typealias EventMap = JsonObject
