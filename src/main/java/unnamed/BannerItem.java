/*
 * Plain data holder of the two address strings for one banner entry.
 */
package unnamed;

/**
 * A banner page: its image and the link that a tap opens.
 */
public final class BannerItem {
	public String imageUrl;
	public String linkUrl;
}
