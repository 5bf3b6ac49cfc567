/*
 * Masks 11-digit phone numbers by keeping the first three and last four digits around a
 * replacement string. The static helper fills in a default mask and prefix check from a bit flag
 * before delegating.
 */
package com.jz.yunszixi.cache;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class PhoneMasker {

    public static final PhoneMasker INSTANCE = new PhoneMasker();

    private PhoneMasker() {
    }

    // Replaces the middle digits of an 11-digit phone number with hideChar.
    public final String maskPhone(String phone, String hideChar, boolean checkPrefix) {
        if (phone == null || StringsKt.isBlank(phone)) {
            return phone != null ? phone : "";
        }

        // Separators are stripped before counting, and the result is rebuilt from these digits, so
        // "138-1234-5678" yields "138****5678" with the dashes gone.
        String digits = (new Regex("[^0-9]")).replace(phone, "");
        if (digits.length() != 11) {
            return phone;
        }

        // Requires a leading 1 followed by 3 to 9; any other number is returned untouched.
        if (checkPrefix && !(new Regex("^1[3456789]")).containsMatchIn(digits)) {
            return phone;
        }

        return StringsKt.take(digits, 3) + hideChar + StringsKt.drop(digits, 7);
    }

    // Substitutes default values for the arguments flagged in defaultsMask.
    public static String maskPhoneWithDefaults(PhoneMasker masker, String phone, String hideChar, boolean checkPrefix, int defaultsMask, Object marker) {
        // Bit 2 selects the default mask of four asterisks, bit 4 turns off the prefix check.
        if ((defaultsMask & 2) != 0) {
            hideChar = "****";
        }

        if ((defaultsMask & 4) != 0) {
            checkPrefix = false;
        }

        return masker.maskPhone(phone, hideChar, checkPrefix);
    }
}
