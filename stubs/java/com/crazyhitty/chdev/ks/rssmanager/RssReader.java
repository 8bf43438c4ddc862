// Stand-in for Rss-Manager (crazyhitty): RssReader fetches the app's RSS sites on a background thread,
// parses their RSS 2.0 XML and reports on the main thread.
package com.crazyhitty.chdev.ks.rssmanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import ir.allanex.mygerash.model.RssSite;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RssReader {

    public interface RssCallback {
        void rssFeedsLoaded(List<RSS> rssList);

        void unableToReadRssFeeds(Throwable throwable, RssSite site);
    }

    private final RssCallback callback;

    public RssReader(RssCallback callback) {
        this.callback = callback;
    }

    // Reports each failed site, then the loaded feeds once (possibly none).
    public void loadFeeds(final List<RssSite> sites) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<RSS> loaded = new ArrayList<>();
                final List<RssSite> failedSites = new ArrayList<>();
                final List<Throwable> errors = new ArrayList<>();
                for (RssSite site : sites) {
                    try {
                        loaded.add(read(site.getWebSiteUrl()));
                    } catch (Exception e) {
                        failedSites.add(site);
                        errors.add(e);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < failedSites.size(); i++)
                            callback.unableToReadRssFeeds(errors.get(i), failedSites.get(i));
                        callback.rssFeedsLoaded(loaded);
                    }
                });
            }
        }).start();
    }

    private static RSS read(String url) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            InputStream in = connection.getInputStream();
            XmlPullParser parser = Xml.newPullParser();
            // Tags keep their prefixes, as in "content:encoded".
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            return new RSS(parse(parser));
        } finally {
            connection.disconnect();
        }
    }

    // rss > channel (depth 2) > item (depth 3) > title, link, description, ...
    private static Channel parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        Channel channel = null;
        Channel.Item item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG && item != null && parser.getDepth() == 3 && "item".equals(parser.getName())) {
                item = null;
            }
            if (event != XmlPullParser.START_TAG)
                continue;
            String name = parser.getName();
            int depth = parser.getDepth();
            if (depth == 2 && "channel".equals(name)) {
                channel = new Channel();
            } else if (channel == null) {
                continue;
            } else if (depth == 3 && "item".equals(name)) {
                item = new Channel.Item();
                channel.items.add(item);
            } else if (item == null) {
                continue;
            } else if (depth == 4 && "title".equals(name)) {
                item.title = parser.nextText().trim();
            } else if (depth == 4 && "link".equals(name)) {
                item.link = parser.nextText().trim();
            } else if (depth == 4 && "description".equals(name)) {
                item.description = parser.nextText().trim();
            } else if (depth == 4 && "content:encoded".equals(name)) {
                item.encodedContent = parser.nextText().trim();
            } else if (depth == 4 && "pubDate".equals(name)) {
                item.pubDate = parser.nextText().trim();
            } else if ("enclosure".equals(name)) {
                String type = parser.getAttributeValue(null, "type");
                if (item.enclosureImage.isEmpty() && type != null && type.startsWith("image"))
                    item.enclosureImage = attribute(parser, "url");
            } else if ("media:content".equals(name) || "media:thumbnail".equals(name)) {
                if (item.mediaImage.isEmpty())
                    item.mediaImage = attribute(parser, "url");
            }
        }
        if (channel == null)
            throw new XmlPullParserException("RSS feed without a channel");
        return channel;
    }

    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value.trim();
    }
}
