/*
 * Exercises the three reading screens, which show one of 24 pages at a time and count taps on the
 * page. The label reads "24 /n" for page n. The count shows the taps so far, starting at 1 on
 * arrival. On the two counting screens each page has its own target; the repeat screen takes one
 * target from a text field. A tap made when the count already equals the target turns the page,
 * and swipes, Next and Previous also turn pages.
 */
package com.lorvavo.reco.athkar;

import static com.lorvavo.reco.athkar.Driver.background;
import static com.lorvavo.reco.athkar.Driver.fling;
import static com.lorvavo.reco.athkar.Driver.open;
import static com.lorvavo.reco.athkar.Driver.press;
import static com.lorvavo.reco.athkar.Driver.tap;
import static com.lorvavo.reco.athkar.Driver.text;
import static com.lorvavo.reco.athkar.Driver.toast;
import static com.lorvavo.reco.athkar.Driver.vibrated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ReadScreensTest {
    private static final String REPEAT = " التكرار / ";

    /** Each screen with its home button, the ids of its page, repeat count and page label. */
    private static final Object[][] SCREENS = {
            {AthkarALmsaAndALspah.class, R.string.morning_read, R.id.imgVAthcarText, R.id.txtDublcate, R.id.txtACountPages},
            {AthkarALmsaA.class, R.string.evening_read, R.id.imgVAthcarTextM, R.id.txtDublcateM, R.id.txtACountPagesM},
            {AllAthcarRepeating.class, R.string.repeating, R.id.imgVAthcarText, R.id.txtDublcate, R.id.txtACountPages}};

    @SuppressWarnings("unchecked")
    private static Activity open(Object[] screen, boolean vibrate) {
        return Driver.open((Class<Activity>) screen[0], (Integer) screen[1], vibrate);
    }

    private static View page(Activity activity, Object[] screen) {
        return activity.findViewById((Integer) screen[2]);
    }

    private static String count(Activity activity, Object[] screen) {
        return text(activity, (Integer) screen[3]);
    }

    private static String label(Activity activity, Object[] screen) {
        return text(activity, (Integer) screen[4]);
    }

    @Test
    public void tapsCountRepetitionsAndTurnThePageAtItsTarget() {
        for (Object[] screen : new Object[][] {SCREENS[0], SCREENS[1]}) {
            Activity activity = open(screen, true);
            // Page 1's target is 1, so the first tap turns the page straight away.
            tap(page(activity, screen));
            assertEquals("a page without a target turns at once", "24 /2", label(activity, screen));
            tap(page(activity, screen));
            tap(page(activity, screen));
            // Arrival shows 1, and two taps raise it to 3, page 2's target. The next tap turns to
            // page 3, where the count starts again at 1.
            assertEquals(REPEAT + 3, count(activity, screen));
            assertEquals("24 /2", label(activity, screen));
            tap(page(activity, screen));
            assertEquals("24 /3", label(activity, screen));
            assertEquals(REPEAT + 1, count(activity, screen));
        }
    }

    @Test
    public void eachPageNeedsItsOwnNumberOfTaps() {
        // Taps that turn the page from each index of the first 23, for both counting screens.
        int[] target = {1, 3, 3, 3, 1, 1, 1, 4, 1, 3, 7, 1, 1, 3, 3, 3, 1, 1, 100, 10, 3, 1, 100};
        for (Object[] screen : new Object[][] {SCREENS[0], SCREENS[1]}) {
            Activity activity = open(screen, false);
            // For each page, target minus one taps leave it in place and one more turns it. For
            // example, index 10 needs six taps that keep page 11 and a seventh that moves to page
            // 12.
            for (int index = 0; index < target.length; index++) {
                for (int t = 1; t < target[index]; t++) tap(page(activity, screen));
                assertEquals("24 /" + (index + 1), label(activity, screen));
                tap(page(activity, screen));
                assertEquals("24 /" + (index + 2), label(activity, screen));
            }
            for (int t = 0; t < 12; t++) tap(page(activity, screen));
            assertEquals("the last page stops its count at 10", REPEAT + 10, count(activity, screen));
            assertEquals("24 /24", label(activity, screen));
        }
    }

    @Test
    public void nextButtonStartsTheCountAgain() {
        Activity activity = open(SCREENS[0], false);
        tap(page(activity, SCREENS[0]));
        tap(page(activity, SCREENS[0]));
        // The first tap turned to page 2 and the second counted to 2 there. Next moves to page 3
        // with the count back at 1, so one tap stays short of page 3's target of 3.
        press(activity, R.string.next);
        assertEquals(REPEAT + 1, count(activity, SCREENS[0]));
        tap(page(activity, SCREENS[0]));
        assertEquals("24 /3", label(activity, SCREENS[0]));
    }

    @Test
    public void swipesAndButtonsTurnPagesWithToastsAtEitherEnd() {
        // Runs on all three screens. A positive fling distance is a swipe right, which goes back a
        // page; a negative one goes forward.
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, false);
            View page = page(activity, screen);
            int first = background(page);
            fling(page, 300);
            // On page 1 a backward swipe only raises a toast, and Previous leaves the label at 1.
            assertEquals("لا يمكنك التراجع أكثر", toast());
            press(activity, R.string.previous);
            assertEquals("24 /1", label(activity, screen));
            fling(page, -300);
            assertEquals("24 /2", label(activity, screen));
            // The page's background drawable changes with the page and returns with it, checked
            // through the resource it was created from.
            assertTrue(background(page) != first);
            fling(page, 300);
            assertEquals("24 /1", label(activity, screen));
            assertEquals(first, background(page));
            for (int n = 2; n <= 24; n++) {
                press(activity, R.string.next);
                assertEquals("24 /" + n, label(activity, screen));
            }
            // Next on page 24 raises the end toast, and the Previous afterwards lands on 23,
            // showing the page was not left.
            press(activity, R.string.next);
            assertEquals("انتهت الأدعية", toast());
            fling(page, -300);
            assertEquals("نتهت الأدعية", toast());
            press(activity, R.string.previous);
            assertEquals("24 /23", label(activity, screen));
        }
    }

    @Test
    public void repeatTargetIsTypedInTheField() {
        Object[] screen = SCREENS[2];
        Activity activity = open(screen, false);
        EditText field = activity.findViewById(R.id.editFloorMax);
        View page = page(activity, screen);
        assertEquals("33", field.getText().toString());
        // With the default of 33, 32 taps take the count from 1 to 33, and the 33rd tap turns the
        // page.
        for (int t = 1; t < 33; t++) tap(page);
        assertEquals(REPEAT + 33, count(activity, screen));
        tap(page);
        assertEquals("24 /2", label(activity, screen));

        field.setText("2");
        press(activity, R.string.apply);
        field.setText("");
        tap(page);
        assertEquals("an empty field keeps the last target", "24 /2", label(activity, screen));
        // Applied target is 2: the previous tap counted page 2 to 2, so this one turns to page 3.
        tap(page);
        assertEquals("24 /3", label(activity, screen));

        // Clear puts 1 in the field, so a single tap on page 3, whose count is 1 on arrival, turns
        // to page 4.
        press(activity, R.string.clear);
        assertEquals("1", field.getText().toString());
        tap(page);
        assertEquals("24 /4", label(activity, screen));
    }

    @Test
    public void typedTargetsAreCappedAsTheCodeSays() {
        Activity activity = open(SCREENS[2], false);
        EditText field = activity.findViewById(R.id.editFloorMax);
        // An applied 150 is written back to the field as 99. A later tap leaves that value and
        // only counts.
        field.setText("150");
        press(activity, R.string.apply);
        assertEquals("99", field.getText().toString());
        tap(page(activity, SCREENS[2]));
        assertEquals("99", field.getText().toString());
        assertEquals(REPEAT + 2, count(activity, SCREENS[2]));
    }

    @Test
    public void lastPageOfTheRepeatScreenStaysPut() {
        Activity activity = open(SCREENS[2], false);
        EditText field = activity.findViewById(R.id.editFloorMax);
        for (int n = 2; n <= 24; n++) press(activity, R.string.next);
        field.setText("2");
        // Clears earlier toasts so the check sees one raised by these taps.
        org.robolectric.shadows.ShadowToast.reset();
        for (int t = 0; t < 5; t++) tap(page(activity, SCREENS[2]));
        assertEquals("24 /24", label(activity, SCREENS[2]));
        assertEquals("the last page ends its count", "نتهت الأدعية", toast());
    }

    @Test
    public void shareSendsThePageAsPngWithTheStoreLink() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, false);
            Intent chooser = press(activity, R.string.share);
            // Sharing writes the page as images/image.png under the cache directory.
            File png = new File(activity.getCacheDir(), "images/image.png");
            assertTrue(png.length() > 0);
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The expected URI is rebuilt through FileProvider with the authority the app uses,
            // which here equals the package name.
            Uri uri = FileProvider.getUriForFile(activity, "com.lorvavo.reco.athkar", png);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals("image/png", send.getType());
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("https://play.google.com/store/apps/details?id=com.lorvavo.reco.athkar"));
        }
    }

    @Test
    public void vibratesOnlyWhenTheBoxIsTicked() {
        for (Object[] screen : SCREENS) {
            for (boolean vibrate : new boolean[] {true, false}) {
                Activity activity = open(screen, vibrate);
                tap(page(activity, screen));
                // Driver.vibrated resets the shadow vibrator, so each check sees only the step
                // just taken. A tap or a button gives 80 ms, a swipe 200 ms, and an unticked box
                // nothing.
                assertEquals(vibrate ? 80 : 0, vibrated(activity));
                fling(page(activity, screen), -300);
                assertEquals(vibrate ? 200 : 0, vibrated(activity));
                press(activity, R.string.previous);
                assertEquals(vibrate ? 80 : 0, vibrated(activity));
            }
        }
    }
}
