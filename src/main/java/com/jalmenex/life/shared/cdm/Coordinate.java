/*
 * Holds a latitude and longitude as BigDecimal values. A Coordinate can be built empty, from two
 * numbers, or by parsing text such as "52.5, 13.4". No constructor checks ranges, so callers run
 * the static validate to reject null or out-of-range values. validate gathers every problem it
 * finds and throws a single BadArgumentException naming them all.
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

public class Coordinate implements Serializable {

	private static final long serialVersionUID = 1691676329156390346L;
	/**
	 * Matches two signed decimals separated by a comma and optional whitespace. matches() must
	 * cover the whole input, so "1.5,2" passes but "1.,2", "+1,2" and input with a leading space
	 * fail.
	 */
	private static final Pattern PATTERN_LOCATION = Pattern.compile("(-?\\d+(?:\\.\\d+)?),\\s*(-?\\d+(?:\\.\\d+)?)");

	public static void validate(final Coordinate coordinate) {
		final BigDecimal minLatitude = new BigDecimal(-90);
		final BigDecimal maxLatitude = new BigDecimal(90);

		if (coordinate == null) {
			throw new BadArgumentException("coordinate is null.");
		}

		final Collection<String> problems = new ArrayList<>();
		
		// Bounds are inclusive, and compareTo ignores scale. So 90.000 passes, while 90.0001 adds
		// a problem.
		if (coordinate.latitude == null) {
			problems.add("latitude is null.");
		} else if (minLatitude.compareTo(coordinate.latitude) > 0 || maxLatitude.compareTo(coordinate.latitude) < 0) {
			problems.add(String.format("latitude must be between %s and %s but was %s.",
					minLatitude.toString(),
					maxLatitude.toString(),
					coordinate.latitude));
		}

		final BigDecimal minLongitude = new BigDecimal(-180);
		final BigDecimal maxLongitude = new BigDecimal(180);

		if (coordinate.longitude == null) {
			problems.add("longitude is null.");
		} else if (minLongitude.compareTo(coordinate.longitude) > 0 || maxLongitude.compareTo(coordinate.longitude) < 0) {
			problems.add(String.format("longitude must be between %s and %s but was %s.",
					minLongitude.toString(),
					maxLongitude.toString(),
					coordinate.longitude));
		}
		
		// Problems are joined with spaces and the trailing space is trimmed. A null latitude
		// together with a longitude of 200 therefore yields one message that names both.
		if (!problems.isEmpty()) {
			final StringBuilder b = new StringBuilder();
			for (final String problem : problems) {
				b.append(problem + " ");
			}
			
			throw new BadArgumentException(b.toString().trim());
		}
	}

	public Coordinate() {}
	
	public Coordinate( BigDecimal latitude, BigDecimal longitude ) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * The pattern must be "x,y" or "x, y".
	 * Where x is the latitude and y is the longitude. The decimal separator must be a dot.
	 * @param location The coordinate in the form of (latitude, longitude).
	 */
	public Coordinate(@Nonnull String location) {
		// Nonnull is not enforced at run time, so null still has to be checked here.
		if (location == null || location.isEmpty()) {
			throw new BadArgumentException( "Empty location" );
		}
		
		Matcher matcher = PATTERN_LOCATION.matcher(location);
		if (!matcher.matches()) {
			throw new BadArgumentException("Unparsable location:" + location);
		}

		// Groups 1 and 2 hold the two captured numbers, so "48.1, -11.5" gives latitude 48.1 and
		// longitude -11.5. No range check happens here.
		latitude = new BigDecimal(matcher.group(1));
		longitude = new BigDecimal(matcher.group(2));
	}

	private BigDecimal latitude;
	private BigDecimal longitude;
	
	public BigDecimal getLatitude() {
		return latitude;
	}
	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}
	public BigDecimal getLongitude() {
		return longitude;
	}
	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "Coordinate: lat=" + latitude + ", lon="+longitude;
	}
}
