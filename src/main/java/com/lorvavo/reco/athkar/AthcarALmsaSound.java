/*
 * Plays a sequence of raw audio resources one after another and shows a matching image for each
 * step. There is a full list, where repeated entries give each repetition its own step, and a
 * short list with one entry per item. The shared index i points into whichever pair of parallel
 * arrays IDarrayKinde selects: 1 for AAALsID/AthIDAll, 2 for ShortAALsID/AthID. PlayAll and
 * ShortPlayList create the player for step i and register a completion listener that advances i
 * and reloads the same player, so playback runs on by itself. Swipes and the side buttons move i
 * by one, tear the player down and call the matching play method again, while in the full list two
 * on-screen counters follow two hundred-step stretches.
 */
package com.lorvavo.reco.athkar;

import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * All playback state lives in instance fields, so the gesture listener, the completion listeners
 * and the button handlers read and write the same index, player and counters.
 */
public class AthcarALmsaSound  extends AppCompatActivity {
    /**
     * Audio for each step of the full list; repeated entries, some in a row such as k8m and some
     * in a cycle such as k2, k3, k4, make every repetition a separate step. Must keep the same
     * length and order as AthIDAll, because forward navigation bounds i with AthIDAll.length while
     * the play methods index this array.
     */
    private int[] AAALsID = {R.raw.k1, R.raw.k2, R.raw.k3, R.raw.k4, R.raw.k2, R.raw.k3, R.raw.k4, R.raw.k2, R.raw.k3,
            R.raw.k4, R.raw.k5m, R.raw.k6m, R.raw.k7, R.raw.k8m, R.raw.k8m, R.raw.k8m, R.raw.k8m, R.raw.k9m, R.raw.k10,
            R.raw.k10, R.raw.k10, R.raw.k11, R.raw.k11, R.raw.k11, R.raw.k11, R.raw.k11, R.raw.k11, R.raw.k11,
            R.raw.k12, R.raw.k13, R.raw.k14, R.raw.k14, R.raw.k14, R.raw.k15, R.raw.k15, R.raw.k15, R.raw.k16,
            R.raw.k16, R.raw.k16, R.raw.k17m, R.raw.k18m, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
            R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k20, R.raw.k20, R.raw.k20, R.raw.k20,
            R.raw.k20, R.raw.k20, R.raw.k20, R.raw.k20, R.raw.k20, R.raw.k20, R.raw.k21, R.raw.k21, R.raw.k21,
            R.raw.k22, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23, R.raw.k23,
            R.raw.k23, R.raw.k23, R.raw.k24, R.raw.k24, R.raw.k24, R.raw.k24, R.raw.k24, R.raw.k24, R.raw.k24,
            R.raw.k24, R.raw.k24, R.raw.k24};

    /**
     * One entry per distinct item of AAALsID, in first-appearance order, 24 in all; index-matched
     * to AthID.
     */
    private int[] ShortAALsID = {R.raw.k1, R.raw.k2, R.raw.k3, R.raw.k4, R.raw.k5m, R.raw.k6m, R.raw.k7, R.raw.k8m,
            R.raw.k9m, R.raw.k10, R.raw.k11, R.raw.k12, R.raw.k13, R.raw.k14, R.raw.k15, R.raw.k16, R.raw.k17m,
            R.raw.k18m, R.raw.k19, R.raw.k20, R.raw.k21, R.raw.k22, R.raw.k23, R.raw.k24};

    /**
     * Image for each step of the full list, index-matched to AAALsID; its length is the forward
     * bound in full-list navigation.
     */
    int[] AthIDAll = {R.drawable.ths1, R.drawable.ths2, R.drawable.ths3, R.drawable.ths4, R.drawable.ths2,
            R.drawable.ths3, R.drawable.ths4, R.drawable.ths2, R.drawable.ths3, R.drawable.ths4, R.drawable.thsm5,
            R.drawable.thsm6, R.drawable.ths7, R.drawable.thsm8, R.drawable.thsm8, R.drawable.thsm8, R.drawable.thsm8,
            R.drawable.thsm9, R.drawable.ths10, R.drawable.ths10, R.drawable.ths10, R.drawable.ths11, R.drawable.ths11,
            R.drawable.ths11, R.drawable.ths11, R.drawable.ths11, R.drawable.ths11, R.drawable.ths11, R.drawable.ths12,
            R.drawable.ths13, R.drawable.ths14, R.drawable.ths14, R.drawable.ths14, R.drawable.ths15, R.drawable.ths15,
            R.drawable.ths15, R.drawable.ths16, R.drawable.ths16, R.drawable.ths16, R.drawable.thsm17,
            R.drawable.thsm18, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths20,
            R.drawable.ths20, R.drawable.ths20, R.drawable.ths20, R.drawable.ths20, R.drawable.ths20, R.drawable.ths20,
            R.drawable.ths20, R.drawable.ths20, R.drawable.ths20, R.drawable.ths21, R.drawable.ths21, R.drawable.ths21,
            R.drawable.ths22, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths24,
            R.drawable.ths24, R.drawable.ths24, R.drawable.ths24, R.drawable.ths24, R.drawable.ths24, R.drawable.ths24,
            R.drawable.ths24, R.drawable.ths24, R.drawable.ths24};
    /**
     * Image for each step of the short list, index-matched to ShortAALsID; its length is the
     * forward bound in short-list navigation, and onCreate also reads it for the first image.
     */
    int[] AthID = {R.drawable.ths1, R.drawable.ths2, R.drawable.ths3, R.drawable.ths4, R.drawable.thsm5, R.drawable.thsm6, R.drawable.ths7, R.drawable.thsm8, R.drawable.thsm9, R.drawable.ths10, R.drawable.ths11, R.drawable.ths12, R.drawable.ths13,
            R.drawable.ths14, R.drawable.ths15, R.drawable.ths16, R.drawable.thsm17, R.drawable.thsm18,R.drawable.ths19,R.drawable.ths20,R.drawable.ths21,R.drawable.ths22,R.drawable.ths23,R.drawable.ths24};

    /**
     * Current step in whichever list IDarrayKinde selects; the two list buttons set it back to 0
     * before switching, which keeps it within the 24-entry short arrays.
     */
    int i = 0;
    Button Btn_Play,Btn_paus;
    ImageView ImVFront;
    /**
     * The single live player: navigation releases it and the play methods replace it, while the
     * completion listeners reuse the same object in place.
     */
    MediaPlayer mp;
    LinearLayout linerButtom;
    Vibrator vibe;
    /**
     * Read from the launching intent's CHStu extra; 0, also the default when the extra is absent,
     * turns on vibration for navigation.
     */
    int GetChStu;
    /**
     * 1 for the full list, 2 for the short list; set only by PlayAll and ShortPlayList and read by
     * every navigation handler to pick arrays, bounds and the play method to restart.
     */
    int IDarrayKinde;
    /**
     * The first shows Count100Taspeh and the second Count100Taspeh2; each is hidden outside its
     * stretch.
     */
    TextView setCountFor100Taspeh,setCountFor100Taspeh2;
    // On-screen counters for the two hundred-fold stretches of the full list (indices 41-140 and 155-254)
    int Count100Taspeh = 0,Count100Taspeh2 = 0;

    /**
     * Stops and releases the player itself because System.exit(0) below ends the process straight
     * after finish(), so onDestroy may not get to run.
     */
    @Override
    public void onBackPressed() {

        if (mp != null) {
            // stop() is called only while playing; release() afterwards is valid whatever state
            // the player is in.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        finish();
        System.exit(0);
    }

    // Any other end of the screen, such as a rotation, releases the player as well.
    @Override
    protected void onDestroy() {
        // The null check covers a player already released by onBackPressed or by a handler between
        // teardown and restart.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    /**
     * Binds the views, loads the banner ad, hides both counters and the button bar, and starts the
     * full list at step 0 at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_athcar_almsa_sound);
        // Portrait is fixed, so turning the device does not recreate the activity, which would
        // reset i to 0 and restart the full list.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        linerButtom = (LinearLayout) findViewById(R.id.linerButtom);
        ImVFront = (ImageView) findViewById(R.id.ImVFrontM);
        Btn_Play = (Button)findViewById(R.id.btnPlayM);
        Btn_paus = (Button)findViewById(R.id.btnPouseM);
        setCountFor100Taspeh = (TextView) findViewById(R.id.txtCOunt100Taspeh);
        setCountFor100Taspeh2 = (TextView) findViewById(R.id.txtCOunt100Taspeh2);
        setCountFor100Taspeh.setVisibility(View.GONE);
        setCountFor100Taspeh2.setVisibility(View.GONE);
        vibe = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        GetChStu = getIntent().getIntExtra("CHStu",0);

        Btn_paus.setEnabled(true);
        // The button bar starts hidden; a tap on the image toggles it.
        linerButtom.setVisibility(View.GONE);

        // Must come after the views are bound, since PlayAll changes both buttons and the image;
        // it also sets IDarrayKinde to 1.
        PlayAll();
        // With i at 0 this matches the image PlayAll just set, as AthID and AthIDAll both begin
        // with ths1.
        ImVFront.setBackgroundResource(AthID[i]);
        // Swipe left steps forward and swipe right steps back, mirroring BtnRightMClick and
        // BtnLeftMClick; the remaining gestures only call the base behaviour.
        ImVFront.setOnTouchListener(new OnSwipeTouchListener(this) {


            // A tap shows the button bar if it is hidden and hides it otherwise.
            @Override
            public void onClick() {

                super.onClick();

                if (linerButtom.getVisibility() == View.GONE)
                    linerButtom.setVisibility(View.VISIBLE);
                else
                    linerButtom.setVisibility(View.GONE);


            }

            @Override
            public void onDoubleClick() {
                super.onDoubleClick();

            }

            @Override
            public void onLongClick() {
                super.onLongClick();
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();

            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();
            }

            @Override
            public void onSwipeLeft() {
                // Vibrates for 200 ms when GetChStu is 0; otherwise asks for a zero-length
                // vibration.
                if (GetChStu == 0)
                    vibe.vibrate(200);
                else
                    vibe.vibrate(0);
                super.onSwipeLeft();
                // Full list: the bound AthIDAll.length - 1 stops i at the last step, and a toast
                // is shown there instead of moving.
                if (IDarrayKinde == 1){
                    if (i < AthIDAll.length - 1) {

                        i += 1;

                        // The counter value equals i minus 40 inside the stretch: moving from 40
                        // to 41 shows 1, from 99 to 100 shows 60, and arriving at 140 gives 100.
                        if (i > 40) {

                            setCountFor100Taspeh.setVisibility(View.VISIBLE);
                            Count100Taspeh += 1;

                            setCountFor100Taspeh.setText("" + Count100Taspeh);
                        }

                        // After index 140 the first counter is hidden and cleared. The next check
                        // puts 100 on it at index 140 itself.
                        if (i > 140) {

                            setCountFor100Taspeh.setVisibility(View.GONE);
                            Count100Taspeh = 0;

                            setCountFor100Taspeh.setText(""+Count100Taspeh);
                        }

                        // Setting 100 here gives the same value as the increment from 139, and it
                        // corrects the count when 140 is reached from some other state.
                        if (i == 140) {

                            Count100Taspeh = 100;

                            setCountFor100Taspeh.setText("" + Count100Taspeh);
                        }

                        if (i > 140) {

                            setCountFor100Taspeh.setVisibility(View.GONE);
                        }

                        // The second counter follows the same pattern one stretch later: 155 shows
                        // 1, 254 shows 100, and 255 hides it and clears it to 0.
                        if (i > 154) {

                            setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                            Count100Taspeh2 += 1;

                            setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                        }
                        // Beyond the second stretch the counter is hidden and cleared, so steps
                        // after 254 show neither counter.
                        if (i > 254) {

                            setCountFor100Taspeh2.setVisibility(View.GONE);
                            Count100Taspeh2 = 0;
                            setCountFor100Taspeh2.setText(""+Count100Taspeh2);

                        }

                        if (i == 254) {

                            Count100Taspeh2 = 100;
                            setCountFor100Taspeh2.setText("" + Count100Taspeh2);

                        }
                        if (i > 254) {

                            setCountFor100Taspeh2.setVisibility(View.GONE);
                        }

                        // Tears the player down so the play method below can create a fresh one
                        // for the new i; an exception here is only printed, so the step still goes
                        // ahead.
                        try {
                            mp.reset();

                            mp.stop();
                            mp.release();
                            mp = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Restarts playback at the new step with the list already in use, which
                        // also shows the new image.
                        if (IDarrayKinde == 1)
                            PlayAll();
                        else if (IDarrayKinde == 2)
                            ShortPlayList();
                    } else
                        Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();
                }else if (IDarrayKinde == 2){
                    // Short list: no counters, only the bound check, teardown and restart.
                    if (i < AthID.length - 1) {

                        i += 1;

                        try {
                            mp.reset();

                            mp.stop();
                            mp.release();
                            mp = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (IDarrayKinde == 1)
                            PlayAll();
                        else if (IDarrayKinde == 2)
                            ShortPlayList();
                    } else
                        Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();
                }


            }

            // Steps back one, or shows a toast at step 0 and leaves everything unchanged.
            @Override
            public void onSwipeRight() {
                if (GetChStu == 0)
                    vibe.vibrate(200);
                else
                    vibe.vibrate(0);
                super.onSwipeRight();
                if (i > 0) {
                    i -= 1;

                    // These counter updates run for both lists; in the short list i stays below
                    // 24, so only the branches that hide and clear the counters fire.
                    if (i > 40) {

                        setCountFor100Taspeh.setVisibility(View.VISIBLE);
                        Count100Taspeh -= 1;

                        setCountFor100Taspeh.setText("" + Count100Taspeh);
                    } else if (i <= 40) {

                        setCountFor100Taspeh.setVisibility(View.GONE);
                        Count100Taspeh = 0 ;
                        setCountFor100Taspeh.setText(""+Count100Taspeh);
                    }

                    // Coming back into the stretch from above, the decrement leaves a count
                    // unrelated to the position, so at 140 it is set to 100; stepping on to 139
                    // then gives 99.
                    if (i == 140) {

                        Count100Taspeh = 100 ;

                        setCountFor100Taspeh.setText("" + Count100Taspeh);
                    }
                    if (i > 140) {

                        setCountFor100Taspeh.setVisibility(View.GONE);
                    }

                    // Above 154 the second counter counts down; the else branch runs for every i
                    // of 154 or below and hides and clears it.
                    if (i> 154 ){

                        setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                        Count100Taspeh2 -= 1;

                        setCountFor100Taspeh2.setText(""+Count100Taspeh2);

                    }else if(i <= 254){

                        setCountFor100Taspeh2.setVisibility(View.GONE);
                        Count100Taspeh2 = 0;
                        setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                    }

                    // Same re-entry rule as at 140: coming back from 255 sets the second counter
                    // to 100, and 253 then shows 99.
                    if(i == 254){

                        Count100Taspeh2 = 100 ;
                        setCountFor100Taspeh2.setText("" + Count100Taspeh2);

                    }
                    if(i >254){
                        setCountFor100Taspeh2.setVisibility(View.GONE);
                    }

                    // Same teardown as forward navigation, so the restart below always starts from
                    // a new player.
                    try {
                        mp.reset();

                        mp.stop();
                        mp.release();

                        mp = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (IDarrayKinde == 1)
                        PlayAll();
                    else if (IDarrayKinde == 2)
                        ShortPlayList();
                } else
                    Toast.makeText(getApplicationContext(), "لا يمكنك التراجع اكثر", Toast.LENGTH_LONG).show();
            }


        });

    }

    /**
     * Starts the full list at step i: sets IDarrayKinde to 1, creates a player for AAALsID[i],
     * shows AthIDAll[i] and plays. Callers must release any earlier player first, because mp is
     * overwritten here.
     */
    public void PlayAll() {

        Btn_paus.setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);
        IDarrayKinde = 1;
        // MediaPlayer.create returns a player that is already prepared, so start() can follow
        // without prepare().
        mp = MediaPlayer.create(this, AAALsID[i]);

        ImVFront.setBackgroundResource(AthIDAll[i]);

        // This listener keeps the list playing: each completion advances i, updates the counters
        // with the same thresholds as forward navigation, and loads the next step into the same
        // player.
        mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion( MediaPlayer mpLoc) {

                // Automatic advance and manual steps share i and the counters, so the counters
                // stay in step whichever way the position moves.
                i += 1;

                // As in forward navigation, the first counter shows 1 at step 41 and 100 at step
                // 140, and the second shows 1 at 155 and 100 at 254.
                if (i > 40) {

                    setCountFor100Taspeh.setVisibility(View.VISIBLE);
                    Count100Taspeh += 1;

                    setCountFor100Taspeh.setText("" + Count100Taspeh);

                }
                if (i > 140) {

                    setCountFor100Taspeh.setVisibility(View.GONE);
                    Count100Taspeh = 0;
                    setCountFor100Taspeh.setText("" + Count100Taspeh);
                }

                if (i == 140) {

                    Count100Taspeh = 100;

                    setCountFor100Taspeh.setText("" + Count100Taspeh);
                }

                if (i > 140) {
                    Count100Taspeh = 0;
                    setCountFor100Taspeh.setVisibility(View.GONE);
                }

                if (i > 154){

                    setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                    Count100Taspeh2 += 1;

                    setCountFor100Taspeh2.setText("" + Count100Taspeh2);

                }
                if (i > 254) {

                    setCountFor100Taspeh2.setVisibility(View.GONE);
                    Count100Taspeh2 = 0;
                }

                if (i == 254) {

                    Count100Taspeh2 = 100;
                    setCountFor100Taspeh2.setText("" + Count100Taspeh2);

                }
                if (i > 254) {
                    Count100Taspeh2 = 0;
                    setCountFor100Taspeh2.setVisibility(View.GONE);
                }



                // reset() returns the finished player to the idle state, which setDataSource needs
                // before it can load the next step.
                mpLoc.reset();

                // Once i reaches the length, the player is left reset and idle, no more sound
                // plays and the last image stays; forward navigation then only shows its end
                // toast.
                if (i < AAALsID.length) {

                    ImVFront.setBackgroundResource(AthIDAll[i]);

                    try {
                        // Raw resources are read through a descriptor with a start offset and
                        // length, because they sit inside the package file rather than as separate
                        // files.
                        AssetFileDescriptor afd = getResources().openRawResourceFd(AAALsID[i]);
                        if (afd == null)
                            return;

                        mpLoc.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        // prepare() is synchronous, so start() right after it plays the step; any
                        // exception is printed and playback stops at this step.
                        mpLoc.prepare();
                        mpLoc.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mp.start();

    }

    /**
     * Same as PlayAll for the short list, setting IDarrayKinde to 2, with no counter handling in
     * its completion listener.
     */
    public void ShortPlayList() {

        Btn_paus.setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);

        IDarrayKinde = 2;
        mp = MediaPlayer.create(this, ShortAALsID[i]);

        ImVFront.setBackgroundResource(AthID[i]);

        mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion( MediaPlayer mpLoc) {
                // Advances and reloads the same way as PlayAll; when i reaches ShortAALsID.length
                // the player is left idle.
                i += 1;
                mpLoc.reset();

                if (i < ShortAALsID.length) {

                    ImVFront.setBackgroundResource(AthID[i]);

                    try {
                        AssetFileDescriptor afd = getResources().openRawResourceFd(ShortAALsID[i]);
                        if (afd == null)
                            return;

                        mpLoc.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        mpLoc.prepare();
                        mpLoc.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mp.start();

    }

    /**
     * Pauses the current player and swaps the pause button for the play button; needs mp to be
     * non-null, which holds from onCreate until the back press releases it.
     */
    public void BtnPouse(View view) {
        if (GetChStu == 0)
            vibe.vibrate(80);
        else
            vibe.vibrate(0);

        Btn_paus.setVisibility(View.GONE);
        Btn_Play.setVisibility(View.VISIBLE);

        mp.pause();

    }

    /**
     * start() after pause() resumes from the paused position rather than from the beginning of the
     * step.
     */
    public void BtnPlayClick(View view) {
        Btn_paus.setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);

        mp.start();
    }

    /**
     * Button version of stepping back, with the same bounds and counter rules as the swipe-right
     * handler; here the first counter is also kept at 0 for steps above 140.
     */
    public void BtnLeftMClick(View view) {

        if (GetChStu == 0)
            vibe.vibrate(80);
        else
            vibe.vibrate(0);

        if (i > 0) {
            i -= 1;

            // Inside the stretch the count drops by one per step, so going from 100 to 99 takes it
            // from 60 to 59.
            if (i > 40) {

                setCountFor100Taspeh.setVisibility(View.VISIBLE);
                Count100Taspeh -= 1;
                setCountFor100Taspeh.setText("" + Count100Taspeh);

            } else if (i <= 40) {

                setCountFor100Taspeh.setVisibility(View.GONE);
                Count100Taspeh = 0 ;
            }

            if (i == 140) {

                Count100Taspeh = 100 ;
                setCountFor100Taspeh.setText(""+Count100Taspeh);

            }
            // Keeping the count at 0 while hidden means the assignment at 140 is what brings back
            // 100 on the way down.
            if (i > 140) {
                Count100Taspeh = 0;
                setCountFor100Taspeh.setVisibility(View.GONE);
            }

            if (i> 154 ){

                setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                Count100Taspeh2 -= 1;

                setCountFor100Taspeh2.setText(""+Count100Taspeh2);

            }else if (i <= 154){
                Count100Taspeh2 = 0;
                setCountFor100Taspeh2.setVisibility(View.GONE);
            }

            if (i == 254) {

                Count100Taspeh2 = 100;
                setCountFor100Taspeh2.setText(""+Count100Taspeh2);

            }
            if (i > 254) {
                Count100Taspeh2 = 0;
                setCountFor100Taspeh2.setVisibility(View.GONE);
            }
            try {
                mp.reset();

                mp.stop();
                mp.release();
                mp = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (IDarrayKinde == 1)
                PlayAll();
            else if (IDarrayKinde == 2)
                ShortPlayList();
        } else
            Toast.makeText(getApplicationContext(), "لا يمكنك التراجع اكثر", Toast.LENGTH_LONG).show();

    }

    /**
     * Button version of stepping forward, with the same bounds and counter rules as the swipe-left
     * handler.
     */
    public void BtnRightMClick(View view) {

        if (GetChStu == 0)
            vibe.vibrate(80);
        else
            vibe.vibrate(0);

        // In the full list this moves i and updates the counters; the short-list branch below only
        // moves i and restarts.
        if (IDarrayKinde == 1){
            if (i < AthIDAll.length - 1) {

                i += 1;

                if (i > 40) {

                    setCountFor100Taspeh.setVisibility(View.VISIBLE);
                    Count100Taspeh += 1;

                    setCountFor100Taspeh.setText("" + Count100Taspeh);
                }

                if (i > 140) {

                    Count100Taspeh = 0;
                    setCountFor100Taspeh.setVisibility(View.GONE);
                }

                if (i == 140) {

                    Count100Taspeh = 100;
                    setCountFor100Taspeh.setText("" + Count100Taspeh);
                }

                if (i > 140) {
                    Count100Taspeh = 0;
                    setCountFor100Taspeh.setVisibility(View.GONE);
                }

                if (i > 154) {

                    setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                    Count100Taspeh2 += 1;

                    setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                }
                if (i > 254) {

                    Count100Taspeh2 = 0;
                    setCountFor100Taspeh2.setVisibility(View.GONE);
                }

                if (i == 254) {

                    Count100Taspeh2 = 100;
                    setCountFor100Taspeh2.setText("" + Count100Taspeh2);

                }
                if (i > 254) {
                    Count100Taspeh2 = 0;
                    setCountFor100Taspeh2.setVisibility(View.GONE);
                }
                try {
                    mp.reset();

                    mp.stop();
                    mp.release();

                    mp = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (IDarrayKinde == 1)
                    PlayAll();
                else if (IDarrayKinde == 2)
                    ShortPlayList();
            } else
                Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();
        }else if (IDarrayKinde == 2){

            if (i < AthID.length - 1) {

                i += 1;
                try {
                    mp.reset();

                    mp.stop();
                    mp.release();

                    mp = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (IDarrayKinde == 1)
                    PlayAll();
                else if (IDarrayKinde == 2)
                    ShortPlayList();
            } else
                Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();
        }



    }

    /**
     * Switches to the short list from step 0: releases the current player, hides and clears both
     * counters, then starts ShortPlayList.
     */
    public void BtnShortAAmClick(View view) {

        Btn_paus.setEnabled(true);

        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        // Resetting i before the play call keeps it within the short arrays; a full-list step such
        // as 100 would be out of range for their 24 entries.
        i = 0;

        setCountFor100Taspeh.setVisibility(View.GONE);
        setCountFor100Taspeh2.setVisibility(View.GONE);
        Count100Taspeh = 0 ;
        Count100Taspeh2 = 0 ;
        setCountFor100Taspeh.setText(""+Count100Taspeh);

        try {
            mp.reset();

            mp.prepare();
            mp.stop();
            mp.release();

            mp = null;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // ShortPlayList sets IDarrayKinde to 2, which from here on selects the short arrays and
        // bounds in every handler.
        ShortPlayList();
    }

    /**
     * Restarts the full list from step 0 the same way, ending with PlayAll.
     */
    public void FullPlaymClick(View view) {

        Btn_paus.setEnabled(true);

        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        // With i at 0 and both counts cleared, the counters again match the position: they only
        // start counting after step 40.
        i = 0;

        setCountFor100Taspeh.setVisibility(View.GONE);
        setCountFor100Taspeh2.setVisibility(View.GONE);

        Count100Taspeh = 0 ;
        Count100Taspeh2 = 0 ;
        setCountFor100Taspeh.setText(""+Count100Taspeh);

        try {
            mp.reset();

            mp.prepare();
            mp.stop();
            mp.release();

            mp = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PlayAll sets IDarrayKinde back to 1, so later navigation uses the full arrays and
        // updates the counters.
        PlayAll();
    }
}
