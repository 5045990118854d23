/*
 * Holds a waiting list's settings: two boxed notification percentages, cdp and cdc, each of which
 * may be null.
 */
package com.jalmenex.life.appointment.dto.waitinglist;

import java.io.Serializable;

/**
 * <p>Represents a waiting list configuration.
 * 
 * 
 *
 */
public class WaitingListConfiguration implements Serializable {
	
	
	private static final long serialVersionUID = -42929711438278259L;

	private Float cdpNotificationPercent;
	
	/**
	 * It has the same name and type as the field in WaitingListSelection, so a value can pass
	 * between the two unchanged.
	 */
	private Float cdcNotificationPercent;

	public Float getCdpNotificationPercent() {
		return cdpNotificationPercent;
	}

	public void setCdpNotificationPercent(Float cdpNotificationPercent) {
		this.cdpNotificationPercent = cdpNotificationPercent;
	}

	public Float getCdcNotificationPercent() {
		return cdcNotificationPercent;
	}

	public void setCdcNotificationPercent(Float cdcNotificationPercent) {
		this.cdcNotificationPercent = cdcNotificationPercent;
	}


}
