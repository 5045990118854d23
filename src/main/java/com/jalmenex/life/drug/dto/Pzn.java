package com.jalmenex.life.drug.dto;

/**
 * Pharmaceutical central number of a drug with its information.
 */
public class Pzn
{
}
