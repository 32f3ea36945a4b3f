/*
 * Holds two constant string keys and has no other members.
 */
package ca.lannotia.SharedPreferences;

public class GCMTokenSharedPreference {

    public static final String SENT_TOKEN_TO_SERVER  ="sentTokenToServer";
    public static final String GET_ID ="getSentID";
}
