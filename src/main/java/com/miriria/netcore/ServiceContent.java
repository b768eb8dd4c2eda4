/*
 * Gathers a class name, a method name and named string parameters for one service call, then turns
 * them into the JSON body that Network posts. LinkedHashMap keeps the parameters in insertion
 * order, and a repeated name replaces the earlier value.
 */
package com.miriria.netcore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次服务调用：类名、方法名和参数
 */
public class ServiceContent {
	private String classname = "";
	private String methodname = "";
	private Map<String, String> parameters = new LinkedHashMap<String, String>();
	
	public void setClassname(String classname) {
		this.classname = classname;
	}
	
	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}
	
	public void addParameter(String name, String value) {
		parameters.put(name, value);
	}
	
	public void reset() {
		classname = "";
		methodname = "";
		parameters.clear();
	}
	
	/**
	 * 发送给服务的JSON文本
	 */
	public String toJson() throws JSONException {
		return new JSONObject().put("classname", classname).put("methodname", methodname)
				.put("parameters", new JSONObject(parameters)).toString();
	}
}
