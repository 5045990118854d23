/*
 * Part of the platform stand-in (see PlatformStandIn): the generic dispatcher over the project's @Remote API
 * interfaces. It finds the interface by its simple name and the method by name, reads the JSON array of
 * arguments with the method's generic parameter types (the project's JSON mapper), runs a specific handler
 * where one is registered and otherwise answers by the method's verb from an in-memory store:
 * create/store/update/save/add/track/log... keep what they are sent, get/find/count/has/... and the ...Search methods
 * compute their answer from what was kept for the caller (getVersion: the stand-in's version), delete/remove remove
 * it. Other methods are logged and refused.
 */
package platformstandin;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.json.CoreTypesModule;
import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.dto.AuthToken;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generic, reflection based answers to the SDK's remote calls.
 */
class Dispatcher {

    private static final Logger LOG = LoggerFactory.getLogger(Dispatcher.class);

    private static final Set<String> KEEP = new HashSet<>(Arrays.asList("create", "store", "update", "save", "add",
        "insert", "upload", "replace", "put", "send", "request", "set", "supplement", "acquire", "enroll", "persist", "initialize",
        "track", "log"));

    private static final Set<String> QUERY = new HashSet<>(Arrays.asList("get", "find", "count", "has", "search",
        "list", "is", "exists", "load", "fetch", "query", "retrieve", "check"));

    private static final Set<String> DELETE = new HashSet<>(Arrays.asList("delete", "remove", "discard", "revoke"));

    private static final java.util.regex.Pattern UUID_FORM =
        java.util.regex.Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    private static final Map<Class<?>, Map<String, PropertyDescriptor>> PROPERTIES = new ConcurrentHashMap<>();

    /** The version every module of the stand-in answers. */
    static final String VERSION = "platform-standin";

    /** A specific answer to one API method. */
    interface Handler {
        Object handle(PlatformStandIn.Session session, Method method, Object[] args) throws Exception;
    }

    /** An object kept for a participant. */
    private static final class Kept {
        final Object value;
        final String keeper;

        Kept(Object value, String keeper) {
            this.value = value;
            this.keeper = keeper;
        }
    }

    final CoreTypesModule mapper = new CoreTypesModule();

    private final Map<String, List<Class<?>>> apis = scanApis();

    private final Map<String, Handler> handlers = new HashMap<>();

    private final List<java.util.function.BiConsumer<PlatformStandIn.Session, Object>> answers = new ArrayList<>();

    private final List<Kept> kept = new ArrayList<>();

    private final Set<String> ids = new HashSet<>();

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** What set calls without DTOs were sent, by caller, interface, property and first string argument. */
    private final Map<String, Object> settings = new HashMap<>();

    /** How often each Interface.method was called, for tests that check what a client cache saves. */
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();

    private final PlatformStandIn standIn;

    Dispatcher(PlatformStandIn standIn) {
        this.standIn = standIn;
        // a DTO without properties (e.g. ServicePin) is answered as {}
        mapper.disable(com.fasterxml.jackson.databind.SerializationFeature.FAIL_ON_EMPTY_BEANS);
    }

    void handle(String interfaceAndMethod, Handler handler) {
        handlers.put(interfaceAndMethod, handler);
    }

    /** Adds a step every answer passes before it is sent (e.g. the keys meant for the caller). */
    void onAnswer(java.util.function.BiConsumer<PlatformStandIn.Session, Object> answer) {
        answers.add(answer);
    }

    /** The participant who had the object kept (its creator), or null. */
    synchronized String keeper(Object o) {
        return kept.stream().filter(k -> k.value == o).map(k -> k.keeper).findFirst().orElse(null);
    }

    byte[] file(String key) {
        return files.get(key);
    }

    void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    /** Forgets the kept objects that pass the test. */
    synchronized void removeIf(java.util.function.Predicate<Object> test) {
        kept.removeIf(k -> test.test(k.value));
    }

    int calls(String interfaceAndMethod) {
        return calls.getOrDefault(interfaceAndMethod, 0);
    }

    // ---------------------------------------------------------------- call

    /**
     * Answers one call: the JSON body of the result, null for a void method.
     */
    byte[] call(PlatformStandIn.Session session, String module, String api, String name, InputStream body)
        throws Throwable {
        Class<?> type = api(module, api);
        if (type == null) {
            LOG.warn("Unknown interface {}/{}", module, api);
            throw new UnsupportedOperationException("The platform stand-in knows no interface " + module + "/" + api);
        }
        List<JsonNode> json = readArray(body);
        Method method = method(type, name, json.size());
        if (method == null) {
            LOG.warn("Unknown method {}/{}/{}", module, api, name);
            throw new UnsupportedOperationException("The platform stand-in knows no method " + api + "." + name);
        }
        Object[] args = readArgs(method, json);
        LOG.debug("{}/{}/{} by {}", module, api, name, session.cgmId);
        calls.merge(api + "." + name, 1, Integer::sum);

        Handler handler = handlers.get(api + "." + name);
        Object result;
        if (handler != null) {
            result = handler.handle(session, method, args);
        } else if (standIn.auth.isRegistration(args)) {
            result = standIn.auth.register(session, method, args);
        } else {
            if (session.cgmId == null && !isPublic(type)) {
                throw new NotLoggedInException();
            }
            result = generic(session, type, method, args);
        }
        session.lastCall = api + "." + name;
        for (java.util.function.BiConsumer<PlatformStandIn.Session, Object> answer : answers) {
            answer.accept(session, result);
        }
        if (method.getReturnType() == void.class) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (JsonGenerator generator = mapper.getFactory().createGenerator(out, JsonEncoding.UTF8)) {
            mapper.writeTyped(generator, result, method.getGenericReturnType());
        }
        return out.toByteArray();
    }

    /** Interfaces whose calls need no logged-in participant: login, registration and platform information. */
    private static boolean isPublic(Class<?> api) {
        String name = api.getName();
        return name.contains(".security.api.") || name.contains(".serviceinformation.api.")
            || name.contains(".catalogs.api.") || api.getSimpleName().equals("ClaimService");
    }

    private Object generic(PlatformStandIn.Session session, Class<?> api, Method method, Object[] args) {
        String verb = verb(method.getName());
        if ("set".equals(verb) && dtos(args).isEmpty()) {
            return setting(session.cgmId, api, method, args);
        } else if (KEEP.contains(verb)) {
            return keep(session.cgmId, method.getGenericReturnType(), args);
        } else if ("fill".equals(verb)) {
            return fill(session, method, args);
        } else if (DELETE.contains(verb)) {
            return delete(session.cgmId, method.getGenericReturnType(), args);
        } else if (QUERY.contains(verb) || method.getName().endsWith("Exists") || method.getName().endsWith("Search")) {
            return query(session.cgmId, api, method, args);
        }
        LOG.warn("Unhandled call {}.{}", api.getName(), method.getName());
        throw new UnsupportedOperationException("The platform stand-in does not answer " + api.getSimpleName() + "."
            + method.getName());
    }

    // ---------------------------------------------------------------- keep / delete

    /** Keeps every DTO argument (and every DTO in a collection argument) for the keeper. */
    synchronized Object keep(String keeper, Type returnType, Object[] args) {
        List<Object> stored = new ArrayList<>();
        for (Object arg : args) {
            for (Object dto : dtos(arg)) {
                stored.add(store(keeper, dto));
            }
        }
        Object owner = stored.isEmpty() ? null : get(stored.get(0), "id");
        if (owner != null) {
            for (Object arg : args) {
                if (arg instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        if (e.getValue() instanceof byte[]) {
                            files.put(owner + "/" + e.getKey(), (byte[]) e.getValue());
                        }
                    }
                }
            }
        }
        return result(returnType, stored);
    }

    private Object store(String keeper, Object dto) {
        Object id = get(dto, "id");
        if (id == null && type(dto.getClass(), "id") == String.class) {
            id = newId();
            set(dto, "id", id);
        }
        if (id != null) {
            ids.add(String.valueOf(id));
            for (int i = 0; i < kept.size(); i++) {
                Kept k = kept.get(i);
                if (k.value.getClass() == dto.getClass() && id.equals(get(k.value, "id"))) {
                    Object version = get(k.value, "objVersion");
                    if (version instanceof Integer) {
                        set(dto, "objVersion", (Integer) version + 1);
                    }
                    kept.set(i, new Kept(dto, k.keeper));
                    return dto;
                }
            }
        }
        if (type(dto.getClass(), "objVersion") == Integer.class && get(dto, "objVersion") == null) {
            set(dto, "objVersion", 1);
        }
        kept.add(new Kept(dto, keeper));
        return dto;
    }

    /**
     * Removes the keeper's objects named by the arguments: by id (also an object naming the keeper, e.g. as its
     * delegatee), a DTO without id by its values, else by all the string arguments, else by any other value than an id
     * in a collection argument. A collection of DTOs is answered with the removed objects, else with their ids.
     */
    synchronized Object delete(String keeper, Type returnType, Object[] args) {
        Set<Object> named = new HashSet<>();
        List<Object> idless = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        for (Object arg : args) {
            if (arg instanceof String) {
                named.add(arg);
                if (!arg.equals(keeper)) {
                    strings.add((String) arg);
                }
            } else if (arg instanceof Collection) {
                named.addAll((Collection<?>) arg);
            }
            for (Object dto : dtos(arg)) {
                if (get(dto, "id") != null) {
                    named.add(get(dto, "id"));
                } else {
                    idless.add(dto);
                }
            }
        }
        List<Kept> mine = kept.stream().filter(k -> keeper != null && keeper.equals(k.keeper)).collect(Collectors.toList());
        List<Kept> removed = kept.stream().filter(k -> get(k.value, "id") != null && named.contains(get(k.value, "id"))
            && visible(keeper, k) || mine.contains(k) && idless.stream().anyMatch(dto -> dto.getClass() == k.value.getClass()
            && !narrowByFilter(Collections.singletonList(k.value), dto).isEmpty())).collect(Collectors.toList());
        if (removed.isEmpty() && !strings.isEmpty()) {
            removed = mine.stream().filter(k -> strings.stream().allMatch(s -> hasValue(k.value, s)))
                .collect(Collectors.toList());
        } else if (removed.isEmpty()) {
            // named by another value than an id (exIds ...)
            removed = mine.stream().filter(k -> named.stream().anyMatch(v -> v != null && !ids.contains(v) && hasValue(k.value, v)))
                .collect(Collectors.toList());
        }
        kept.removeAll(removed);
        Class<?> raw = raw(returnType);
        if (raw == boolean.class || raw == Boolean.class) {
            return !removed.isEmpty();
        } else if (isNumber(raw)) {
            return number(raw, removed.size());
        } else if (Collection.class.isAssignableFrom(raw)) {
            Collection<Object> result = newCollection(raw);
            boolean objects = isDtoClass(raw(element(returnType)));
            removed.forEach(k -> result.add(objects ? k.value : get(k.value, "id")));
            return result;
        }
        return null;
    }

    /** A set call without DTOs: its last argument is kept as the value the matching get call answers. */
    private synchronized Object setting(String caller, Class<?> api, Method method, Object[] args) {
        Object value = null;
        for (int i = args.length - 1; i >= 0 && value == null; i--) {
            if (!(i == 0 && args[i] instanceof String && args.length > 1)) {
                value = args[i];
            }
        }
        settings.put(settingKey(caller, api, method.getName(), args), value);
        return result(method.getGenericReturnType(), Collections.emptyList());
    }

    private static String settingKey(String caller, Class<?> api, String name, Object[] args) {
        Object key = args.length > 0 && args[0] instanceof String ? args[0] : "";
        return caller + "\n" + api.getName() + "\n" + name.substring(verb(name).length()) + "\n" + key;
    }

    /**
     * fillKeyContainer...: the keys of the object of the id (same-named properties), its owner, its creator (else who had
     * it kept) and the caller with the key the answer steps give it, and the URL of its stored document content.
     */
    private synchronized Object fill(PlatformStandIn.Session session, Method method, Object[] args) {
        Object id = args.length > 0 ? args[0] : null;
        Object found = kept.stream().filter(k -> id != null && id.equals(get(k.value, "id"))).map(k -> k.value).findFirst()
            .orElseThrow(() -> new ElementNotFoundException("Nothing kept has the id " + id));
        Object result = convert(found, method.getReturnType());
        answers.forEach(answer -> answer.accept(session, found));
        Map<String, Object> names = new LinkedHashMap<>();
        names.put("owner", get(found, "ownerId"));
        names.put("creator", get(found, "creatorId") != null ? get(found, "creatorId") : keeper(found));
        names.put("currentUser", session.cgmId);
        names.put("symmetricKeyCurrentUser", get(found, "currentUserSymmetricKey"));
        names.put("asymmetricKeyCurrentUser", get(found, "currentUserKey"));
        names.forEach((name, value) -> {
            if (result != null && get(result, name) == null) {
                set(result, name, value);
            }
        });
        for (String role : Arrays.asList("Owner", "Creator", "CurrentUser")) { // keyX of the object is asymmetricKeyX
            if (result != null && get(result, "asymmetricKey" + role) == null && get(found, "key" + role) != null) {
                set(result, "asymmetricKey" + role, get(found, "key" + role));
            }
        }
        if (result != null && properties(result.getClass()).containsKey("expires") && get(result, "expires") == null) {
            set(result, "expires", 300); // seconds the document URL is valid
        }
        if (result != null && properties(result.getClass()).containsKey("documentUrl")) {
            // the document named by another argument (attachment id), else the object's first document
            files.keySet().stream().filter(key -> key.startsWith(id + "/"))
                .sorted(java.util.Comparator.comparing((String key) -> !Arrays.asList(args).contains(key.substring(key.indexOf('/') + 1)))
                    .thenComparing(key -> key)).findFirst()
                .ifPresent(key -> set(result, "documentUrl", fileUrl(key)));
        }
        return result;
    }

    String fileUrl(String key) {
        StringBuilder url = new StringBuilder(standIn.getBaseUrl()).append("/files");
        for (String part : key.split("/")) {
            url.append('/').append(java.net.URLEncoder.encode(part, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return url.toString();
    }

    // ---------------------------------------------------------------- query

    synchronized Object query(String caller, Class<?> api, Method method, Object[] args) {
        Type type = method.getGenericReturnType();
        Class<?> raw = raw(type);
        String key = settingKey(caller, api, method.getName(), args);
        if (settings.containsKey(key)) {
            Object value = settings.get(key);
            if (value instanceof Collection && Collection.class.isAssignableFrom(raw)) {
                Collection<Object> result = newCollection(raw);
                result.addAll((Collection<?>) value);
                return result;
            } else if (value == null || wrap(raw).isInstance(value)) {
                return value;
            }
        }
        if (raw == String.class && method.getName().equals("getVersion") && args.length == 0) {
            return VERSION;
        }
        if (raw == String.class && method.getName().endsWith("Url")) {
            for (Object arg : args) {
                String url = files.keySet().stream().filter(k -> k.startsWith(arg + "/")).sorted().findFirst()
                    .map(this::fileUrl).orElse(null);
                if (arg != null && url != null) {
                    return url;
                }
            }
        }
        if (raw == boolean.class || raw == Boolean.class) {
            Class<?> element = siblingElement(api, method);
            if (element != null) {
                return !select(caller, element, args, true).isEmpty();
            }
            List<Object> all = kept.stream().map(k -> k.value).collect(Collectors.toList());
            boolean narrowed = false;
            for (Object arg : args) {
                if (arg instanceof String || arg instanceof byte[]) {
                    all = narrow(caller, all, Collections.singleton(arg), true);
                    narrowed = true;
                }
            }
            return narrowed && !all.isEmpty();
        }
        if (isNumber(raw)) {
            Class<?> element = siblingElement(api, method);
            return number(raw, element == null ? 0 : select(caller, element, withoutPage(args), false).size());
        }
        if (Collection.class.isAssignableFrom(raw) || raw.isArray()) {
            Class<?> element = raw.isArray() ? raw.getComponentType() : raw(element(type));
            List<Object> found;
            if (element == String.class) {
                found = idValues(caller, method.getName(), args);
            } else if (isDtoClass(element)) {
                found = select(caller, element, args, false);
            } else {
                found = Collections.emptyList();
            }
            if (raw.isArray()) {
                Object array = Array.newInstance(element, found.size());
                for (int i = 0; i < found.size(); i++) {
                    Array.set(array, i, found.get(i));
                }
                return array;
            }
            Collection<Object> result = newCollection(raw);
            result.addAll(found);
            return result;
        }
        if (Map.class.isAssignableFrom(raw)) {
            return new LinkedHashMap<>();
        }
        if (isDtoClass(raw)) {
            List<Object> found = select(caller, raw, args, false);
            if (!found.isEmpty()) {
                // the object of the exact id asked for wins over one that merely names the id
                return found.stream().filter(o -> Arrays.asList(args).contains(get(o, "id"))).findFirst().orElse(found.get(0));
            }
            Object wrapper = wrapper(caller, raw, args);
            if (wrapper != null) {
                return wrapper;
            }
            if (method.isAnnotationPresent(Nullable.class)) {
                return null;
            }
            throw new ElementNotFoundException("Nothing kept answers " + api.getSimpleName() + "." + method.getName());
        }
        return defaultValue(raw);
    }

    /**
     * The caller's (or by id named) objects of a type, narrowed by the arguments and paged by a ListPage argument.
     */
    private List<Object> select(String caller, Class<?> type, Object[] args, boolean strict) {
        Set<Object> named = new HashSet<>();
        for (Object arg : args) {
            if (arg instanceof String) {
                named.add(arg);
            } else if (arg instanceof Collection) {
                named.addAll((Collection<?>) arg);
            }
        }
        List<byte[]> secrets = new ArrayList<>();
        for (Object v : named) {
            if (v instanceof byte[]) {
                secrets.add((byte[]) v);
            }
        }
        for (Object arg : args) {
            if (arg instanceof byte[]) {
                secrets.add((byte[]) arg);
            }
        }
        // an object is also found by its id (or the participant id it stands for), or by a byte[] value (pseudonym, key hash) it holds
        List<Object> found = kept.stream()
            .filter(k -> type.isInstance(k.value) && (visible(caller, k) || named.contains(get(k.value, "id"))
                || named.contains(get(k.value, "cgmId")) || named.contains(get(k.value, "cgmUid"))
                || secrets.stream().anyMatch(secret -> hasValue(k.value, secret))))
            .map(k -> k.value).collect(Collectors.toList());
        ListPage page = null;
        for (Object arg : args) {
            if (arg instanceof ListPage) {
                page = (ListPage) arg;
            } else if (arg instanceof String || arg instanceof byte[]) {
                found = narrow(caller, found, Collections.singleton(arg), strict || arg instanceof byte[]);
            } else if (arg instanceof Collection && !((Collection<?>) arg).isEmpty()
                && ((Collection<?>) arg).stream().allMatch(v -> v instanceof String || v instanceof byte[])) {
                boolean bytes = ((Collection<?>) arg).iterator().next() instanceof byte[];
                found = narrow(caller, found, (Collection<?>) arg, strict || bytes);
            } else if (arg != null && arg.getClass().isEnum()) {
                List<Object> matched = found.stream().filter(o -> hasValue(o, arg)).collect(Collectors.toList());
                found = matched.isEmpty() && !strict ? found : matched;
            } else if (isDto(arg)) {
                found = narrowByFilter(found, arg);
            }
        }
        return page(found, page);
    }

    /** The rows of a list that a page asks for; all of them without a page. */
    static <T> List<T> page(List<T> all, ListPage page) {
        if (page == null) {
            return all;
        }
        int start = page.getStart() == null ? 0 : page.getStart();
        int rows = page.getRows() == null ? Integer.MAX_VALUE : page.getRows();
        return all.stream().skip(start).limit(rows).collect(Collectors.toList());
    }

    private static Object[] withoutPage(Object[] args) {
        return Arrays.stream(args).filter(a -> !(a instanceof ListPage)).toArray();
    }

    /** Kept by the caller, or naming the caller (owner, recipient, patient ...). */
    private static boolean visible(String caller, Kept k) {
        return caller != null && (caller.equals(k.keeper) || hasValue(k.value, caller));
    }

    /**
     * Keeps the objects having one of the values. A value that matches nothing is ignored unless the match is
     * strict or the value is an id the stand-in knows (then nothing matches).
     */
    private List<Object> narrow(String caller, List<Object> found, Collection<?> values, boolean strict) {
        List<Object> matched = found.stream().filter(o -> values.stream().anyMatch(v -> hasValue(o, v)))
            .collect(Collectors.toList());
        if (!matched.isEmpty() || strict) {
            return matched;
        }
        for (Object v : values) {
            if (v instanceof String && (v.equals(caller) ? found.stream().anyMatch(this::namesAccount) : isKnownId((String) v))) {
                return matched;
            }
        }
        return found;
    }

    /** True if one of the object's properties names a participant (then the caller's own id filters too). */
    private boolean namesAccount(Object o) {
        for (String name : properties(o.getClass()).keySet()) {
            Object v = get(o, name);
            if (v instanceof String && standIn.auth.isAccount((String) v)) {
                return true;
            }
        }
        return false;
    }

    /** An id the stand-in issued or was given, or one of the same (UUID) form; an empty id, which names nobody. */
    private boolean isKnownId(String value) {
        return value.isEmpty() || ids.contains(value) || standIn.auth.isAccount(value) || UUID_FORM.matcher(value).matches();
    }

    /** Narrows by the filter's set properties that the found objects have too (also by singular name). */
    private static List<Object> narrowByFilter(List<Object> found, Object filter) {
        for (PropertyDescriptor p : properties(filter.getClass()).values()) {
            Object value = get(filter, p.getName());
            if (value == null || !(value instanceof String || value instanceof byte[] || value.getClass().isEnum()
                || (value instanceof Collection && !((Collection<?>) value).isEmpty()))) {
                continue;
            }
            for (String name : new LinkedHashSet<>(Arrays.asList(p.getName(), singular(p.getName())))) {
                found = found.stream().filter(o -> !properties(o.getClass()).containsKey(name) || matches(get(o, name), value))
                    .collect(Collectors.toList());
            }
        }
        return found;
    }

    private static boolean matches(Object value, Object wanted) {
        if (wanted instanceof Collection) {
            if (value instanceof Collection) {
                return ((Collection<?>) value).stream().anyMatch(v -> matches(v, wanted));
            }
            return ((Collection<?>) wanted).stream().anyMatch(w -> same(value, w));
        }
        return same(value, wanted);
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a != null && a.equals(b);
    }

    /** True if one of the object's properties is (or contains) the value. */
    static boolean hasValue(Object o, Object value) {
        for (String name : properties(o.getClass()).keySet()) {
            Object v = get(o, name);
            if (same(v, value) || (v instanceof Collection && ((Collection<?>) v).stream().anyMatch(e -> same(e, value)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Element type of the get/find method that a count/has method counts, e.g. countPendingPrescriptions ->
     * getPendingPrescriptions, getMyMessagesCount -> getMyMessages, hasSecurityQuestion -> getSecurityQuestion.
     */
    private static Class<?> siblingElement(Class<?> api, Method method) {
        String name = method.getName();
        String verb = verb(name);
        String base = name.substring(verb.length());
        if (base.endsWith("Count")) {
            base = base.substring(0, base.length() - 5);
        } else if (base.endsWith("Exists")) {
            base = base.substring(0, base.length() - 6);
        }
        for (Method m : api.getMethods()) {
            String v = verb(m.getName());
            if (m != method && Arrays.asList("get", "find", "search", "list").contains(v)
                && m.getName().substring(v.length()).equalsIgnoreCase(base)) {
                Class<?> raw = m.getReturnType();
                Class<?> element = Collection.class.isAssignableFrom(raw) ? raw(element(m.getGenericReturnType())) : raw;
                if (isDtoClass(element)) {
                    return element;
                }
            }
        }
        return null;
    }

    /** Values of the property a getXxxIds method names (xxxId), over the caller's objects. */
    private List<Object> idValues(String caller, String name, Object[] args) {
        int at = name.indexOf("Ids");
        if (at < 0) {
            return new ArrayList<>();
        }
        String base = name.substring(verb(name).length(), at);
        String property = base.isEmpty() ? "id" : Introspector.decapitalize(base) + "Id";
        List<Object> found = kept.stream().filter(k -> visible(caller, k) && properties(k.value.getClass()).containsKey(property))
            .map(k -> k.value).collect(Collectors.toList());
        for (Object arg : args) {
            if (arg instanceof String) {
                found = narrow(caller, found, Collections.singleton(arg), false);
            }
        }
        return found.stream().map(o -> get(o, property)).filter(v -> v != null).distinct().collect(Collectors.toList());
    }

    /**
     * A result object (...Result, ...Response, PaginationWrapper...) whose collection properties are filled with the
     * selected objects.
     */
    private Object wrapper(String caller, Class<?> type, Object[] args) {
        if (properties(type).containsKey("id") || !type.getSimpleName().matches(".*(Result|Response|Wrapper|Page)|PaginationWrapper.*")) {
            return null;
        }
        Object result = null;
        for (PropertyDescriptor p : properties(type).values()) {
            if (p.getWriteMethod() != null && Collection.class.isAssignableFrom(p.getPropertyType())) {
                Type element = element(p.getWriteMethod().getGenericParameterTypes()[0]);
                if (isDtoClass(raw(element))) {
                    if (result == null) {
                        result = newInstance(type);
                        if (result == null) {
                            return null;
                        }
                    }
                    Collection<Object> values = newCollection(p.getPropertyType());
                    values.addAll(select(caller, raw(element), args, false));
                    set(result, p.getName(), values);
                }
            }
        }
        // a result class without properties (see README, Known gaps) is answered empty
        return result == null && properties(type).isEmpty() ? newInstance(type) : result;
    }

    // ---------------------------------------------------------------- results

    /** The answer of a keeping call: the kept objects, their ids, their number ... as the return type asks. */
    Object result(Type type, List<Object> stored) {
        Class<?> raw = raw(type);
        if (raw == void.class || raw == Void.class) {
            return null;
        } else if (raw == String.class) {
            Object id = stored.isEmpty() ? null : get(stored.get(0), "id");
            return id != null ? id.toString() : newId();
        } else if (raw == boolean.class || raw == Boolean.class) {
            return true;
        } else if (isNumber(raw)) {
            return number(raw, stored.size());
        } else if (Collection.class.isAssignableFrom(raw)) {
            Class<?> element = raw(element(type));
            Collection<Object> result = newCollection(raw);
            for (Object o : stored) {
                result.add(element == String.class ? get(o, "id") : convert(o, element));
            }
            return result;
        } else if (Map.class.isAssignableFrom(raw)) {
            return new LinkedHashMap<>();
        } else if (isDtoClass(raw) && !stored.isEmpty()) {
            return convert(stored.get(0), raw);
        }
        return defaultValue(raw);
    }

    /** The object itself if it has the type, else a new object of the type with the same-named properties. */
    static Object convert(Object o, Class<?> type) {
        if (type.isInstance(o)) {
            return o;
        }
        Object result = newInstance(type);
        if (result != null) {
            for (PropertyDescriptor p : properties(type).values()) {
                Object value = get(o, p.getName());
                if (value != null && p.getWriteMethod() != null && wrap(p.getPropertyType()).isInstance(value)) {
                    set(result, p.getName(), value);
                }
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- the kept objects, for the login handlers

    synchronized <T> List<T> all(Class<T> type) {
        return kept.stream().map(k -> k.value).filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    synchronized void keepAll(String keeper, Object... args) {
        for (Object arg : args) {
            for (Object dto : dtos(arg)) {
                store(keeper, dto);
            }
        }
    }

    // ---------------------------------------------------------------- API interfaces and arguments

    /**
     * All @Remote (or @NonXA, e.g. IfapService) interfaces in *.api.* packages of the classpath entry holding the
     * compiled API classes.
     */
    private static Map<String, List<Class<?>>> scanApis() {
        Map<String, List<Class<?>>> result = new HashMap<>();
        ClassLoader loader = AuthenticationService.class.getClassLoader();
        List<String> names = new ArrayList<>();
        try {
            java.net.URL location = AuthenticationService.class.getProtectionDomain().getCodeSource().getLocation();
            Path root = Paths.get(location.toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(p -> root.relativize(p).toString().replace('\\', '/')).forEach(names::add);
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().map(JarEntry::getName).forEach(names::add);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the API classes", e);
        }
        for (String name : names) {
            if (name.endsWith(".class") && name.contains("/api/") && !name.contains("$")) {
                try {
                    Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    if (c.isInterface() && (c.isAnnotationPresent(Remote.class) || c.isAnnotationPresent(NonXA.class))) {
                        result.computeIfAbsent(c.getSimpleName(), k -> new ArrayList<>()).add(c);
                    }
                } catch (ClassNotFoundException | LinkageError e) {
                    LOG.debug("Skipping {}", name, e);
                }
            }
        }
        LOG.info("{} remote API interfaces", result.values().stream().mapToInt(List::size).sum());
        return result;
    }

    /** The interface of a simple name; where several have it, the one of the module's package. */
    private Class<?> api(String module, String simpleName) {
        List<Class<?>> candidates = apis.get(simpleName);
        if (candidates == null) {
            return null;
        }
        for (Class<?> c : candidates) {
            if (c.getName().contains("." + module.toLowerCase() + ".api")) {
                return c;
            }
        }
        return candidates.get(0);
    }

    private static Method method(Class<?> api, String name, int argumentCount) {
        Method first = null;
        for (Method m : api.getMethods()) {
            if (m.getName().equals(name)) {
                if (m.getParameterCount() == argumentCount) {
                    return m;
                }
                first = first == null ? m : first;
            }
        }
        return first;
    }

    /** The raw JSON elements of the argument array. */
    private List<JsonNode> readArray(InputStream body) throws IOException {
        List<JsonNode> result = new ArrayList<>();
        try (JsonParser parser = mapper.getFactory().createParser(body)) {
            if (parser.nextToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    JsonNode node = mapper.readTree(parser);
                    result.add(node);
                }
            }
        }
        return result;
    }

    private Object[] readArgs(Method method, List<JsonNode> json) throws IOException {
        Type[] types = method.getGenericParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            JsonNode node = i < json.size() ? json.get(i) : null;
            if (node != null && !node.isNull()) {
                try (JsonParser parser = mapper.treeAsTokens(node)) {
                    args[i] = mapper.readValue(parser, mapper.constructType(types[i]));
                }
            }
            if (args[i] == null && method.getParameterTypes()[i].isPrimitive()) {
                args[i] = defaultValue(method.getParameterTypes()[i]);
            }
        }
        return args;
    }

    // ---------------------------------------------------------------- reflection helpers

    static String verb(String name) {
        int i = 0;
        while (i < name.length() && Character.isLowerCase(name.charAt(i))) {
            i++;
        }
        return name.substring(0, i);
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    /** Refuses a call with the harmless mistake (BadArgumentException) before anything of it is kept. */
    static void refuseIf(boolean mistake, String message) {
        if (mistake) {
            throw new BadArgumentException(message);
        }
    }

    private static String singular(String name) {
        if (name.endsWith("ies")) {
            return name.substring(0, name.length() - 3) + "y";
        }
        return name.endsWith("s") ? name.substring(0, name.length() - 1) : name;
    }

    static boolean isDtoClass(Class<?> c) {
        return c != null && c.getName().startsWith("com.jalmenex.") && !c.isEnum() && !Throwable.class.isAssignableFrom(c)
            && c != AuthToken.class && c != ListPage.class;
    }

    static boolean isDto(Object o) {
        return o != null && isDtoClass(o.getClass()) && !properties(o.getClass()).isEmpty();
    }

    private static List<Object> dtos(Object arg) {
        List<Object> result = new ArrayList<>();
        if (arg instanceof Object[]) {
            for (Object a : (Object[]) arg) {
                result.addAll(dtos(a));
            }
        } else if (isDto(arg)) {
            result.add(arg);
        } else if (arg instanceof Collection) {
            ((Collection<?>) arg).stream().filter(Dispatcher::isDto).forEach(result::add);
        }
        return result;
    }

    static Map<String, PropertyDescriptor> properties(Class<?> c) {
        return PROPERTIES.computeIfAbsent(c, k -> {
            Map<String, PropertyDescriptor> result = new LinkedHashMap<>();
            try {
                for (PropertyDescriptor p : Introspector.getBeanInfo(k).getPropertyDescriptors()) {
                    if (p.getReadMethod() != null && !p.getName().equals("class")) {
                        result.put(p.getName(), p);
                    }
                }
            } catch (IntrospectionException e) {
                LOG.debug("No properties of {}", k, e);
            }
            return result;
        });
    }

    static Object get(Object o, String name) {
        PropertyDescriptor p = properties(o.getClass()).get(name);
        if (p == null) {
            return null;
        }
        try {
            return p.getReadMethod().invoke(o);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    static void set(Object o, String name, Object value) {
        PropertyDescriptor p = properties(o.getClass()).get(name);
        if (p != null && p.getWriteMethod() != null) {
            try {
                p.getWriteMethod().invoke(o, value);
            } catch (ReflectiveOperationException | RuntimeException e) {
                LOG.debug("Cannot set {} of {}", name, o.getClass(), e);
            }
        }
    }

    private static Class<?> type(Class<?> c, String name) {
        PropertyDescriptor p = properties(c).get(name);
        return p == null || p.getWriteMethod() == null ? null : p.getPropertyType();
    }

    private static Object newInstance(Class<?> type) {
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    static Class<?> raw(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type element(Type collectionType) {
        return collectionType instanceof ParameterizedType
            ? ((ParameterizedType) collectionType).getActualTypeArguments()[0] : Object.class;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> newCollection(Class<?> raw) {
        Object instance = newInstance(raw);
        if (instance instanceof Collection) {
            return (Collection<Object>) instance;
        }
        return Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>();
    }

    private static boolean isNumber(Class<?> c) {
        return c == int.class || c == Integer.class || c == long.class || c == Long.class;
    }

    private static Object number(Class<?> c, int n) {
        return c == long.class || c == Long.class ? (Object) (long) n : (Object) n;
    }

    private static Class<?> wrap(Class<?> c) {
        return c.isPrimitive() ? defaultValue(c).getClass() : c;
    }

    private static Object defaultValue(Class<?> c) {
        if (c == boolean.class) {
            return false;
        } else if (c == int.class) {
            return 0;
        } else if (c == long.class) {
            return 0L;
        } else if (c == double.class) {
            return 0d;
        } else if (c == float.class) {
            return 0f;
        } else if (c == short.class) {
            return (short) 0;
        } else if (c == byte.class) {
            return (byte) 0;
        } else if (c == char.class) {
            return (char) 0;
        }
        return null;
    }
}
