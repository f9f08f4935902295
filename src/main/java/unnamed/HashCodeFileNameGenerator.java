/*
 * Names cache files by the URI's hash code in decimal, which can be negative.
 */
package unnamed;

public final class HashCodeFileNameGenerator implements FileNameGenerator {

	@Override
	public final String generate(String imageUri) {
		return String.valueOf(imageUri.hashCode());
	}
}
