package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.NonXA;

import javax.ejb.Remote;

/**
 * Service for the preferred viewers of medical data.
 */
@NonXA
@Remote
public interface PreferredViewerService {
}
