/*
 * Flutter's BinaryMessenger under the name app.dispatch2.TaskRunnable uses.
 */
package messaging

typealias BinaryMessenger = app.messaging.BinaryMessenger
