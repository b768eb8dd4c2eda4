package com.miriria.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemUtils {
	private Context context;
	
	public SystemUtils(Context context) {
		this.context = context;
	}
	
	/**
	 * 当前是否有已连接的网络
	 */
	public boolean getNetworkEnabled() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
