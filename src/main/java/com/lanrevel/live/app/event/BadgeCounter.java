/*
 * Keeps three in-memory badge counts in an eagerly built singleton and posts a BadgeChangedEvent
 * through EventPoster on each change; nothing is persisted.
 */
package com.lanrevel.live.app.event;

/**
 * Singleton holding the badge counts.
 * <p>
 * Usage:
 * <pre>
 *   BadgeCounter.getInstance().setMessages(5);
 *   BadgeCounter.getInstance().setVisitors(2);
 *   BadgeCounter.getInstance().clear();
 * </pre>
 * Every change posts a {@link BadgeChangedEvent}.
 */
public class BadgeCounter {

    private static final BadgeCounter INSTANCE = new BadgeCounter();

    private int messages;
    private int gifts;
    private int visitors;

    private BadgeCounter() {}

    public static BadgeCounter getInstance() {
        return INSTANCE;
    }

    /**
     * Posts an event even when count equals the current value.
     */
    public void setMessages(int count) {
        this.messages = count;
        notifyChanged();
    }

    public void setVisitors(int count) {
        this.visitors = count;
        notifyChanged();
    }

    public int getVisitors() {
        return visitors;
    }

    /**
     * Sums all three counts, e.g. 5 messages, 0 gifts and 2 visitors give 7.
     */
    public int getTotal() {
        return messages + gifts + visitors;
    }

    public void clear() {
        // Posting is skipped when every count is already zero, so a logout with an empty badge
        // sends no event.
        if (messages == 0 && gifts == 0 && visitors == 0) {
            return;
        }
        messages = 0;
        gifts = 0;
        visitors = 0;
        notifyChanged();
    }

    private void notifyChanged() {
        EventPoster.post(new BadgeChangedEvent());
    }
}
