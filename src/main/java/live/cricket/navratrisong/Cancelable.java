/*
 * A single cancel action, with no arguments and no result, for anything that can be stopped.
 */
package live.cricket.navratrisong;

/**
 * What a {@link CancelableGroup} holds and cancels.
 */
public interface Cancelable {
    void cancel();
}
