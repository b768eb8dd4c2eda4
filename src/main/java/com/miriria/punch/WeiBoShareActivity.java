/*
 * Short-lived activity that posts a webpage share of the download page to the Weibo client.
 * onCreate creates and registers the share API, sends at once and finishes. A reply from the Weibo
 * client delivered as a new intent goes through onNewIntent to onResponse, which shows a toast.
 */
package com.miriria.punch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

public class WeiBoShareActivity extends Activity implements IWeiboHandler.Response {
    private IWeiboShareAPI  mWeiboShareAPI ;

    /**
     * Builds the shared page object. It takes a fresh GUID as its identifier, the app icon decoded
     * as thumbnail and the download link as action URL.
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "示例应用";
        mediaObject.description = "我分享了一个应用下载地址";

        mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.kq_ico));
        mediaObject.actionUrl = "http://app.example/Download.html";
        mediaObject.defaultText = "我分享了一个应用下载地址";
        return mediaObject;
    }

    /**
     * Chooses the request type from what the installed Weibo client reports. At API level 10351 or
     * above it sends a multi-message request, below it a single-message one. If the client does
     * not support the API at all, only a hint toast appears.
     */
    private void sendMessage(boolean hasWebpage) {
        // 1. Check if Weibo client support share message to Weibo
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            // 2. Get the Weibo client supported API level
            int supportApi  = mWeiboShareAPI.getWeiboAppSupportAPI();
            // 3. Check if the Weibo client support send multi message to weibo
            if (supportApi >= 10351) {
                sendMultiMessage(hasWebpage);
            }
            else {
                sendSingleMessage(hasWebpage);
            }
        }
        else {
            Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint,
                           Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * @see {@link #sendMessage}
     */
    private void sendMultiMessage(boolean hasWebpage) {

        // 1. Initialize message object
        // Note that message object must implement from the BaseMediaObject.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = getWebpageObj();

        // 2. Send message
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // transaction is used to identify a message
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // Logs the request at error level under a fixed tag before sending.
        Log.e("huta reqa", request.toString());

        // sendRequest opens the Weibo share screen with the multi-message request.
        mWeiboShareAPI.sendRequest(request);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * @see {@link #sendMessage}
     */
    private void sendSingleMessage(boolean hasWebpage) {

        // 1. Initialize message object
        // Note that message object must implement from the BaseMediaObject.
        // Such as WebpageObject, ImageObject, TextObject, VideoObject, etc.
        WeiboMessage weiboMessage = new WeiboMessage();
        weiboMessage.mediaObject = getWebpageObj();

        // 2. Send message
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // transaction is used to identify a message
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API must be registered before sendMessage below can reach the client.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        sendMessage(true);
        // A non-null state means the activity is being recreated, so the starting intent may carry
        // a Weibo reply to deliver.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
        // Finishes within onCreate; this activity sets no content view of its own.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes a reply that arrives as a new intent to onResponse.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // errCode 0, 1 and 2 map to success, cancel and failure toasts. The failure toast appends
        // the client's errMsg, and any other code shows nothing.
        switch (baseResp.errCode) {
            case 0:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this,
                               	getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
                               Toast.LENGTH_LONG).show();
                break;
        }
    }
}
