// Plain stand-in for the Umeng update service, written from its callers in this app.
package com.umeng.update;

public class UpdateResponse
{
	public String path;
	public String version;
	public String updateLog;
}
