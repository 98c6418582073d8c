/*
 * Sorts favorite strings by collation rules for Constants.COLLATOR_LOCALE, not by raw char codes.
 */
package com.mitaria.utils;

import com.mitaria.dict.enpl.Constants;

import java.text.Collator;
import java.util.Comparator;

public class FavoritesComparator implements Comparator<String> {

    Collator myCollator;

    public FavoritesComparator() {
        myCollator = Collator.getInstance(Constants.COLLATOR_LOCALE);
    }

    public int compare(String o1, String o2) {
        return myCollator.compare(o1, o2);
    }
}
