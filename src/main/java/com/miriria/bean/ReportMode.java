/*
 * Holds a rows string and an integer total, which default to empty and zero.
 */
package com.miriria.bean;

public class ReportMode
{
	private String Rows = "";
	private int Total = 0;
	
	public String getRows()
	{
		return Rows;
	}
	
	public int getTotal()
	{
		return Total;
	}
	
	public void setRows(String rows)
	{
		Rows = rows;
	}
	
	public void setTotal(int total)
	{
		Total = total;
	}
	
}
