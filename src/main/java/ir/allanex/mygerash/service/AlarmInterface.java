/*
 * A two-method contract: check looks for new items, and displayNotification shows a list of them.
 */
package ir.allanex.mygerash.service;

import ir.allanex.mygerash.model.AppNotification;

import java.util.List;

public interface AlarmInterface {
    void check();
    void displayNotification(List<AppNotification> notifications);
}
