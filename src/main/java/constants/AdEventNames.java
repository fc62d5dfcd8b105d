/*
 * Event-name strings kept as constants so every sender spells them alike.
 */
package constants;

public class AdEventNames {
    public static final String HOME_ENTER = "home_enter";
}
