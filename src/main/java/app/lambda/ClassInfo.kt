package app.lambda

/**
 * What loading a class's members gives: the annotations of each member, the constant value of
 * each property, and the default values of annotation parameters, each keyed by member signature.
 */
class ClassInfo(
    val memberAnnotations: Map<MemberSignature, List<Any>>,
    val constantsByProperty: Map<Any, Any>,
    val backingConstants: Map<Any, Any>
)

/** A member's "name#descriptor" or "name(params)return" signature. */
data class MemberSignature(val signature: String)
