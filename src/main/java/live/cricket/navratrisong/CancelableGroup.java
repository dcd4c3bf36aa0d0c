package live.cricket.navratrisong;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds an enabled flag and a list of {@link Cancelable}s that can be canceled together.
 */
public abstract class CancelableGroup {

    /**
     * Copy-on-write lets cancelAll iterate over a snapshot while listeners add or remove
     * themselves during cancel. Duplicates are allowed, and removeListener drops only the first
     * match.
     */
    public CopyOnWriteArrayList<Cancelable> listeners = new CopyOnWriteArrayList<Cancelable>();

    public boolean enabled;

    /**
     * Create new group with initial state being specified.
     *
     * @param enabled defines initial enabled state of this group.
     */
    public CancelableGroup(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only records the flag; nothing in this class checks it before canceling.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Cancels all registered listeners.
     */
    public final void cancelAll() {
        for (Cancelable listener : listeners) {
            listener.cancel();
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public void addListener(Cancelable listener) {
        listeners.add(listener);
    }

    public void removeListener(Cancelable listener) {
        listeners.remove(listener);
    }

    public abstract void onReset();

}
