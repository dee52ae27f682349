package com.valderen.helpers;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A message with an OK button that only closes it.
 */
public class General_Dialog {

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
