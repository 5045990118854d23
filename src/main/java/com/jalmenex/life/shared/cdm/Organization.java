/*
 * Serializable organization record with two identifiers (id and cgmUid), a name plus an extended
 * name, an Address and a collection of Telecom entries; GenericOrganization builds on it.
 */
package com.jalmenex.life.shared.cdm;

import java.io.Serializable;
import java.util.Collection;

public class Organization implements Serializable
{
  private static final long serialVersionUID = 3482412557L;

  private String id;

  /**
   * Separate from id; the class keeps both and never derives one from the other.
   */
  private String cgmUid;

  private String name;

  private String extendedName;

  private Address address;

  /**
   * Kept by reference and may be null; the setter does not copy the caller's collection.
   */
  private Collection<Telecom> telecoms;

  public String getId()
  {
    return id;
  }

  public void setId( String id )
  {
    this.id = id;
  }

  public String getCgmUid()
  {
    return cgmUid;
  }

  public void setCgmUid( String cgmUid )
  {
    this.cgmUid = cgmUid;
  }

  public String getName()
  {
    return name;
  }

  public void setName( String name )
  {
    this.name = name;
  }

  public String getExtendedName()
  {
    return extendedName;
  }

  public void setExtendedName( String extendedName )
  {
    this.extendedName = extendedName;
  }

  public Address getAddress()
  {
    return address;
  }

  public void setAddress( Address address )
  {
    this.address = address;
  }

  public Collection<Telecom> getTelecoms()
  {
    return telecoms;
  }

  public void setTelecoms( Collection<Telecom> telecoms )
  {
    this.telecoms = telecoms;
  }

}
