/*
 * Holds the result of DocumentTypeRegistry.resolveType: the derived name in its original case and
 * the resolved class, in fields set once in the constructor.
 */
package com.jalmenex.life.client.util;

public class TypeMatch {

        public TypeMatch(String val, Class<?> type) {
            this.name = val;
            this.type = type;
        }
        
        public String getName() {
            return name;
        }
        
        public Class<?> getType() {
            return type;
        }        
        
        final String name;
        final Class<?> type;
    }
