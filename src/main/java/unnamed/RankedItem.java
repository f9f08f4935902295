/*
 * Plain holder pairing a payload with an enabled flag and a sort rank.
 */
package unnamed;

public final class RankedItem {
    public Object payload;
	public boolean enabled;
	public int rank;
}
