/*
 * Carries the inputs of a search: free text and a collection of codes, both null until set. The
 * setters store the given references as they are.
 */
package com.jalmenex.life.client.util.demographics;

import java.util.Collection;

    public class CodeSearch {

        private String text;
        private Collection<String> codes;

        public Collection<String> getCodes() {
            return codes;
        }

        public void setCodes(Collection<String> codes) {
            this.codes = codes;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
