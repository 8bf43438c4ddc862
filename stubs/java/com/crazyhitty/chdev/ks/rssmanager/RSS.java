// Stand-in for Rss-Manager (crazyhitty): one loaded feed.
package com.crazyhitty.chdev.ks.rssmanager;

public class RSS {

    private final Channel channel;

    RSS(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
