/*
 * Exercises the four screens that play a list of audio clips, each clip shown with an image on the
 * screen's image view. The shadow media player reports a clip length chosen per test. With 100 ms,
 * idling the main looper by 100 ms moves playback on by one clip; with 60000 ms a clip outlasts
 * the test, so only buttons and swipes change it. The player is read from each screen's mp field,
 * and several tests check that a player the screen leaves behind has been released.
 */
package com.lorvavo.reco.athkar;

import static com.lorvavo.reco.athkar.Driver.background;
import static com.lorvavo.reco.athkar.Driver.fling;
import static com.lorvavo.reco.athkar.Driver.idle;
import static com.lorvavo.reco.athkar.Driver.press;
import static com.lorvavo.reco.athkar.Driver.tap;
import static com.lorvavo.reco.athkar.Driver.toast;
import static com.lorvavo.reco.athkar.Driver.vibrated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {
    /** Each screen with its home button, its image id, its last image and the full list's length. */
    private static final Object[][] SCREENS = {
            {TaspihSound.class, R.string.morning_sound, R.id.ImVFront, "ths24", 265},
            {AthcarALmsaSound.class, R.string.evening_sound, R.id.ImVFrontM, "ths24", 265},
            {AthkarAlnomSound.class, R.string.sleep_sound, R.id.ImVFrontM, "athn9", 22},
            {AthkarW.class, R.string.other_sound, R.id.ImVFrontM, "athw4", 4}};

    @SuppressWarnings("unchecked")
    private static Activity open(Object[] screen, int clipMillis, boolean vibrate) {
        // Must be set before the screen is built, since its first clip is already playing after
        // setup. Every data source then reports clipMillis as its duration, with no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(clipMillis, 0));
        return Driver.open((Class<Activity>) screen[0], (Integer) screen[1], vibrate);
    }

    private static View image(Activity activity, Object[] screen) {
        return activity.findViewById((Integer) screen[2]);
    }

    private static String imageName(Activity activity, Object[] screen) {
        return activity.getResources().getResourceEntryName(background(image(activity, screen)));
    }

    /**
     * Any screen other than the first three is cast to AthkarW, so only the four listed classes
     * can be passed.
     */
    private static MediaPlayer player(Activity activity) {
        if (activity instanceof TaspihSound) return ((TaspihSound) activity).mp;
        if (activity instanceof AthcarALmsaSound) return ((AthcarALmsaSound) activity).mp;
        if (activity instanceof AthkarAlnomSound) return ((AthkarAlnomSound) activity).mp;
        return ((AthkarW) activity).mp;
    }

    /** The counter's text while it shows, or null when hidden. */
    private static String counter(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void clipsAndImagesFollowEachOtherToTheEndOfTheList() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, 100, false);
            String first = screen[0] == AthkarW.class ? "athw1" : "ths1";
            assertEquals(first, imageName(activity, screen));
            assertTrue(player(activity).isPlaying());
            int length = (Integer) screen[4];
            // Length minus one idles step from the first clip to the last. For AthkarW, with 4
            // clips, three idles reach athw4 and a fourth ends playback.
            for (int clip = 1; clip < length; clip++) {
                idle(100);
                assertTrue(player(activity).isPlaying());
            }
            assertEquals(screen[3], imageName(activity, screen));
            idle(100);
            assertFalse("nothing plays after the last clip", player(activity).isPlaying());
            assertEquals(screen[3], imageName(activity, screen));
        }
    }

    @Test
    public void countersShowTheTwoHundredFoldStretchesWithTheirImages() {
        for (Object[] screen : new Object[][] {SCREENS[0], SCREENS[1]}) {
            Activity activity = open(screen, 100, false);
            for (int index = 1; index < 265; index++) {
                idle(100);
                // After index idles the player is on clip index. The first counter runs over clips
                // 41 to 140 and the second over 155 to 254, each showing 1 to 100. Clip 41 shows
                // 1, clip 140 shows 100, and clip 155 shows 1 on the second counter.
                boolean first = index >= 41 && index <= 140, second = index >= 155 && index <= 254;
                assertEquals(first ? "" + (index - 40) : null, counter(activity, R.id.txtCOunt100Taspeh));
                assertEquals(second ? "" + (index - 154) : null, counter(activity, R.id.txtCOunt100Taspeh2));
                String image = imageName(activity, screen);
                if (first) assertEquals("ths19", image);
                if (index > 140 && index <= 150) assertEquals("ths20", image);
                if (second) assertEquals("ths23", image);
                if (index > 254) assertEquals("ths24", image);
            }
        }
    }

    @Test
    public void pauseAndPlay() {
        for (Object[] screen : SCREENS) {
            // With 60-second clips nothing ends during the test, so the player's state comes only
            // from the buttons.
            Activity activity = open(screen, 60000, false);
            View pause = Driver.button(activity.getWindow().getDecorView(), activity.getString(R.string.pause));
            View play = Driver.button(activity.getWindow().getDecorView(), activity.getString(R.string.play));
            press(activity, R.string.pause);
            assertFalse(player(activity).isPlaying());
            assertEquals(View.GONE, pause.getVisibility());
            assertEquals(View.VISIBLE, play.getVisibility());
            press(activity, R.string.play);
            assertTrue(player(activity).isPlaying());
            assertEquals(View.VISIBLE, pause.getVisibility());
        }
    }

    @Test
    public void tapOnTheImageShowsAndHidesTheControlBar() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, 60000, false);
            View bar = activity.findViewById(R.id.linerButtom);
            assertEquals(View.GONE, bar.getVisibility());
            tap(image(activity, screen));
            assertEquals(View.VISIBLE, bar.getVisibility());
            tap(image(activity, screen));
            assertEquals(View.GONE, bar.getVisibility());
        }
    }

    @Test
    public void previousAndNextByButtonAndSwipeWithToastsAtEitherEnd() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, 60000, false);
            View image = image(activity, screen);
            String first = imageName(activity, screen);
            press(activity, R.string.previous);
            // Previous on the first clip only raises a toast. A left swipe then moves to the next
            // clip and starts it playing.
            assertEquals("لا يمكنك التراجع اكثر", toast());
            fling(image, -300);
            String second = imageName(activity, screen);
            assertFalse(first.equals(second));
            assertTrue(player(activity).isPlaying());
            fling(image, 300);
            assertEquals(first, imageName(activity, screen));
            press(activity, R.string.next);
            assertEquals(second, imageName(activity, screen));
            int length = (Integer) screen[4];
            // Starting from the second clip at index 1, presses for indexes 2 to length minus 1
            // reach the last one. For AthkarW that is two presses, ending on athw4.
            for (int index = 2; index < length; index++) press(activity, R.string.next);
            assertEquals(screen[3], imageName(activity, screen));
            assertTrue(player(activity).isPlaying());
            // Earlier toasts are cleared so the check sees the one from the swipe past the end,
            // which leaves the last image in place.
            org.robolectric.shadows.ShadowToast.reset();
            fling(image, -300);
            assertEquals("انتهت الأذكار", toast());
            assertEquals(screen[3], imageName(activity, screen));
        }
    }

    @Test
    public void eachStepReleasesThePlayerItLeaves() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, 60000, false);
            View image = image(activity, screen);
            // Forward by swipe, forward by Next, back by swipe, back by Previous: clip 0 to 1 to 2
            // to 1 to 0. No step goes before the first clip or past the last, so each step
            // replaces the player.
            Runnable[] steps = {() -> fling(image, -300), () -> press(activity, R.string.next),
                    () -> fling(image, 300), () -> press(activity, R.string.previous)};
            // AthkarW runs the steps once. The others repeat them after switching to the short
            // list, which restarts from its first clip.
            for (int list = 0; list < (screen[0] == AthkarW.class ? 1 : 2); list++) {
                if (list == 1) press(activity, R.string.short_list);
                for (Runnable step : steps) {
                    MediaPlayer left = player(activity);
                    // As on a device, a call in a state that does not allow it throws.
                    org.robolectric.Shadows.shadowOf(left).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
                    step.run();
                    assertEquals(ShadowMediaPlayer.State.END, org.robolectric.Shadows.shadowOf(left).getState());
                    assertTrue(player(activity).isPlaying());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void recreatingTheScreenReleasesTheOldPlayer() {
        for (Object[] screen : SCREENS) {
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
            // Built through its controller rather than Driver.open, because recreate needs the
            // controller. That is also why the media info provider is set by hand just above.
            ActivityController<Activity> controller = Robolectric.buildActivity(
                    (Class<Activity>) screen[0], press(Driver.home(), (Integer) screen[1])).setup();
            MediaPlayer old = player(controller.get());
            // Destroys this instance and builds a new one. The new player must be playing while
            // the old one has been released.
            controller.recreate();
            assertEquals(ShadowMediaPlayer.State.END, org.robolectric.Shadows.shadowOf(old).getState());
            assertTrue(player(controller.get()).isPlaying());
        }
    }

    @Test
    public void shortAndFullListButtonsRestartFromTheirFirstClip() {
        // Each row holds the screen, the image expected on the short list's second clip, and the
        // short list's length.
        Object[][] shortLists = {{SCREENS[0], "ths2", 24}, {SCREENS[1], "ths2", 24}, {SCREENS[2], "athn10", 14}};
        for (Object[] list : shortLists) {
            Object[] screen = (Object[]) list[0];
            Activity activity = open(screen, 100, false);
            // Three clips into the full list, so pressing the short list can be seen to restart at
            // ths1.
            idle(300);
            press(activity, R.string.short_list);
            assertEquals("ths1", imageName(activity, screen));
            assertTrue(player(activity).isPlaying());
            idle(100);
            assertEquals(list[1], imageName(activity, screen));
            // From the short list's second clip, length minus two presses reach its last clip. For
            // the sleep screen that is 12 presses, ending on athn9.
            for (int index = 2; index < (Integer) list[2]; index++) press(activity, R.string.next);
            assertEquals(screen[3], imageName(activity, screen));
            press(activity, R.string.next);
            assertEquals("the short list ends at its own last clip", "انتهت الأذكار", toast());
            press(activity, R.string.full_list);
            assertEquals("ths1", imageName(activity, screen));
            // Four idles of 100 ms move from the full list's first clip to its fifth, which shows
            // the same image as the short list's second.
            for (int clip = 1; clip <= 4; clip++) idle(100);
            assertEquals("the full list's fifth clip", list[1], imageName(activity, screen));
        }
    }

    @Test
    public void backStopsAndReleasesThePlayerThenEndsTheApp() {
        // The replacement manager allows every permission but turns System.exit into a
        // SecurityException that records the status. The app's exit is observed without ending the
        // test JVM, and the previous manager is put back in finally.
        SecurityManager previous = System.getSecurityManager();
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, 60000, false);
            MediaPlayer player = player(activity);
            int[] status = {-1};
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission permission) {
                }

                @Override
                public void checkExit(int code) {
                    status[0] = code;
                    throw new SecurityException("exit");
                }
            });
            try {
                // The exception ends onBackPressed at the exit call. The checks below therefore
                // show that the player was released, mp cleared and finishing begun before exit
                // was reached.
                activity.onBackPressed();
                fail("the app was not ended");
            } catch (SecurityException expected) {
                assertEquals(0, status[0]);
            } finally {
                System.setSecurityManager(previous);
            }
            assertNull(player(activity));
            assertEquals(ShadowMediaPlayer.State.END, org.robolectric.Shadows.shadowOf(player).getState());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void vibratesOnlyWhenTheBoxIsTicked() {
        for (Object[] screen : SCREENS) {
            for (boolean vibrate : new boolean[] {true, false}) {
                Activity activity = open(screen, 60000, vibrate);
                fling(image(activity, screen), -300);
                // A swipe asks for 200 ms, and a button press, Next or Pause, for 80 ms.
                // Driver.vibrated resets between checks, and an unticked box gives 0 each time.
                assertEquals(vibrate ? 200 : 0, vibrated(activity));
                press(activity, R.string.next);
                assertEquals(vibrate ? 80 : 0, vibrated(activity));
                press(activity, R.string.pause);
                assertEquals(vibrate ? 80 : 0, vibrated(activity));
            }
        }
    }
}
