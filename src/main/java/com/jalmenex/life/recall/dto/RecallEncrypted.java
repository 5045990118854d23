/*
 * Adds no members; all state and behaviour come from AbstractEncrypted.
 */
package com.jalmenex.life.recall.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

public class RecallEncrypted extends AbstractEncrypted {

    private static final long serialVersionUID = -2761301248360482584L;

}
