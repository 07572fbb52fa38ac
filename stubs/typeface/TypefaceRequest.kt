/* Stand-in for androidx.core's pending font request (an obfuscated name): its callback, if any. */
package typeface

class TypefaceRequest(@JvmField val callback: Any?)
