/*
 * Checks the home screen on its own: that it is the launcher activity, its layout, the vibration
 * check box and the value it stores, the extra each screen button passes, and the share and rate
 * buttons. Started activities are read back through Driver.press rather than really opened. The
 * rate test registers fake handlers so the package manager can resolve, or fail to resolve, the
 * store and web intents.
 */
package com.lorvavo.reco.athkar;

import static com.lorvavo.reco.athkar.Driver.home;
import static com.lorvavo.reco.athkar.Driver.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept without a scheme so the share test can expect https and the rate test http.
     */
    private static final String STORE = "play.google.com/store/apps/details?id=com.lorvavo.reco.athkar";

    @Test
    public void opensAsLauncherWithBannerBoxAndNineButtons() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = home();
        assertTrue(home.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);
        ViewGroup root = (ViewGroup) home.checkBox.getParent();
        int buttons = 0;
        // The check box is itself a Button subclass, so it is left out of the count.
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i) instanceof Button && root.getChildAt(i) != home.checkBox) buttons++;
        assertEquals(9, buttons);
    }

    @Test
    public void vibrationBoxIsStoredAndRestored() {
        MainActivity home = home();
        assertTrue("checked when nothing is stored", home.checkBox.isChecked());
        home.checkBox.performClick();
        // Unticking stores 1000 under KCS and ticking stores 0. The default of -1 makes a missing
        // write fail the check.
        assertEquals(1000, prefs().getInt("KCS", -1));
        home.checkBox.performClick();
        assertEquals(0, prefs().getInt("KCS", -1));

        prefs().edit().putInt("KCS", 1000).commit();
        // A fresh activity reads the stored value when it is created, so 1000 comes back as an
        // unticked box.
        assertFalse(home().checkBox.isChecked());
    }

    @Test
    public void eachScreenButtonPassesTheBoxAsCHStu() {
        Object[][] screens = {
                {R.string.morning_sound, TaspihSound.class}, {R.string.morning_read, AthkarALmsaAndALspah.class},
                {R.string.evening_sound, AthcarALmsaSound.class}, {R.string.evening_read, AthkarALmsaA.class},
                {R.string.repeating, AllAthcarRepeating.class}, {R.string.sleep_sound, AthkarAlnomSound.class},
                {R.string.other_sound, AthkarW.class}};
        MainActivity home = home();
        for (boolean checked : new boolean[] {true, false}) {
            home.checkBox.setChecked(checked);
            for (Object[] screen : screens) {
                Intent started = press(home, (Integer) screen[0]);
                assertEquals(((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
                // The extra uses the same encoding as the stored value: 0 when ticked, 1000 when
                // not. A result of -1 would mean the extra is missing.
                assertEquals(checked ? 0 : 1000, started.getIntExtra("CHStu", -1));
            }
        }
    }

    @Test
    public void shareAppOffersTheStoreLinkInAChooser() {
        Intent chooser = press(home(), R.string.share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + STORE));
    }

    @Test
    public void rateAppOpensTheMarketOrElseTheWebStore() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lorvavo.reco.athkar"));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE));
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // At first only the web intent resolves, so the market attempt fails and the app has to
        // fall back to the web store.
        handle(web, "browser");

        assertEquals(web.getData(), press(home(), R.string.rate_app).getData());

        // Once the market intent resolves as well, it is preferred, and it carries
        // FLAG_ACTIVITY_NO_HISTORY.
        handle(market, "store");
        Intent started = press(home(), R.string.rate_app);
        assertEquals(market.getData(), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    /**
     * Registers a made-up activity for this exact intent so resolving it succeeds. The name only
     * fills in the package and class.
     */
    private static void handle(Intent intent, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = name;
        info.activityInfo.name = name + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.SAVE, Context.MODE_PRIVATE);
    }
}
