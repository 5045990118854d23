package com.jalmenex.life.mdm.fhir.core;

import java.io.Serializable;
import java.util.List;

public class ExtensionInnerElement implements Serializable
{

    private static final long serialVersionUID = 314680257L;

    /**
     * The type path name of the ExtensionInnerElement.
     */
    public static final String TYPE_NAME = "/fhir/core/ExtensionInnerElement";

    private String id;
    /**
     * The repeated list of the inner element(_id).
     * 
     */
    private List<InnerElement> _id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<InnerElement> get_id() {
        return _id;
    }

    public void set_id(List<InnerElement> _id) {
        this._id = _id;
    }

} // ExtensionInnerElement end
