/*
 * Three delivery modes, with ordinals PICKUP 0, MAIL 1, CUSTOM 2.
 */
package com.jalmenex.life.prescriptions;

public enum DeliveryMode {

    PICKUP, MAIL, CUSTOM;
}
