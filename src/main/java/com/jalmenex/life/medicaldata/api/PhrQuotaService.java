/*
 * Remote contract returning a long quota-used figure; both its resource and reset arguments may be
 * null.
 */
package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.NonXA;

import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@NonXA
public interface PhrQuotaService {

  long getQuotaUsed(@Nullable String resource, @Nullable Boolean reset);
}
