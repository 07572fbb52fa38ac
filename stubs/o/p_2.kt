/* Stand-in for an obfuscated outside name of AppCompat's button (AppCompatButton), which LazyViewFactory kinds 4 and 24 build. */
package o

typealias p_2 = androidx.appcompat.widget.AppCompatButton
