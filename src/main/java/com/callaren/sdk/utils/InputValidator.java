package com.callaren.sdk.utils;

/**
 * Format rules of the input fields; each matches the text of its r2_err_*_format string.
 */
public class InputValidator {

    /** 6 to 20 letters or digits, starting with a letter. */
    public static boolean isValidAccount(String account) {
        return account != null && account.matches("[A-Za-z][A-Za-z0-9]{5,19}");
    }

    /** 6 to 20 letters or digits. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,20}");
    }

    /** 11 digits, starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    /** 17 digits, then a digit or X. */
    public static boolean isValidIdCard(String idCard) {
        return idCard != null && idCard.matches("[0-9]{17}[0-9Xx]");
    }
}
