/* Stand-in for WorkManager's ForegroundInfo under its obfuscated name: a worker's notification. */
package androidx.work

class j_2
