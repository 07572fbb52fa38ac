package groups

/**
 * A story group's cell: its holder's controller keeps the group id and the state whose layout
 * caches each position's group details.
 */
class PeltedorGroupOwner(val holder: Holder) {
    class Holder(val controller: Any?)
}

class PeltedorGroupController(val state: GroupState) {
    var groupId: String? = null
}

/** A layout's cache of group details by position. */
class GroupCache {
    val groupDetails = HashMap<Int, Any>()
}

class GroupLayout(val cache: GroupCache = GroupCache())

/** The group state: dirty once its cached details changed; refresh redraws through [onRefresh]. */
class GroupState(val layout: GroupLayout = GroupLayout(), private val onRefresh: (GroupState) -> Unit = {}) {
    var dirty = false

    fun refresh() = onRefresh(this)
}

/** A group event: the group's details (if it has any) at a position. */
class PeltedorGroupEvent(private val details: Any?, private val position: Int) {
    fun details(): Any? = details

    fun position(): Int = position
}
