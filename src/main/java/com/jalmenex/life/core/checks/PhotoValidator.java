/*
 * Validates a Photo by combining PictureValidator checks on its bytes with a check that the
 * declared MIME type equals the type detected from those bytes; each method rejects a null photo
 * with BadArgumentException.
 */
package com.jalmenex.life.core.checks;

import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.mdm.core.personal.Photo;

import javax.annotation.Nonnull;

public abstract class PhotoValidator {

    public static final String NULL_PHOTO_MESSAGE = "Photo should not be null.";

    static boolean hasContent(@Nonnull final Photo photo) {
        if (photo == null) throw new BadArgumentException(NULL_PHOTO_MESSAGE);
        return PictureValidator.isNonEmpty(photo.getPhoto());
    }

    /**
     * The declared type must equal the detected one ignoring case and also be listed in ImageType:
     * detected "image/jpeg" with declared "image/jpg" gives false although both are listed, and a
     * missing declared type becomes "" and so never passes.
     */
    public static boolean hasValidMimeType(@Nonnull final Photo photo) {
        if (photo == null) throw new BadArgumentException(NULL_PHOTO_MESSAGE);
        final String detectedMimeType = PictureValidator.detectContentType(photo.getPhoto());
        // The photo.mimeType might have been set or not.
        final String declaredMimeType = photo.getMimeType() != null ? photo.getMimeType() : "";
        // check if the detected MIME type matches the declared one:
        if (!detectedMimeType.equalsIgnoreCase(declaredMimeType)) {
            // mismatch:
            return false;
        }
        return ImageType.isSupportedMimeType(detectedMimeType);
    }

    public static boolean isValid(@Nonnull final Photo photo) {
        if (photo == null) throw new BadArgumentException(NULL_PHOTO_MESSAGE);
        // Ordered so an empty byte array returns false before any content-type detection or size
        // check runs.
        return hasContent(photo) && hasValidMimeType(photo) && PictureValidator.isWithinSizeLimit(photo.getPhoto());
    }
}
