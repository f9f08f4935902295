/*
 * Receives callbacks from the WeChat SDK. The activity creates an IWXAPI and hands each intent it
 * receives to handleIntent. The SDK then calls onReq for requests coming from WeChat, or onResp
 * for the outcome of a share sent from the app. Every onResp branch, and the message request in
 * onReq, finish the activity.
 */
package com.evtalio.bainian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.GetFromWXActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.MessageDialogHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler 
{

	private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.wx_entry);
        
        //用于向微信发送请求和发送各种分享事件  第二个参数是你应用在微信开放平台上的appId  
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        
        //把Intent交给微信SDK处理回调
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) 
    {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls, such as the extras copy in onReq,
        // see this intent instead of the one that first started the activity.
        setIntent(intent);
        
        //把Intent交给微信SDK处理回调
        api.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法  
	@Override
	public void onReq(BaseReq req) {
        
		switch (req.getType()) 
		{
			//微信向应用获取消息
	        case 3:  
	            
	        	Intent intent = new Intent(WXEntryActivity.this, GetFromWXActivity.class);
	            // GetFromWXActivity receives the same extras that carried the request, and this
	            // activity then closes.
	            intent.putExtras(getIntent() );
	            startActivity(intent);  
	            finish();  
	        	
	            break;  
	            
			default:
				break;
		}

	}

	//第三方应用发送到微信的请求处理后的响应结果，会回调到该方法 
	@Override
	public void onResp(BaseResp resp) 
	{
	    // Each branch below replaces this value with a string resource, shows it in a dialog with
	    // a branch-specific icon, then finishes.
	    String result = "";

	    switch (resp.errCode) {
	    case BaseResp.ErrCode.ERR_OK:
	        result = getResources().getString(R.string.wx_share_success);
	        // Only a successful share sends this broadcast, so receivers of "ShareWeixinOK" hear
	        // nothing on cancel, denial or other errors.
	        sendBroadcast(new Intent("ShareWeixinOK"));
	        MessageDialogHelper.show(this, R.drawable.button_light, result);
	        finish();
	        break;
	    case BaseResp.ErrCode.ERR_USER_CANCEL:
	        result = getResources().getString(R.string.wx_share_cancel);
	        MessageDialogHelper.show(this, R.drawable.button_dark, result);
	        finish();
	        break;
	    case BaseResp.ErrCode.ERR_AUTH_DENIED:
	        result = getResources().getString(R.string.wx_share_reject);
	        MessageDialogHelper.show(this, R.drawable.dialog_warning, result);
	        finish();
	        break;
	    default:
	        result = getResources().getString(R.string.wx_share_denied);
	        MessageDialogHelper.show(this, R.drawable.button_dark, result);
	        finish();
	        break;
	    }
	}
}
