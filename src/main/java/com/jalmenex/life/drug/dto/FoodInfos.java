package com.jalmenex.life.drug.dto;

/**
 * Food information of an interaction.
 */
public class FoodInfos
{
}
