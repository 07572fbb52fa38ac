package app.reflect.names

/** A member name as kotlin-reflect keeps it. */
data class Name(private val name: String) {
    fun asString() = name

    companion object {
        fun identifier(name: String) = Name(name)
    }
}

object SpecialNames {
    val CONSTRUCTOR_NAME = Name("<init>")
}
