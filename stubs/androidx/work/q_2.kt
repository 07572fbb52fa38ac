/* Stand-in for WorkManager's ListenableWorker.Result under its obfuscated name: a worker's result. */
package androidx.work

open class q_2
