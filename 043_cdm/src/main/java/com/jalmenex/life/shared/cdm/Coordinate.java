/*
 * Holds a latitude and longitude pair as BigDecimal values. It can be built empty, from two
 * numbers, or by parsing a "lat,lon" string. No constructor or setter checks ranges, so an
 * instance can hold null or out-of-range values until the static validate method is run on it.
 * validate gathers every problem before it throws, so a single exception can report both axes.
 */
package com.jalmenex.life.shared.cdm;

import com.jalmenex.life.common.exceptions.BadArgumentException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;

public class Coordinate implements Serializable
{
  private static final long serialVersionUID = 1691676329156390346L;

  /**
   * Both bounds are inclusive, and compareTo ignores scale, so 90.00 passes and 90.01 fails. A
   * null argument throws at once. Otherwise the messages are joined, so a null latitude with
   * longitude 200 yields "latitude is null. longitude must be between -180 and 180 but was 200."
   */
  public static void validate( final Coordinate coordinate )
  {

    final BigDecimal MIN_LATITUDE = new BigDecimal( -90 );
    final BigDecimal MAX_LATITUDE = new BigDecimal( 90 );
    if ( coordinate == null )
    {
      throw new BadArgumentException( "coordinate is null." );
    }
    final Collection< String > errors = new ArrayList<>();
    if ( coordinate.latitude == null )
    {
      errors.add( "latitude is null." );
    }
    else
    {
      if ( MIN_LATITUDE.compareTo( coordinate.latitude ) > 0 || MAX_LATITUDE.compareTo( coordinate.latitude ) < 0 )
      {
        errors.add( String.format( "latitude must be between %s and %s but was %s.", MIN_LATITUDE.toString(), MAX_LATITUDE.toString(), coordinate.latitude ) );
      }
    }
    final BigDecimal MIN_LONGITUDE = new BigDecimal( -180 );
    final BigDecimal MAX_LONGITUDE = new BigDecimal( 180 );
    if ( coordinate.longitude == null )
    {
      errors.add( "longitude is null." );
    }
    else
    {
      if ( MIN_LONGITUDE.compareTo( coordinate.longitude ) > 0 || MAX_LONGITUDE.compareTo( coordinate.longitude ) < 0 )
      {
        errors.add( String.format( "longitude must be between %s and %s but was %s.", MIN_LONGITUDE.toString(), MAX_LONGITUDE.toString(), coordinate.longitude ) );
      }
    }

    if ( !errors.isEmpty() )
    {
      final StringBuilder message = new StringBuilder();
      for ( final String error : errors )
      {
        message.append( error + " " );
      }
      // Trimming drops the space appended after the last message.
      throw new BadArgumentException( message.toString().trim() );
    }
  }

  // "latitude,longitude" as decimal numbers, optional whitespace after the comma
  private static final Pattern PATTERN_LOCATION = Pattern.compile( "(-?\\d+(?:\\.\\d+)?),\\s*(-?\\d+(?:\\.\\d+)?)" );
  private BigDecimal latitude;
  private BigDecimal longitude;

  public Coordinate()
  {
  }

  public Coordinate( final BigDecimal latitude, final BigDecimal longitude )
  {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * The pattern must match the whole string. "52.52, 13.40" gives latitude 52.52 and longitude
   * 13.40, while a leading space, a plus sign or an exponent throws. A null or blank input throws
   * "Empty location" before matching, and the parsed values are not range-checked here.
   */
  public Coordinate( @Nonnull final String location )
  {
    if ( StringUtils.isBlank( location ) )
    {
      throw new BadArgumentException( "Empty location" );
    }
    final Matcher matcher = PATTERN_LOCATION.matcher( location );
    if ( !matcher.matches() )
    {
      throw new BadArgumentException( "Unparsable location:" + location );
    }
    latitude = new BigDecimal( matcher.group( 1 ) );
    longitude = new BigDecimal( matcher.group( 2 ) );
  }

  public BigDecimal getLatitude()
  {
    return latitude;
  }

  public void setLatitude( final BigDecimal latitude )
  {
    this.latitude = latitude;
  }

  public BigDecimal getLongitude()
  {
    return longitude;
  }

  public void setLongitude( final BigDecimal longitude )
  {
    this.longitude = longitude;
  }

  @Override
  public String toString()
  {
    return "Coordinate: lat=" + latitude + ", lon=" + longitude;
  }
}
