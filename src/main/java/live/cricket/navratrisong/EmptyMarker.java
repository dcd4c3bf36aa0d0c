/*
 * Declares an empty public class with no fields or methods of its own.
 */
package live.cricket.navratrisong;

public class EmptyMarker {
}
