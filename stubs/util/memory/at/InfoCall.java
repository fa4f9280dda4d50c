/*
 * Stand-in (see IdpSharedCall): idp-shared's session info call.
 */
package util.memory.at;

public class InfoCall extends IdpSharedCall {
}
