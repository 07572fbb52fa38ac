/* Stand-in for ExoPlayer's BinarySearchSeeker.SeekTimestampConverter (protected there): a time in microseconds to the seek target. */
package seeking

interface TimestampConverter {
    fun toTargetTime(l: Long): Long
}
