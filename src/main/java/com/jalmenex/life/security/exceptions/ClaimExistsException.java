package com.jalmenex.life.security.exceptions;

public class ClaimExistsException extends AuthenticationException
{
   /** Identifier to serialize and deserialize this exception. */
   private static final long serialVersionUID = 4223974348694102478L;

   /** The claim that already exists. */
   private final String claim;
   
   /** The type of the claim found. **/
   private final String type;

   /**
    * Creates an instance of {@link ClaimExistsException} given a claim.
    * 
    * @param claim the name of the claim that exists
    */
   public ClaimExistsException( final String claim )
   {
      this( claim, null );
   }

   /**
    * Creates an instance of {@link ClaimExistsException} given a claim and its type.
    * 
    * @param claim the name of the claim, e.g. <em>email</em>
    * @param type the type of the claim found
    */
   public ClaimExistsException( final String claim, final String type )
   {
      super( claim );
      this.claim = claim;
      this.type = type;
   }

   /**
    * @return the claim, e.g. <em>email</em>
    */
   public String getClaim()
   {
      return this.claim;
   }
   
   /**
    * @return the type
    */
   public String getType()
   {
      return type;
   }

   @Override
   public String getLocalizedMessage()
   {
      return getClaim();
   }
}
