package app.util2;

import com.google.common.base.Preconditions;

/**
 * Static utility methods pertaining to {@code byte} arrays.
 *
 */
public final class ByteArrays {
    /**
     * Returns the start position of the first occurrence of the specified {@code target} within
     * {@code array}, or {@code -1} if there is no such occurrence.
     *
     */
    public static int indexOf(byte[] array, byte[] target) {
        Preconditions.checkNotNull(array, "array");
        Preconditions.checkNotNull(target, "target");
        // An empty target matches at position 0, even when array is also empty.
        if (target.length == 0) {
            return 0;
        }

        outer:
        for (int i = 0; i < array.length - target.length + 1; i++) { 
            for (int j = 0; j < target.length; j++) { 
                if (array[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
