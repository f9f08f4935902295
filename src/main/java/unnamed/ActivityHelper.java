package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BaiNian API client of a screen. Each call signs with the stored AuthKey, registering for one
 * first when there is none, and returns the answer as an ApiResponse, or null when no answer came
 * or it does not parse. On code 1007 the callers call clearSession, so the next call registers
 * again.
 */
public final class ActivityHelper {

	private final Context context;
	private final AuthKeyDao authKeyDao;
	private final ApiRequestBuilder api = new ApiRequestBuilder();

	public ActivityHelper(Context context) {
		this.context = context;
		authKeyDao = new AuthKeyDao(context);
	}

	/** Categories, banners and the first page of greetings. */
	public final ApiResponse fetchHomeData() {
		return parse(api.buildAuthUrl(getAuthKey()));
	}

	/** One page of a category; sort "1" newest, "2" most liked, "0" the category cid. */
	public final ApiResponse fetchArticles(String cid, String pageNum, String pageSize, String sort) {
		return parse(api.buildCommentListUrl(getAuthKey(), cid, pageNum, pageSize, sort));
	}

	/** Likes greeting id. */
	public final ApiResponse sendLike(String id, String cid) {
		return parse(api.buildFavoriteUrl(getAuthKey(), id, cid));
	}

	/** Sends in a greeting; the title goes as its author. */
	public final ApiResponse publish(String title, String content) {
		return parse(api.buildCommentUrl(getAuthKey(), title, content));
	}

	public final ApiResponse sendFeedback(String text, String deviceModel, String clientType,
			String osVersion, String appVersion, String networkType, String deviceId) {
		return parse(api.buildFeedbackUrl(getAuthKey(), text, deviceModel, clientType, osVersion,
				appVersion, networkType, deviceId));
	}

	/** Drops the stored key. */
	public final synchronized void clearSession() {
		authKeyDao.open();
		authKeyDao.clearAuthKeys();
		authKeyDao.close();
	}

	/** The stored key, or a new one from register (kept); null when register fails. */
	private synchronized AuthKey getAuthKey() {
		authKeyDao.open();
		AuthKey authKey = authKeyDao.getAuthKey();
		if (authKey == null) {
			JSONObject json = read(api.buildRegisterUrl(DisplayUtil.getDeviceId(context), Build.MODEL));
			if (json != null && json.optString("code").equals("200")) {
				authKey = new AuthKey(json.optString("client_id"), json.optString("key"));
				authKeyDao.insertAuthKey(authKey);
			}
		}
		authKeyDao.close();
		return authKey;
	}

	private static JSONObject read(String answer) {
		try {
			return answer == null ? null : new JSONObject(answer);
		} catch (JSONException e) {
			return null;
		}
	}

	private static ApiResponse parse(String answer) {
		JSONObject json = read(answer);
		if (json == null) {
			return null;
		}
		ApiResponse resp = new ApiResponse();
		resp.code = json.optString("code");
		JSONArray list = json.optJSONArray("categories");
		if (list != null) {
			resp.categories = new ArrayList<Category>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.optJSONObject(i);
				resp.categories.add(new Category(o.optString("id"), o.optString("name"), o.optString("featured")));
			}
		}
		list = json.optJSONArray("banners");
		if (list != null) {
			resp.banners = new ArrayList<BannerItem>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.optJSONObject(i);
				BannerItem item = new BannerItem();
				item.imageUrl = o.optString("image");
				item.linkUrl = o.optString("link");
				resp.banners.add(item);
			}
		}
		list = json.optJSONArray("articles");
		if (list != null) {
			resp.articles = new ArrayList<ArticleInfo>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.optJSONObject(i);
				ArticleInfo article = new ArticleInfo();
				article.id = o.optString("id");
				article.title = o.optString("title");
				article.source = o.optString("source");
				article.imageUrl = o.optString("image");
				article.imageWidth = o.optString("width");
				article.imageHeight = o.optString("height");
				resp.articles.add(article);
			}
		}
		JSONObject update = json.optJSONObject("update");
		if (update != null) {
			resp.updateInfo = new DownloadInfo();
			resp.updateInfo.url = update.optString("url");
			resp.updateInfo.description = update.optString("description");
		}
		return resp;
	}
}
