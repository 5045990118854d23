/*
 * A plain serializable holder for a payment outcome: a transaction id, an error message, a status,
 * a type and a reference. Each field is read and written through a getter and setter with no
 * checks.
 */
package com.jalmenex.life.onlinepayment.model;

import com.jalmenex.life.onlinepayment.enums.PaymentStatus;
import com.jalmenex.life.onlinepayment.enums.PaymentType;

import java.io.Serializable;

public class PaymentDetails implements Serializable {

	private static final long serialVersionUID = -1916765060420836241L;

	private String transactionId;

	/**
	 * errorMessage is independent of status, and nothing here keeps the two consistent.
	 */
	private String errorMessage;

	private PaymentStatus status;

	private PaymentType type;

	/**
	 * reference is a free String, and no format is enforced here.
	 */
	private String reference;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public PaymentStatus getStatus() {
		return status;
	}

	public void setStatus(PaymentStatus status) {
		this.status = status;
	}

	public PaymentType getType() {
		return type;
	}

	public void setType(PaymentType type) {
		this.type = type;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}
	
}
