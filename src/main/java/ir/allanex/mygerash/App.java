/*
 * Sets up process-wide state once, in onCreate. It stores the application context and a single
 * RestClient in static fields that activities read through the two getters. It then installs a
 * default uncaught-exception handler, initializes the image loader and ActiveAndroid, and
 * schedules MyGerashService.
 */
package ir.allanex.mygerash;

import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;

import ir.allanex.mygerash.rest.RestClient;
import ir.allanex.mygerash.service.MyGerashService;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.UnCaughtException;

public class App extends Application {
    private static Context context;
    private static RestClient restClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both getters return null until this onCreate has run, because the static fields stay at
        // their Java default until then.
        context = getApplicationContext();
        restClient = new RestClient();
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(context));
        AppSetting.initImageLoader(context);
        ActiveAndroid.initialize(context);
        MyGerashService.schedule(context);
    }

    public static Context getContext() {
        return context;
    }

    public static RestClient getRestClient() {
        return restClient;
    }
}
