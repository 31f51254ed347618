/*
 * Plays a fixed sequence of audio clips, each paired with an image drawn behind ImVFront. Clips
 * advance on their own when one finishes, or by hand through swipes and the step buttons. There
 * are two paired lists: a full one in which items repeat, with two runs of repeats counted on
 * screen up to 100, and a short one with each item once. All handlers share the index i, the mode
 * in IDarrayKinde, the single player mp and the two counters. A manual step always moves i,
 * updates the counters, tears down mp, then calls PlayAll or ShortPlayList to build a fresh player
 * for the new i.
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
 * Activity whose state lives entirely in instance fields; the anonymous touch listener and the
 * completion listeners are inner classes that read and write i, mp and the counters directly
 * rather than through parameters.
 */
public class TaspihSound extends AppCompatActivity {
   /**
    * The only player; PlayAll and ShortPlayList assign it, and every step or reset releases it and
    * sets it to null before a new one is built.
    */
   MediaPlayer mp;
   ImageView ImVFront;
   LinearLayout linerButtom;
   Vibrator vibe;
    /**
     * Read from the intent extra "CHStu" with default 0; 0 selects a real vibration on each step,
     * any other value calls vibrate with zero milliseconds.
     */
    int GetChStu;
   Button Btn_Play,Btn_paus;
    TextView setCountFor100Taspeh,setCountFor100Taspeh2;
    /**
     * Full audio list, indexed by i in parallel with AthIDAll, so both arrays must keep the same
     * length and order. PlayAll's end check uses this array's length while the step handlers use
     * AthIDAll's. The first long run of one repeated clip starts at index 41 (after k18 at 40),
     * and the second starts at 155 (after k22 at 154); the counter thresholds 40, 140, 154 and 254
     * depend on these positions.
     */
    private int[] AAALsID = {R.raw.k1, R.raw.k2, R.raw.k3, R.raw.k4, R.raw.k2, R.raw.k3, R.raw.k4, R.raw.k2, R.raw.k3,
            R.raw.k4, R.raw.k5, R.raw.k6, R.raw.k7, R.raw.k8, R.raw.k8, R.raw.k8, R.raw.k8, R.raw.k9, R.raw.k10,
            R.raw.k10, R.raw.k10, R.raw.k11, R.raw.k11, R.raw.k11, R.raw.k11, R.raw.k11, R.raw.k11, R.raw.k11,
            R.raw.k12, R.raw.k13, R.raw.k14, R.raw.k14, R.raw.k14, R.raw.k15, R.raw.k15, R.raw.k15, R.raw.k16,
            R.raw.k16, R.raw.k16, R.raw.k17, R.raw.k18, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19, R.raw.k19,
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
     * Images for the full list, one per entry of AAALsID at the same index; inserting or removing
     * an entry shifts every counter threshold in the handlers.
     */
    int[] AthIDAll = {R.drawable.ths1, R.drawable.ths2, R.drawable.ths3, R.drawable.ths4, R.drawable.ths2,
            R.drawable.ths3, R.drawable.ths4, R.drawable.ths2, R.drawable.ths3, R.drawable.ths4, R.drawable.ths5,
            R.drawable.ths6, R.drawable.ths7, R.drawable.ths8, R.drawable.ths8, R.drawable.ths8, R.drawable.ths8,
            R.drawable.ths9, R.drawable.ths10, R.drawable.ths10, R.drawable.ths10, R.drawable.ths11, R.drawable.ths11,
            R.drawable.ths11, R.drawable.ths11, R.drawable.ths11, R.drawable.ths11, R.drawable.ths11, R.drawable.ths12,
            R.drawable.ths13, R.drawable.ths14, R.drawable.ths14, R.drawable.ths14, R.drawable.ths15, R.drawable.ths15,
            R.drawable.ths15, R.drawable.ths16, R.drawable.ths16, R.drawable.ths16, R.drawable.ths17, R.drawable.ths18,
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
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19,
            R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths19, R.drawable.ths20, R.drawable.ths20,
            R.drawable.ths20, R.drawable.ths20, R.drawable.ths20, R.drawable.ths20, R.drawable.ths20, R.drawable.ths20,
            R.drawable.ths20, R.drawable.ths20, R.drawable.ths21, R.drawable.ths21, R.drawable.ths21, R.drawable.ths22,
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
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23,
            R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths23, R.drawable.ths24, R.drawable.ths24,
            R.drawable.ths24, R.drawable.ths24, R.drawable.ths24, R.drawable.ths24, R.drawable.ths24, R.drawable.ths24,
            R.drawable.ths24, R.drawable.ths24};
    /**
     * Short audio list, one entry per item, indexed by i in parallel with AthID; the two must stay
     * equal in length.
     */
    private int[] ShortAALsID = {
          R.raw.k1,R.raw.k2,R.raw.k3,R.raw.k4, R.raw.k5, R.raw.k6, R.raw.k7,R.raw.k8,
          R.raw.k9,R.raw.k10,R.raw.k11,   R.raw.k12,R.raw.k13,R.raw.k14,R.raw.k15,R.raw.k16,R.raw.k17, R.raw.k18,R.raw.k19,R.raw.k20,
          R.raw.k21,R.raw.k22,R.raw.k23,R.raw.k24


    };
    /**
     * Images for the short list, matching ShortAALsID index by index; with its 24 entries i stays
     * between 0 and 23 in short mode.
     */
    int[] AthID = {
            R.drawable.ths1,R.drawable.ths2,R.drawable.ths3,R.drawable.ths4,
            R.drawable.ths5,R.drawable.ths6,R.drawable.ths7,R.drawable.ths8,
            R.drawable.ths9,R.drawable.ths10,R.drawable.ths11,
            R.drawable.ths12,R.drawable.ths13,R.drawable.ths14,
            R.drawable.ths15,R.drawable.ths16,R.drawable.ths17, R.drawable.ths18,R.drawable.ths19,R.drawable.ths20,
            R.drawable.ths21, R.drawable.ths22,R.drawable.ths23,R.drawable.ths24

    };
    /**
     * 1 while the full list is active and 2 for the short list; set only by PlayAll and
     * ShortPlayList, and read by every step handler to pick the arrays and the replay method.
     */
    int IDarrayKinde;
    /**
     * i is the position in whichever list is active; the two counts track progress inside the
     * first and second repeated runs of the full list.
     */
    int i=0,Count100Taspeh=0,Count100Taspeh2=0;

    @Override
    public void onBackPressed() {
        // Only a live player is stopped and released; setting the field to null keeps onDestroy
        // from releasing the same player a second time.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        finish();
        // System.exit ends the whole process right after finish, not just this screen.
        System.exit(0);
    }

    // Any other end of the screen, such as a rotation, releases the player as well.
    @Override
    protected void onDestroy() {
        // The null check matters because onBackPressed may already have released the player and
        // cleared the field.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every view id looked up below, or the casts and later calls
        // fail.
        setContentView(R.layout.activity_taspih_sound);
        // Locking to portrait keeps the screen from being recreated on rotation, which would
        // restart playback from index 0 with fresh fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        linerButtom = (LinearLayout) findViewById(R.id.linerButtom);
        ImVFront = (ImageView) findViewById(R.id.ImVFront);
        Btn_Play = (Button) findViewById(R.id.btnPlay);
        Btn_paus = (Button) findViewById(R.id.btnPouse);
        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        setCountFor100Taspeh = (TextView) findViewById(R.id.txtCOunt100Taspeh);
        setCountFor100Taspeh2 = (TextView) findViewById(R.id.txtCOunt100Taspeh2);
        // Both counters start hidden and only appear once the full list reaches the repeated runs.
        setCountFor100Taspeh.setVisibility(View.GONE);
        setCountFor100Taspeh2.setVisibility(View.GONE);
        // Playback begins at once in full mode at index 0; PlayAll also sets the pause button
        // visible and the play button hidden.
        PlayAll();
        Btn_paus.setEnabled(true);
        // The bar holding the buttons starts hidden and is toggled by a tap on the image.
        linerButtom.setVisibility(View.GONE);
        // With i still 0, AthID[0] and AthIDAll[0] are the same image, so this repeats what
        // PlayAll just drew.
        ImVFront.setBackgroundResource(AthID[i]);
        // Read after PlayAll, which is safe because PlayAll never vibrates; only the step and
        // pause handlers use the value.
        GetChStu=getIntent().getIntExtra("CHStu",0);
        // Gesture callbacks on the image: a tap toggles the button bar, a left swipe steps forward
        // like BtnRightClick, a right swipe steps back like BtnLeftClick, and the other gestures
        // only defer to the base listener.
        ImVFront.setOnTouchListener(new OnSwipeTouchListener(TaspihSound.this) {

            @Override
            public void onClick() {
                super.onClick();
                    if (linerButtom.getVisibility() == View.GONE) {

                        linerButtom.setVisibility(View.VISIBLE);
                    } else {
                        linerButtom.setVisibility(View.GONE);
                    }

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
                // Feedback for the swipe: 200 ms when GetChStu is 0, otherwise a zero-length call
                // that gives no vibration.
                if (GetChStu ==0) {
                    vibe.vibrate(200);
                } else {
                    vibe.vibrate(0);
                }
                super.onSwipeLeft();
                // Full mode: the step is bounded by the last index of AthIDAll, and the counters
                // are updated before the player is rebuilt.
                if (IDarrayKinde == 1) {
                    // At the last index i is left unchanged and only a long toast is shown, so i
                    // never runs past the arrays.
                    if (i<AthIDAll.length-1) {
                        i = i + 1;
                        // First repeated section counts from index 41 up to 140
                        if (i > 40) {
                            setCountFor100Taspeh.setVisibility(View.VISIBLE);
                            Count100Taspeh++;
                            setCountFor100Taspeh.setText("" + Count100Taspeh);
                        }
                        // Beyond index 140 the first counter is hidden and reset. The i == 140
                        // check that follows sets the text to 100, so the final count stays
                        // consistent.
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
                            setCountFor100Taspeh.setVisibility(View.GONE);
                        }
                        // Second repeated section counts from index 155 up to 254
                        if (i > 154) {
                            setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                            Count100Taspeh2++;
                            setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                        }
                        // Stepping from 254 to 255 first raises the second count to 101 in the
                        // block above, then this branch zeroes and hides it.
                        if (i > 254) {
                            setCountFor100Taspeh2.setVisibility(View.GONE);
                            Count100Taspeh2 = 0;
                            setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                        }
                        if (i == 254) {
                            Count100Taspeh2 = 100;
                            setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                        }
                        if (i > 254) {
                            setCountFor100Taspeh2.setVisibility(View.GONE);
                        }
                        // The current player is torn down before a new one is created for the new
                        // i; any exception here is printed and not rethrown, so the step still
                        // reaches the replay call below.
                        try {
                            mp.reset();
                            mp.stop();
                            mp.release();
                            mp = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // PlayAll recreates the player at the new i and redraws the image from
                        // AthIDAll, so the step takes effect at once even while paused.
                        if (IDarrayKinde == 1) {
                            PlayAll();
                        } else if (IDarrayKinde == 2) {
                            ShortPlayList();
                        }

                    } else {
                        // Shown when a forward step is asked for at the last entry.
                        Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();
                    }
                }else if (IDarrayKinde == 2){
                     // Short mode keeps no counters; only the index moves, bounded by the last
                     // index of AthID.
                     if (i<AthID.length-1) {
                         i = i + 1;
                         try {
                             mp.reset();
                             mp.stop();
                             mp.release();
                             mp = null;
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                         if (IDarrayKinde == 1) {
                             PlayAll();
                         } else if (IDarrayKinde == 2) {
                             ShortPlayList();
                         }

                     } else {
                         Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();
                     }

                }
            }

            @Override
            public void onSwipeRight() {

                if (GetChStu ==0) {
                    vibe.vibrate(200);
                } else {
                    vibe.vibrate(0);
                }
                super.onSwipeRight();
                // At index 0 nothing moves and a long toast is shown instead; otherwise one step
                // back in either mode.
                if (i>0) {

                    i=i-1;

                    // Stepping back inside the first run lowers the count by one; stepping back to
                    // 40 or below hides it and zeroes it, so leaving the run backwards restarts it
                    // at 1 on the next forward step.
                    if (i > 40) {
                        setCountFor100Taspeh.setVisibility(View.VISIBLE);
                        Count100Taspeh--;
                        setCountFor100Taspeh.setText("" + Count100Taspeh);
                    } else if (i <= 40) {
                        setCountFor100Taspeh.setVisibility(View.GONE);
                        Count100Taspeh = 0;
                        setCountFor100Taspeh.setText("" + Count100Taspeh);
                    }
                    // Coming back from 141 the count had been zeroed, so the decrement above
                    // leaves -1; this resets it to 100 for the last entry of the run.
                    if (i == 140) {
                        Count100Taspeh = 100;
                        setCountFor100Taspeh.setText("" + Count100Taspeh);
                    }
                    if (i > 140) {
                        setCountFor100Taspeh.setVisibility(View.GONE);
                    }
                    if (i > 154) {
                        setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                        Count100Taspeh2--;
                        setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                    } else if (i <= 254) {
                        setCountFor100Taspeh2.setVisibility(View.GONE);
                        Count100Taspeh2 = 0;
                        setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                    }
                    // Same repair for the second run: stepping from 255 back to 254 turns the
                    // decremented value back into 100.
                    if (i == 254) {
                        Count100Taspeh2 = 100;
                        setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                    }
                    if (i > 254) {
                        setCountFor100Taspeh2.setVisibility(View.GONE);
                    }

                    // The same teardown as in a forward step; the replay below rebuilds the player
                    // at the lowered i.
                    try {
                        mp.reset();
                        mp.stop();
                        mp.release();
                        mp = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (IDarrayKinde ==1) {
                        PlayAll();
                    } else if (IDarrayKinde ==2) {
                        ShortPlayList();
                    }
                }else {
                    // Shown when a backward step is asked for at index 0.
                    Toast.makeText(getApplicationContext(), "لا يمكنك التراجع اكثر", Toast.LENGTH_LONG).show();

                }

            }

        });

    }
    /**
     * Starts the full list at the current i: swaps the buttons, sets mode 1, builds a new player
     * for AAALsID[i], draws AthIDAll[i], and installs a completion listener that walks on by
     * itself. It overwrites mp without releasing it, so callers release the old player first.
     */
    public  void PlayAll(){
        Btn_paus.setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);

        IDarrayKinde=1;
            // MediaPlayer.create returns a player that is already prepared, which is why start can
            // be called at the end with no prepare step.
            mp = MediaPlayer.create(this,AAALsID[i]);
            ImVFront.setBackgroundResource(AthIDAll[i]);
            // Inside the listener, the parameter mp is the player that just finished, which is the
            // same object as the field; it is reset and reused for the next clip instead of being
            // replaced.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Playback advancing counts as a forward step; e.g. a clip finishing at index
                    // 40 moves i to 41 and the counter below shows 1.
                    i++;
                    if (i > 40) {
                        setCountFor100Taspeh.setVisibility(View.VISIBLE);
                        Count100Taspeh++;
                        setCountFor100Taspeh.setText("" + Count100Taspeh);
                    }
                    // Leaving the first run, e.g. 140 to 141, first raises the count to 101 above,
                    // then zeroes and hides it here.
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
                    if (i > 154) {
                        setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                        Count100Taspeh2++;
                        setCountFor100Taspeh2.setText("" + Count100Taspeh2);
                    }
                    // Past index 254 the second count is zeroed and hidden, like the first run at
                    // 140.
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

                    // reset returns the player to its idle state, which is required before
                    // setDataSource can load another clip.
                    mp.reset();
                    // When the last clip ends, nothing is loaded and playback stops with i equal
                    // to AAALsID.length; a later forward step then only shows the end toast, and a
                    // back step returns to the last entry.
                    if (i < AAALsID.length) {
                        ImVFront.setBackgroundResource(AthIDAll[i]);

                        try {
                            // Raw resources sit inside the app package, so the descriptor comes
                            // with a start offset and length that tell the player where the clip
                            // lies.
                            AssetFileDescriptor afd = getResources().openRawResourceFd(AAALsID[i]);
                            if (afd != null) {
                                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                afd.close();
                                // prepare is synchronous, so the clip is ready before start is
                                // called on the same thread.
                                mp.prepare();
                                mp.start();
                            }
                        }catch (Exception e){
                            // A clip that fails to load is printed and skipped, leaving the player
                            // reset and silent with i already advanced.
                            e.printStackTrace();
                        }

                    }
                }
            });

            // Starts the first clip for the current i; later clips are started by the completion
            // listener above.
            mp.start();
        }
    /**
     * Same flow as PlayAll over the short pair ShortAALsID and AthID, with mode 2 and no counters;
     * callers must release the previous player first.
     */
    public void ShortPlayList(){
        Btn_paus.setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);

        IDarrayKinde=2;
        mp = MediaPlayer.create(this,ShortAALsID[i]);
        ImVFront.setBackgroundResource(AthID[i]);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Auto-advance in short mode; after the 24th clip i becomes 24 and nothing more is
                // loaded.
                i++;

                mp.reset();
                // Bounded by the audio list length, so AthID[i] is only read while i is a valid
                // index.
                if (i < ShortAALsID.length) {
                    ImVFront.setBackgroundResource(AthID[i]);

                    try {
                        AssetFileDescriptor afd = getResources().openRawResourceFd(ShortAALsID[i]);
                        if (afd != null) {
                            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                            mp.prepare();
                            mp.start();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });

        mp.start();
    }
    /**
     * Pauses playback and swaps in the play button; it assumes mp is set, as it is after PlayAll
     * or ShortPlayList.
     */
    public void BtnPouse(View view) {
        if (GetChStu ==0) {
            vibe.vibrate(80);
        } else {
            vibe.vibrate(0);
        }
        Btn_paus.setVisibility(View.GONE);
        Btn_Play.setVisibility(View.VISIBLE);
        // pause keeps the position, so BtnPlayClick resumes the same clip rather than restarting
        // it.
        mp.pause();
    }

    /**
     * Resumes the current player and swaps back to the pause button.
     */
    public void BtnPlayClick(View view) {
        Btn_paus.setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);
        mp.start();
    }

    /**
     * One step back in either mode, with the same counter rules as a right swipe, then the player
     * is rebuilt for the new index.
     */
    public void BtnLeftClick(View view) {
        if (GetChStu ==0) {
            vibe.vibrate(80);
        } else {
            vibe.vibrate(0);
        }
        if (i>0) {

            i=i-1;

            // In short mode i stays below 24, so only the branches that hide and zero the counters
            // can run there.
            if (i > 40) {
                setCountFor100Taspeh.setVisibility(View.VISIBLE);
                Count100Taspeh--;
                setCountFor100Taspeh.setText("" + Count100Taspeh);
            } else if (i <= 40) {
                setCountFor100Taspeh.setVisibility(View.GONE);
                Count100Taspeh = 0;
            }
            // Worked case: from 141 back to 140 the count was 0 and the decrement gives -1; this
            // line sets it back to 100.
            if (i == 140) {
                Count100Taspeh = 100;
                setCountFor100Taspeh.setText("" + Count100Taspeh);
            }
            if (i > 140) {
                Count100Taspeh = 0;
                setCountFor100Taspeh.setVisibility(View.GONE);
            }
            // The second run mirrors the first: inside it the count drops by one, and at 154 or
            // below it is zeroed and hidden.
            if (i > 154) {
                setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                Count100Taspeh2--;
                setCountFor100Taspeh2.setText("" + Count100Taspeh2);
            } else if (i <= 154) {
                Count100Taspeh2 = 0;
                setCountFor100Taspeh2.setVisibility(View.GONE);
            }
            // From 255 back to 254 the second count is restored to 100 after the decrement gave
            // -1.
            if (i == 254) {
                Count100Taspeh2 = 100;
                setCountFor100Taspeh2.setText("" + Count100Taspeh2);
            }
            if (i > 254) {
                Count100Taspeh2 = 0;
                setCountFor100Taspeh2.setVisibility(View.GONE);
            }

            // The current player is released before PlayAll or ShortPlayList assigns a new one;
            // exceptions are printed and not rethrown.
            try {
                mp.reset();
                mp.stop();
                mp.release();
                mp = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (IDarrayKinde ==1) {
                 PlayAll();
            } else if (IDarrayKinde ==2) {
                ShortPlayList();
            }
        }else {
            // Shown when a backward step is asked for at index 0.
            Toast.makeText(getApplicationContext(), "لا يمكنك التراجع اكثر", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * One step forward; full mode moves the counters as a left swipe does, while short mode only
     * moves the index.
     */
    public void BtnRightClick(View view) {
        if (GetChStu ==0) {
            vibe.vibrate(80);
        } else {
            vibe.vibrate(0);
        }
        if (IDarrayKinde == 1) {
            // At the last index of AthIDAll i stays put and the end toast is shown instead.
            if (i<AthIDAll.length-1) {
                i = i + 1;
                if (i > 40) {
                    setCountFor100Taspeh.setVisibility(View.VISIBLE);
                    Count100Taspeh++;
                    setCountFor100Taspeh.setText("" + Count100Taspeh);
                }
                // Worked case: from 140 to 141 the count first becomes 101 above, then is zeroed
                // and hidden here.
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
                // Each step from 155 on adds one, so reaching 254 from 155 by single steps shows
                // 100.
                if (i > 154) {
                    setCountFor100Taspeh2.setVisibility(View.VISIBLE);
                    Count100Taspeh2++;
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

                // Teardown before the player is rebuilt at the new index.
                try {
                    mp.reset();
                    mp.stop();
                    mp.release();
                    mp = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (IDarrayKinde ==1) {
                    PlayAll();
                } else if (IDarrayKinde ==2) {
                    ShortPlayList();
                }
            } else {
                // Shown when a forward step is asked for at the last entry of the full list.
                Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();
            }

        }else if (IDarrayKinde == 2){
            // Short mode has no counters; the bound is the last index of AthID.
            if (i<AthID.length-1) {
                i = i + 1;
                try {
                    mp.reset();
                    mp.stop();
                    mp.release();
                    mp = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (IDarrayKinde == 1) {
                    PlayAll();
                } else if (IDarrayKinde == 2) {
                    ShortPlayList();
                }
            } else {
                Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Restarts from the first item of the short list: releases any current player, resets i and
     * both counts, hides both counters, then ShortPlayList switches the mode to 2.
     */
    public void BtnShortAAClick(View view) {
        Btn_paus.setEnabled(true);

         if (mp!= null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        // Resetting i before ShortPlayList matters because ShortPlayList reads ShortAALsID[i], and
        // an index left over from the full list would be out of range.
        i=0;
        setCountFor100Taspeh.setVisibility(View.GONE);
        setCountFor100Taspeh2.setVisibility(View.GONE);
        Count100Taspeh = 0;
        Count100Taspeh2 = 0;
        setCountFor100Taspeh.setText("" + Count100Taspeh);

       try {
            mp.reset();
            mp.prepare();
            mp.stop();
            mp.release();
            mp = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the new player for index 0 and sets mode 2 for every later step.
        ShortPlayList();

    }
    /**
     * Restarts the full list from the first item: releases any current player, clears both
     * counters and the index, then PlayAll sets mode 1 and starts playback.
     */
    public void FullPlayClick(View view) {
        Btn_paus.setEnabled(true);

        if (mp!= null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }

        setCountFor100Taspeh.setVisibility(View.GONE);
        setCountFor100Taspeh2.setVisibility(View.GONE);
        Count100Taspeh = 0;
        Count100Taspeh2 = 0;
        // The index is cleared before PlayAll, which reads AAALsID[i] and AthIDAll[i].
        i = 0;
        setCountFor100Taspeh.setText("" + Count100Taspeh);
        // PlayAll assigns a fresh player to mp, which the block above has already released and set
        // to null.
        PlayAll();
    }

}
