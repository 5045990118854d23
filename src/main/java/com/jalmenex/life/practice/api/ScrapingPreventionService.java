package com.jalmenex.life.practice.api;

import com.jalmenex.life.practice.dto.IpFilter;
import com.jalmenex.life.practice.dto.IpRange;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Service for the Anti Scraping Security System.
 */
@Remote
public interface ScrapingPreventionService
{
	/**
	 * The IP of the current active user.
	 * 
	 * @return IP of the current active user.
	 */
	String getMyIp();

	/**
	 * Maintains the current scraping index. Micro-scraping ips will be
	 * aggregated to evildoer peers, etc...
	 * 
	 * @return status information about the executed maintenance job.
	 */
	String maintainScrapingIndex();

	/**
	 * Retrieves a list of all importable ip ranges from the current ip filter
	 * lists, which can be inserted into the blacklist.
	 * 
	 * @return A list of all importable ip ranges.
	 */
	List<IpRange> getImportableIpBlacklistRanges();

	/**
	 * Transfers all non-importable (too big or internal) ip ranges into the
	 * blacklist.
	 */
	void importIpBlacklistRanges();

	/**
	 * Adds a new limited or permanent IP address or range to the whitelist of
	 * the anti scraping system.
	 * 
	 * @param ips
	 *            New IP address or range to be added to the whitelist.
	 */
	void addIpsToWhitelist(Collection<String> ips);

	/**
	 * Removes one or multiple IP address or range from the whitelist of the
	 * anti scraping system.
	 * 
	 * @param ips
	 *            IP address or range to be removed from the whitelist.
	 */
	void removeIpsFromWhitelist(Collection<String> ips);

	/**
	 * Adds a new limited or permanent IP address or range to the blacklist of
	 * the anti scraping system.
	 * 
	 * @param ip
	 *            New IP address or range to be added to the blacklist.
	 * @param duration
	 *            The blocking duration on every detected access on a
	 *            blocked IP. Give a number > 0 for limited blocks (in
	 *            milliseconds!). Otherwise -1. (-1 means permanent block).
	 */
	void block(@Nonnull String ip, int duration);

	/**
	 * Removes one or multiple IP address or range from the blacklist of the
	 * anti scraping system.
	 * 
	 * @param ips
	 *            IP address or range to be removed from the blacklist.
	 */
	void unblock(Collection<String> ips);

	/**
	 * Retrieves all current white-listed ips.
	 * 
	 * @return A list of all current white-listed ips.
	 */
	Collection<IpFilter> getWhitelist();

	/**
	 * Retrieves all current black-listed ips.
	 * 
	 * @return A list of all current black-listed ips.
	 */
	Collection<IpFilter> getBlacklist();

	/**
     * @param ip
     *            target ip of the security token
     * 
     * @param username
     *            the current logged in user
     * 
     * @return a bypass token for the given ip
     */
    @Nonnull
    String getScrapingPreventionBypassToken(@Nonnull final String ip, @Nonnull final String username);
}
