/*
 * Serializable holder of one identification state string; Lombok generates its getter and both
 * constructors, and create is a factory over the all-arguments constructor.
 */
package com.jalmenex.is.identification.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@AllArgsConstructor
public class IdentificationState implements Serializable {
    private static final long serialVersionUID = -5259276006403284825L;

    private String identState;

    public static IdentificationState create(String identState){
      return new IdentificationState(identState);
    }
}
