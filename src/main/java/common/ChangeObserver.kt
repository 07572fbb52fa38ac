package common

import app.peltedor.binding.PropertyObserver
import kotlin.properties.ReadWriteProperty

/** The delegate that reacts to a property's changes by the owner's index, typed as the property. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun <T> ChangeObserver(owner: Any?, index: Int): ReadWriteProperty<Any?, T> =
    PropertyObserver(owner, index) as ReadWriteProperty<Any?, T>

@Suppress("UNCHECKED_CAST", "FunctionName")
fun <T> ChangeObserver(index: Int, initialValue: T, owner: Any?): ReadWriteProperty<Any?, T> =
    PropertyObserver(index, initialValue, owner) as ReadWriteProperty<Any?, T>
