/*
 * Holds one constant string key and has no other state or behavior.
 */
package ca.lannotia.SharedPreferences;

public class HappyHourIntroSharedPreference {

    public static final String IS_HAPPY_HOUR_INTRO_SHOWED="isHappyHourIntroShowed";
}
