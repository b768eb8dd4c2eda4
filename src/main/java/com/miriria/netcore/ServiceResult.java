/*
 * Holds a service reply's error flag, message and data text, with no setters; the no-argument
 * constructor gives a non-error result with empty strings.
 */
package com.miriria.netcore;

/**
 * 服务返回的结果：是否出错、消息和JSON文本形式的数据
 */
public class ServiceResult {
	private boolean isError = false;
	private String message = "";
	private String data = "";
	
	public ServiceResult() {
	}
	
	public ServiceResult(boolean isError, String message, String data) {
		this.isError = isError;
		this.message = message;
		this.data = data;
	}
	
	public boolean GetIsError() {
		return isError;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getData() {
		return data;
	}
}
