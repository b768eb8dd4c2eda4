/*
 * Downloads the file at a URL into the app's external files directory on a new thread, then posts
 * back to the given Handler to ask the system to install it as an Android package.
 */
package com.miriria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载新版本安装包并请求系统安装
 */
public class AppFileDownUtils {
	private Context context;
	private Handler handler;
	private String filepath;
	
	public AppFileDownUtils(Context context, Handler handler, String filepath) {
		this.context = context;
		this.handler = handler;
		this.filepath = filepath;
	}
	
	/**
	 * 在后台线程下载，下载完成后回到handler所在线程启动安装
	 */
	public void run() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final File file = download();
					handler.post(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							// The context may not be an Activity, and starting an activity from a
							// context that is not an Activity requires a new task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					});
				} catch (IOException e) {
					// A failed download is only logged: no install intent is sent and nothing is
					// posted to the handler.
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	private File download() throws IOException {
		// The file name is the text after the URL's last slash, so a URL ending in /files/app.apk
		// saves app.apk and overwrites any earlier file with that name.
		File file = new File(context.getExternalFilesDir(null), filepath.substring(filepath.lastIndexOf('/') + 1));
		InputStream in = new URL(filepath).openStream();
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		out.close();
		in.close();
		return file;
	}
}
