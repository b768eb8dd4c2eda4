// Stand-in for the Weibo SDK, which no registry serves: only what the app calls.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WebpageObject;

import share.OtherApp;

public class WeiboShareSDK {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    /**
     * An IWeiboShareAPI that asks the device whether Weibo is there and at which version, hands the
     * message on to it, and reads its answer (errCode, errMsg) back from an Intent.
     */
    public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
        // appKey is ignored here, unlike the Weibo SDK, which ties the returned API to that app
        // key.
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppSupportAPI() {
                return getWeiboAppSupportAPI() > 0;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                try {
                    return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    return 0;
                }
            }

            @Override
            public boolean registerApp() {
                // Does nothing and always answers true, whereas the Weibo SDK's registerApp
                // registers the app key with the Weibo client.
                return true;
            }

            @Override
            public boolean sendRequest(SendMessageToWeiboRequest request) {
                return send(request.message.mediaObject);
            }

            @Override
            public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
                return send(request.multiMessage.mediaObject);
            }

            private boolean send(WebpageObject page) {
                Intent intent = OtherApp.share(context, WEIBO_PACKAGE, page.title, page.description, page.actionUrl);
                if (intent == null) {
                    return false;
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra("errCode")) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra("errCode", 0);
                response.errMsg = intent.getStringExtra("errMsg");
                handler.onResponse(response);
                return true;
            }
        };
    }
}
