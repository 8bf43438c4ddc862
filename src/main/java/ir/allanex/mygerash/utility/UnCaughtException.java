/*
 * Process-wide crash hook that sends a short error text to AppSetting.reportError. It then passes
 * the same throwable to the handler that was the default when this object was built, so normal
 * crash handling still runs.
 */
package ir.allanex.mygerash.utility;

import android.content.Context;

public class UnCaughtException implements Thread.UncaughtExceptionHandler {
    Context context;
    Thread.UncaughtExceptionHandler defaultEH;
    public UnCaughtException(Context ctx) {
        context = ctx;
        defaultEH = Thread.getDefaultUncaughtExceptionHandler();
    }
    @Override
    public void uncaughtException(Thread thread, final Throwable e) {
        String errorLineMsg = "";
        try {
            errorLineMsg += e.getMessage();
        }catch (Exception ex){}
        try {
            // This throws when there is no cause or the trace is empty; the catch keeps the text
            // built so far.
            errorLineMsg += " (line " + e.getCause().getStackTrace()[0].getLineNumber() + ")";
        }catch (Exception ex){}

        AppSetting.reportError(context,errorLineMsg);
        defaultEH.uncaughtException(thread, e);
    }
}
