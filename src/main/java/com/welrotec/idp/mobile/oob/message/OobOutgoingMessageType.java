package com.welrotec.idp.mobile.oob.message;

public class OobOutgoingMessageType {

   public static final String GENERIC = "OOBS_GENERIC_OUTGOING_MESSAGE";   

   /**
    * Used for messages sent from the user to the provider.
    */
   public static final String USER_MESSAGE = "OOBS_USER_TO_PROVIDER_MESSAGE";

   /**
    * Used for the response to a transaction signing request.
    *
    * <p>
    * It is in response to an incoming
    * {@link com.welrotec.idp.mobile.oob.message.OobIncomingMessageType#TRANSACTION_SIGNING}
    */
   public static final String TRANSACTION_SIGNING = "OOBS_SIGNING_TRANSACTION_RESPONSE";

   /**
    * Used for the response to a transaction verify request.
    *
    * <p>
    * It is in response to an incoming
    * {@link com.welrotec.idp.mobile.oob.message.OobIncomingMessageType#TRANSACTION_VERIFY}
    */
   public static final String TRANSACTION_VERIFY = "OOBS_VERIFY_TRANSACTION_RESPONSE";

   /**
    * Used to send an error message.
    */
   public static final String ERROR = "OOBS_ERROR_MESSAGE";
}
