package app.event;

public final class EventBusHolder {

    /**
     * Volatile lets the double-checked lock below publish a fully constructed bus to other
     * threads.
     */
    public static volatile MainThreadBus instance;

    public static MainThreadBus getInstance() {
        if (instance == null) {
            synchronized (EventBusHolder.class) {
                if (instance == null) {
                    instance = new MainThreadBus(new mg.b_2());
                }
            }
        }
        return instance;
    }
}
