package com.jalmenex.life.practice.api;

import javax.ejb.Remote;

/**
 * Service for the contact groups of a practice.
 */
@Remote
public interface ContactsGroupService {
}
