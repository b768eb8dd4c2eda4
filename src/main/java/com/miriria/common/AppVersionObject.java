/*
 * Plain data holder for an app version: a display name, an integer code and a package-name string,
 * set either through the full constructor or one at a time through setters after the no-argument
 * constructor.
 */
package com.miriria.common;

public class AppVersionObject {
	private String	versionName;	// 版本名称
	private int		versionCode;	// 版本号码
	private String	packageNames;	// 当前版本的系统包名
	
	public AppVersionObject() {
	}
	
	public AppVersionObject(String versionName, int versionCode, String packageNames) {
		super();
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.packageNames = packageNames;
	}
	
	public String getPackageNames() {
		return packageNames;
	}
	
	public int getVersionCode() {
		return versionCode;
	}
	
	public String getVersionName() {
		return versionName;
	}
	
	public void setPackageNames(String packageNames) {
		this.packageNames = packageNames;
	}
	
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
