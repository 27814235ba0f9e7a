package app.imageloader2;

/**
 * Defines the order in which queued items are processed.
 */
public enum QueueOrder {
    /**
     * FIFO order.
     */
    FIFO,
    /**
     * LIFO order.
     */
    LIFO
}
