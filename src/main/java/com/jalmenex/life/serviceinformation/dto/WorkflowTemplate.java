/*
 * Serializable type declaring only its serialization version and no template data.
 */
package com.jalmenex.life.serviceinformation.dto;

import java.io.Serializable;

public class WorkflowTemplate implements Serializable
{

   private static final long serialVersionUID = 2312242429611407673L;
}
