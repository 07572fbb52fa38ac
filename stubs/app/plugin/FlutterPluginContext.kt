/*
 * Stand-in for the Flutter camera plugin's PendingRecordingHostApiImpl: its video-record-event
 * API (a MessageSender) and its system-services API (a MessengerHolder).
 */
package app.plugin

class FlutterPluginContext(@JvmField val eventSender: Any?, @JvmField val messengerHolder: Any?)
