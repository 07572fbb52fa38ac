/*
 * Flutter's BinaryMessenger under the name app.dispatch.TaskRunnable uses.
 */
package messaging

typealias BinaryMessenger = app.messaging.BinaryMessenger
