// Stand-in for the maker's com.fr.file.WebImage (fine-core), which cannot be had.
package com.fr.file;

import com.fr.data.PresentationType;

public interface WebImage {
    Object presentationResult(PresentationType type);
}
