/*
 * Remote EJB contract for pharmacy orders: listing a pharmacy's orders, creating and deleting
 * orders, and changing an order's status; identifiers and orders cross this interface in encrypted
 * form, as each javadoc notes.
 */
package com.jalmenex.life.pharmacy.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.pharmacy.dto.PharmacyOrderEncrpyted;
import com.jalmenex.life.pharmacy.dto.PharmacyOrderStatus;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface PharmacyOrderService {

    /**
     *
     * @param pharmacyId encrypted
     * @return encrypted
     */
    @Nonnull
    @NonXA
    Collection<PharmacyOrderEncrpyted> findPharmacyOrders(@Nonnull String pharmacyId);

    /**
     *
     * @param pharmacyOrder encrypted
     * @return encrypted
     */
    @Nonnull
    PharmacyOrderEncrpyted createPharmacyOrder(@Nonnull PharmacyOrderEncrpyted pharmacyOrder);

    /***
     *
     * @param orderId encrypted id
     */
    void deletePharmacyOrder(@Nonnull String orderId);

    /**
     * Takes the order id, a required PharmacyOrderStatus and a message that may be null, and
     * returns a Boolean that callers can rely on being non-null.
     */
    @Nonnull
    Boolean updateOrderStatus(@Nonnull String id, @Nonnull PharmacyOrderStatus status, @Nullable String message);
}
