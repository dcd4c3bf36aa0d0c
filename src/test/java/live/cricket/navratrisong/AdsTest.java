/*
 * Robolectric checks of the splash screen's two buttons and of native ad binding on the waiting
 * screen. The splash test presses each button in a fresh activity and follows the intent it
 * starts. It then builds the privacy screen from that intent to check its web page and title.
 */
package live.cricket.navratrisong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.ads.NativeAd;
import com.tamil.ringtone.tamilringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The splash's root layout is treated as the button row: child 0 leads home and child 1 leads
     * to the privacy screen.
     */
    public static ViewGroup buttons(SplashActvity splash) {
        return (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void splashGoesHomeOrToThePolicy() {
        SplashActvity splash = Robolectric.buildActivity(SplashActvity.class).setup().get();
        buttons(splash).getChildAt(0).performClick();
        assertEquals(FirstMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Going home also finishes the splash, so back does not return to it.
        assertTrue(splash.isFinishing());

        splash = Robolectric.buildActivity(SplashActvity.class).setup().get();
        buttons(splash).getChildAt(1).performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActvity.class.getName(), started.getComponent().getClassName());
        PrivacyActvity privacy = Robolectric.buildActivity(PrivacyActvity.class, started).setup().get();
        // The page address and the title come through the intent that the splash built.
        assertEquals("https://privacy.example/home", shadowOf((WebView) privacy.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals("Privacy Policy", privacy.getTitle().toString());
    }

    @Test
    public void nativeAdIsBoundIntoTheWaitingScreen() {
        WallpaperWaiting waiting = Robolectric.buildActivity(WallpaperWaiting.class).setup().get();
        NativeAd ad = new NativeAd(waiting, waiting.getString(R.string.native_placement));
        waiting.inflateAd(ad);
        ViewGroup container = waiting.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        ViewGroup adChoices = waiting.findViewById(R.id.ad_choices_container);
        assertEquals(1, adChoices.getChildCount());

        // A second bind appends another view to the ad container but keeps the AdChoices container
        // at one child.
        waiting.inflateAd(ad);
        assertEquals(2, container.getChildCount());
        assertEquals(1, adChoices.getChildCount());
    }
}
