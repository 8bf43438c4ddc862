/*
 * Holds the app's settings. The user, the RSS sites, the contact-ticket tags and the read-news ids
 * are loaded into memory once, from JSON strings in StoreUtils. Changes to them only reach storage
 * when save() runs, which rewrites all four keys together. The server URL, the last database
 * version and the per-service switches are read and written straight through the store on each
 * call, so save() does not touch them. The getters return the live lists, and callers that change
 * them must call save() themselves.
 */
package ir.allanex.mygerash.utility;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

import ir.allanex.mygerash.model.RssSite;
import ir.allanex.mygerash.rest.model.User;

/**
 * The app's stored settings, kept in memory and written with StoreUtils. The boolean "save"
 * arguments write them at once.
 */
public class Setting {
    private static final String DEFAULT_SERVER_URL = "http://localhost:8080/";

    private StoreUtils store;
    private Gson gson = new Gson();
    private User user;
    private List<RssSite> rssSites;
    private List<String> contactTickets;
    private List<String> readNews;

    public Setting(Context context) {
        store = new StoreUtils(context.getApplicationContext());
        // Gson returns null for an empty or missing string, so a first run gets a blank User
        // instead of null.
        user = gson.fromJson(store.getString("user"), User.class);
        if (user == null) user = new User();
        contactTickets = readList("contact_tickets");
        readNews = readList("read_news");
        rssSites = new LinkedList<>();
        // Only a key that was never written is seeded with the single active default site at
        // getServerUrl() + "rss". A saved empty list is stored as "[]", which is not empty, so
        // removing every site is kept and not reseeded.
        if (store.getString("rss_sites").isEmpty()) {
            rssSites.add(new RssSite("گراش من", getServerUrl() + "rss", true));
        } else {
            // Each site is stored as the string from explodeToString, and inplodeToItem rebuilds
            // it from that string.
            for (String json : readList("rss_sites")) {
                RssSite site = new RssSite();
                site.inplodeToItem(json);
                rssSites.add(site);
            }
        }
    }

    private List<String> readList(String key) {
        // The TypeToken carries the generic list type that Gson cannot learn from a Class. A
        // missing key parses to null and is replaced by an empty list, so callers never see null.
        List<String> list = gson.fromJson(store.getString(key), new TypeToken<LinkedList<String>>() {}.getType());
        return list == null ? new LinkedList<String>() : list;
    }

    public void save() {
        store.set("user", gson.toJson(user));
        store.set("contact_tickets", gson.toJson(contactTickets));
        store.set("read_news", gson.toJson(readNews));
        List<String> sites = new LinkedList<>();
        // Sites go through their own string form and not straight through Gson, which matches how
        // the constructor reads them back.
        for (RssSite site : rssSites) sites.add(site.explodeToString());
        store.set("rss_sites", gson.toJson(sites));
    }

    /**
     * The server's address, ending with "/"; "server_url" in the stored settings overrides the
     * default.
     */
    public String getServerUrl() {
        String url = store.getString("server_url");
        // Read on every call, so a stored override takes effect without rebuilding Setting.
        return url.isEmpty() ? DEFAULT_SERVER_URL : url;
    }

    public int getLastDbVersion() {
        return store.getInt("last_db_version");
    }

    public void setLastDbVersion(int version) {
        store.set("last_db_version", version);
    }

    /**
     * Background services are on unless switched off.
     */
    public boolean getPhoneService(String service) {
        // The service name itself is the store key, sharing one key space with every other setting
        // here.
        return store.getBoolean(service, true);
    }

    public void setPhoneService(String service, boolean on) {
        store.set(service, on);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user, boolean save) {
        this.user = user;
        if (save) save();
    }

    /**
     * The list returned is the live one; additions through it are written only at the next save().
     */
    public List<RssSite> getRssSites() {
        return rssSites;
    }

    public List<RssSite> getActiveRssSites() {
        List<RssSite> active = new LinkedList<>();
        // A fresh list, so changing it does not change the stored sites.
        for (RssSite site : rssSites) if (site.isActive()) active.add(site);
        return active;
    }

    public void setRssSites(List<RssSite> rssSites, boolean save) {
        // The given list replaces the current one by reference; it is not copied.
        this.rssSites = rssSites;
        if (save) save();
    }

    public void addRssSite(RssSite rssSite, boolean save) {
        rssSites.add(rssSite);
        if (save) save();
    }

    /**
     * The title of the site on the same host as the link, or "".
     */
    public String getRssTitle(String link) {
        // A null link becomes "", whose host is null. Nothing can then match, and the method
        // returns "". Otherwise the first site whose web-site host is equal wins.
        String host = Uri.parse(link == null ? "" : link).getHost();
        for (RssSite site : rssSites) {
            if (host != null && host.equals(Uri.parse(site.getWebSiteUrl()).getHost())) return site.getTitle();
        }
        return "";
    }

    public List<String> getContactTickets() {
        return contactTickets;
    }

    public void addContactTicket(String tag, boolean save) {
        contactTickets.add(tag);
        if (save) save();
    }

    /**
     * Live list; callers add ids to it and must call save() to keep them.
     */
    public List<String> getReadNews() {
        return readNews;
    }
}
