/*
 * Carries one record of eight values through plain getters and setters, with no validation and no
 * derived state.
 */
package com.miriria.bean;

import java.util.Date;

public class ClientVersionModel
{
	/**
	 * No field has an initializer, so until it is set each string and pubdate read as null and id
	 * reads as 0.
	 */
	private String clienttype;
	private String description;
	private String filepath;
	private int id;
	/**
	 * setPubdate keeps the Date object it is given and getPubdate returns that same object, so
	 * changing it elsewhere changes this record too.
	 */
	private Date pubdate;
	private String pubuser;
	private String versioncode;
	private String versionname;
	
	public String getClienttype()
	{
		return clienttype;
	}
	public String getDescription()
	{
		return description;
	}
	public String getFilepath()
	{
		return filepath;
	}
	public int getId()
	{
		return id;
	}
	public Date getPubdate()
	{
		return pubdate;
	}
	public String getPubuser()
	{
		return pubuser;
	}
	public String getVersioncode()
	{
		return versioncode;
	}
	public String getVersionname()
	{
		return versionname;
	}
	public void setClienttype(String clienttype)
	{
		this.clienttype = clienttype;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public void setFilepath(String filepath)
	{
		this.filepath = filepath;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public void setPubdate(Date pubdate)
	{
		this.pubdate = pubdate;
	}
	public void setPubuser(String pubuser)
	{
		this.pubuser = pubuser;
	}
	public void setVersioncode(String versioncode)
	{
		this.versioncode = versioncode;
	}
	public void setVersionname(String versionname)
	{
		this.versionname = versionname;
	}
	
	
}
