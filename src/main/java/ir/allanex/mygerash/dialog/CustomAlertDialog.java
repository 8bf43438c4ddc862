/*
 * Builds a standard AlertDialog and restyles it once it is shown. The message text gets a
 * configurable gravity and the app font, and the three action buttons get fixed text colors and
 * the same font. Gravity must be set through setTextGravity before show(), because show() reads it
 * only once, right after super.show() has created the dialog's views.
 */
package ir.allanex.mygerash.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import ir.allanex.mygerash.utility.AppSetting;

public class CustomAlertDialog extends AlertDialog.Builder {

    int textGravity;
    Context context;
    AlertDialog alertDialog;

    public CustomAlertDialog(Context context) {
        super(context);
        this.context = context;
        // This is the value passed to setGravity on the message when setTextGravity is never
        // called.
        textGravity = Gravity.NO_GRAVITY;

    }

    /**
     * Returns null until show() has run, and afterwards the dialog created by the most recent
     * show() call.
     */
    public AlertDialog getAlertDialog() {
        return this.alertDialog;
    }

    @Override
    @NonNull
    public AlertDialog show() {
        // super.show() creates and displays the dialog, so its message and button views can only
        // be found from this point on.
        alertDialog = super.show();
        // Any exception while styling is printed and the dialog is still returned. Styling steps
        // after the one that threw are skipped.
        try {

            TextView textView = alertDialog.findViewById(android.R.id.message);

            textView.setGravity(textGravity);

            Button btnPositive = alertDialog.findViewById(android.R.id.button1);
            btnPositive.setTextColor(ColorStateList.valueOf(Color.parseColor("#555555")));

            Button btnNegative = alertDialog.findViewById(android.R.id.button2);
            btnNegative.setTextColor(ColorStateList.valueOf(Color.parseColor("#999999")));

            Button btnNeutral = alertDialog.findViewById(android.R.id.button3);
            btnNeutral.setTextColor(ColorStateList.valueOf(Color.parseColor("#555555")));

            textView.setTypeface(AppSetting.getFont(context));
            btnPositive.setTypeface(AppSetting.getFont(context));
            btnNegative.setTypeface(AppSetting.getFont(context));
            btnNeutral.setTypeface(AppSetting.getFont(context));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    public void setTextGravity(int gravity) {
        textGravity = gravity;
    }
}
