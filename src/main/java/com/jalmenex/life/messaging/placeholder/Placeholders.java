/*
 * Static helpers for template placeholders written as {NAME}: one collects the placeholder names
 * used in template texts, one builds filler values from a Person, and one renames filler keys from
 * NotificationParameters names to MessagingTemplateVariable values. The rename table is filled
 * once in the static block and is only read afterwards. buildPersonFillers produces keys under
 * NotificationParameters names, so its output can be passed through translateKeys to get variable
 * keys; SALUTATION and GENDER have no table entry and keep their names.
 */
package com.jalmenex.life.messaging.placeholder;

import com.jalmenex.life.communication.dto.MessagingTemplateVariable;
import com.jalmenex.life.messaging.dto.FillerEntry;
import com.jalmenex.life.messaging.dto.FillerString;
import com.jalmenex.life.messaging.dto.NotificationParameters;
import com.jalmenex.life.shared.cdm.Person;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

public class Placeholders {

	/**
	 * Group 1 captures the text between a '{' and the next '}', at least one character, so '{}'
	 * never matches; for example "Dear {TITLE} {PATIENT}" yields TITLE and PATIENT.
	 */
	public static final Pattern placeholderPattern = Pattern.compile("\\{([^\\}]+)\\}");

	/**
	 * Two pairs of keys share a target: DATE and OLDDATE both map to DATE's variable, and TIME and
	 * OLDTIME both map to TIME's, so when a fillers map holds both keys of a pair, the one handled
	 * last in HashMap iteration order supplies the value.
	 */
	private static Map<String, String> keyToVariable = new HashMap<>();
	
	static {
		keyToVariable.put(NotificationParameters.WEEKDAY.name(), MessagingTemplateVariable.WEEKDAY.getValue());
		keyToVariable.put(NotificationParameters.DATE.name(), MessagingTemplateVariable.DATE.getValue());
		keyToVariable.put(NotificationParameters.TIME.name(), MessagingTemplateVariable.TIME.getValue());
		keyToVariable.put(NotificationParameters.PHYSICIAN.name(), MessagingTemplateVariable.PHYSICIAN_NAME.getValue());
		keyToVariable.put(NotificationParameters.COMMENT.name(), MessagingTemplateVariable.COMMENT.getValue());
		keyToVariable.put(NotificationParameters.TITLE.name(), MessagingTemplateVariable.RECEIVER_TITLE.getValue());
		keyToVariable.put(NotificationParameters.PATIENTFIRSTNAME.name(), MessagingTemplateVariable.RECEIVER_FIRST_NAME.getValue());
		keyToVariable.put(NotificationParameters.PATIENTSECONDNAME.name(), MessagingTemplateVariable.RECEIVER_LAST_NAME.getValue());
		keyToVariable.put(NotificationParameters.DELIVERYTYPE.name(), MessagingTemplateVariable.DELIVERY_TYPE.getValue());
		keyToVariable.put(NotificationParameters.PATIENT.name(), MessagingTemplateVariable.PATIENT_NAME.getValue());
		keyToVariable.put(NotificationParameters.OLDDATE.name(), MessagingTemplateVariable.DATE.getValue());
		keyToVariable.put(NotificationParameters.NEWDATE.name(), MessagingTemplateVariable.ADJUST_DATE.getValue());
		keyToVariable.put(NotificationParameters.OLDTIME.name(), MessagingTemplateVariable.TIME.getValue());
		keyToVariable.put(NotificationParameters.NEWTIME.name(), MessagingTemplateVariable.ADJUST_TIME.getValue());
		keyToVariable.put(NotificationParameters.PRACTICENAME.name(), MessagingTemplateVariable.INSTITUTION_NAME.getValue());
		keyToVariable.put(NotificationParameters.SPECIALIZATION.name(), MessagingTemplateVariable.PHYSICIAN_SPECIALISATIONS.getValue());
		keyToVariable.put(NotificationParameters.LIFEKEY.name(), MessagingTemplateVariable.LIFE_KEY.getValue());
		keyToVariable.put(NotificationParameters.LINK.name(), MessagingTemplateVariable.LINK.getValue());
		keyToVariable.put(NotificationParameters.PROVIDER.name(), MessagingTemplateVariable.PROVIDER.getValue());
		keyToVariable.put(NotificationParameters.BOOKING_PRACTICE.name(), MessagingTemplateVariable.BOOKER_NAME.getValue());
		keyToVariable.put(NotificationParameters.TOKEN.name(), MessagingTemplateVariable.TOKEN.getValue());
	}
	
	private Placeholders() {
	}

	/**
	 * Extracts XYZ from {XYZ} from the passed strings.
	 * 
	 * @param text
	 *            Strings which include none, one or multiple placeholders in curly
	 *            braces {} like {XYZ}.
	 * 
	 * @return all inner strings of the curly braces as collection without duplicates.
	 */
	public static Collection<String> extractPlaceholderNames(@Nonnull String... text) {

		// A HashSet drops duplicates, so a name used several times is returned once, and the order
		// of the result is not defined.
		final Collection<String> result = new HashSet<>();

		for (String string : text) {

			// Null entries in the varargs array are skipped rather than passed to matcher().
			if (string == null) {
				continue;
			}

			final Matcher m = placeholderPattern.matcher(string);

			while (m.find()) {
				// Each find() resumes after the previous match, so every placeholder in the string
				// is collected.
				result.add(m.group(1));
			}
		}

		// Remove fullsalutation and add underlying placeholders.
		if (result.remove(NotificationParameters.FULLSALUTATION.name())) {
			
			// Only the two parts are returned, not FULLSALUTATION itself; for example
			// "{FULLSALUTATION} {TITLE}" yields SALUTATION, GENDER and TITLE.
			result.add(NotificationParameters.SALUTATION.name());
			result.add(NotificationParameters.GENDER.name());
		}

		return result;
	}

	/**
	 * Initialize the fill parameters for person
	 * 
	 * @param person
	 *            data
	 * @return the map
	 */
	@Nonnull
	public static Map<String, FillerEntry> buildPersonFillers(@Nonnull Person person) {

		final Map<String, FillerEntry> filling = new HashMap<>();

		// Salutation, given name and family name are wrapped exactly as returned, with no null
		// check; only gender and title get a fallback.
		filling.put(NotificationParameters.SALUTATION.name(), new FillerString(person.getSalutation()));
		if( person.getGender() != null ) {
		    filling.put(NotificationParameters.GENDER.name(), new FillerString(person.getGender().getCode()));
		} else {
		    // A missing gender becomes the literal code "UNKNOWN", so the GENDER key is always
		    // present.
		    filling.put(NotificationParameters.GENDER.name(), new FillerString("UNKNOWN"));
		}
		
		//using the title or an empty string
		filling.put(NotificationParameters.TITLE.name(), new FillerString(person.getTitle() == null ? "" : person.getTitle()));
		filling.put(NotificationParameters.PATIENTFIRSTNAME.name(), new FillerString(person.getGivenName()));
		filling.put(NotificationParameters.PATIENTSECONDNAME.name(), new FillerString(person.getFamilyName()));

		return filling;
	}
	
	/**
	 * Replace template keys with their translated variables
	 * 
	 * @param map
	 *            The fillers map
	 * @return the translated fillers for variable name             
	 */
	@Nonnull
	public static Map<String, FillerEntry> translateKeys(Map<String, FillerEntry> map) {
		
		// A null input gives a new empty map; otherwise the caller's own map is changed in place
		// and returned.
		if(map == null) {
			return new HashMap<>();
		}

		// Only keys listed in the table are renamed; any other key, such as SALUTATION, stays as
		// it is.
		for (Map.Entry<String, String> entry : keyToVariable.entrySet()) {
			
			if (map.containsKey(entry.getKey())) {
				// The value is copied to the variable name before the old key is removed; for
				// example an entry under PATIENTFIRSTNAME ends up under the RECEIVER_FIRST_NAME
				// variable. An entry already stored under that variable name is overwritten.
				map.put(entry.getValue(), map.get(entry.getKey()));
				map.remove(entry.getKey());
			}
		}
		
		return map; 
	}
}
