/*
 * Orders objects as strings with case ignored, so "apple" sorts before "Banana"; the constructor's
 * loader argument is not kept.
 */
package app.keypad.ui;

import isoft.photokeyboard.SimpleIME;

import java.util.Comparator;

    public class CaseInsensitiveComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Both arguments are cast to String, so any other element type throws
            // ClassCastException.
            return ((String) o1).compareToIgnoreCase((String) o2);
        }

        public CaseInsensitiveComparator(SimpleIME.SuggestionLoader task) {

        }
    }
