/*
 * Holds four text fields and a toString that joins them into one labelled line.
 */
package com.miriria.bean;

public class PunchHourMode
{
	private String id = "";
	private String orgid = "";
	private String signintime = "";
	private String signouttime = "";
	
	public String getId()
	{
		return id;
	}
	public String getOrgid()
	{
		return orgid;
	}
	public String getSignintime()
	{
		return signintime;
	}
	public String getSignouttime()
	{
		return signouttime;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public void setOrgid(String orgid)
	{
		this.orgid = orgid;
	}
	public void setSignintime(String signintime)
	{
		this.signintime = signintime;
	}
	public void setSignouttime(String signouttime)
	{
		this.signouttime = signouttime;
	}
	@Override
	public String toString()
	{
		// The labels use full-width colons. For id 1, orgid 2, signintime 09:00 and signouttime
		// 18:00 this gives id：1,orgid：2,signintime：09:00,signouttime：18:00, and a null field
		// prints as null.
		return "id：" + id + ",orgid：" + orgid + ",signintime：" + signintime + ",signouttime：" + signouttime;
	}
	
}
