/*
 * Builds REST clients that carry an optional SDK identifier and, unless a system property disables
 * it, a public key pinned for a wildcard host. A failure to pin does not stop creation, and a
 * static flag keeps the pinning warning from repeating.
 */
package com.jalmenex.life.registry.proxy;

import com.jalmenex.life.restclient.HttpExecutor;
import com.jalmenex.life.restclient.RestClient;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory for REST clients
 *
 */
public class RestClientFactory
{
	private static final Logger LOG = LoggerFactory.getLogger(RestClientFactory.class);

        /**
         * Shared by both warning branches, so the first warning of either kind also silences the
         * other.
         */
        private static boolean pinningWarned = false;

	/**
	 * Create a new REST client with the given HTTP executor
	 * @param httpExecutor The HTTP executor providing the HTTP methods to use
	 * @param sdkIdentifier The SDK identifier
         * @return the new RestClient
	 */
	@SuppressWarnings({"deprecation", "checkstyle:DeclarationOrder"})
	public static RestClient createRestClient(@Nullable HttpExecutor httpExecutor, String sdkIdentifier)
	{
		RestClient restClient = new RestClient(httpExecutor);
		if (sdkIdentifier != null)
		{
			// Skipped when the identifier is null.
			restClient.setSdkVersion(sdkIdentifier, "Unified");
		}
                // Only the exact lowercase string true disables pinning, and an unset property
                // compares as not equal instead of throwing.
                if ("true".equals(System.getProperty("com.jalmenex.life.pinning.disabled")))
                {
                        if (!pinningWarned)
                        {
                                LOG.warn("Certificate pinning disabled.");
                                pinningWarned = true;
                        }
                }
                else {
                        try
                        {
                                restClient.pinCertificate("*.cgmlife.com", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAj14227DoWGSX6izaFluxBCrsnx5CgyJMdhW9XCy6hpZjO8f4/EgWUzrjHyP1X4JqdshL6JR4EFaFUMoGEO8PVolnlzueKZTC47mZpkiOPfOQUo3db3+HHd4EXNE4Br1qywxRX1GGrUp1VjPm0wI8YwwWWpr2tKsJEnmiKbt16W9elzCbIleurjTDScWSby/jYm8FHN10vSlhzvXt00zzV8FpVXaCGL0FoE6mmO0kva3HoBNsYpv+U+B5NQS4EWIuI9ZjjVlLvkkvGlaMAgQNgUJSItjd4iB7J+wE2zUBfHurirjZiSf6EZgaoFMV2NlZZdl3C3he4vvcKaUsDukVgQIDAQAB");

			}
                        catch (Exception ex)
                        {
                                // Any exception from pinCertificate, for example from an executor
                                // without pinning support, leaves the client unpinned and is
                                // otherwise swallowed.
                                if (!pinningWarned)
                                {
                                        LOG.warn("The given HTTP executor does not support certificate pinning. Pinning will not be active.");
                                        pinningWarned = true;
                                }
			}
                }
		return restClient;
	}
}
