/*
 * Remote EJB business interface that declares no methods, so it exposes no operations.
 */
package com.jalmenex.life.security.api;

import javax.ejb.Remote;

@Remote
public interface ProUserAdminService {
}
