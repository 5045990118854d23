package com.jalmenex.life.core.checks;

import com.jalmenex.life.common.exceptions.BadArgumentException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import javax.annotation.Nonnull;

public abstract class PictureValidator {

    private static final int MAX_PICTURE_BYTES = 20 * 1024 * 1024; // 20 MiB

    /**
     * Checks if a given picture is non empty.
     *
     * @param picture an array of bytes holding the picture
     * @return {@code true} if the array of bytes is non empty
     * @throws BadArgumentException if the given bytes are {@code null}
     */
    static boolean isNonEmpty(@Nonnull final byte[] picture) {
        if (picture == null) throw new BadArgumentException("Picture should not be null.");
        if (picture.length == 0) {
            return false;
        }
        return true;
    }

    /**
     * Check that the photo is of a supported type.
     *
     * @param picture an array of bytes holding the photo
     * @return {@code true} if the photo is of a supported type (e.g. a PNG, JPEG etc.): <code>false</code> otherwise
     * @throws BadArgumentException if the given bytes are {@code null}
     */
    public static boolean hasSupportedType(@Nonnull final byte[] picture) {
        if (picture == null) throw new BadArgumentException("Picture should not be null.");
        return ImageType.isSupportedMimeType(detectContentType(picture));
    }

    /**
     * Checks that the picture does not exceed the size limit defined by MAX_PICTURE_BYTES
     *
     * @param picture an array of bytes holding the photo
     * @return {@code true} if photo is smaller or have the same size as the limit: <code>false</code> otherwise
     * @throws BadArgumentException if the given bytes are {@code null}
     */
    public static boolean isWithinSizeLimit(@Nonnull final byte[] picture) {
        if (picture == null) throw new BadArgumentException("Picture should not be null.");
        return picture.length <= MAX_PICTURE_BYTES;
    }

    /**
     * Check that the photo is non empty, of supported type and within the size limit
     *
     * @param picture an array of bytes holding the photo
     * @return {@code true} if the photo is non empty, of supported type and within the size limit: <code>false</code> otherwise
     * @throws BadArgumentException if the given bytes are {@code null}
     */
    public static boolean isValid(@Nonnull final byte[] picture) {
        if (picture == null) throw new BadArgumentException("Picture should not be null.");
        return isNonEmpty(picture) && hasSupportedType(picture) && isWithinSizeLimit(picture);
    }

    /**
     * Safe way to call the method {@link URLConnection#guessContentTypeFromStream(InputStream)}.
     *
     * @param picture an array of bytes holding the photo
     * @return the detected content type, or the empty String if none can be detected.
     */
    protected static String detectContentType(@Nonnull final byte[] picture) {
        final InputStream inputStream = new BufferedInputStream(new ByteArrayInputStream(picture));
        try {
            final String mimeType = URLConnection.guessContentTypeFromStream(inputStream);
            return mimeType != null ? mimeType : "";
        } catch (final IOException unexpected) {
            return "";
        }
    }
}
