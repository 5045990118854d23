/*
 * Builds an object of type T from a LifeSdkClient instance.
 */
package com.jalmenex.life.client;

interface ShellFactory<T> {
	T create(LifeSdkClient shell);
}
