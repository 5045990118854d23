package com.jalmenex.clickdoc.client;

import com.jalmenex.life.prostorage.dto.G3ConnectivityTransfer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Defines clickdoc G3Connectivity-related entrypoints.
 * <p/>
 */
public interface G3ConnectivityService {
	/**
	 * Store G3Transfer-Data to the backend and return ticket-number.
	 * @param g3Connectivity
	 *      The g3Connectivity dto with all necessary information.
     * @param instId
     *      Identifier of the institution for which the transfer is relevant.
	 * @return TicketId
	 * 		The transfer Id
	 */
    @Nonnull
	String uploadTransferData(@Nonnull G3ConnectivityTransfer g3Connectivity, @Nullable String instId);

	/**
	 * Provides the TransferData for the given ticketId.
	 *
	 * @param ticketId
	 * 		The barcode that has been provided by the backend in uploadTransferData service call
     * @return
     *      the matching data.
	 */
    @Nonnull
	G3ConnectivityTransfer getTransferData(@Nonnull String ticketId);
}
