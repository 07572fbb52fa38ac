/* Stand-in for an ad SDK's holder of a loaded ad (an obfuscated name, SDK unknown). */
package ads

class AdHolder(@JvmField val ad: Any?)
