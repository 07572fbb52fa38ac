package model

/** A story group of the feed, by the name the bar's observer uses. */
internal typealias PeltedorGroupItem = app.peltedor.model.StoryGroupItem
