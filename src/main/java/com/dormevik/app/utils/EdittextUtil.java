package com.dormevik.app.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input rules and helpers for EditText fields.
 */
public class EdittextUtil {

    /** Login password: 6-16 characters, letters and digits only, with at least one of each. */
    private static final Pattern LOG_PWD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");

    public static boolean isLogPwdFomart(String pwd) {
        return pwd != null && LOG_PWD.matcher(pwd).matches();
    }

    /**
     * Shows the text when show is true, masks it otherwise; the cursor stays at the end.
     */
    public static void hidenString(EditText editText, boolean show) {
        if (show) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().length());
    }
}
