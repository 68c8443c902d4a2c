/*
 * Formats a byte count as a readable size in 1024-based units; zero or negative input gives "0kB"
 * with no space.
 */
package app.util;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    
    public static String formatSize(long sizeBytes) {
        if (sizeBytes <= 0) {
            return "0kB";
        }
        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
        // The floor of log base 1024 picks the unit. For 1536 this gives 1, and 1536 / 1024 = 1.5
        // prints "1.5 kB".
        int digitGroups = (int) (Math.log10(sizeBytes) / Math.log10(1024));
        DecimalFormat df = new DecimalFormat("#,##0.#");
        return df.format(sizeBytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    
}
