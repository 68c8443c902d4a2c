package app.util2;

import com.google.common.base.Preconditions;

/** Collection of utility methods for working with {@link Long} instances. */
public final class LongMath {

    /**
     * Returns the greatest element of {@code values}.
     *
     * @param values a <i>nonempty</i> series of {@code long} values
     * @return the largest of the argument values
     *
     */
    public static long max(long... values) {
        // Empty varargs fail here rather than by reading values[0].
        Preconditions.checkArgument(values.length > 0);
        long xiMax = values[0];

        for (int i = 1; i < values.length; i++) {
            if (values[i] > xiMax) {
                xiMax = values[i];
            }
        }
        
        return xiMax;
    }

    /**
     * Compares the two specified {@code long} values. The sign of the value returned is the same as
     * the sign of the difference between the two values.
     *
     */
    public static int compare(long a, long b) {
        // Compares directly instead of subtracting, because a - b can overflow for values far
        // apart.
        return a < b ? -1 : a > b ? 1 : 0;
    }

    /**
     * Returns a hash code for {@code value}; equal to the result of invoking {@code
     * ((Long) value).hashCode()}.
     */
    public static int hash(long value) {
        // Folds the high 32 bits into the low 32; for example, 1L << 32 hashes to 1 and -1L hashes
        // to 0.
        return (int) (value ^ (value >>> 32));
    }
}
