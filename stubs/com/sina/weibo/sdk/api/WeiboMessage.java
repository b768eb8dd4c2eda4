// Stand-in for the Weibo SDK, which no registry serves: only what the app calls.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public WebpageObject mediaObject;
}
