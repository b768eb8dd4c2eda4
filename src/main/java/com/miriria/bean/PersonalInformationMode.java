/*
 * Holds a flat record of thirty-seven text fields, each reached only through a paired getter and
 * setter that store and return the value unchanged. It repeats all twenty-one fields of LoginModel
 * under the same names and adds sixteen more. Neither class extends or converts to the other, so
 * moving data between them means copying it field by field. Every field starts as an empty string
 * and is a String whatever it looks like, so dates, times, flags and identifiers get no parsing or
 * checking here.
 */
package com.miriria.bean;

/**
 * With no equals, hashCode or toString, instances compare by identity and print as the class name
 * followed by a hash.
 */
public class PersonalInformationMode
{
	private String id = "";
	private String empnum = "";
	private String password = "";
	private String name = "";
	private String gender = "";
	private String organid = "";
	private String depid = "";
	/**
	 * postname and post are stored separately, and nothing here keeps one in step with the other.
	 */
	private String postname = "";
	private String post = "";

	
	private String tel = "";
	/**
	 * depname sits beside depid with no link between them, so setting one leaves the other as it
	 * was.
	 */
	private String depname = "";
	private String entrydate = "";
	private String mobile = "";
	private String state = "";
	private String createtime = "";
	private String createuser = "";
	private String islocked = "";
	private String lasttime = "";
	private String lastip = "";
	private String email = "";
	private String remarks = "";
	private String isband = "";
	private String ontrack = "";
	private String head = "";
	private String isboss = "";
	private String channelid = "";
	/**
	 * userid is a separate field from id, and no code here keeps them equal or related.
	 */
	private String userid = "";
	private String devicetype = "";
	/**
	 * tags is a single string, so any list it holds must be split and joined by the caller.
	 */
	private String tags = "";
	private String imei = "";
	/**
	 * expireddate is text like the other dates here, so comparing it with a current date needs
	 * parsing outside this class.
	 */
	private String expireddate = "";
	private String proxyid = "";
	/**
	 * These signintime and signouttime fields are independent of the fields with the same names in
	 * PunchCardMode and PunchHourMode, so setting one object's times does not change another's.
	 */
	private String signintime = "";
	private String signouttime = "";
	/**
	 * isdephead, isaskleaveaudit and isasktravelaudit take any string, and this class does not
	 * restrict them to a yes/no pair.
	 */
	private String isdephead = "";
	private String isaskleaveaudit = "";
	private String isasktravelaudit = "";
	
	public String getChannelid()
	{
		return channelid;
	}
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
	public String getDepname()
	{
		return depname;
	}
	public String getDevicetype()
	{
		return devicetype;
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
	public String getExpireddate()
	{
		return expireddate;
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
	public String getImei()
	{
		return imei;
	}
	public String getIsaskleaveaudit()
	{
		return isaskleaveaudit;
	}
	public String getIsasktravelaudit()
	{
		return isasktravelaudit;
	}
	public String getIsband()
	{
		return isband;
	}
	public String getIsboss()
	{
		return isboss;
	}
	public String getIsdephead()
	{
		return isdephead;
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
	public String getPost()
	{
		return post;
	}
	public String getPostname()
	{
		return postname;
	}
	public String getProxyid()
	{
		return proxyid;
	}
	public String getRemarks()
	{
		return remarks;
	}
	public String getSignintime()
	{
		return signintime;
	}
	public String getSignouttime()
	{
		return signouttime;
	}
	public String getState()
	{
		return state;
	}
	public String getTags()
	{
		return tags;
	}
	public String getTel()
	{
		return tel;
	}
	public String getUserid()
	{
		return userid;
	}
	/**
	 * Each setter stores null if it is given null, replacing the empty-string default, so getters
	 * here can return null after a set.
	 */
	public void setChannelid(String channelid)
	{
		this.channelid = channelid;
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
	public void setDepname(String depname)
	{
		this.depname = depname;
	}
	public void setDevicetype(String devicetype)
	{
		this.devicetype = devicetype;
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
	public void setExpireddate(String expireddate)
	{
		this.expireddate = expireddate;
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
	public void setImei(String imei)
	{
		this.imei = imei;
	}
	public void setIsaskleaveaudit(String isaskleaveaudit)
	{
		this.isaskleaveaudit = isaskleaveaudit;
	}
	public void setIsasktravelaudit(String isasktravelaudit)
	{
		this.isasktravelaudit = isasktravelaudit;
	}
	public void setIsband(String isband)
	{
		this.isband = isband;
	}
	public void setIsboss(String isboss)
	{
		this.isboss = isboss;
	}
	public void setIsdephead(String isdephead)
	{
		this.isdephead = isdephead;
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
	public void setPost(String post)
	{
		this.post = post;
	}
	public void setPostname(String postname)
	{
		this.postname = postname;
	}
	public void setProxyid(String proxyid)
	{
		this.proxyid = proxyid;
	}
	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}
	public void setSignintime(String signintime)
	{
		this.signintime = signintime;
	}
	public void setSignouttime(String signouttime)
	{
		this.signouttime = signouttime;
	}
	public void setState(String state)
	{
		this.state = state;
	}
	public void setTags(String tags)
	{
		this.tags = tags;
	}
	public void setTel(String tel)
	{
		this.tel = tel;
	}
	public void setUserid(String userid)
	{
		this.userid = userid;
	}

}
