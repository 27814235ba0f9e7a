/*
 * Immutable long timestamp with an onlyBuy flag; the one-argument constructor leaves the flag
 * false.
 */
package app.event;

public class TimeStampEvent {
    public final long timeStamp;
    public final boolean onlyBuy;

    public TimeStampEvent(long timeStamp) {
        this.timeStamp = timeStamp;
        this.onlyBuy = false;
    }

    public TimeStampEvent(long timeStamp, boolean onlyBuy){
        this.timeStamp = timeStamp;
        this.onlyBuy = onlyBuy;
    }
}
