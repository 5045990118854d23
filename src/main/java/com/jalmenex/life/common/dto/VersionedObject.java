/*
 * Mutable bean whose equality and hash code are both derived from id and objVersion alone, which
 * keeps the two consistent so that equal objects hash alike.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;
import java.util.Objects;

/**
 * Base of data transfer objects which are identified by their id and version.
 */
public class VersionedObject implements Serializable {
    private static final long serialVersionUID = -1602946352371826917L;

    private String id;
    private Integer objVersion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public void setObjVersion(Integer objVersion) {
        this.objVersion = objVersion;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a base instance
     * even with the same id and version; a null id or version equals only another null through
     * Objects.equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final VersionedObject that = (VersionedObject) o;
        return Objects.equals(id, that.id) && Objects.equals(objVersion, that.objVersion);
    }

    /**
     * The hash is built from mutable fields, so changing id or objVersion after an instance was
     * put into a hash set or used as a map key makes it unfindable there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, objVersion);
    }
}
