/*
 * Remote EJB business interface that declares no methods, so it exposes no operations.
 */
package com.jalmenex.life.pushnotifications.api;

import javax.ejb.Remote;

@Remote
public interface PushNotificationService {
}
