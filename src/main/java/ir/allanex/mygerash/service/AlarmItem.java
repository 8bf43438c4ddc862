/*
 * The base for the alarm checks. It holds the Context that subclasses such as ANews and
 * ANotification read, and gives both interface methods empty bodies to override.
 */
package ir.allanex.mygerash.service;

import android.content.Context;

import ir.allanex.mygerash.model.AppNotification;

import java.util.List;

public class AlarmItem implements AlarmInterface {
    Context context;

    public AlarmItem(Context context) {
        this.context = context;
    }

    @Override
    public void check() {
        // ignored
    }
    @Override
    public void displayNotification(List<AppNotification> notifications) {
        // ignored
    }
}
