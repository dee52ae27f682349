/*
 * Shows the check_internet string in General_Dialog's dialog, which has a single OK button.
 */
package com.valderen.helpers;

import android.content.Context;

import com.valderen.R;

public class Internet_Dialog {

    public static void showDialog(Context context) {
        General_Dialog.showDialog(context, context.getString(R.string.check_internet));
    }
}
