/*
 * HTTP client for the app's signed GET and POST calls. The constructor sets up an Apache
 * HttpClient with http on port 80 and https on port 443, HTTP/1.1 with UTF-8, and connect and read
 * timeouts. If any setup step throws, it falls back to a default client. get puts the parameters
 * in the query string, while post sends them both as the query and as a form body. Both return the
 * response body, or null when an argument fails SignatureHelper.isValid or the request fails.
 */
package unnamed;

import java.net.URI;

import lombok.SneakyThrows;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class SecureHttpClient {

	private HttpClient client;
	private boolean initialized = false;

	public SecureHttpClient() {
		try {
			/* http scheme */
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

			/* https scheme */
			SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
			socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			schemeRegistry.register(new Scheme("https", socketFactory, 443));

			/* connection manager */
			HttpParams params = new BasicHttpParams();
			ConnManagerParams.setMaxTotalConnections(params, 2);
			ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(2));
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// Request bodies are sent at once instead of first waiting for a 100-continue reply.
			HttpProtocolParams.setUseExpectContinue(params, false);
			SingleClientConnManager cm = new SingleClientConnManager(params, schemeRegistry);

			/* httpclient config */
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
			int timeoutSocket = 15000;
			// Each request below sets its own 10000 ms read timeout, which takes precedence over
			// this 15000 ms client value.
			HttpConnectionParams.setSoTimeout(params, timeoutSocket);
			HttpClientParams.setCookiePolicy(params, CookiePolicy.BROWSER_COMPATIBILITY);

			/* initialize client */
			client = new DefaultHttpClient(cm, params);
		} catch (Exception e) {
			// This way client is never left null, even when setup fails.
			client = new DefaultHttpClient();
		}
	}

	public final String get(String url, String params) {
		if (SignatureHelper.isValid(url) && SignatureHelper.isValid(params)) { }else{return null;}
		url = new StringBuilder(url).append("?").append(params).toString();
		HttpGet httpGet = new HttpGet(url);
		httpGet.getParams().setParameter("http.socket.timeout", new Integer(10000)) ;
		String result = null;
		try {
			result = EntityUtils.toString(client.execute(httpGet).getEntity());
		} catch (Exception e) {
			result = null;
		} finally {
			// Aborting in finally releases the connection whether the body was read or an
			// exception occurred.
			httpGet.abort();
		}
		return result;
	}

	/**
	 * Lombok rethrows checked exceptions from the URI and entity building below without declaring
	 * them; only the execute call is caught.
	 */
	@SneakyThrows
	public final String post(final String url, String params) {
		if (SignatureHelper.isValid(url) && SignatureHelper.isValid(params)) {} else{return null;}
		URI uri = new URI(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String path = uri.getPath();
		// The port is -1 when the URL gives no port.
		int port = uri.getPort();
		// Any query already in the URL is dropped; params become the query, and no fragment is
		// kept.
		URI uri1 = URIUtils.createURI(scheme, host, port, path, params, null);
		HttpPost httpPost = new HttpPost(uri1);
		httpPost.getParams().setParameter("http.socket.timeout", new Integer(10000));
		StringEntity stringEntity = new StringEntity(params);
		stringEntity.setContentType("application/x-www-form-urlencoded");
		httpPost.setEntity(stringEntity);

		String result = null;
		try {
			result = EntityUtils.toString(client.execute(httpPost).getEntity());
		} catch (Exception e) {
			result = null;
		} finally {
			httpPost.abort();
		}
		return result;
	}

}
