// Stand-in for the maker's com.fr.stable.StableUtils (fine-core), which cannot be had.
package com.fr.stable;

public final class StableUtils {
    private static final int[][] MAGIC = {
        {0x89, 'P', 'N', 'G'},
        {0xFF, 0xD8, 0xFF},
        {'G', 'I', 'F', '8'},
        {'B', 'M'},
        {'%', 'P', 'D', 'F'},
        {'P', 'K', 0x03, 0x04}
    };
    private static final String[] TYPES = {".png", ".jpg", ".gif", ".bmp", ".pdf", ".zip"};

    private StableUtils() {
    }

    public static String getFileTypeFromBytes(byte[] bytes) {
        if (bytes != null) {
            for (int t = 0; t < MAGIC.length; t++) {
                if (startsWith(bytes, MAGIC[t])) {
                    return TYPES[t];
                }
            }
        }
        return ".txt";
    }

    private static boolean startsWith(byte[] bytes, int[] magic) {
        if (bytes.length < magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if ((bytes[i] & 0xFF) != magic[i]) {
                return false;
            }
        }
        return true;
    }
}
