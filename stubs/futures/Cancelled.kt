/*
 * Stand-in for the cancelled state of WorkManager's AbstractFuture (its private Cancellation),
 * the value a cancelled future holds.
 */
package futures

class Cancelled
