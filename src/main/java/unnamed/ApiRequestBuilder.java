/*
 * Assembles form parameters for each server call, signs them, and hands them to the inherited get
 * or post of HttpHelper along with an endpoint URL read from AppConfig. Every public builder
 * follows the same path: it adds its own fields to a fresh list, calls addSignature last so that
 * client_id, tms and sig are appended after them, and then sends. The register call signs with the
 * app's initial client id and key from AppConfig. The other calls sign with the AuthKey they are
 * given, and are sent without signature fields when it is null.
 */
package unnamed;

import com.evtalio.bainian.app.AppConfig;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ApiRequestBuilder
	extends HttpHelper
{
	/**
	 * Endpoint URLs and the digest slice bounds are read once per instance as the fields
	 * initialize. appConfig must stay declared first, because the field initializers below read it
	 * in textual order.
	 */
	private AppConfig appConfig = new AppConfig();
	private String keyApiUrl = appConfig.getKeyApiUrl();
	private String smsCategoryApiUrl = appConfig.getSmsCategoryApiUrl();
	private String smsLatestApiUrl = appConfig.getSmsLatestApiUrl();
	private String addSmsApiUrl = appConfig.addSmsApiUrl();
	private String likeSmsApiUrl = appConfig.likeSmsApiUrl();
	private String addFeedbackApiUrl = appConfig.addFeedbackApiUrl();
	private String appVersionApiUrl = appConfig.getAppVersionApiUrl();

	/**
	 * These bound the part of the hex digest kept as sig: start inclusive, end exclusive, as
	 * String.substring takes them, so sig has md5To minus md5From characters.
	 */
	private int md5From = appConfig.getMd5From();
	private int md5To = appConfig.getMd5To();

	/**
	 * Appends client_id and tms, then sig computed over everything already in params, so any field
	 * added after this call is not covered by the signature. A null authKey leaves params
	 * untouched.
	 */
	private void addSignature( AuthKey authKey,
			ArrayList<NameValuePair> params )
	{
		if ( authKey == null )
		{
			return;
		}

		// generate signature
		String cid = authKey.clientId;
		String key = authKey.key;
		String sig = null;

		// add client_id
		params.add( new BasicNameValuePair( "client_id", cid ) );

		// add tms
		long unixTime = new Date().getTime();
		Date date = new Date( unixTime );
		// The timestamp is formatted as yyyyMMddHHmmss in the device's default time zone, since
		// the SimpleDateFormat is built without one.
		String format = "yyyyMMddHHmmss";
		SimpleDateFormat sdf = new SimpleDateFormat( format );
		String tms = sdf.format( date );
		params.add( new BasicNameValuePair( "tms", tms ) );

		// generate signature
		String paramString = SignatureHelper.buildParamString( params );

		// sig is the MD5 of the key followed by the parameter string, cut to the configured slice.
		// If MD5 is unavailable, sig stays null and the request goes out without a sig field.
		try
		{
			sig = Md5Util.md5( key + paramString );
			sig = sig.substring( md5From, md5To );
		}
		catch ( NoSuchAlgorithmException e )
		{
			sig = null;
		}

		// add signature
		if ( sig != null && !sig.equals( "" ) )
		{
			params.add( new BasicNameValuePair( "sig", sig ) );
		}
	}

	public final String buildRegisterUrl( String imei, String name )
	{
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		// os type
		params.add( new BasicNameValuePair( "os_type", "2" ) );

		// imei
		params.add( new BasicNameValuePair( "imei", imei ) );

		// name
		params.add( new BasicNameValuePair( "name", name ) );

		// app version
		params.add( new BasicNameValuePair( "app_version_name", "1.0" ) );

		// signature
		AuthKey authKey = new AuthKey( appConfig.getAppInitCid(),
				appConfig.getAppInitKey() );

		// Registration has no stored key yet, so it signs with the initial client id and key from
		// AppConfig.
		addSignature( authKey, params );

		return post( keyApiUrl, params );
	}

	public final String buildAuthUrl( AuthKey authKey )
	{
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		// os type
		params.add( new BasicNameValuePair( "os_type", "2" ) );

		// signature
		addSignature( authKey, params );

		// Sends a GET with only os_type and the signature fields to the latest-messages URL.
		return get( smsLatestApiUrl, params );
	}

	public final String buildCommentListUrl( AuthKey authKey, String cid,
			String pageNum, String pageSize, String randNum )
	{
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		// cid
		params.add( new BasicNameValuePair( "cid", cid ) );

		// pageNum
		params.add( new BasicNameValuePair( "pageNum", pageNum ) );

		// pageSize
		params.add( new BasicNameValuePair( "pageSize", pageSize ) );

		// tag
		params.add( new BasicNameValuePair( "tag", randNum ) );

		// signature
		addSignature( authKey, params );

		return get( smsCategoryApiUrl, params );
	}

	public final String buildCommentUrl( AuthKey authKey, String author,
			String text )
	{
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		// author
		params.add( new BasicNameValuePair( "author", author ) );

		// text
		params.add( new BasicNameValuePair( "text", text ) );

		// signature
		addSignature( authKey, params );

		return post( addSmsApiUrl, params );
	}

	public final String buildFavoriteUrl( AuthKey authKey, String id,
			String cid )
	{
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		// id
		params.add( new BasicNameValuePair( "id", id ) );

		// cid
		params.add( new BasicNameValuePair( "cid", cid ) );

		// signature
		addSignature( authKey, params );

		return post( likeSmsApiUrl, params );
	}

	public final String buildFeedbackUrl( AuthKey authKey, String feedbackText,
			String deviceType, String osType, String osVersion,
			String appVersion, String network, String imei )
	{
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		// text
		params.add( new BasicNameValuePair( "text", feedbackText ) );

		// deviceType
		params.add( new BasicNameValuePair( "device_type", deviceType ) );

		// osType
		params.add( new BasicNameValuePair( "os_type", osType ) );

		// osVersion
		params.add( new BasicNameValuePair( "os_version", osVersion ) );

		// appVersion
		params.add( new BasicNameValuePair( "app_version_name", appVersion ) );

		// network
		params.add( new BasicNameValuePair( "network_type", network ) );

		// imei
		params.add( new BasicNameValuePair( "imei", imei ) );

		// signature
		addSignature( authKey, params );

		return post( addFeedbackApiUrl, params );
	}
}
