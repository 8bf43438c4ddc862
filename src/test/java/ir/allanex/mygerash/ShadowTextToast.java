package ir.allanex.mygerash;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast.makeText gives no view whatever the target SDK; a device gives apps that
 * target SDK 29 or lower the platform's text view, which AppSetting.showToast styles.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
            toast.setView(ToastPresenter.getTextToastView(context, text));
        }
        return toast;
    }
}
