/*
 * Names the three social share targets as enum constants.
 */
package mobi.zennotix.android.pellatix.hln.enums;

public enum ShareType {
    FACEBOOK,
    TWITTER,
    WHATSAPP
}
