/*
 * Three fixed delivery options; PharmacyOrderEncrpyted stores one of them as its deliveryType.
 */
package com.jalmenex.life.pharmacy.dto;

public enum DeliveryType
{
    SELF_PICKUP, DELIVERY, SHIPPING;
}
