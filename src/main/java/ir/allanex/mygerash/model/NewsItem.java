/*
 * Turns RSS channel entries into plain news records and works on lists of them: it drops items
 * already read, sorts newest first and marks a batch as read. Read state is a list of links kept
 * in the shared settings object, so getUnreadedOnly and saveAll both use that store. saveAll
 * writes it out only when asked.
 */
package ir.allanex.mygerash.model;

import com.crazyhitty.chdev.ks.rssmanager.Channel;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Setting;

/**
 * A news item read from an RSS site. Items are told apart by their link; read ones are kept in
 * the settings.
 */
public class NewsItem {
    String title;
    String link;
    String content;
    String date;
    String image;

    public static List<NewsItem> convertChannelItem(List<Channel.Item> items) {
        List<NewsItem> newsItems = new LinkedList<>();
        // A null feed gives an empty list, not null, so callers can loop without a check.
        if (items == null) return newsItems;
        for (Channel.Item item : items) {
            NewsItem newsItem = new NewsItem();
            newsItem.title = item.getTitle();
            newsItem.link = item.getLink();
            newsItem.content = item.getContent();
            // The sort compares this fixed date string, so its format sets the order.
            newsItem.date = item.getFixedDate();
            newsItem.image = item.getImage();
            newsItems.add(newsItem);
        }
        return newsItems;
    }

    public static List<NewsItem> getUnreadedOnly(List<NewsItem> newsItems) {
        List<String> readNews = AppSetting.getSetting(App.getContext()).getReadNews();
        List<NewsItem> unread = new LinkedList<>();
        for (NewsItem newsItem : newsItems) {
            // Items are matched by link, so two items with the same link share one read state.
            if (!readNews.contains(newsItem.getLink())) unread.add(newsItem);
        }
        return unread;
    }

    /**
     * Newest first; the dates are written as "yyyy/MM/dd HH:mm", so they sort as text.
     */
    public static void sort(List<NewsItem> newsItems) {
        Collections.sort(newsItems, new Comparator<NewsItem>() {
            @Override
            public int compare(NewsItem item1, NewsItem item2) {
                // The arguments are swapped to give descending order. A null date on either item
                // throws here.
                return item2.getDate().compareTo(item1.getDate());
            }
        });
    }

    public static void saveAll(List<NewsItem> newsItems, boolean save) {
        Setting setting = AppSetting.getSetting(App.getContext());
        for (NewsItem newsItem : newsItems) {
            // The contains check keeps the stored list free of duplicates, including duplicates
            // within the same batch.
            if (!setting.getReadNews().contains(newsItem.getLink())) setting.getReadNews().add(newsItem.getLink());
        }
        // With save false the links stay only in memory, so several calls can be followed by one
        // write.
        if (save) setting.save();
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }
}
