/*
 * Serializable class with no members besides its serialVersionUID constant.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class QuotaFilter implements Serializable {

	private static final long serialVersionUID = 1428111757689064618L;
}
