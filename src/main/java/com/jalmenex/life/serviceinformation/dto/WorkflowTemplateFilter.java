/*
 * Serializable type with only a serialization version and no filter fields.
 */
package com.jalmenex.life.serviceinformation.dto;

import java.io.Serializable;

public class WorkflowTemplateFilter implements Serializable
{

   private static final long serialVersionUID = 3569041506404263842L;
}
