/*
 * Seven order states; ordinal() and compareTo follow this declaration order, with GENERATED first.
 */
package com.jalmenex.life.pharmacy.dto;

public enum PharmacyOrderStatus
{
    GENERATED, TRANSFERRED, IN_PROCESS, READY_FOR_DELIVERY, DELIVERED, CANCELLED, COMPLETED;
}
