/* AppCompat's text field under the name LazyViewFactory kind 25 uses: the served AppCompatEditText. */
package widgets

typealias EditTextCompat = androidx.appcompat.widget.AppCompatEditText
