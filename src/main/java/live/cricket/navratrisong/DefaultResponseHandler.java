package live.cricket.navratrisong;

/**
 * Has no members of its own; all behavior comes from ResponseHandler.
 */
public class DefaultResponseHandler extends ResponseHandler {
}
