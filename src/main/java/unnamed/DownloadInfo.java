package unnamed;

/**
 * A new version of the app: where to get it and what the update dialog shows.
 */
public final class DownloadInfo {
	public String url;
	public String description;
}
