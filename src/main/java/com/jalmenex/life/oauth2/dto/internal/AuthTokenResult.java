/*
 * Serializable holder for the result of issuing an access token: the token, its type, lifetime,
 * granted scopes and the user and client it belongs to. Setters return the same instance so calls
 * can be chained, and the three-argument constructor fills access token, scope and user id through
 * those setters.
 */
package com.jalmenex.life.oauth2.dto.internal;

import com.jalmenex.life.oauth2.dto.Scope;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.Set;

public class AuthTokenResult implements Serializable {
  private static final long serialVersionUID = -7625132714890852661L;

  public static final String TOKEN_TYPE_BEARER = "Bearer";

  private String accessToken;
  /**
   * Starts as Bearer and no setter changes it.
   */
  private String tokenType = TOKEN_TYPE_BEARER;

  /**
   * Starts at 120 until setExpiresIn replaces it.
   */
  private Long expiresIn = 120L;

  private String refreshToken;

  private Set<Scope> scope;

  private String cgmUid;

  private String clientId;

  public AuthTokenResult() {
    // Empty default constructor
  }

  /**
   * The EnumSet is stored by reference, not copied.
   */
  public AuthTokenResult(String accessToken, EnumSet<Scope> scope, String cgmUid) {
    setAccessToken(accessToken);
    setScope(scope);
    setCgmUid(cgmUid);
  }

  public String getAccessToken() {
    return accessToken;
  }

  public AuthTokenResult setAccessToken(String accessToken) {
    this.accessToken = accessToken;
    return this;
  }

  public String getTokenType() {
    return tokenType;
  }

  public Long getExpiresIn() {
    return expiresIn;
  }

  /**
   * Takes a primitive long, so this method cannot set the boxed field to null.
   */
  public AuthTokenResult setExpiresIn(long expiresIn) {
    this.expiresIn = expiresIn;
    return this;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public Set<Scope> getScope() {
    return scope;
  }

  public AuthTokenResult setScope(Set<Scope> scope) {
    this.scope = scope;
    return this;
  }

  public String getCgmUid() {
    return cgmUid;
  }

  public AuthTokenResult setCgmUid(String cgmUid) {
    this.cgmUid = cgmUid;
    return this;
  }

  public String getClientId() {
    return clientId;
  }

  public AuthTokenResult setClientId(String clientId) {
    this.clientId = clientId;
    return this;
  }
}
