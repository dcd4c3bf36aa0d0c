/*
 * Opens a fixed privacy policy page in a WebView titled "Privacy Policy". No WebView settings are
 * changed, so defaults apply, such as JavaScript being off.
 */
package live.cricket.navratrisong;

import android.os.Bundle;
import android.webkit.WebView;

import com.tamil.ringtone.tamilringtone.R;

public class PrivacyActvity extends BaseActivity {
    public WebView web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog);
        setTitle("Privacy Policy");
        web = findViewById(R.id.web);
        web.loadUrl("https://privacy.example/home");
    }
}
