package com.jalmenex.life.practice.dto;

/**
 * DTO used by the anti scraping system for filtering access to specific ips.
 */
public class IpFilter
{
	private String filter;

	private boolean permanent;

	public String getFilter()
	{
		return filter;
	}

	public void setFilter(String filter)
	{
		this.filter = filter;
	}

	public boolean isPermanent()
	{
		return permanent;
	}

	public void setPermanent(boolean permanent)
	{
		this.permanent = permanent;
	}
}
