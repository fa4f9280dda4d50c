/*
 * Lets a type supply its own JSON text through toJSONString.
 */
package util.json;

public abstract interface JSONString
{
  public abstract String toJSONString();
}
