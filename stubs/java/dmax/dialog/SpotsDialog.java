/*
 * Stand-in for the SpotsDialog library (dmax.dialog), which no registry here serves: written from
 * the app's calls, it is a plain AlertDialog that shows the given wait message.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
