// Stand-in for Rss-Manager (crazyhitty): the <channel> of an RSS 2.0 feed and its items.
package com.crazyhitty.chdev.ks.rssmanager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Channel {

    final List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public static class Item {

        private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

        String title = "";
        String link = "";
        String description = "";
        String encodedContent = "";
        String pubDate = "";
        String enclosureImage = "";
        String mediaImage = "";

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        // content:encoded if the item has it, else its description.
        public String getContent() {
            return encodedContent.isEmpty() ? description : encodedContent;
        }

        // The RFC 822 pubDate as "yyyy/MM/dd HH:mm" in local time, so dates sort as strings.
        public String getFixedDate() {
            if (pubDate.isEmpty())
                return "";
            try {
                return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(
                        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(pubDate));
            } catch (ParseException e) {
                return pubDate;
            }
        }

        public String getImage() {
            if (!enclosureImage.isEmpty())
                return enclosureImage;
            if (!mediaImage.isEmpty())
                return mediaImage;
            Matcher m = IMG_SRC.matcher(getContent());
            return m.find() ? m.group(1) : "";
        }
    }
}
