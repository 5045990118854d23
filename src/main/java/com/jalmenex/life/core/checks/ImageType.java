/*
 * Lists four image formats with their MIME strings; isSupportedMimeType lowercases its argument
 * and compares it with each constant's string, so "IMAGE/PNG" is accepted and "image/gif" is not.
 */
package com.jalmenex.life.core.checks;

import java.util.stream.Stream;

enum ImageType {
    PNG("image/png"),
    JPEG("image/jpeg"),
    JPG("image/jpg"),
    TIFF("image/tiff");

    private final String mimeType;

    public static ImageType[] getAll() {
        return ImageType.values().clone();
    }

    public static ImageType fromName(final String name) {
        return ImageType.valueOf(ImageType.class, name);
    }

    ImageType(final String mimeType) {
        this.mimeType = mimeType;
    }

    public static boolean isSupportedMimeType(final String mimeType) {
        return Stream
                .of(ImageType.getAll())
                .anyMatch(it -> it.mimeType.equals(mimeType.toLowerCase()));
    }
}
