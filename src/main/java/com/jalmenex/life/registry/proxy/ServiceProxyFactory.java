package com.jalmenex.life.registry.proxy;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CodedEntry2;
import com.jalmenex.life.client.util.DurationLogger;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.core.ServiceConstants;
import com.jalmenex.life.core.ServiceRegistry;
import com.jalmenex.life.restclient.AuthProvider;
import com.jalmenex.life.restclient.OAuthInfo;
import com.jalmenex.life.restclient.RestClient;
import com.jalmenex.life.security.api.TokenService;
import com.jalmenex.life.security.dto.SsoTokenType;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Creates and caches proxies which forward service calls to REST clients.
 *
 */
public class ServiceProxyFactory
{
	private final LifeSdkClient clientContext;
	private final ServiceRegistry serviceRegistry;
	private RestClient restClient;
	private String serverAddress;

	/** Constructor to create a ServiceProxyFactory */
	public ServiceProxyFactory(final LifeSdkClient clientContext)
	{
		this.clientContext = clientContext;
		this.serviceRegistry = new ServiceRegistry();
	}

	/**
	 * Get an instance of a Analysis Service (by Analysis-ServiceInformation-DNS)
	 * @param apiClass The API class to implement
	 * @return An instance of type <API>
	 */
	public <API> API getAnalysisService(Class<API> apiClass)
	{
		return getServiceWithClient(ServiceNames.ANALYSIS, apiClass, getAnalysisRestClient());
	}

	/**
	 * Get an instance of a service with a given name
	 * @param name The name of the service to call, such as "Participant"
	 * @param apiClass The API class to implement
	 * @return An instance of type <API>
	 */
	public <API> API getService(String name, Class<API> apiClass)
	{
		return getServiceWithClient(name, apiClass, clientContext.getRestClient());
	}

	public <API> API getServiceWithClient(String name, Class<API> apiClass, RestClient client)
	{
		return getCachedService(name, apiClass, client, false);
	}

	/**
	 * Returns a service proxy
	 *
	 * @param name The name of the service which is called, such as "Participant"
	 * @param apiClass The class which defines the API
	 * @param client The REST client used for the calls
	 * @param forceNew If true, a new instance of the proxy will be created
	 * @param delegates When given, each method is first invoked on these delegates; their results and
	 * 					exceptions are ignored, afterwards the REST service is called.
	 * @param <API> The class which defines the API
	 * @return The service proxy
	 */
	public <API> API getCachedService(String name, Class<API> apiClass, final RestClient client, boolean forceNew,
											  final API... delegates)
	{
		final String key = name + ":" + apiClass.getName() + ":" + System.identityHashCode(client);
		Object service = serviceRegistry.lookup(key);
		if (service == null || forceNew)
		{
			service = apiClass.cast(
					Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[] {apiClass},
										   new InvocationHandler()
										   {
											   @Override
											   public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
											   {
												   final long now = DurationLogger.now();
												   try
												   {
													   // invoke the delegates ignoring their results and errors
													   for (Object delegate : delegates)
													   {
														   try
														   {
															   method.invoke(delegate, args);
														   }
														   catch (Exception ignored)
														   {
														   }
													   }
													   Object result = invokeWithReauth(client, name, apiClass.getSimpleName(), method.getName(), method.getGenericReturnType(), args, method.getGenericParameterTypes());
													   DurationLogger.logDuration(now, apiClass, method.getName(), args);
													   return result;
												   }
												   catch (Exception e)
												   {
													   DurationLogger.logDuration(now, apiClass, method.getName(), args);
													   throw e;
												   }
											   }
										   }));
			serviceRegistry.register(key, service);
		}
		return (API) service;
	}

	/**
	 * Returns the cached auth token entry for the given token name. A new token is created and cached
	 * if none is cached, if a refresh is requested or if the cached entry fails the time check.
	 *
	 * @param tokenName the token name passed on to the token service
	 * @param isUserToken  If true, an anonymous JWT is requested, otherwise a JWT
	 * @param refreshAuthToken If true, the auth token will be refreshed in any case
	 * @return CodedEntry2
	 */
	public @Nonnull CodedEntry2 getAuthToken(@Nullable final String tokenName, boolean isUserToken, boolean refreshAuthToken)
	{
		CodedEntry2 codedEntry2 = clientContext.getSession().getAuthToken(tokenName, isUserToken);
		if (refreshAuthToken || codedEntry2 == null ||
					codedEntry2.getCreatedAt().isBefore(DateTime.now().plusMinutes(5)))
		{
			final int minutes = 30;
			String authToken = clientContext.getServiceLocator().getService(ServiceNames.SECURITY, TokenService.class)
											.createAuthToken(TimeUnit.MINUTES.toMillis(minutes),
															 isUserToken ? SsoTokenType.ANONYMOUS_JWT : SsoTokenType.JWT,
															 tokenName, null);
			codedEntry2 = new CodedEntry2(tokenName, isUserToken, authToken, DateTime.now().plusMinutes(minutes));
			clientContext.getSession().putAuthToken(codedEntry2);
		}
		return codedEntry2;
	}

	/**
	 * Returns the server of Analysis.
	 */
	private String getAnalysisServer()
	{
		String server = serverAddress;
		if (server == null || server.isEmpty())
		{
			server = getService(ServiceNames.SERVICE_INFORMATION, ServiceInformationService.class)
					.getServiceInformation(ServiceConstants.ANALYSIS_SERVICE_NAME,ServiceConstants.CURVE_NAME).getServer();
			serverAddress = server;
		}
		return server;
	}

	/**
	 * Returns a REST client
	 * @return RestClient
	 */
	private RestClient getAnalysisRestClient()
	{
		if (restClient == null)
		{
			RestClient client = RestClientFactory.createRestClient(clientContext.getRestClient().getHttpClient().copy(), clientContext.getSdkIdentifier());
			client.setServer(getAnalysisServer());

			final OAuthInfo oauth = clientContext.getRestClient().getOauthInfo();
			client.setAppId(oauth.getAppId(), oauth.getAppVersion(), oauth.getAppPlatform());
			client.setAuthorization(client.getServer(), new AuthProvider()
			{
				@Override
				public String getAuthorization()
				{
					boolean isUserToken = clientContext.getSession().getUserType() != UserType.ADMIN;
					CodedEntry2 token = getAuthToken(null, isUserToken, false);
					return "Bearer " + token.getDescription();
				}
			});
			restClient = client;
		}
		return restClient;
	}

	/**
	 * Invokes a REST service, if the session timed out a single relogin will be tried
	 * and the request will be retried
	 *
	 * @param client The REST client
	 * @param serviceName The name of the service
	 * @param interfaceName the name of the interface invoked
	 * @param methodName the name of the method invoked on the interface
	 * @param returnType The expected return type
	 * @param args The arguments passed to the service
	 * @param parameterTypes The parameter types of the REST service invocation
	 * @return The result
	 */
	@SuppressWarnings({"checkstyle:AvoidNestedBlocks", "checkstyle:NestedTryDepth"})
	Object invokeWithReauth(final RestClient client, String serviceName, String interfaceName, String methodName,
								   Type returnType, Object[] args, Type[] parameterTypes) throws Throwable
	{
		// catch not logged in exceptions and try to relogin when logged out
		final RestClient restClient = clientContext.getRestClient();
		try
		{
			return client.call(serviceName, interfaceName, methodName, returnType, args, parameterTypes);
		}
		catch (NotLoggedInException ex)
		{
			boolean relogged = false;
			try
			{
				if (client == restClient)
				{
					relogged = clientContext.relogin();
				}
			}
			catch (AuthenticationException authEx)
			{
				throw ex;
			}
			if (relogged)
			{
				return client.call(serviceName, interfaceName, methodName, returnType, args, parameterTypes);
			}
			else
			{
				throw ex;
			}
		}
	}
}
