/*
 * Sums the byte length of every file under a folder by walking it recursively. It then shows the
 * total with two decimals in the largest unit that stays under 1024, using US formatting so the
 * decimal mark is a dot.
 */
package com.velneto.common;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小: the size of a cache folder, in Kb, Mb or Gb.
 */
public class DataCacheManager {

    public static String getFileSize(File file) throws Exception {
        long bytes = size(file);
        if (bytes == 0) {
            return "0Kb";
        }
        // Example: 1,572,864 bytes give 1536 kb, which is not under 1024, so the result is 1.5 mb,
        // shown as "1.50Mb".
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKb", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMb", mb);
        }
        return String.format(Locale.US, "%.2fGb", mb / 1024);
    }

    /**
     * listFiles returns null for a plain file, or for a folder it cannot list, so that entry
     * counts as its own length.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
