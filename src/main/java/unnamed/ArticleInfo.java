/*
 * Plain data holder for one greeting; width and height stay strings, so any arithmetic on them
 * needs a parse first.
 */
package unnamed;

/**
 * A greeting. The id is numeric; the image size is kept as strings, empty when there is no image.
 */
public final class ArticleInfo {
	public String id;
	public String title;
	public String source;
	public String imageUrl;
	public String imageWidth;
	public String imageHeight;
}
