/*
 * Deprecated bean of eight strings; it is the type of Interaction's text field. It holds base
 * info, effect, mechanismu, action, comment and literature, plus effectLaien and actionLaien. Each
 * accessor stores or returns its string unchanged, and every field is null until set.
 */
package com.jalmenex.life.drug.dto;

@Deprecated
public class Text
{
   private String baseInfo;
   private String effect;
   private String mechanismu;
   private String action;
   private String comment;
   private String literature;
   /**
    * Stored apart from effect and action; setting effectLaien or actionLaien does not touch its
    * counterpart, so callers fill each pair themselves.
    */
   private String effectLaien;
   private String actionLaien;
   
   public String getBaseInfo() {
		return baseInfo;
	}
	public void setBaseInfo(String baseInfo) {
		this.baseInfo = baseInfo;
	}
	public String getEffect() {
		return effect;
	}
	public void setEffect(String effect) {
		this.effect = effect;
	}
	public String getMechanismu() {
		return mechanismu;
	}
	public void setMechanismu(String mechanismu) {
		this.mechanismu = mechanismu;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getLiterature() {
		return literature;
	}
	public void setLiterature(String literature) {
		this.literature = literature;
	}
	public String getEffectLaien() {
		return effectLaien;
	}
	public void setEffectLaien(String effectLaien) {
		this.effectLaien = effectLaien;
	}
	public String getActionLaien() {
		return actionLaien;
	}
	public void setActionLaien(String actionLaien) {
		this.actionLaien = actionLaien;
	}
}
