/*
 * Pairs a signtime string with a PunchHourMode, which starts as a fresh instance so toString works
 * before any set.
 */
package com.miriria.bean;

public class PunchWorkMode
{
	private String signtime = "";
	private PunchHourMode set = new PunchHourMode();
	
	public PunchHourMode getSet()
	{
		return set;
	}
	public String getSigntime()
	{
		return signtime;
	}
	public void setSet(PunchHourMode set)
	{
		this.set = set;
	}
	public void setSigntime(String signtime)
	{
		this.signtime = signtime;
	}
	@Override
	public String toString()
	{
		// After setSet(null), this line throws a NullPointerException.
		return "signtime:" + signtime + ",set:" + set.toString();
	}
	
}
