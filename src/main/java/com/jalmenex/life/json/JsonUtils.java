/*
 * Static helpers that turn JSON text, bytes or streams into typed values, and objects back into
 * JSON text, through a caller-supplied JsonFactory. Each parse overload first short-circuits
 * String and InputStream targets without parsing. Otherwise it creates a parser and hands it to
 * readValue, which sends TreeNode targets to readTree and everything else to the factory's codec.
 * Every parser opened here is closed in a finally block.
 */
package com.jalmenex.life.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import javax.annotation.Nonnull;

public class JsonUtils {
    private JsonUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T parse(JsonFactory factory, String input, Class<T> cls) throws IOException {
        // A String target gets the raw text back unparsed, so a JSON string literal keeps its
        // quotes.
        if(cls.equals(String.class)) {
            return (T)input;
        }
        else if(cls.equals(InputStream.class)) {
            // An InputStream target gets the text's UTF-8 bytes, also unparsed.
            return (T)new ByteArrayInputStream(input.getBytes(Charset.forName("UTF-8")));
        }
        JsonParser parser = factory.createParser(input);
        return readValue(parser, cls);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parse(JsonFactory factory, @Nonnull byte[] input, @Nonnull Class<T> cls) throws IOException {
        if(cls.equals(String.class)) {
            return (T)new String(input, Charset.forName("UTF-8"));
        }
        else if(cls.equals(InputStream.class)) {
            return (T)new ByteArrayInputStream(input);
        }
        JsonParser parser = factory.createParser(input);
        return readValue(parser, cls);
    }

    @SuppressWarnings("unchecked")
    public static <T extends TreeNode> T parseTree(JsonFactory factory, @Nonnull String input) throws IOException {
        JsonParser parser = factory.createParser(input);
        return readTree(parser);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parse(JsonFactory factory, InputStream input, Class<T> cls) throws IOException {

        // The stream is read to its end in 100-char chunks and decoded as UTF-8; neither the
        // stream nor the reader is closed here, so the caller still owns the stream.
        if(cls.equals(String.class)) {
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[100];
            InputStreamReader reader = new InputStreamReader(input, Charset.forName("UTF-8"));
            int read;
            while((read = reader.read(buffer, 0, buffer.length)) >= 0) {
                builder.append(buffer, 0, read);
            }
            return (T)builder.toString();
        }
        else if(cls.equals(InputStream.class)) {
            // The same stream object comes back unread.
            return (T)input;
        }
        JsonParser parser = factory.createParser(input);
        return readValue(parser, cls);
    }

    /**
     * writeObject goes through the factory's codec, and closing the generator in finally flushes
     * its buffer into the writer before toString reads it.
     */
    public static String write(JsonFactory factory, Object object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = factory.createGenerator(writer);
        try {
            generator.writeObject(object);
        }
        finally {
            generator.close();
        }
        return writer.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T readValue(JsonParser parser, Class<T> cls) throws IOException {
        // Tree targets such as JsonNode skip the codec and are built by readTree.
        if(TreeNode.class.isAssignableFrom(cls)) {
            return (T)readTree(parser);
        }
        try {
            return parser.readValueAs(cls);
        }
        finally {
            parser.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends TreeNode> T readTree(JsonParser parser) throws IOException {
        // A fresh default ObjectMapper builds the tree on each call, so none of
        // TypeMappingObjectMapper's settings apply here.
        ObjectMapper mapper = new ObjectMapper();
        try {
            return (T)mapper.readTree(parser);
        }
        finally {
            parser.close();
        }
    }
}
