/*
 * Filters the accounts from api.getAllAccounts() by up to three optional criteria (host, org and
 * userId) and returns the matches as an Account array, in their original order. A null criterion
 * is skipped, so with all three null every account is returned.
 */
package com.quateren.aid.lib;

import java.util.Vector;

final class AccountFilterTask extends ApiTask {
  private final API api;
  private final String host;
  private final String org;
  private final String userId;
    
  AccountFilterTask(API api, String host, String org, String userId) {
    this.api = api;
    this.host = host;
    this.org = org;
    this.userId = userId;
  }
    
  @Override
  public final Object perform() throws Exception  {

    Account[] accounts = api.getAllAccounts() ;
    Vector matching = new Vector() ;
    for(int i = 0; i < accounts.length; i++) {
      Account nextAccount = accounts[i] ;
      boolean allow = true ;
      if( host != null && !nextAccount.allowHost( host ) ) {
        allow = false ;
      }
      // Org and userId are compared only after both sides pass through API.upperCase.
      if( org != null && ! API.upperCase( org ).equals( API.upperCase( nextAccount.org ) ) ) {
        allow = false ;
      }
      if( userId != null && ! API.upperCase( userId ).equals( API.upperCase( nextAccount.accountId ) ) ) {
        allow = false ;
      }
      if( allow ) {
        matching.addElement( nextAccount ) ;
      }
    }
    // An empty match gives a zero-length array, not null.
    Account[] a = new Account[matching.size()] ;
    for( int i = 0 ; i < matching.size() ; i++ ) {
      a[i]=(Account)matching.elementAt(i) ;
    }
    return a ;
  }
}
