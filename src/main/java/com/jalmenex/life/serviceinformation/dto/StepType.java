/*
 * Lists the frontend step types a workflow can contain, each carrying the set of
 * WorkflowPropertiesKeys it outputs. Constants declared with arguments pass them to the varargs
 * constructor, which copies them into a HashSet. Constants declared without arguments get an empty
 * set. getOutputKeys hands out that stored set.
 */
package com.jalmenex.life.serviceinformation.dto;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * enumeration for all possible frontend screen types.
 * 
 */
public enum StepType
{
//@formatter:off
   FORWARDING,
   
   SUB_TEMPLATE,
   
   OR_GROUP,
   
   /**
    * Two output keys, so this constant's set holds two entries; a HashSet keeps no order among
    * them.
    */
   START_REGISTRATION(WorkflowPropertiesKeys.CONFIRMED_DOCUMENTS, WorkflowPropertiesKeys.CONTRACT_TYPE_SUITE),
 
   DOUBLEOPTIN(WorkflowPropertiesKeys.MAIL_TOKEN),
   
   FINISH_REGISTRATION,
   
   UPDATE_CONTRACT,
   
   ENROLL_BASE,
   
   ENROLL_SUB,
   
   LOGIN,
   
   LOGIN_OTP,
   
   SECOND_FACTOR_INIT,
   
   SECOND_FACTOR,
   
   DASHBOARD,
   
   CHANGE_EXPIRED_PASSWORD,
   
   CHANGE_NEARLY_EXPIRED_PASSWORD,
   
   REQUEST_ACCOUNT_UNLOCK,
   
   UNLOCK_PASSWORD,
   
   UNLOCK_AND_CHANGE_PASSWORD,
   
   CHANGE_EXPIRED_SUPERPIN,
   
   SHOW_NEW_SUPERPIN,
   
   SEND_INVITATION,
   
   LOAD_INVITATION_DATA,
   
   LOAD_CONTRACT_DATA,
   
   MATCHING_REQUEST,
   
   GRANT_ACCESS,
   
   /**
    * Six keys are passed; a key listed twice here would still appear only once in the set.
    */
   REQUEST_LOGIN_OR_REGISTRATION_DATA(WorkflowPropertiesKeys.LOGIN_CASE, 
               WorkflowPropertiesKeys.USERNAME, 
               WorkflowPropertiesKeys.PASSWORD, 
               WorkflowPropertiesKeys.CGM_NUMBER, 
               WorkflowPropertiesKeys.SUPER_PIN, 
               WorkflowPropertiesKeys.PERSON),
   
   RESET_PASSWORD,
   
   REQUEST_ACCOUNT_RESET,
   
   CONFIRM_ACCOUNT_RESET,
   
   SECURITY_OVERVIEW,
   
   PROFILE,
   
   AUDIT_TRAIL, 
   
   CREATE_SUPERPIN,
   
   CREATE_SECURITY_QUESTION,
   
   CHANGE_PASSWORD,
   
   CONFIGURE_SECOND_FACTOR,
   
   MANAGE_RIGHTS,
   
   DATA_EXPORT,
   
   START_USERNAME_RESET,
   
   FINISH_USERNAME_RESET,
   
   REQUEST_SECOND_FACTOR(WorkflowPropertiesKeys.SECOND_FACTOR_CASE),
   
   CONFIRM_WITH_SECOND_FACTOR(WorkflowPropertiesKeys.SECOND_FACTOR_CONFIGURATION_ID, 
           WorkflowPropertiesKeys.SECOND_FACTOR_AUTH_TYPE, 
           WorkflowPropertiesKeys.SECOND_FACTOR_CODE),
   
   SKIP_SECOND_FACTOR_WITH_SUPERPIN,
   
   FINISH_ONBOARDING,
  
   REQUEST_USERNAME_WITH_SUPERPIN,
            
   ACCEPT_DOCUMENTS,
   
   REQUEST_TERMINATION,
   
   SERVICEPIN,
      
   VIEW_SERVICES_AND_CONTRACTS,
   
   CLIENT_TOKEN,
   
   CREATE_CLIENT_TOKEN,
   
   CREATE_USERNAME_WITH_SUPERPIN,
   
   REQUIRE_ENROLLMENT,
   
   CREATE_INVITATION,
   
   REGISTER_OR_REQUEST_USERNAME_WITH_SUPERPIN,
   
   INIT_EPA,
   
   REQUEST_SECURITY_LEVEL,
   
   CREATE_RECOVERY_KEY,
   
   REMOVE_CREDENTIAL,
   
   RESET_PASSWORD_WITH_HIGH_OR_STANDARD_SECURITY,
   
   REQUEST_PASSWORD_RESET_WITH_RECOVERY_KEY,
   
   CONFIRM_PASSWORD_RESET_WITH_RECOVERY_KEY,
   
   UPDATE_SUPERPIN,
   
   CONNECTIONS,
   
   MANAGE_ADDRESS,
   
   /**
    * The semicolon ends the constant list and must come before the field and constructor
    * declarations.
    */
   LOGIN_MANAGED_ACCOUNT;
//@formatter:on

   private Set<WorkflowPropertiesKeys> outputKeys;
   
   /**
    * @return the outputKeys
    */
   public Set<WorkflowPropertiesKeys> getOutputKeys()
   {
      // Returns the stored set itself, not a copy, so any change a caller makes is seen by every
      // later caller of this constant.
      return outputKeys;
   }

   /**
    * Varargs lets constants such as FORWARDING omit arguments, which passes an empty array.
    */
   private StepType( WorkflowPropertiesKeys... keys )
   {
      // With an empty array the set is empty, never null, so callers can iterate it without a null
      // check.
      outputKeys = new HashSet<>( Arrays.asList( keys ));
   }
}
