package timing

/**
 * Splits a duration in seconds into whole days, the hours in all, and the hours, minutes and
 * seconds left over from the days.
 */
object IntervalCalculator {

    fun split(seconds: Long, block: (days: Long, totalHours: Long, hours: Long, minutes: Long, seconds: Long) -> Unit) {
        // For example, 90061 s gives 1 day, 25 hours in all, and 1 h, 1 min, 1 s left over.
        block(seconds / 86400, seconds / 3600, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
