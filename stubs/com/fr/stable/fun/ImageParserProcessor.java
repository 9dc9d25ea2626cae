// Stand-in for the maker's com.fr.stable.fun.ImageParserProcessor (fine-core), which cannot be had.
package com.fr.stable.fun;

import java.awt.Image;

public interface ImageParserProcessor {
    Image parseImage(byte[] bytes);
}
