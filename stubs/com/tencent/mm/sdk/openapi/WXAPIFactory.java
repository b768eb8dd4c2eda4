// Stand-in for the WeChat SDK, which no registry serves: only what the app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import share.OtherApp;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * An IWXAPI whose sendReq hands the message on to WeChat, or answers false when the device has
     * no WeChat.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        // Here appId and checkSignature are ignored; the WeChat SDK uses both.
        return new IWXAPI() {
            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                Intent intent = OtherApp.share(context, WECHAT_PACKAGE, req.message.title,
                        req.message.description, req.message.mediaObject.webpageUrl);
                if (intent == null) {
                    return false;
                }
                context.startActivity(intent);
                return true;
            }
        };
    }
}
