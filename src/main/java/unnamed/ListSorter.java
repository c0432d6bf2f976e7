package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Sorts lists in place by their elements' own order.
 */
public final class ListSorter {

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        // A null list is left alone. Otherwise Collections.sort keeps equal elements in their
        // order.
        if (list != null) {
            Collections.sort(list);
        }
    }
}
