/*
 * Part of the platform stand-in (see PlatformStandIn): the search of practices, their free appointment slots and
 * suggestions, over the registered practices (their name, address, specialisations, physician and appointment types).
 * - A practice is found by a text in its name or in the names of its specialisations, at a location (city and postal
 *   code), by search terms (the term in one of the named fields) and by search filters (the field has one of the
 *   values, or lies in the range from-to). Fields are property paths of the practice (address.city,
 *   specialisations.name ...); filters of free slots may also name properties of the slot (date, type.id ...).
 * - Free slots are the booking proposals of the practice's appointment types (see AppointmentHandlers), from today
 *   for the days asked (a week unless others are asked), grouped by calendar (the type's, else the institution's id).
 * - Suggestions are the values of the asked fields of the practices found that contain the text, those most practices
 *   have first (the top lists are the same without a text). Intents are practice names and specialisations, locations
 *   the cities (with postal code) of the practices of a country.
 * - Physicians are those of the practices, found strictly by institution and ex-id. The specialisations of a practice
 *   are catalog entries; a catalog's entries are the practices' specialisations of that catalog (the valid ids of a
 *   code are those of its entries with the code).
 * - Every registered practice is confirmed in the search; forcing the confirmation of an unknown one is refused.
 * - Appointment wish types are the appointment types the practices offer, for the type's specialisations (else the
 *   practice's).
 * - Collected request data is kept.
 */
package platformstandin;

import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.appointment.dto.AppointmentSearchResult;
import com.jalmenex.life.appointment.dto.AppointmentType;
import com.jalmenex.life.appointment.dto.AppointmentWishTypeFilter;
import com.jalmenex.life.appointment.dto.CalendarView;
import com.jalmenex.life.appointment.dto.FindAppointmentsRequest;
import com.jalmenex.life.appointment.dto.Physician;
import com.jalmenex.life.appointment.dto.PhysicianInstitutionSearchRequest;
import com.jalmenex.life.appointment.dto.PhysicianSearchResult;
import com.jalmenex.life.appointment.dto.SearchIntentResponse;
import com.jalmenex.life.appointment.dto.SearchParameter;
import com.jalmenex.life.catalogs.dto.AppointmentWishType;
import com.jalmenex.life.catalogs.dto.CatalogEntry;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.practice.dto.InstitutionSpecialisation;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.joda.time.LocalDate;

/**
 * Search answers of the stand-in.
 */
class SearchHandlers {

    /** Days of free slots a search shows where the request asks for no other number. */
    private static final int DAYS = 7;

    private static final String SPECIALISATIONS = "specialisations.name";

    private final AppointmentHandlers appointments;

    /** The request data collected. */
    private final List<Map<String, Object>> collected = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    SearchHandlers(PlatformStandIn standIn, AppointmentHandlers appointments) {
        this.appointments = appointments;
        Dispatcher d = standIn.dispatcher;

        d.handle("AppointmentService.searchAppointments", (s, m, a) -> {
            List<Practice> found = sorted(found(appointments.practices(), (String) a[0], (SearchLocation) a[1],
                (Collection<SearchTerm>) a[2], (Collection<SearchFilter>) a[3]), (Collection<?>) a[4]);
            AppointmentSearchResult result = new AppointmentSearchResult();
            result.setMaxResults(found.size());
            found = Dispatcher.page(found, (ListPage) a[6]);
            result.setPractices(found.stream().map(AppointmentHandlers::appointmentPractice).collect(Collectors.toList()));
            Map<String, CalendarView> calendars = new LinkedHashMap<>();
            found.forEach(p -> calendars.put(p.getCgmUid(), view(slots(p, DAYS, null))));
            result.setCalendars(calendars);
            return result;
        });
        d.handle("AppointmentService.searchPhysiciansAndInstitutions", (s, m, a) -> {
            PhysicianInstitutionSearchRequest r = (PhysicianInstitutionSearchRequest) a[0];
            List<Practice> base = r.getIds() == null ? appointments.practices() : named(r.getIds(), null);
            return physicians(sorted(found(base, r.getSearchText(), r.getLocation(), r.getTerms(), r.getFilters()),
                r.getParameters()), r.getPage());
        });
        d.handle("AppointmentService.searchPhysicians", (s, m, a) -> physicians(sorted(found(appointments.practices(),
            (String) a[0], (SearchLocation) a[1], (Collection<SearchTerm>) a[2], (Collection<SearchFilter>) a[3]), (Collection<?>) a[4]),
            (ListPage) a[6]));
        d.handle("AppointmentService.findFirstAvailableSlots", (s, m, a) -> {
            FindAppointmentsRequest r = (FindAppointmentsRequest) a[0];
            return view(requested(r).stream().flatMap(p -> slots(p, days(r), r.getSearchFilters()).stream().limit(1))
                .collect(Collectors.toList()));
        });
        d.handle("AppointmentService.findAvailableAppointmentSlots", (s, m, a) -> {
            FindAppointmentsRequest r = (FindAppointmentsRequest) a[0];
            Map<String, CalendarView> calendars = new LinkedHashMap<>();
            for (Practice p : requested(r)) {
                Map<String, List<AppointmentProposal>> byCalendar = slots(p, days(r), r.getSearchFilters()).stream()
                    .collect(Collectors.groupingBy(x -> x.getType().getCalendarId() != null ? x.getType().getCalendarId()
                        : p.getCgmUid(), LinkedHashMap::new, Collectors.toList()));
                byCalendar.forEach((calendar, slots) -> calendars.put(calendar, view(limited(slots, r))));
            }
            return calendars;
        });
        // suggestions
        d.handle("AppointmentService.findSuggestions", (s, m, a) -> suggestions(((SuggestionRequest) a[2]).getFields(),
            (String) a[0], found(appointments.practices(), null, (SearchLocation) a[1], null, (Collection<SearchFilter>) a[3])));
        d.handle("AppointmentService.findSpecificSuggestions", (s, m, a) -> suggestions(((SuggestionRequest) a[1]).getFields(),
            (String) a[0], found(appointments.practices(), null, null, null, (Collection<SearchFilter>) a[2])));
        d.handle("AppointmentService.findSpecificSuggestionsByLocation", (s, m, a) -> suggestions(((SuggestionRequest) a[1]).getFields(),
            (String) a[0], found(appointments.practices(), null, (SearchLocation) a[3], null, (Collection<SearchFilter>) a[2])));
        d.handle("AppointmentService.findOnefieldSuggestions", (s, m, a) -> suggestions(Collections.singletonList((String) a[1]),
            (String) a[0], found(appointments.practices(), null, (SearchLocation) a[2], null, null)));
        d.handle("AppointmentService.getTopSpecialisations", (s, m, a) ->
            suggestion(SPECIALISATIONS, (String) a[0], at((String) a[1], (String) a[2])));
        d.handle("AppointmentService.getTopCities", (s, m, a) -> suggestion("address.city", (String) a[0], at((String) a[1], (String) a[2])));
        d.handle("AppointmentService.getTopPostcodes", (s, m, a) ->
            suggestion("address.postalCode", (String) a[0], at((String) a[1], (String) a[2])));
        d.handle("AppointmentService.suggestSearchIntent", (s, m, a) -> {
            SearchIntentResponse response = new SearchIntentResponse();
            response.setIntents(suggestions(Arrays.asList("name", SPECIALISATIONS), (String) a[0], at(null, (String) a[1])));
            return response;
        });
        d.handle("AppointmentService.suggestAutocomplete", (s, m, a) -> {
            // the country, the text of the intents and the text of the location (else the text)
            List<Practice> inCountry = appointments.practices().stream().filter(p -> p.getAddress() != null
                && p.getAddress().getCountry() != null && ((String) a[0]).equalsIgnoreCase(p.getAddress().getCountry().getCode()))
                .collect(Collectors.toList());
            String place = a[2] != null ? (String) a[2] : (String) a[1];
            SearchIntentResponse response = new SearchIntentResponse();
            response.setIntents(a[1] == null ? new ArrayList<>() : suggestions(Arrays.asList("name", SPECIALISATIONS), (String) a[1], inCountry));
            Map<String, SearchLocation> locations = new LinkedHashMap<>();
            for (Practice p : inCountry) {
                if (contains(p.getAddress().getCity(), place) || contains(p.getAddress().getPostalCode(), place)) {
                    SearchLocation location = new SearchLocation();
                    location.setCity(p.getAddress().getCity());
                    location.setPostalCode(p.getAddress().getPostalCode());
                    locations.putIfAbsent(location.getPostalCode() + " " + location.getCity(), location);
                }
            }
            response.setLocations(new ArrayList<>(locations.values()));
            return response;
        });
        d.handle("AppointmentService.collect", (s, m, a) -> a[0] != null && collected.add((Map<String, Object>) a[0]));
        // physicians, specialisations and wish types
        d.handle("AppointmentService.findPhysiciansByInstitutionAndExId", (s, m, a) -> {
            List<Physician> result = new ArrayList<>();
            ((Map<String, Collection<String>>) a[0]).forEach((institution, exIds) -> appointments.practices().stream()
                .filter(p -> Objects.equals(institution, p.getCgmUid()) && exIds != null && exIds.contains(p.getPhysicianExId()))
                .forEach(p -> result.add(physician(p))));
            return result;
        });
        d.handle("PracticeService.findSpecialisationsByCgmUids", (s, m, a) -> {
            List<InstitutionSpecialisation> result = new ArrayList<>();
            named((Collection<?>) a[0], null).forEach(p -> specialisations(p).forEach(entry -> {
                InstitutionSpecialisation specialisation = new InstitutionSpecialisation();
                specialisation.setCatalogEntryId(entry.getId());
                result.add(specialisation);
            }));
            return result;
        });
        d.handle("CatalogService.getAllEntriesWithLocale", (s, m, a) -> {
            Map<String, CatalogEntry> entries = new LinkedHashMap<>();
            appointments.practices().forEach(p -> specialisations(p).stream().filter(e -> Objects.equals(a[0], e.getCatalogId()))
                .forEach(e -> entries.putIfAbsent(e.getId(), e)));
            return Dispatcher.page(new ArrayList<>(entries.values()), (ListPage) a[3]);
        });
        d.handle("CatalogService.resolveCode", (s, m, a) -> appointments.practices().stream().flatMap(p -> specialisations(p).stream())
            .filter(e -> Objects.equals(a[0], e.getCatalogId()) && Objects.equals(a[1], e.getCode())).map(CatalogEntry::getId)
            .distinct().collect(Collectors.toList()));
        d.handle("PracticeDirectoryService.forceConfirmPractice", (s, m, a) -> {
            s.loggedIn();
            if (named(Collections.singleton(a[0]), null).isEmpty()) {
                throw new ElementNotFoundException("No practice " + a[0]);
            }
            return null;
        });
        d.handle("AppointmentService.findAppointmentWishTypes", (s, m, a) -> {
            Collection<String> wanted = a[0] == null ? null : ((AppointmentWishTypeFilter) a[0]).getSpecialisationIds();
            List<AppointmentWishType> result = new ArrayList<>();
            for (Practice p : appointments.practices()) {
                for (AppointmentType type : appointments.types(p.getCgmUid())) {
                    Set<String> ids = new HashSet<>(type.getSpecializations() == null ? Collections.emptySet() : type.getSpecializations());
                    if (type.getSpecialisations() != null) {
                        type.getSpecialisations().forEach(x -> ids.add(x.getId()));
                    }
                    if (ids.isEmpty()) {
                        specialisations(p).forEach(x -> ids.add(x.getId()));
                    }
                    if (wanted == null || wanted.isEmpty() || ids.stream().anyMatch(wanted::contains)) {
                        AppointmentWishType wishType = new AppointmentWishType();
                        wishType.setId(type.getId());
                        wishType.setCode(type.getExId());
                        wishType.setName(type.getName());
                        result.add(wishType);
                    }
                }
            }
            return result;
        });
    }

    // ---------------------------------------------------------------- practices

    /** The practices of the ids (id or participant id), or of their physician ids. */
    private List<Practice> named(Collection<?> ids, Collection<?> physicianIds) {
        return appointments.practices().stream().filter(p -> ids != null && (ids.contains(p.getId()) || ids.contains(p.getCgmUid()))
            || physicianIds != null && physicianIds.contains(p.getPhysicianId())).collect(Collectors.toList());
    }

    /** The practices of the request's ids and physician ids that match its search terms and practice filters. */
    private List<Practice> requested(FindAppointmentsRequest r) {
        return found(named(r.getInstitutionIds(), r.getPhysicianIds()), null, null, r.getSearchTerms(), null);
    }

    private static List<Practice> found(Collection<Practice> practices, String text, SearchLocation location,
        Collection<SearchTerm> terms, Collection<SearchFilter> filters) {
        return practices.stream().filter(p -> (text == null || text.isEmpty()
                || Stream.of("name", "extendedName", SPECIALISATIONS).anyMatch(f -> values(p, f).stream().anyMatch(v -> contains(v, text))))
            && (location == null || (location.getCity() == null || p.getAddress() != null && location.getCity().equalsIgnoreCase(p.getAddress().getCity()))
                && (location.getPostalCode() == null || p.getAddress() != null && location.getPostalCode().equals(p.getAddress().getPostalCode())))
            && (terms == null || terms.stream().allMatch(t -> t.getTerm() == null || (t.getFieldsToSearch() == null || t.getFieldsToSearch().isEmpty()
                ? Collections.singletonList("name") : t.getFieldsToSearch()).stream()
                .anyMatch(f -> values(p, f).stream().anyMatch(v -> contains(v, t.getTerm())))))
            && matches(filters, p)).collect(Collectors.toList());
    }

    /** The practices of the institution type at the location (city or postal code), each where given. */
    private List<Practice> at(String institutionType, String location) {
        return appointments.practices().stream().filter(p -> (institutionType == null || institutionType.equalsIgnoreCase(p.getInstitutionType()))
            && (location == null || p.getAddress() != null && (location.equalsIgnoreCase(p.getAddress().getCity())
                || location.equals(p.getAddress().getPostalCode())))).collect(Collectors.toList());
    }

    /** The page of the practices found, as a search result counting them all. */
    private static PhysicianSearchResult physicians(List<Practice> found, ListPage page) {
        PhysicianSearchResult result = new PhysicianSearchResult();
        result.setMaxResults(found.size());
        result.setPractices(Dispatcher.page(found, page).stream().map(AppointmentHandlers::appointmentPractice)
            .collect(Collectors.toList()));
        return result;
    }

    /** By name, A-Z unless the parameters ask for Z-A. */
    private static List<Practice> sorted(List<Practice> practices, Collection<?> parameters) {
        Comparator<Practice> byName = Comparator.comparing(Practice::getName, Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER));
        practices.sort(parameters != null && parameters.contains(SearchParameter.SORT_ZA) ? byName.reversed() : byName);
        return practices;
    }

    private static List<CatalogEntry> specialisations(Practice p) {
        List<CatalogEntry> result = new ArrayList<>();
        for (Collection<? extends CatalogEntry> entries : Arrays.asList(p.getSpecialisations(), p.getSubSpecialisations())) {
            if (entries != null) {
                result.addAll(entries);
            }
        }
        return result;
    }

    private static Physician physician(Practice p) {
        Physician physician = new Physician();
        physician.setId(p.getPhysicianId());
        physician.setName(p.getName());
        if (p.getPhysician() != null) {
            physician.setName(Stream.of(p.getPhysician().getTitle(), p.getPhysician().getFirstName(), p.getPhysician().getLastName())
                .filter(Objects::nonNull).collect(Collectors.joining(" ")));
        }
        return physician;
    }

    // ---------------------------------------------------------------- free slots

    private static int days(FindAppointmentsRequest r) {
        return r.getMaxDays() == null || r.getMaxDays() <= 0 ? DAYS : r.getMaxDays();
    }

    /** The practice's free slots from today for the days, as far as they pass the filters. */
    private List<AppointmentProposal> slots(Practice p, int days, Collection<SearchFilter> filters) {
        return appointments.proposals(p.getCgmUid(), null, LocalDate.now(), LocalDate.now().plusDays(days - 1), null, null).stream()
            .filter(x -> matches(filters, x, p)).collect(Collectors.toList());
    }

    /** The slots the request's limits leave: the first only, else at most so many a day and in all. */
    private static List<AppointmentProposal> limited(List<AppointmentProposal> slots, FindAppointmentsRequest r) {
        Map<LocalDate, Integer> perDay = new LinkedHashMap<>();
        int max = Boolean.TRUE.equals(r.getFirstAvailableTimeSlot()) ? 1 : r.getMaxSlots() == null ? Integer.MAX_VALUE : r.getMaxSlots();
        return slots.stream().filter(x -> r.getMaxSlotsPerDay() == null || perDay.merge(x.getDate(), 1, Integer::sum) <= r.getMaxSlotsPerDay())
            .limit(max).collect(Collectors.toList());
    }

    private static CalendarView view(List<AppointmentProposal> proposals) {
        CalendarView view = new CalendarView();
        view.setProposals(proposals);
        return view;
    }

    // ---------------------------------------------------------------- suggestions

    private static List<SuggestionResponse> suggestions(Collection<String> fields, String text, Collection<Practice> practices) {
        return fields == null ? new ArrayList<>()
            : fields.stream().map(f -> suggestion(f, text, practices)).collect(Collectors.toList());
    }

    /** The field's values of the practices that contain the text, those most practices have first. */
    private static SuggestionResponse suggestion(String field, String text, Collection<Practice> practices) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Practice p : practices) {
            values(p, field).stream().map(String::valueOf).filter(v -> text == null || contains(v, text)).distinct()
                .forEach(v -> counts.merge(v, 1, Integer::sum));
        }
        SuggestionResponse response = new SuggestionResponse();
        response.setField(field);
        response.setSuggestions(counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()
            .thenComparing(Map.Entry.comparingByKey())).map(Map.Entry::getKey).collect(Collectors.toList()));
        return response;
    }

    // ---------------------------------------------------------------- fields and filters

    private static boolean contains(Object value, String text) {
        return value != null && text != null && String.valueOf(value).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    /** The values at a property path (address.city, specialisations.name ...), collections flattened. */
    static List<Object> values(Object o, String path) {
        List<Object> current = Collections.singletonList(o);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object c : current) {
                Object v = c == null ? null : Dispatcher.get(c, name);
                if (v instanceof Collection) {
                    next.addAll((Collection<?>) v);
                } else if (v != null) {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    /**
     * True if each filter's field, read from the first of the objects that has it, has one of the filter's values and
     * lies in its range (numbers compared as numbers, other values by their text, e.g. ISO dates).
     */
    static boolean matches(Collection<SearchFilter> filters, Object... objects) {
        if (filters == null) {
            return true;
        }
        for (SearchFilter f : filters) {
            if (f == null || f.getField() == null) {
                continue;
            }
            String first = f.getField().split("\\.")[0];
            Object source = Arrays.stream(objects).filter(o -> o != null && Dispatcher.properties(o.getClass()).containsKey(first))
                .findFirst().orElse(null);
            if (source == null || values(source, f.getField()).stream().map(String::valueOf).noneMatch(v ->
                (f.getValues() == null || f.getValues().isEmpty() || f.getValues().stream().anyMatch(v::equalsIgnoreCase))
                    && (f.getFrom() == null || compare(v, f.getFrom()) >= 0) && (f.getTo() == null || compare(v, f.getTo()) <= 0))) {
                return false;
            }
        }
        return true;
    }

    private static int compare(String a, String b) {
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
