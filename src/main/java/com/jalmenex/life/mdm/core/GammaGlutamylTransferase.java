package com.jalmenex.life.mdm.core;

/**
 * Gamma-glutamyl transferase (GGT), also known as gamma-glutamyl transpeptidase (GGTP, GTP, GT) and
 * γ-glutamyl transpeptidase (γ-GT), is an enzyme that catalyzes the transfer of γ-glutamyl
 * groups from γ-glutamyl-peptide compounds to other peptides or amino acids. In humans, GGT is
 * encoded by the GGT1 gene. Its primary physiological role is in the breakdown of glutathione, and
 * it is also involved in the transfer of amino acids across cell membranes by extracellular
 * catabolism of glutathione, in which taken together these enzymes make up a cycle of amino acid
 * transport across cell membranes.
 */
public class GammaGlutamylTransferase extends Measurement {

  private static final long serialVersionUID = 1646124405L;

  public static final String TYPE_NAME = "/core/GammaGlutamylTransferase";
}
