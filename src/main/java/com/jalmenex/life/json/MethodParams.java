package com.jalmenex.life.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Facilities for disambiguating local method parameters, intended for supporting remote API requests.
 * <p>
 * Parameters may be either anonymous or named, supplied numerically in a JSON array form, or
 * arranged in a JSON object by name.
 *
 */
public class MethodParams {

	private static final Logger log = LoggerFactory.getLogger(MethodParams.class);

  private MethodParams() {
  }


  public static Object[] readArgs(Method method, InputStream json) throws IOException {
    // parse the JSON request into distinct local parameters
    JsonParser p = JsonFactories.getMappingFactory().createParser(json);
    try {
      p.nextToken();
      return parseArgs(p, methodParams(method));
    } finally {
      p.close();
    }
  }


  public static Type parameterizedType(final Class<?> rawType, final Type... typeArguments) {
    return new ParameterizedType() {

      @Override
      public Type[] getActualTypeArguments() {
        return typeArguments;
      }


      @Override
      public Type getOwnerType() {
        return null;
      }


      @Override
      public Type getRawType() {
        return rawType;
      }
    };
  }


  /**
   * Returns the parameters of a method in order, keyed by their @WebParam name or their ordinal.
   * @param method a method
   * @return ordered parameters
   */
	public static LinkedHashMap<String,ParamInfo> methodParams(Method method) {
		Type[] paramTypes = method.getGenericParameterTypes();
		Annotation[][] paramAnnotations = method.getParameterAnnotations();
	  LinkedHashMap<String,ParamInfo> params = new LinkedHashMap<String,ParamInfo>(paramTypes.length, 1);
	  for (int i = 0; i < paramTypes.length; i++) {
		  String name = String.valueOf(i);
	    boolean nullable = true;
		  for (int att = 0; att < paramAnnotations[i].length; att++) {
			 	if (paramAnnotations[i][att].annotationType().getName().equals("javax.jws.WebParam")) {
			 		name = webParamName(paramAnnotations[i][att]);
			 	} else if (paramAnnotations[i][att].annotationType() == Nonnull.class) {
			 		nullable = false;
			 	}
			}
		  params.put(name, new ParamInfo(paramTypes[i], nullable));
		}
		if (log.isTraceEnabled()) {
			log.trace("Params for method {}", method.getName());
			for (Map.Entry<String,ParamInfo> e : params.entrySet()) {
				log.trace("  {} => {}{}", e.getKey(), e.getValue().type, e.getValue().nullable ? " (nullable)" : "");
			}
		}
		return params;
	}


  private static Method webParamNameMethod = null;
	private static String webParamName(Annotation webParamAnnotation) {
 		try {
 			if (webParamNameMethod == null) webParamNameMethod = webParamAnnotation.getClass().getMethod("name");
  		return (String)webParamNameMethod.invoke(webParamAnnotation);
		} catch (Exception e) {
			throw new IllegalStateException("Failed to retrieve @WebParam name: " + e);
		}
	}


  /**
   * Returns an ordered map from ordinal to nullable parameter for the given types.
   * @param types parameter types
   * @return ordered parameters
   */
	public static LinkedHashMap<String,ParamInfo> paramsFromTypes(Type... types) {
	  LinkedHashMap<String,ParamInfo> params = new LinkedHashMap<String,ParamInfo>(types.length, 1);
	  for (int i = 0; i < types.length; i++) {
		  params.put(String.valueOf(i), new ParamInfo(types[i], true));
		}
		return params;
	}


  /**
   * Parse a JSON structure into a set of local method parameter values.
   * Parameters are parsed in order and matched based on their name or ordinal value.
   * @param jsonParser a JSON structure
   * @param parameters ordered method reflection parameters
   * @return a set of parameter values in order
   * @throws IOException on failure to parse
   */
  public static Object[] parseArgs(@Nonnull JsonParser jsonParser, @Nonnull LinkedHashMap<String,ParamInfo> parameters) throws IOException {
    Collection<Object> values = new ArrayList<Object>(parameters.size());
    int index = 0;
    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      // process parameters as strictly-ordered sequence
      Iterator<String> it = parameters.keySet().iterator();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        if (!it.hasNext()) { jsonParser.skipChildren(); continue; }  // just consume messages with more parameters than method accepts
        String name = it.next();
        ParamInfo paramInfo = parameters.get(name);
        Object val = parseValue(jsonParser, "[" + index + "]", paramInfo.type);
        if (index < parameters.size()) {
          if (val == null && !paramInfo.nullable) reject(name);
          values.add(val);
          index++;
        }
      }
      while (it.hasNext()) {
        String name = it.next();
        if (parameters.get(name).nullable) values.add(null);
        else reject(name);
      }
    } else if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
      // process parameters as a name-keyed map
      Map<String, Object> attrVals = new HashMap<String, Object>();
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        if (jsonParser.getCurrentToken() != JsonToken.FIELD_NAME) {
          throw new IOException("Expected field name but got " + jsonParser.getCurrentToken() + " at " + jsonParser.getCurrentLocation());
        }
        String nextField = jsonParser.getText();
        jsonParser.nextToken();
        ParamInfo paramInfo = parameters.get(nextField);
        if (paramInfo != null) {
          Object val = parseValue(jsonParser, nextField, paramInfo.type);
          attrVals.put(nextField, val);
        } else {
          jsonParser.skipChildren();  // just consume messages with more parameters than method accepts
        }
      }
      for (String name : parameters.keySet()) {
        Object val = attrVals.get(name);
        if (val == null && !parameters.get(name).nullable) reject(name);
        values.add(val);
        index++;
      }
    } else if (jsonParser.getCurrentToken() == null) {
      // no parameters passed, check for nullables
      for (String name : parameters.keySet()) {
        if (parameters.get(name).nullable) values.add(null);
        else reject(name);
      }
    } else {
      throw new IOException("Unexpected type of parameter encoding: " + jsonParser.getCurrentToken());
    }
    return values.toArray();
  }


  private static void reject(String name) {
    throw new IllegalArgumentException("Method parameter " + name + " may not be null");
  }

  public static class ParamInfo {
  	public final Type type;
  	public final boolean nullable;

  	public ParamInfo(Type type, boolean nullable) {
  		this.type = type;
  		this.nullable = nullable;
  	}
  }


  /**
   * Parse the next JSON data structure into an in-memory object of the target type.
   * The current parser token should be positioned either immediately prior to the target, or at the
   * start of an object.
   * @param jsonParser positioned at the start of a JSON element
   * @param name the element path used in error messages
   * @param target the target Java object type
   * @return an in-memory object of the target type
   * @throws IOException on failure to parse
   */
  private static Object parseValue(JsonParser jsonParser, String name, Type target) throws IOException {
    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
      return null;
    } else if (target instanceof Class<?>) {
      return jsonParser.readValueAs((Class)target);
    } else if (byte[].class == target) {
      // byte[] is a Class and already handled above
      return jsonParser.getBinaryValue();
    } else if (target instanceof ParameterizedType) {
      ParameterizedType type = (ParameterizedType)target;
      if (type.getRawType() instanceof Class<?>) {
        Class<?> targetClass = (Class<?>)type.getRawType();
        if (Collection.class.isAssignableFrom(targetClass)) {
          Collection<Object> elems = null;
          if (targetClass == Set.class) {
            elems = new HashSet<Object>();
          } else if (targetClass.isInterface() && targetClass.isAssignableFrom(ArrayList.class)) {
            elems = new ArrayList<Object>();
          } else if (targetClass.isInterface() && targetClass.isAssignableFrom(TreeSet.class)) {
            elems = new TreeSet<Object>();
          } else if (targetClass.isInterface() && targetClass.isAssignableFrom(LinkedList.class)) {
            elems = new LinkedList<Object>();
          } else if (targetClass.isInterface()) {
            elems = new ArrayList<Object>();
          } else {
            try {
              elems = (Collection<Object>)targetClass.newInstance();
            } catch (Exception e) { }
          }
          if (elems != null) {
            Type valType = type.getActualTypeArguments()[0];
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
              throw new IOException("Expected start of list for element \"" + name + "\". "
                  + "Expected Java Type was Collection<" + valType + "> but instead found " + jsonParser.getCurrentToken() + " at " + jsonParser.getCurrentLocation());
            }
            int index = 0;
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              elems.add(parseValue(jsonParser, name + "[" + index + "]", valType));
              index++;
            }
            return elems;
          }
        } else if (Map.class.isAssignableFrom(targetClass)) {
          Map<Object, Object> elems = null;
          if (targetClass.isInterface() && targetClass.isAssignableFrom(TreeMap.class) && !targetClass.isAssignableFrom(HashMap.class)) {
            elems = new TreeMap<Object, Object>();
          } else if (targetClass.isInterface()) {
            elems = new HashMap<Object, Object>();
          } else {
            try {
              elems = (Map<Object, Object>)targetClass.newInstance();
            } catch (Exception e) { }
          }
          if (elems != null) {
            Type keyType = type.getActualTypeArguments()[0];
            Type valType = type.getActualTypeArguments()[1];
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              throw new IOException("Expected start of object for element \"" + name + "\". "
                  + "Expected Java Type was Map<" + keyType + ", " + valType + "> but instead found " + jsonParser.getCurrentToken() + " at " + jsonParser.getCurrentLocation());
            }
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              if (jsonParser.getCurrentToken() != JsonToken.FIELD_NAME) {
                throw new IOException("Expected attribute name in element " + name + " but got " + jsonParser.getCurrentToken().name() + " at " + jsonParser.getCurrentLocation());
              }
              String keyString = jsonParser.getText();
              Object keyObj;
              if (keyType == String.class) {
                keyObj = keyString;
              } else if (keyType instanceof Class<?>) {
                // try to find a fromString method
                try {
                  keyObj = ((Class<?>)keyType).getDeclaredMethod("fromString", String.class).invoke(null, keyString);
                } catch (Exception e) {
                  throw new IOException("Could not deserialize JSON attribute into map key of type " + keyType);
                }
              } else {
                throw new IOException("Could not deserialize JSON attribute into map key of type " + keyType);
              }
              jsonParser.nextToken();
              elems.put(keyObj, parseValue(jsonParser, name + "." + keyString, valType));
            }
            return elems;
          }
        }
        // unsupported collection class
      }
      // unrecognized/unsupported type
    } else if (target instanceof GenericArrayType) {
      GenericArrayType type = (GenericArrayType)target;
      Collection<Object> elems = new ArrayList<Object>();
      Type elemType = type.getGenericComponentType();
      if (elemType.equals(byte.class)) return jsonParser.getBinaryValue();
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        throw new IOException("Expected start of list for element \"" + name + "\". "
            + "Expected Java Type was " + elemType + "[] but instead found " + jsonParser.getCurrentToken() + " at " + jsonParser.getCurrentLocation());
      }
      int index = 0;
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        elems.add(parseValue(jsonParser, name + "[" + index + "]", elemType));
        index++;
      }
      return elems.toArray((Object[])Array.newInstance(rawClass(elemType), elems.size()));
    }
    throw new IOException("Unsupported parameter type: " + target);
  }


  private static Class<?> rawClass(Type type) {
    if (type instanceof Class<?>) return (Class<?>)type;
    if (type instanceof ParameterizedType) return rawClass(((ParameterizedType)type).getRawType());
    if (type instanceof GenericArrayType) return Array.newInstance(rawClass(((GenericArrayType)type).getGenericComponentType()), 0).getClass();
    return Object.class;
  }

}
