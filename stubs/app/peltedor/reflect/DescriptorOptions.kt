/*
 * Stand-in for kotlin-reflect's descriptor renderer options under an obfuscated name: the options
 * object whose settings PropertyObserver (index 3) guards once it is made read-only.
 */
package app.peltedor.reflect

class DescriptorOptions {
    var readonly = false
}
