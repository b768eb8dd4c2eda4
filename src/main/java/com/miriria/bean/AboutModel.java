/*
 * Holds four text values behind plain getters and setters that store and return each value exactly
 * as given, with no checks.
 */
package com.miriria.bean;

public class AboutModel
{
	/**
	 * Every field starts as an empty string, but a setter given null stores null.
	 */
	private String id = "";
	private String introduce = "";
	private String clause = "";
	private String welcome = "";
	
	public String getClause()
	{
		return clause;
	}
	public String getId()
	{
		return id;
	}
	public String getIntroduce()
	{
		return introduce;
	}
	public String getWelcome()
	{
		return welcome;
	}
	public void setClause(String clause)
	{
		this.clause = clause;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public void setIntroduce(String introduce)
	{
		this.introduce = introduce;
	}
	public void setWelcome(String welcome)
	{
		this.welcome = welcome;
	}
	
}
