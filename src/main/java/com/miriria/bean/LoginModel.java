/*
 * Holds a flat record of twenty-one text fields, each reached only through a paired getter and
 * setter that store and return the value unchanged. Every field is a String, including the ones
 * that look like dates, times, flags and an IP address, so nothing here parses or checks a format.
 * Each field starts as an empty string, so a fresh instance reads as blank rather than null. All
 * twenty-one fields also appear under the same names in PersonalInformationMode, but neither class
 * extends or converts the other.
 */
package com.miriria.bean;

/**
 * There is no equals or hashCode, so two instances holding the same values are still unequal and
 * count as distinct keys in a hash set.
 */
public class LoginModel
{
	private String id = "";
	private String empnum = "";
	private String password = "";
	private String name = "";
	private String gender = "";
	private String organid = "";
	private String depid = "";
	/**
	 * entrydate, createtime and lasttime are plain strings, so any date format comes from whoever
	 * fills them, and sorting them sorts text.
	 */
	private String entrydate = "";
	private String mobile = "";
	private String state = "";
	private String createtime = "";
	private String createuser = "";
	/**
	 * islocked, isband, ontrack and isboss accept any string, so callers must agree on which
	 * values mean yes or no.
	 */
	private String islocked = "";
	private String lasttime = "";
	private String lastip = "";
	private String email = "";
	private String remarks = "";
	private String isband = "";
	private String ontrack = "";
	private String isboss = "";
	private String head = "";
	
	public String getCreatetime()
	{
		return createtime;
	}
	public String getCreateuser()
	{
		return createuser;
	}
	public String getDepid()
	{
		return depid;
	}
	public String getEmail()
	{
		return email;
	}
	public String getEmpnum()
	{
		return empnum;
	}
	public String getEntrydate()
	{
		return entrydate;
	}
	public String getGender()
	{
		return gender;
	}
	public String getHead()
	{
		return head;
	}
	public String getId()
	{
		return id;
	}
	public String getIsband()
	{
		return isband;
	}
	public String getIsboss()
	{
		return isboss;
	}
	public String getIslocked()
	{
		return islocked;
	}
	public String getLastip()
	{
		return lastip;
	}
	public String getLasttime()
	{
		return lasttime;
	}
	public String getMobile()
	{
		return mobile;
	}
	public String getName()
	{
		return name;
	}
	public String getOntrack()
	{
		return ontrack;
	}
	public String getOrganid()
	{
		return organid;
	}
	public String getPassword()
	{
		return password;
	}
	public String getRemarks()
	{
		return remarks;
	}
	public String getState()
	{
		return state;
	}
	public void setCreatetime(String createtime)
	{
		this.createtime = createtime;
	}
	public void setCreateuser(String createuser)
	{
		this.createuser = createuser;
	}
	public void setDepid(String depid)
	{
		this.depid = depid;
	}
	public void setEmail(String email)
	{
		this.email = email;
	}
	public void setEmpnum(String empnum)
	{
		this.empnum = empnum;
	}
	public void setEntrydate(String entrydate)
	{
		this.entrydate = entrydate;
	}
	public void setGender(String gender)
	{
		this.gender = gender;
	}
	public void setHead(String head)
	{
		this.head = head;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public void setIsband(String isband)
	{
		this.isband = isband;
	}
	public void setIsboss(String isboss)
	{
		this.isboss = isboss;
	}
	public void setIslocked(String islocked)
	{
		this.islocked = islocked;
	}
	public void setLastip(String lastip)
	{
		this.lastip = lastip;
	}
	public void setLasttime(String lasttime)
	{
		this.lasttime = lasttime;
	}
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public void setOntrack(String ontrack)
	{
		this.ontrack = ontrack;
	}
	public void setOrganid(String organid)
	{
		this.organid = organid;
	}
	public void setPassword(String password)
	{
		this.password = password;
	}
	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}
	public void setState(String state)
	{
		this.state = state;
	}
	
}
