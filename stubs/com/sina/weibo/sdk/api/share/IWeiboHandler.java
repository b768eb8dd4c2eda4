// Stand-in for the Weibo SDK, which no registry serves: only what the app calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
