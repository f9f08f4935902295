/*
 * Plain data holder for one API answer. Check code before use, since each list and updateInfo may
 * be null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One answer of the BaiNian API. code is "200" on success; the lists are null when the answer
 * carries none.
 */
public final class ApiResponse {
	public String code;
	public ArrayList<Category> categories;
	public ArrayList<BannerItem> banners;
	public ArrayList<ArticleInfo> articles;
	public DownloadInfo updateInfo;
}
