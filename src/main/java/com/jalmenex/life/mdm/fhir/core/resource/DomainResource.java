package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.ComplexExtension;
import com.jalmenex.life.mdm.fhir.core.Extension;
import com.jalmenex.life.mdm.fhir.core.Resource;
import com.jalmenex.life.mdm.fhir.core.element.Narrative;

/**
 * Base
 */
public class DomainResource extends Resource {
	private static final long serialVersionUID = 4164135470L;

	public static final String TYPE_NAME = "/fhir/core/resource/DomainResource";

	/**
	 * Gets the text property value.
	 * A human-readable narrative that contains a summary of the resource and can be
	 * used to represent the content of the resource to a human. The narrative need
	 * not encode all the structured data, but is required to contain sufficient detail
	 * to make it "clinically safe" for a human to just read the narrative. Resource
	 * definitions may define what content should be represented in the narrative
	 * to ensure clinical safety.
	 * <p>
	 */
	private Narrative text;

	/**
	 * Gets the contained property value.
	 * These resources do not have an independent existence apart from the resource
	 * that contains them - they cannot be identified independently, and nor can they
	 * have their own independent transaction scope.
	 * <p>
	 */
	private java.util.List<Resource> contained;

	/**
	 * Gets the extension property value.
	 * May be used to represent additional information that is not part of the basic
	 * definition of the resource. In order to make the use of extensions safe and
	 * manageable, there is a strict set of governance  applied to the definition
	 * and use of extensions. Though any implementer is allowed to define an extension,
	 * there is a set of requirements that SHALL be met as part of the definition
	 * of the extension.
	 * <p>
	 */
	private java.util.List<com.jalmenex.life.mdm.fhir.core.ComplexExtension> extension;

	/**
	 * Gets the modifierExtension property value.
	 * May be used to represent additional information that is not part of the basic
	 * definition of the resource and that modifies the understanding of the element
	 * that contains it and/or the understanding of the containing element's descendants.
	 * Usually modifier elements provide negation or qualification. In order to make
	 * the use of extensions safe and manageable, there is a strict set of governance
	 * applied to the definition and use of extensions. Though any implementer can
	 * define an extension, there is a set of requirements that SHALL be met as part
	 * of the definition of the extension. Applications processing a resource are
	 * required to check for modifier extensions.  Modifier extensions SHALL NOT change
	 * the meaning of any elements on Resource or DomainResource (including cannot
	 * change the meaning of modifierExtension itself).
	 * <p>
	 */
	private java.util.List<Extension> modifierExtension;

	/**
	 * Gets the resourceType property value.
	 * Resource type, for example: Patient, Provenance, Sequence
	 * <p>
	 */
	private String resourceType;

	/**
	 * Gets the text property value.
	 * A human-readable narrative that contains a summary of the resource and can be
	 * used to represent the content of the resource to a human. The narrative need
	 * not encode all the structured data, but is required to contain sufficient detail
	 * to make it "clinically safe" for a human to just read the narrative. Resource
	 * definitions may define what content should be represented in the narrative
	 * to ensure clinical safety.
	 * <p>
	 */
	public Narrative getText() {
		return text;
	}

	/**
	 * Sets the text property value.
	 * A human-readable narrative that contains a summary of the resource and can be
	 * used to represent the content of the resource to a human. The narrative need
	 * not encode all the structured data, but is required to contain sufficient detail
	 * to make it "clinically safe" for a human to just read the narrative. Resource
	 * definitions may define what content should be represented in the narrative
	 * to ensure clinical safety.
	 * <p>
	 */
	public void setText(Narrative text) {
		this.text = text;
	}

	/**
	 * Gets the contained property value.
	 * These resources do not have an independent existence apart from the resource
	 * that contains them - they cannot be identified independently, and nor can they
	 * have their own independent transaction scope.
	 * <p>
	 */
	public java.util.List<Resource> getContained() {
		return contained;
	}

	/**
	 * Sets the contained property value.
	 * These resources do not have an independent existence apart from the resource
	 * that contains them - they cannot be identified independently, and nor can they
	 * have their own independent transaction scope.
	 * <p>
	 */
	public void setContained(java.util.List<Resource> contained) {
		this.contained = contained;
	}

	/**
	 * Gets the extension property value.
	 * May be used to represent additional information that is not part of the basic
	 * definition of the resource. In order to make the use of extensions safe and
	 * manageable, there is a strict set of governance  applied to the definition
	 * and use of extensions. Though any implementer is allowed to define an extension,
	 * there is a set of requirements that SHALL be met as part of the definition
	 * of the extension.
	 * <p>
	 */
	public java.util.List<ComplexExtension> getExtension() {
		return extension;
	}

	/**
	 * Sets the extension property value.
	 * May be used to represent additional information that is not part of the basic
	 * definition of the resource. In order to make the use of extensions safe and
	 * manageable, there is a strict set of governance  applied to the definition
	 * and use of extensions. Though any implementer is allowed to define an extension,
	 * there is a set of requirements that SHALL be met as part of the definition
	 * of the extension.
	 * <p>
	 */
	public void setExtension(java.util.List<ComplexExtension> extension) {
		this.extension = extension;
	}

	/**
	 * Gets the modifierExtension property value.
	 * May be used to represent additional information that is not part of the basic
	 * definition of the resource and that modifies the understanding of the element
	 * that contains it and/or the understanding of the containing element's descendants.
	 * Usually modifier elements provide negation or qualification. In order to make
	 * the use of extensions safe and manageable, there is a strict set of governance
	 * applied to the definition and use of extensions. Though any implementer can
	 * define an extension, there is a set of requirements that SHALL be met as part
	 * of the definition of the extension. Applications processing a resource are
	 * required to check for modifier extensions.  Modifier extensions SHALL NOT change
	 * the meaning of any elements on Resource or DomainResource (including cannot
	 * change the meaning of modifierExtension itself).
	 * <p>
	 */
	public java.util.List<Extension> getModifierExtension() {
		return modifierExtension;
	}

	/**
	 * Sets the modifierExtension property value.
	 * May be used to represent additional information that is not part of the basic
	 * definition of the resource and that modifies the understanding of the element
	 * that contains it and/or the understanding of the containing element's descendants.
	 * Usually modifier elements provide negation or qualification. In order to make
	 * the use of extensions safe and manageable, there is a strict set of governance
	 * applied to the definition and use of extensions. Though any implementer can
	 * define an extension, there is a set of requirements that SHALL be met as part
	 * of the definition of the extension. Applications processing a resource are
	 * required to check for modifier extensions.  Modifier extensions SHALL NOT change
	 * the meaning of any elements on Resource or DomainResource (including cannot
	 * change the meaning of modifierExtension itself).
	 * <p>
	 */
	public void setModifierExtension(java.util.List<Extension> modifierExtension) {
		this.modifierExtension = modifierExtension;
	}

	/**
	 * Gets the resourceType property value.
	 * Resource type, for example: Patient, Provenance, Sequence
	 * <p>
	 */
	public String getResourceType() {
		return resourceType;
	}

	/**
	 * Sets the resourceType property value.
	 * Resource type, for example: Patient, Provenance, Sequence
	 * <p>
	 */
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
}
