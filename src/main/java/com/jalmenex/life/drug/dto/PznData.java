/*
 * Deprecated pair of two Pzn references, left and right, each set independently and possibly null.
 */
package com.jalmenex.life.drug.dto;

@Deprecated
public class PznData
{
   private Pzn left;
   private Pzn right;
   
   public Pzn getLeft() {
	return left;
}
public void setLeft(Pzn left) {
	this.left = left;
}
public Pzn getRight() {
	return right;
}
public void setRight(Pzn right) {
	this.right = right;
}

}
