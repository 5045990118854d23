package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.NonXA;

import javax.ejb.Remote;

/**
 * Service for actions on medical data.
 */
@NonXA
@Remote
public interface ActionService {
}
