/*
 * Orders ranked items by ascending rank, so sorting them puts lower ranks first.
 */
package unnamed;

import java.util.Comparator;

public final class ItemRankComparator implements Comparator {
	public final int compare(Object first, Object second) {
        RankedItem firstItem = (RankedItem)first;
        RankedItem secondItem = (RankedItem)second;
        return firstItem.rank - secondItem.rank;
    }
}
