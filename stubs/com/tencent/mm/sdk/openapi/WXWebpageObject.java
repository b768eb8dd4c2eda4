// Stand-in for the WeChat SDK, which no registry serves: only what the app calls.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
