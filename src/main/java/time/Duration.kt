/*
 * Packs a duration into one Long whose low bit selects nanoseconds or milliseconds, and sets aside
 * two values for positive and negative infinity. toLong shifts out the unit bit and converts
 * through TimeUnit. compareTo orders values of mixed units without converting them. toString
 * splits a value into day to second parts for display. addMillisAndNanos keeps nanosecond
 * precision while the total fits and falls back to milliseconds otherwise.
 */
package time

import util.CursorUtil

// The lowest bit of the raw value marks the unit (1 for milliseconds, 0 for nanoseconds); the other bits hold the amount.
@kotlin.jvm.JvmInline
value class Duration(val rawValue: Long) : Comparable<Duration> {

    /**
     * Only the two sentinel raw values count; a large finite value is not infinite.
     */
    fun isInfinite(): Boolean = rawValue == INFINITE.rawValue || rawValue == NEG_INFINITE.rawValue

    fun toLong(unit: DurationUnit): Long = when (rawValue) {
        INFINITE.rawValue -> Long.MAX_VALUE
        NEG_INFINITE.rawValue -> Long.MIN_VALUE
        else -> {
            // An arithmetic shift keeps the sign, and TimeUnit.convert saturates instead of
            // overflowing. Example: raw 5 has amount 2 and unit bit 1, so toLong(MICROSECONDS)
            // gives 2000.
            val value = rawValue shr 1
            val sourceUnit = if ((rawValue.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
            unit.timeUnit.convert(value, sourceUnit.timeUnit)
        }
    }

    override operator fun compareTo(other: Duration): Int {
        val otherValue = other.rawValue
        val thisValue = rawValue
        // A non-negative xor means the signs match, and an odd xor means the unit bits differ.
        val diff = thisValue xor otherValue
        if (diff >= 0L && (diff.toInt() and 1) != 0) {
            // Same sign but different units: the value kept in milliseconds has the larger magnitude
            val result = (thisValue.toInt() and 1) - (otherValue.toInt() and 1)
            // Among negatives the larger magnitude is the smaller value, so the sign of the result
            // flips.
            return if (thisValue < 0L) -result else result
        }
        // With the same unit or with opposite signs, raw Long order matches duration order because
        // the unit bit is the lowest bit.
        return when {
            thisValue < otherValue -> -1
            thisValue == otherValue -> 0
            else -> 1
        }
    }

    override fun toString(): String {
        when (rawValue) {
            0L -> return "0s"
            INFINITE.rawValue -> return "Infinity"
            NEG_INFINITE.rawValue -> return "-Infinity"
        }

        val negative = rawValue < 0
        val builder = StringBuilder()
        if (negative) builder.append('-')

        // Negates the amount while keeping the unit bit
        val absolute = if (negative) Duration((rawValue.toInt() and 1) + (-(rawValue shr 1) shl 1)) else this

        val days = absolute.toLong(DurationUnit.DAYS)
        val hours = if (absolute.isInfinite()) 0 else (absolute.toLong(DurationUnit.HOURS) % 24).toInt()
        val minutes = if (absolute.isInfinite()) 0 else (absolute.toLong(DurationUnit.MINUTES) % 60).toInt()
        val seconds = if (absolute.isInfinite()) 0 else (absolute.toLong(DurationUnit.SECONDS) % 60).toInt()
        // A millisecond amount keeps its last three digits, scaled by 1,000,000; a nanosecond
        // amount keeps its last nine. Example: 1500 ms gives 500 * 1,000,000 = 500,000,000.
        val nanoseconds = if (absolute.isInfinite()) 0 else {
            val value = absolute.rawValue shr 1
            (if ((absolute.rawValue.toInt() and 1) == 1) value % 1_000 * 1_000_000 else value % 1_000_000_000).toInt()
        }

        val includeDays = days != 0L
        val includeHours = hours != 0
        val includeMinutes = minutes != 0
        val includeSeconds = seconds != 0 || nanoseconds != 0

        var components = 0
        if (includeDays) {
            builder.append(days)
            builder.append('d')
            components++
        }

        // Zero hours and minutes are still printed between larger and smaller parts, so 1 day and
        // 5 seconds prints 1d 0h 0m 5s.
        if (includeHours || (includeDays && (includeMinutes || includeSeconds))) {
            if (components > 0) builder.append(' ')
            builder.append(hours)
            builder.append('h')
            components++
        }

        if (includeMinutes || (includeSeconds && (includeHours || includeDays))) {
            if (components > 0) builder.append(' ')
            builder.append(minutes)
            builder.append('m')
            components++
        }

        if (includeSeconds) {
            if (components > 0) builder.append(' ')
            // When no part larger than a second is present, the unit drops to ms, us or ns.
            // Example: 1,500,000 ns prints 1.5ms.
            if (seconds != 0 || includeDays || includeHours || includeMinutes) {
                builder.appendFraction(seconds, nanoseconds, 9, "s")
            } else if (nanoseconds >= 1_000_000) {
                builder.appendFraction(nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms")
            } else if (nanoseconds >= 1_000) {
                builder.appendFraction(nanoseconds / 1_000, nanoseconds % 1_000, 3, "us")
            } else {
                builder.append(nanoseconds).append("ns")
            }
            components++
        }

        // Inserts after the leading minus, giving for example -(1h 30m).
        if (negative && components > 1) { builder.insert(1, '(').append(')') }
        return builder.toString()
    }

    companion object {
        val INFINITE: Duration = CursorUtil.fromMillis(4611686018427387903L)
        val NEG_INFINITE: Duration = CursorUtil.fromMillis(-4611686018427387903L)

        @JvmStatic
        fun addMillisAndNanos(millis: Long, nanos: Long): Duration {
            val nanosPerMilli = 1_000_000L
            // Whole milliseconds are moved out of nanos so the range check works in milliseconds.
            // Example: millis 2 and nanos 1,500,000 give totalMillis 3 and raw (3,000,000 +
            // 500,000) shl 1 = 7,000,000.
            val wholeMillis = nanos / nanosPerMilli
            val totalMillis = millis + wholeMillis
            // Stays in nanoseconds while the sum fits, otherwise falls back to clamped milliseconds
            return if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
                Duration((totalMillis * nanosPerMilli + (nanos - wholeMillis * nanosPerMilli)) shl 1)
            } else {
                // The clamp bounds are the same literals that INFINITE and NEG_INFINITE are built
                // from.
                CursorUtil.fromMillis(totalMillis.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        @JvmStatic
        fun StringBuilder.appendFraction(whole: Int, fractional: Int, fractionalSize: Int, unit: String) {
            append(whole)
            if (fractional != 0) {
                append('.')
                val fracString = fractional.toString().padStart(fractionalSize, '0')
                // Trailing zeros are dropped first. Example: 123400000 at size 9 gives endIndex 4,
                // which rounds up to 6 and prints .123400.
                var endIndex = fracString.indexOfLast { it != '0' } + 1
                // Longer fractions are cut at the next group of three digits
                if (endIndex >= 3) endIndex = ((endIndex + 2) / 3) * 3

                append(fracString, 0, endIndex)
            }
            append(unit)
        }
    }
}
