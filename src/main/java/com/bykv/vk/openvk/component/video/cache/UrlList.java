/*
 * Orders candidate URLs for download attempts and hands them out in repeated rounds. URLs recorded
 * in shared process-wide sets as failed or slow are moved behind the others, so later lists try
 * healthy URLs first. next walks the ordered entries, wraps to the start and counts a round each
 * time it passes the last one, and stamps each entry with a running index.
 */
package com.bykv.vk.openvk.component.video.cache;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public class UrlList {
    /**
     * Shared by every list; entries added through markFailed or markSlow change only the ordering
     * of lists built afterwards.
     */
    private static final Set<String> FAILED_URLS = new HashSet<String>();
    private static final Set<String> SLOW_URLS = new HashSet<String>();
    private final ArrayList<UrlEntry> entries;
    private final int size;
    private final int maxRounds;
    /**
     * Completed passes over the entries; hasNext stops once this reaches maxRounds.
     */
    private int round;
    /**
     * Index of the last entry returned within the current round, or -1 at the start of a round.
     */
    private int position = -1;

    UrlList(@NonNull List<String> urls) {
        if (urls.isEmpty()) {
            throw new IllegalArgumentException("urls can't be empty");
        }
        this.size = urls.size();
        this.entries = new ArrayList<UrlEntry>(this.size);
        ArrayList<UrlEntry> slowEntries = null;
        ArrayList<UrlEntry> failedEntries = null;
        // Failed urls go last, slow urls right before them
        for (String url : urls) {
            UrlEntry urlEntry = UrlList.this.new UrlEntry(url);
            if (FAILED_URLS.contains(url)) {
                ArrayList<UrlEntry> list = failedEntries;
                if (failedEntries == null) {
                    list = new ArrayList<UrlEntry>();
                }
                list.add(urlEntry);
                failedEntries = list;
                continue;
            }
            if (SLOW_URLS.contains(url)) {
                slowEntries = slowEntries == null ? new ArrayList<UrlEntry>() : slowEntries;
                slowEntries.add(urlEntry);
                continue;
            }
            UrlList.this.entries.add(urlEntry);
        }
        if (slowEntries != null) {
            UrlList.this.entries.addAll(slowEntries);
        }
        if (failedEntries != null) {
            UrlList.this.entries.addAll(failedEntries);
        }
        // A positive configured count wins; otherwise two or more URLs get one round and a single
        // URL gets two, which gives a lone URL a retry.
        Integer rounds = NetworkConfig.defaultRounds;
        int n;
        if (rounds != null && rounds > 0) {
            n = rounds;
        } else {
            n = UrlList.this.size >= 2 ? 1 : 2;
        }
        this.maxRounds = n;
    }

    boolean hasNext() {
        return UrlList.this.round < UrlList.this.maxRounds;
    }

    UrlEntry next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int next = UrlList.this.position + 1;
        // Returning the last entry resets position and advances round in the same call.
        if (next >= UrlList.this.size - 1) {
            UrlList.this.position = -1;
            UrlList.this.round++;
        } else {
            UrlList.this.position = next;
        }
        UrlEntry urlEntry = UrlList.this.entries.get(next);
        // The index equals the number of calls so far minus one: with three URLs, round 0 gives 0
        // and 1, the last entry gives 1*3-1 = 2, and the next round starts at 3.
        urlEntry.index = UrlList.this.round * UrlList.this.size + UrlList.this.position;
        return urlEntry;
    }

    /**
     * Builds a single-URL list with one round, skipping the failed and slow ordering.
     */
    UrlList(@NonNull String url) {
        this.entries = new ArrayList<UrlEntry>(1);
        UrlEntry urlEntry = UrlList.this.new UrlEntry(url);
        UrlList.this.entries.add(urlEntry);
        this.size = 1;
        this.maxRounds = 1;
    }

    public class UrlEntry {
        final String url;
        /**
         * Set by next() each time this entry is handed out, so it holds the most recent position.
         */
        int index;

        UrlEntry(String url) {
            this.url = url;
        }

        void markFailed() {
            FAILED_URLS.add(this.url);
        }

        void markSlow() {
            SLOW_URLS.add(this.url);
        }

        @Override
        public String toString() {
            return this.url;
        }

    }
}
