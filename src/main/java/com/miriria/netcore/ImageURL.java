/*
 * Fetches and decodes an image from a URL on an AsyncTask worker thread, then sets it on the
 * ImageView on the UI thread; each call starts its own task.
 */
package com.miriria.netcore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 在后台加载网络图片并显示
 */
public class ImageURL {
	
	public void loadImage(String url, final ImageView imageView) {
		new AsyncTask<String, Void, Bitmap>() {
			
			@Override
			protected Bitmap doInBackground(String... params) {
				try {
					InputStream in = new URL(params[0]).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					return bitmap;
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
			
			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// Null means an IOException or data that decodeStream could not decode; in both
				// cases the view keeps its current image.
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}.execute(url);
	}
}
