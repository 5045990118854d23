/*
 * Collects which messaging flags to enable and turns them into a MessagingOptions with build();
 * withAll also enables the third flag in the result, because the MessagingOptions constructor ORs
 * each flag with enableAll.
 */
package com.jalmenex.life.client;

public class MessagingOptionsBuilder {

	private boolean enableAll = false;
	private boolean enableFirst = false;
	private boolean enableSecond = false;
	private boolean enableThird = false;

	/**
	 * Returns this so calls can be chained; nothing is reset, so flags only ever go from false to
	 * true.
	 */
	public MessagingOptionsBuilder withAll() {
		enableAll = true;
		enableFirst = true;
		enableSecond = true;
		return this;
	}

	public MessagingOptionsBuilder withFirst() {
		enableFirst = true;
		return this;
	}

	public MessagingOptionsBuilder withSecond() {
		enableSecond = true;
		return this;
	}

	public MessagingOptionsBuilder withThird() {
		enableThird = true;
		return this;
	}

	public MessagingOptions build() {
		return new MessagingOptions(enableAll, enableFirst, enableSecond, enableThird);
	}
}
