package com.jalmenex.life.client.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;

/**
 * Template utils to render text content from templates.
 */
public class TemplateUtils {
  private static final UUID NIL_UUID = new UUID(0L, 0L);

  private static Map<String, String> templateTextCache = new ConcurrentHashMap<String, String>();
  private static Map<String, Map<String, String>> propertiesCache = new ConcurrentHashMap<String, Map<String, String>>();

  /**
   * Default private constructor to disable instantiation.
   */
  private TemplateUtils() {
  }

  @Nonnull
  static String toCamelCase(@Nonnull String val) {
    String[] parts = val.split("_");
    StringBuilder builder = new StringBuilder(val.length());
    builder.append(parts[0]);

    for (int i = 1; i < parts.length; i++) {
      builder.append(Character.toUpperCase(parts[i].charAt(0)));
      builder.append(parts[i].substring(1));
    }

    return builder.toString();
  }

  /**
   * Converts a binary unversioned stream to a map of elements.
   * 
   * @param stream the stream to read the values from.
   * @param path the path to prepend to field names to create paths for mappings
   * @return the map with all the values
   * @throws IOException if reading from the stream fails
   */
  public static Map<String, Object> readMap(DataInputStream stream, String path) throws IOException {
    int count = readLength(stream);
    Map<String, Object> result = new HashMap<String, Object>();

    for (int i = 0; i < count; i++) {
      String name = toCamelCase(stream.readUTF());
      Object val = readValue(stream, path + name);
      if (val != null && !"".equals(val) && !NIL_UUID.equals(val) && !(val instanceof Collection<?> && ((Collection<?>) val).isEmpty()) &&
          !(val instanceof Map<?, ?> && ((Map<?, ?>) val).isEmpty())) {
        result.put(name, val);
      }
    }

    return result;
  }

  private static int readLength(DataInputStream stream) throws IOException {
    int length = stream.readInt();
    if (length < 0) {
      throw new IOException("Invalid length '" + length + "' in binary stream");
    }
    return length;
  }

  private static byte[] readBytes(DataInputStream stream, int length) throws IOException {
    byte[] buffer = new byte[Math.min(length, 8192)];
    ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
    int remaining = length;
    while (remaining > 0) {
      int read = stream.read(buffer, 0, Math.min(buffer.length, remaining));
      if (read < 0) {
        throw new EOFException();
      }
      out.write(buffer, 0, read);
      remaining -= read;
    }
    return out.toByteArray();
  }

  private static Object readValue(DataInputStream stream, String path) throws IOException {
    int ordinal = stream.read();
    if (ordinal < 0 || ordinal >= ValueType.copyValues().length) {
      throw new IllegalArgumentException("Unsupported element type '" + ordinal + "' in binary stream");
    }
    ValueType type = ValueType.copyValues()[ordinal];

    switch (type) {
      case NULL:
        return null;
      case BOOL:
        return stream.readBoolean();
      case BYTE:
        return stream.readByte();
      case SHORT:
        return stream.readShort();
      case INT:
        return stream.readInt();
      case LONG:
        return stream.readLong();
      case FLOAT:
        return stream.readFloat();
      case DOUBLE:
        return stream.readDouble();
      case DECIMAL:
        return new BigDecimal(stream.readUTF());
      case STRING:
        return stream.readUTF();
      case BINARY:
        return readBytes(stream, readLength(stream));
      case CALENDAR: {
        Calendar calendar = Calendar.getInstance();
        long millis = stream.readLong();
        calendar.setTimeZone(TimeZone.getTimeZone(stream.readUTF()));
        calendar.setTimeInMillis(millis);
        return calendar;
      }
      case UUID: {
        long msb = stream.readLong();
        long lsb = stream.readLong();
        return new UUID(msb, lsb);
      }
      case ENUM:
        stream.readUTF(); // class
        return stream.readUTF(); // value
      case MEDICAL:
        stream.readUTF(); // class
        return readMap(stream, path + ".");
      case LIST: {
        int size = readLength(stream);
        List<Object> elements = new ArrayList<Object>();
        for (int i = 0; i < size; i++) {
          elements.add(readValue(stream, path + ".$elem"));
        }
        return elements;
      }
      case MAP:
        int size = readLength(stream);
        Map<Object, Object> map = new HashMap<Object, Object>();
        for (int i = 0; i < size; i++) {
          map.put(readValue(stream, path + ".$key"), readValue(stream, path + ".$value"));
        }
        return map;
      default:
        throw new UnsupportedEncodingException("Unsupported element type '" + type + "' in binary stream");
    }
  }

  private static void loadProperties(Map<String, String> properties, String resName) {
    try {
      InputStream in = TemplateUtils.class.getResourceAsStream("/com/jalmenex/life/client/templates/" + resName + ".properties");
      try {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
        try {
          String line;
          while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (!line.isEmpty()) {
              String[] parts = line.split("=");
              if (parts.length == 2) {
                properties.put(parts[0].trim(), parts[1].trim());
              }
            }
          }
        } finally {
          reader.close();
        }
      } finally {
        in.close();
      }
    } catch (Exception ex) {
      // Ignore no properties file found
    }
  }

  /**
   * Renders a template as text.
   * 
   * @param params the params to fill the template with
   * @param templName the name of the template for rendering
   * @param resClass the class to convert the rendered template to
   * @return the rendered template
   * @throws IOException if the conversion of the rendered template fails
   */
  @SuppressWarnings("unchecked")
  public static <T> T renderTemplate(Map<String, Object> params, String templName, Class<T> resClass) throws IOException {
    // Get the class name of the template and load the properties
    templName = templName.substring(templName.lastIndexOf('.') + 1);
    Map<String, String> properties = propertiesCache.get(templName);
    if (properties == null) {
      properties = new LinkedHashMap<String, String>();
      if (templName.endsWith("MdoImpl")) {
        loadProperties(properties, "MdoImpl");
      }
      loadProperties(properties, templName);
      propertiesCache.put(templName, properties);
    }

    // Render the proposal
    String result;
    if (!properties.isEmpty()) {
      // This is an instruction for filling a template, fill it
      for (Map.Entry<String, String> property : properties.entrySet()) {
        Object value = extractValue(params, property.getKey().split("\\."), 0, true);
        if (value != null) {
          insertValue(params, property.getValue().split("\\."), 0, value);
        }
      }
      result = JsonUtils.write(JsonFactories.getPlainFactory(), params);

    } else {
      // Try getting a template file to render the text
      String templateText = templateTextCache.get(templName);
      if (templateText == null) {
        StringBuilder templateBuilder = new StringBuilder();
        try {
          InputStream in = TemplateUtils.class.getResourceAsStream("/com/jalmenex/life/client/templates/" + templName + ".txt");
          BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
          String line;
          while ((line = reader.readLine()) != null) {
            templateBuilder.append(line.trim());
          }
          reader.close();
        } catch (Exception ex1) {
          // Ignore no template file found
        }
        templateText = templateBuilder.toString();
        templateTextCache.put(templName, templateText);
      }

      if (!templateText.isEmpty()) {
        // This is a template, render it
        String proposal = templateText;
        Pattern pattern = Pattern.compile("\\$\\{([^}]*)\\}");
        Matcher matcher = pattern.matcher(templateText);
        while (matcher.find()) {
          String key = matcher.group(1);
          Object value = extractValue(params, key.split("\\."), 0, false);
          if (value == null) {
            value = "";
          }
          proposal = proposal.replace("${" + key + "}", escapeJson(value.toString()));
        }

        result = proposal;
      } else {
        // No properties or text file is specified, use the generated proposal as is.
        result = JsonUtils.write(JsonFactories.getPlainFactory(), params);
      }
    }
    return JsonUtils.parse(JsonFactories.getPlainFactory(), result, resClass);
  }

  private static String escapeJson(String text) {
    StringBuilder builder = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '"' || c == '\\') {
        builder.append('\\').append(c);
      } else if (c < 0x20) {
        builder.append(String.format("\\u%04x", (int) c));
      } else {
        builder.append(c);
      }
    }
    return builder.toString();
  }

  @SuppressWarnings("unchecked")
  private static Object extractValue(Map<?, ?> params, String[] parts, int index, boolean removeValue) {
    Object value = params.get(parts[index]);
    if (index == parts.length - 1) {
      if (removeValue) {
        ((Map<String, Object>) params).remove(parts[index]);
      }
      return value;
    } else if (value instanceof Map) {
      value = extractValue((Map<?, ?>) value, parts, index + 1, removeValue);
      if (removeValue && ((Map<?, ?>) params.get(parts[index])).isEmpty()) {
        ((Map<String, Object>) params).remove(parts[index]);
      }
      return value;
    }
    return null;
  }

  private static void insertValue(Map<String, Object> params, String[] parts, int index, Object value) {
    // Check if we have an array type
    String name = parts[index];
    boolean isArray = false;
    if (name.endsWith("[]")) {
      name = name.substring(0, name.length() - 2);
      isArray = true;
    }

    if (index == parts.length - 1) {
      params.put(name, value);
    } else {
      Object submap = params.get(name);
      if (isArray) {
        if (!(submap instanceof Collection)) {
          submap = new ArrayList<Map<String, Object>>();
          params.put(name, submap);
        }
        if (((Collection<?>) submap).isEmpty()) {
          Map<String, Object> element = new HashMap<String, Object>();
          ((Collection<Object>) submap).add(element);
          submap = element;
        } else {
          submap = ((Collection<?>) submap).iterator().next();
        }
      }

      if (!(submap instanceof Map)) {
        submap = new HashMap<String, Object>();
        params.put(name, submap);
      }
      insertValue((Map<String, Object>) submap, parts, index + 1, value);
    }
  }

  /**
   * Type enumeration of values that can be added to elements.
   */
  private static enum ValueType {
    NULL, BOOL, BYTE, SHORT, INT, LONG, FLOAT, DOUBLE, STRING, CALENDAR, UUID, BINARY, MEDICAL, ENUM, MAP, OBJECT, LIST, DECIMAL;

    /**
     * Small helper operation since we have to call the values()-operation multiple times.
     * 
     * @return a clone of the value array
     */
    public static ValueType[] copyValues() {
      return ValueType.values().clone();
    }

    /**
     * Parses a value type by name using {@link Enum#valueOf(Class, String)}.
     * 
     * @param name the name of the value to read
     * @return the matching value type
     */
    public static ValueType parseName(String name) {
      return Enum.valueOf(ValueType.class, name);
    }
  }
}
