/*
 * Plain data holder for one category; all three values are strings, set by the constructor.
 */
package unnamed;

/**
 * A greeting category. The id is numeric; featured "1" marks a featured one.
 */
public final class Category {
	public String id;
	public String name;
	public String featured;

	public Category(String id, String name, String featured) {
		this.id = id;
		this.name = name;
		this.featured = featured;
	}
}
