/*
 * Sends a ServiceContent as a UTF-8 JSON POST body and turns the JSON reply into a ServiceResult.
 * Both public overloads go through post: one lets IO and JSON errors propagate, and the other
 * folds them into an error result.
 */
package com.miriria.netcore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 向服务中心提交ServiceContent并读回ServiceResult
 */
public class Network {
	public static final String SERVICE_URL = "http://app.example/ServiceCenter.axd";
	/**
	 * In milliseconds, and used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 15000;
	
	/**
	 * 访问默认服务地址，网络或数据出错时抛出异常
	 */
	public static ServiceResult postDataService(ServiceContent sc) throws IOException, JSONException {
		return post(SERVICE_URL, sc);
	}
	
	/**
	 * 访问指定服务地址，出错时返回带错误信息的结果而不抛出异常
	 */
	public static ServiceResult postDataService(String url, ServiceContent sc) {
		try {
			return post(url, sc);
		} catch (Exception e) {
			// The exception text becomes the message and data is empty, so callers of this
			// overload only need to check GetIsError.
			return new ServiceResult(true, e.toString(), "");
		}
	}
	
	private static ServiceResult post(String url, ServiceContent sc) throws IOException, JSONException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(sc.toJson().getBytes("UTF-8"));
		out.close();
		// The \\A delimiter matches only at the start of input, so next() returns the whole
		// response body as one token.
		Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
		JSONObject json = new JSONObject(scanner.next());
		scanner.close();
		conn.disconnect();
		// The reply must be a JSON object with iserror, message and data keys; otherwise a
		// JSONException is thrown.
		return new ServiceResult(json.getBoolean("iserror"), json.getString("message"), json.getString("data"));
	}
}
