/*
 * Each method checks one form field with String.matches, and the pattern has to match the whole
 * text. Required fields reject null, while optional ones accept null or empty text before any
 * pattern is tried.
 */
package app.core.tms.driver.util;

import java.math.BigDecimal;

/**
 * The input rules of the driver and vehicle forms. Optional fields (ID card, licence, standard
 * weight, brand) pass when empty.
 */
public class RuleValidator {

    /** Letters and digits, 1 to 20. */
    public static boolean isValidDriverNo(String value) {
        return value != null && value.matches("[A-Za-z0-9]{1,20}");
    }

    /** Chinese characters or letters, 2 to 20. */
    public static boolean isValidDriverName(String value) {
        // The middle dot is accepted anywhere in the name, next to Chinese characters and letters,
        // and it counts towards the 2 to 20 characters.
        return value != null && value.matches("[\\u4e00-\\u9fa5A-Za-z·]{2,20}");
    }

    /** A mobile number (11 digits, starting 1) or a landline such as 010-12345678. */
    public static boolean isValidContact(String value) {
        // The hyphen after the area code is optional, so the digits may run together. A mobile
        // number must be exactly 11 digits, and its second digit must be 3 to 9.
        return value != null && value.matches("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}");
    }

    /** 18 characters: 17 digits and a digit or X. */
    public static boolean isValidIdCard(String value) {
        // A lowercase x is accepted as well as X. Only the form of the number is checked.
        return isEmpty(value) || value.matches("\\d{17}[\\dXx]");
    }

    /** A driving licence number: the holder's ID card number, or 12 to 18 letters and digits. */
    public static boolean isValidLicenseNumber(String value) {
        // Only the characters and the length are checked, so an 18-character ID card number that
        // ends in X also passes.
        return isEmpty(value) || value.matches("[A-Za-z0-9]{12,18}");
    }

    /** A plate: province character, a letter, then 5 or 6 letters and digits. */
    public static boolean isValidVehicleNo(String value) {
        return value != null && value.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}");
    }

    /** A positive number of tons with at most 2 decimals. */
    public static boolean isValidWeight(String value) {
        // At most 6 integer digits are allowed, which makes 999999.99 the largest value. Zeros
        // such as 0 or 0.00 match the pattern and are rejected by the signum check below.
        if (isEmpty(value) || !value.matches("\\d{1,6}(\\.\\d{1,2})?")) {
            return false;
        }
        return new BigDecimal(value).signum() > 0;
    }

    public static boolean isValidStandardWeight(String value) {
        // Differs from isValidWeight only in that empty or null input passes, since isValidWeight
        // rejects it.
        return isEmpty(value) || isValidWeight(value);
    }

    /** Up to 20 characters. */
    public static boolean isValidBrand(String value) {
        // Only the length in UTF-16 chars is checked, so any characters are accepted.
        return isEmpty(value) || value.length() <= 20;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
