/* Stand-in for the Flutter camera plugin's ProcessCameraProviderHostApiImpl: its messenger and instance manager. */
package host

class ProviderHostApi(val messenger: Any?, val instances: Any?)
