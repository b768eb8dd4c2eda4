/*
 * Holds one attendance row as eighteen text fields: identifiers, the date, default and actual
 * sign-in and sign-out times with their states, and the IP and mobile values recorded at each
 * punch. The getters and setters store and return values unchanged. Nothing here compares default
 * and actual times or computes the states, so whatever fills the object must set those fields
 * itself. Every field starts as an empty string.
 */
package com.miriria.bean;

public class PunchCardMode
{
	//序号
	private String Row = "";
	private String id = "";
	private String  empid = "";
	private String orgid = "";
	private String attencedate = "";
	//默认上班时间   
	private String psignintime = "";
	private String signintime = "";
	//正常  迟到   旷工(一天) 旷工半天
	private String signinstate = "";
	//默认下班时间
	private String psignouttime = "";
	private String  signouttime = "";
	//正常  早退   旷工(一天) 旷工半天 
	private String signoutstate = "";
	/**
	 * IP and mobile are kept for each punch, so a sign-out can record different values from the
	 * sign-in in the same row.
	 */
	private String signinip = "";
	private String  signinmobile = "";
	private String signoutip = "";
	private String signoutmobile = "";
	private String name = "";
	private String empnum = "";
	//='0'上班打卡 = '1'下班打卡
	private String deoid = "";
	
	public String getAttencedate()
	{
		return attencedate;
	}
	public String getDeoid()
	{
		return deoid;
	}
	public String getEmpid()
	{
		return empid;
	}
	public String getEmpnum()
	{
		return empnum;
	}
	public String getId()
	{
		return id;
	}
	public String getName()
	{
		return name;
	}
	public String getOrgid()
	{
		return orgid;
	}
	public String getPsignintime()
	{
		return psignintime;
	}
	public String getPsignouttime()
	{
		return psignouttime;
	}
	public String getRow()
	{
		return Row;
	}
	public String getSigninip()
	{
		return signinip;
	}
	public String getSigninmobile()
	{
		return signinmobile;
	}
	public String getSigninstate()
	{
		return signinstate;
	}
	public String getSignintime()
	{
		return signintime;
	}
	public String getSignoutip()
	{
		return signoutip;
	}
	public String getSignoutmobile()
	{
		return signoutmobile;
	}
	public String getSignoutstate()
	{
		return signoutstate;
	}
	public String getSignouttime()
	{
		return signouttime;
	}
	public void setAttencedate(String attencedate)
	{
		this.attencedate = attencedate;
	}
	/**
	 * Any string is accepted, so a value other than the two listed for deoid passes through
	 * unchecked.
	 */
	public void setDeoid(String deoid)
	{
		this.deoid = deoid;
	}
	public void setEmpid(String empid)
	{
		this.empid = empid;
	}
	public void setEmpnum(String empnum)
	{
		this.empnum = empnum;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public void setOrgid(String orgid)
	{
		this.orgid = orgid;
	}
	public void setPsignintime(String psignintime)
	{
		this.psignintime = psignintime;
	}
	public void setPsignouttime(String psignouttime)
	{
		this.psignouttime = psignouttime;
	}
	/**
	 * The field is spelled Row while the parameter is row, so the plain assignment needs no this,
	 * and the getter and setter still expose the bean property as row.
	 */
	public void setRow(String row)
	{
		Row = row;
	}
	public void setSigninip(String signinip)
	{
		this.signinip = signinip;
	}
	public void setSigninmobile(String signinmobile)
	{
		this.signinmobile = signinmobile;
	}
	public void setSigninstate(String signinstate)
	{
		this.signinstate = signinstate;
	}
	public void setSignintime(String signintime)
	{
		this.signintime = signintime;
	}
	public void setSignoutip(String signoutip)
	{
		this.signoutip = signoutip;
	}
	public void setSignoutmobile(String signoutmobile)
	{
		this.signoutmobile = signoutmobile;
	}
	public void setSignoutstate(String signoutstate)
	{
		this.signoutstate = signoutstate;
	}
	public void setSignouttime(String signouttime)
	{
		this.signouttime = signouttime;
	}
	
	
}
