package com.jz.yunszixi.cache;

public final class PhoneMasker {

    public static final PhoneMasker INSTANCE = new PhoneMasker();

    private PhoneMasker() {
    }

    // Replaces the middle digits of an 11-digit phone number with hideChar.
    public final String maskPhone(String phone, String hideChar, boolean checkPrefix) {
        // Null comes back as an empty string; other inputs the check accepts come back unchanged.
        if (phone == null || yszxDCG.yszxiq0.yszxtNdj.yszxPzJPV(phone)) {
            return phone != null ? phone : "";
        }

        // Separators are stripped before counting digits, but any early return gives back the
        // original unstripped phone.
        String digits = (new yszxDCG.yszxiq0.yszxo6xd("[^0-9]")).yszx1l7pC(phone, "");
        if (digits.length() != 11) {
            return phone;
        }

        // The pattern requires a leading 1 followed by a digit from 3 to 9.
        if (checkPrefix && !(new yszxDCG.yszxiq0.yszxo6xd("^1[3456789]")).yszxbXpMU(digits)) {
            return phone;
        }

        return yszxDCG.yszxiq0.yszxtNdj.yszxQmycD(digits, 3) + hideChar + yszxDCG.yszxiq0.yszxtNdj.yszxtufHU(digits, 7);
    }

    // Substitutes default values for the arguments flagged in defaultsMask.
    public static String maskPhoneWithDefaults(PhoneMasker masker, String phone, String hideChar, boolean checkPrefix, int defaultsMask, Object marker) {
        // Bit 2 selects "****" and bit 4 turns off the prefix check; bit 1 is never tested, so
        // phone always passes through as given.
        if ((defaultsMask & 2) != 0) {
            hideChar = "****";
        }

        if ((defaultsMask & 4) != 0) {
            checkPrefix = false;
        }

        return masker.maskPhone(phone, hideChar, checkPrefix);
    }
}
