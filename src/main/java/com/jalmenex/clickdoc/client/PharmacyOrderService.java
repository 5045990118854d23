package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.pharmacyorder.PharmacyOrder;
import com.jalmenex.life.pharmacy.dto.PharmacyOrderStatus;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Defines prostorage pharmacy order related actions.
 * <p>
 */
public interface PharmacyOrderService extends NamedService {
    String SERVICE_NAME = "PharmacyOrderService";

    /**
     * Creates the given pharmacy order.
     *
     * @param order pharmacy order to create
     * @return created pharmacy order
     */
    PharmacyOrder createPharmacyOrder(@Nonnull PharmacyOrder order);

    /**
     * Deletes a pharmacy order.
     *
     * @param orderId pharmacy order identifier to delete
     */
    void deletePharmacyOrder(@Nonnull String orderId);

    /**
     * Returns a page of pharmacy orders matching the given criteria.
     *
     * @param patientId patient identifier
     * @return pharmacy orders
     */
    @Nonnull
    Collection<PharmacyOrder> findPharmacyOrders(@Nonnull String patientId);

    /**
     * Updates a pharmacy order status.
     *
     * @param orderId pharmacy order identifier to be updated
     * @param status new status for a pharmacy order
     * @param acceptanceMessage pharmacy accepted message
     */
    @Nonnull
    Boolean updateOrderStatus(@Nonnull String orderId, @Nonnull PharmacyOrderStatus status,
                              @Nullable String acceptanceMessage);

}
