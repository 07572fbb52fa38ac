/*
 * Flutter's BasicMessageChannel (app.control.MessageChannel) under the name
 * app.dispatch.TaskRunnable uses.
 */
package channel

typealias ControlsBinding = app.control.MessageChannel
