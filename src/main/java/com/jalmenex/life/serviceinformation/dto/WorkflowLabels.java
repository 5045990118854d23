package com.jalmenex.life.serviceinformation.dto;

/**
 * This enum lists all possible workflows for which templates exist to connect the services with specific functions and
 * frontend screens.
 * 
 */
public enum WorkflowLabels
{
//@formatter:off
   /**
    * standard login to start the session
    */
   LOGIN,
   
   /**
    * main dashboard page. user will return here after every login
    */
   DASHBOARD,
   
   /**
    * overview of all security features associated with the current user account. From here all the security features can
    * be started and managed; also the password reset workflow has an entry point here.
    */
   SECURITY_OVERVIEW,
   /**
    * feature for updating personal data.
    */
   PROFILE,
   
   /**
    * list of all user actions for the current user account
    */
   AUDIT_TRAIL, 
   
   /**
    * main feature for creating the super pin. the super pin can then be used to change e.g. the username or the password
    */
   CREATE_SUPERPIN,
   
   /**
    * feature for creating and changing the security questions associated with the current user account.
    */
   CREATE_SECURITY_QUESTION,
   
   /**
    * main feature for changing the password of the current user account
    */
   CHANGE_PASSWORD,
   
   /**
    * main feature for changing the LifeKey of the current user account
    */
   CHANGE_LIFEKEY,
   
   /**
    * main feature for configuring two factor authentication
    */
   CONFIGURE_SECOND_FACTOR,
   
   /**
    * main feature have an overview of existing health professionals an the rights we gained to the corresponding
    * services
    */
   MANAGE_RIGHTS,
   
   /**
    * main feature for full data export of all data associated with an account
    */
   DATA_EXPORT,
   
   /**
    * feature for terminating an existing account
    */
   REQUEST_TERMINATION, 
   
   /**
    * Dashboard for managing the services and contracts of a GTC user account
    */
   VIEW_SERVICES_AND_CONTRACTS,
   
   /**
    * the main feature for creating a new client token
    */
   CLIENT_TOKEN,
   
   /**
    * main feature for creating and changing the LifeKeyGTC service pin
    */
   SERVICEPIN,
   
   CONNECTIONS,
   
   ADD_SUBCONTRACT_FOR_FEATURE_VIDEO_APPOINTMENT,
   
   ADD_SUBCONTRACT_FOR_FEATURE_FRANKFURT,
   
   ADD_SUBCONTRACT_FOR_FEATURE_IA_EREZEPT,
   
   MANAGE_ADDRESS,
   
   LOGIN_MANAGED_ACCOUNT;
//@formatter:on
}
