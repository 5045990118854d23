/*
 * Remote EJB interface that declares no methods at all.
 */
package com.jalmenex.life.participant.api;

import javax.ejb.Remote;

@Remote
public interface TempExternalIdentService {
}
