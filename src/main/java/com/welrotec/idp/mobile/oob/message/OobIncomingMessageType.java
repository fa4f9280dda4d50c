package com.welrotec.idp.mobile.oob.message;

public class OobIncomingMessageType {

   public static final String GENERIC = "OOBS_GENERIC_INCOMING_MESSAGE";
   /**
    * Used for messages sent from the provider to the user. The reversed direction is
    * {@link OobOutgoingMessageType#USER_MESSAGE}.
    */
   public static final String USER_MESSAGE = "OOBS_PROVIDER_TO_USER_MESSAGE";
   /**
    * Used for a transaction signing request. The response is
    * {@link OobOutgoingMessageType#TRANSACTION_SIGNING}.
    */
   public static final String TRANSACTION_SIGNING = "OOBS_SIGNING_TRANSACTION_REQUEST";
   /**
    * Used for a transaction verify request. The response is
    * {@link OobOutgoingMessageType#TRANSACTION_VERIFY}.
    */
   public static final String TRANSACTION_VERIFY = "OOBS_VERIFY_TRANSACTION_REQUEST";
}
