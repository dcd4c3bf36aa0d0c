package live.cricket.navratrisong;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * Has no members of its own; all behavior comes from JsonHttpResponseHandler.
 */
public class DefaultResponseHandler extends JsonHttpResponseHandler {
}
