package unnamed;

import java.util.LinkedList;
import java.util.List;

@PublicApiMarker
public final class ContentQueue {
    /** locks access to items and nextId */
    final Object lock = new Object();

    /**
     * A queue of content items collected from the current layout, oldest first.
     */
    List<ContentItem> items = new LinkedList<>();

    /**
     * Assigned and incremented under lock as items are added, so ids rise in insertion order.
     */
    int nextId = 0;

    /**
     * Returns the item with the highest score, the earliest on ties since only a strictly greater
     * score replaces it. With two or more items the chosen one is removed. A sole item stays
     * queued and loses 100 score on each call. Returns null when empty.
     */
    public final ContentItem takeHighestPriority() {
        ContentItem selected = null;
        synchronized (this.lock) {
            if (this.items.size() == 0) {
                Logger.log(3);
            } else {
                if (this.items.size() >= 2) {
                    int maxScore = Integer.MIN_VALUE;
                    for (ContentItem candidate : items) {
                        int score = candidate.score;
                        if (score > maxScore) {
                            selected = candidate;
                            maxScore = score;
                        }
                    }

                    items.remove(selected);
                } else {
                    selected = this.items.get(0);
                    synchronized (selected.lock) {
                        selected.score = selected.score - 100;
                    }
                }
            }
        }
        return selected;
    }
    /**
     * @return - true if item is already in the queue
     */
    public final boolean contains(ContentItem item) {
        synchronized (this.lock) {
            boolean isInQueue = this.items.contains(item);
            return isInQueue;
        }
    }

    /*
     * removes this item if another item in the queue has the same key.
     */
    public final boolean removeDuplicate(ContentItem item) {
        synchronized (this.lock) {
            for (ContentItem current : items) {
                if (item != current && current.key.equals(item.key)) {
                    this.items.remove(item);
                    return true;
                }
            }
            return false;
        }
    }
}
