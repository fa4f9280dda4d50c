package com.quateren.aid.lib;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Parser class for AIDs.
 */
public final class AidParser {

  /**
   * Parse an AID and return an account instance. See the 'format' method
   * to understand the supported formats.
   */
  public static Account parse(String aid) {
    // Splits on "&" and cuts each token at its first "=", so a value may itself contain "=". A
    // token with no "=" makes substring throw StringIndexOutOfBoundsException. A repeated name
    // keeps its last value.
    unnamed.Tokenizer st = new unnamed.Tokenizer(aid, "&");
    Hashtable table = new Hashtable();
    String token;
    while((token = st.nextToken()) != null) {
      int eqPos = token.indexOf("=");
      table.put(token.substring(0, eqPos), token.substring(eqPos+1));
    }
    // handling of versions
    String version = (String)table.get("version");
    if(version == null || version.equals("1.0")) {
      // A missing version is treated as 1.0
      return parseVersion10(table);
    } else if(version.equals("1.1")) {
      return parseVersion11(table);
    } else {
      // Any other version yields null rather than an exception, so callers may receive a null
      // account.
      return null;
    }
  }

  private static Account parseVersion10(Hashtable table) {
    // The account parser only reads the AID portion; every table entry is
    // applied to the account afterwards.
    String aidPart = (String)table.get("aid");
    String unprotected = unnamed.AidProtector.getInstance().unprotect(unnamed.BytesDecoder.decode(aidPart));

    Account newAcc;
    try {
      newAcc = new Account(unprotected);
    } catch (AIDException ex) {
      throw new RuntimeException("Error parsing account - " +
                                 ex.getMessage());
    }

    newAcc.version = "1.0";

    for(Enumeration paramName = table.keys(); paramName.hasMoreElements(); ) {
      String name = (String)paramName.nextElement();
      // Values are decoded to their raw bytes
      byte[] value = unnamed.BytesDecoder.decode((String)table.get(name));
      if(name.equals("userid")) {
        newAcc.accountId = new String(value);
      } else if(name.equals("ns")) {
        newAcc.ns = new String(value);
      } else if(name.equals("org")) {
        newAcc.org = new String(value);
      } else if(name.equals("name")) {
        newAcc.name = new String(value);
      } else if(name.equals("logoUrl")) {
        newAcc.logoUrl = new String(value);
      } else if(name.equals("provUrl")) {
        newAcc.provisioningURL = new String(value);
      } else {
        try {
          newAcc.setAttribute(name, value);
        } catch (AIDException ex1) {
          throw new RuntimeException("Error parsing account - " + ex1.getMessage());
        }
      }
    }
    return newAcc;
  }

  /**
   * Format an account into a set of query parameters which can be dropped 
   * into a URL.
   */
  public static String format(Account acc) {
    // Always writes version 1.1, so version 1.0 is only ever read, never produced.
    return formatVersion11(acc);
  }

  /**
   * A null value drops the parameter entirely, name and separator included. Otherwise the result
   * ends in "&".
   */
  private static String appendParam(String name, String value) {
    if(value == null) {
      return "";
    }
    return name + "=" +
           unnamed.ParamEncoder.encode(value) +
           "&";
  }

  private static Account parseVersion11(Hashtable table) {
    // The account parser only reads the AID portion; the other table
    // entries are applied to the account afterwards
    String aidPart = (String)table.get("aid");

    Account newAcc;
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Percent-decodes into bytes: "+" becomes a space, and "%C3%A9" becomes bytes C3 A9, which
      // the UTF-8 step below turns into one character. A "%" followed by fewer than two
      // characters, or by non-hex digits, throws and is rethrown as RuntimeException.
      for (int i = 0; i < aidPart.length(); i++) {
        char c = aidPart.charAt(i);
        if (c == '+') {
          c = ' ';
        }
        if (c == '%') {
          c = (char) Integer.parseInt(aidPart.substring(i+1, i+3), 16);
          i += 2;
        }
        // write keeps only the low 8 bits of the char.
        bytes.write(c);
      }
      byte[] bits = bytes.toByteArray();
      String fullAID = new String(bits, "utf-8");
      newAcc = new Account(fullAID);
    } catch (Exception ex) {
      throw new RuntimeException("Error parsing account" + ex.getMessage());
    }

    // Pass the remaining parameters along to the account
    for(Enumeration paramName = table.keys(); paramName.hasMoreElements(); ) {
      String name = (String)paramName.nextElement();
      if(name.equals("version")) {
        continue;
      }
      if(name.equals("aid")) {
        continue;
      }
      // Creation, Last and Uses must be decimal numbers. A NumberFormatException from them is not
      // wrapped like the other errors.
      String value = unnamed.TextDecoder.decode((String)table.get(name));
      if(name.equals("Creation")) {
        newAcc.creationTime = Long.parseLong(value);
      } else if(name.equals("Last")) {
        newAcc.lastUsed = Long.parseLong(value);
      } else if(name.equals("Uses")) {
        newAcc.uses = Integer.parseInt(value);
      } else {
        try {
          newAcc.setAttribute(name, value);
        } catch(Exception ex1) {
          throw new RuntimeException("Error parsing account - " + ex1.getMessage());
        }
      }
    }

    newAcc.version = "1.1";
    return newAcc;
  }

  private static String formatVersion11(Account acc) {
    String encodedAidPart;
    try {
      encodedAidPart = unnamed.ParamEncoder.encodeAid(acc.getBase64Aid());
    } catch(Exception ex) {
      throw new RuntimeException("Error formatting account - " + ex.getMessage());
    }

    // Only the AID and the three counters are written, and the string keeps a trailing "&".
    // Because acc.creationTime + "" is never null, all three counters always appear.
    return "version=1.1&" +
      "aid=" + encodedAidPart + "&" +
      appendParam("Creation", acc.creationTime + "") +
      appendParam("Last", acc.lastUsed + "") +
      appendParam("Uses", acc.uses + "");
  }
}
