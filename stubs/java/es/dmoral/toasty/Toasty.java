// Stand-in for Toasty (es.dmoral.toasty): error(..) makes a short toast on a red background.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.getView().setBackgroundColor(0xFFD32F2F);
        return toast;
    }
}
