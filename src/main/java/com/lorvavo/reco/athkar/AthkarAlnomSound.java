/*
 * Plays a sequence of audio clips, each paired by position with an image, on a screen locked to
 * portrait, using a long playlist of 22 entries or a short one of 14. The index i and the mode
 * flag IDarrayKinde are shared by every method. PlayAll and ShortPlayList build a player for entry
 * i, show its image and chain the following entries through a completion listener. Swipes on the
 * image and the arrow buttons release the current player, move i by one and call whichever builder
 * matches the mode. A tap on the image toggles the control bar, and the full and short buttons
 * restart their playlist from entry 0.
 */
package com.lorvavo.reco.athkar;

import android.content.Context;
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

public class AthkarAlnomSound extends AppCompatActivity {
    MediaPlayer mp;
    Button Btn_Play ,Btn_paus;
    TextView setCountFor100Taspeh ,setCountFor100Taspeh2;
    ImageView ImVFront;
    LinearLayout linerButtom;
    Vibrator vibe;
    @Override
    public void onBackPressed() {
        // Stops the player only if it is playing, then releases it, so the player is freed before
        // the process ends.
        if (mp!=null){
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp=null;
        }
        finish();
        // System.exit ends the whole app process, not just this screen.
        System.exit(0);
    }

    // Any other end of the screen, such as a rotation, releases the player as well.
    @Override
    protected void onDestroy() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    /**
     * Sound for each entry of the full playlist. Its 22 ids line up position by position with the
     * 22 images in AthIDAll, so one index picks a clip and its image together. Several ids repeat,
     * so the same clip is heard more than once in sequence.
     */
    private int AAALsID[] = new int[]{R.raw.k1,R.raw.k2,R.raw.k3,R.raw.k4,
            R.raw.k2,R.raw.k3,R.raw.k4,
            R.raw.k2,R.raw.k3,R.raw.k4,
            R.raw.athn_s0,R.raw.athn_s1,R.raw.athn_s2,R.raw.athn_s3,R.raw.athn_s3,R.raw.athn_s3,R.raw.athn_s4,R.raw.athn_s5,R.raw.athn_s6,R.raw.ahtn_s7,R.raw.athn_s8,R.raw.athn_s9
    };
    // الادخال الكبير
    int[] AthIDAll = new int[]{R.drawable.ths1,R.drawable.athn10,R.drawable.athn11,R.drawable.athn12,
            R.drawable.athn10,R.drawable.athn11,R.drawable.athn12,
            R.drawable.athn10,R.drawable.athn11,R.drawable.athn12,
            R.drawable.athn0,R.drawable.athn1,R.drawable.athn2,R.drawable.athn3,R.drawable.athn3,R.drawable.athn3,R.drawable.athn4,R.drawable.athn5,R.drawable.athn6,R.drawable.athn7,R.drawable.athn8,R.drawable.athn9
    };
    /**
     * The short playlist keeps the same order as the full one but drops the repeats. Its 14 sound
     * ids line up with the 14 images in AthID.
     */
    private int ShortAALsID[] = new int[]{R.raw.k1,R.raw.k2,R.raw.k3,R.raw.k4,
            R.raw.athn_s0,R.raw.athn_s1,R.raw.athn_s2,R.raw.athn_s3,R.raw.athn_s4,R.raw.athn_s5,R.raw.athn_s6,R.raw.ahtn_s7,R.raw.athn_s8,R.raw.athn_s9
    };
    int[] AthID = new int[]{R.drawable.ths1,R.drawable.athn10,R.drawable.athn11,R.drawable.athn12,
            R.drawable.athn0,R.drawable.athn1,R.drawable.athn2,R.drawable.athn3,R.drawable.athn4,R.drawable.athn5,R.drawable.athn6,R.drawable.athn7,R.drawable.athn8,R.drawable.athn9
    };
    /**
     * Current position in the active playlist. After the last clip finishes, the completion
     * listener leaves it equal to the playlist length, one past the last entry.
     */
    int i=0; // for mp music count
    /**
     * PlayAll sets this to 1 and ShortPlayList sets it to 2. Every navigation path reads it to
     * choose the upper bound and which builder to call again.
     */
    int IDarrayKinde;  //لتحديد اي مصفوفة مششغلة
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_athkar_alnom_sound);
        // With the screen locked to portrait, turning the device does not recreate the activity,
        // which would run onCreate again and restart playback from entry 0.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AdView adView =(AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        linerButtom=(LinearLayout)findViewById(R.id.linerButtom);
        ImVFront=(ImageView)findViewById(R.id.ImVFrontM);

        Btn_Play=(Button)findViewById(R.id.btnPlayM);
        Btn_paus=(Button)findViewById(R.id.btnPouseM);

        setCountFor100Taspeh=(TextView)findViewById(R.id.txtCOunt100Taspeh);
        setCountFor100Taspeh2=(TextView)findViewById(R.id.txtCOunt100Taspeh2);
        setCountFor100Taspeh.setVisibility(View.GONE);
        setCountFor100Taspeh2.setVisibility(View.GONE);
        //tell vibrate
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // A CHStu extra of 0, which is also the default when the extra is absent, turns on
        // vibration feedback: 200 ms on swipes and 80 ms on the buttons. Any other value passes a
        // duration of 0.
        GetChStu=getIntent().getIntExtra("CHStu",0);

        Btn_paus.setEnabled(true);
        // The control bar starts hidden, and a tap on the image shows it.
        linerButtom.setVisibility(View.GONE);
        PlayAll();
        // At index 0, AthID and AthIDAll hold the same image, so this sets the image PlayAll has
        // just shown.
        ImVFront.setBackgroundResource(AthID[i]);

        // OnSwipeTouchListener reports gestures on the image. Only tap, left swipe and right swipe
        // change anything here.
        ImVFront.setOnTouchListener(new OnSwipeTouchListener(AthkarAlnomSound.this) {
            @Override
            public void onClick() {
                super.onClick();
                if (linerButtom.getVisibility()==View.GONE)
                {
                    linerButtom.setVisibility(View.VISIBLE);

                }
                else
                {
                    linerButtom.setVisibility(View.GONE);
                }
            }

            @Override public void onDoubleClick() {
                super.onDoubleClick();
            }

            @Override public void onLongClick() {
                super.onLongClick();
            }

            @Override public void onSwipeUp() {
                super.onSwipeUp();
            }

            @Override public void onSwipeDown() {
                super.onSwipeDown();
            }

            @Override public void onSwipeLeft() {

                if (GetChStu==0) {
                    vibe.vibrate(200);
                }else {vibe.vibrate(0);}
                super.onSwipeLeft();
                // The bound depends on the mode because i indexes different arrays: in full mode
                // it can reach 21, in short mode 13. For example, in full mode at i 21 the test 21
                // < 21 is false, so a toast appears and playback is left alone.
                if (IDarrayKinde==1) {
                    if (i < AthIDAll.length - 1) {
                        ++i;
                        // The old player is torn down before the builder replaces mp, so only one
                        // player exists at a time. The catch lets the new player be built even if
                        // one of these calls throws.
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
                else if (IDarrayKinde==2)
                {
                    if (i < AthID.length - 1) {
                        ++i;
                        try {
                            mp.reset();
                            mp.stop();
                            mp.release();
                            mp = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (IDarrayKinde==1) {
                            PlayAll();
                        }
                        else if (IDarrayKinde==2)
                        {
                            ShortPlayList();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override public void onSwipeRight() {

                if (GetChStu==0) {
                    vibe.vibrate(200);
                }else {vibe.vibrate(0);}
                super.onSwipeRight();
                // Going back has the same lower bound of 0 in both modes. If the last clip has
                // finished, i equals the list length, and a right swipe brings it back to the last
                // entry.
                if (i <= 0) {
                    Toast.makeText(getApplicationContext(), "لا يمكنك التراجع اكثر", Toast.LENGTH_LONG).show();
                } else {
                    --i;
                    try {
                        mp.reset();
                        mp.stop();
                        mp.release();
                        mp = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (IDarrayKinde==1) {
                        PlayAll();
                    }
                    else if (IDarrayKinde==2)
                    {
                        ShortPlayList();
                    }
                }
            }
        });
    }
    //___________________________________________________________________________________________________________________
     public void PlayAll() {

        // The pause button is shown and play is hidden because playback starts immediately.
        Btn_paus .setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);
        IDarrayKinde=1;
        // MediaPlayer.create returns a player that is already prepared, so start can be called
        // without prepare.
        mp= MediaPlayer.create(this,AAALsID[i]);
        ImVFront.setBackgroundResource(AthIDAll[i]);

        // Chains the playlist by resetting and refilling this same player for each following
        // entry, so no new listener is needed. The index is raised before the bound check: after
        // the last clip, i goes from 21 to 22, nothing is loaded and the player stays reset.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ++i;
                mp.reset();
                if (i<AAALsID.length) {
                    ImVFront.setBackgroundResource(AthIDAll[i]);
                    try {
                        // A raw resource is opened as a slice of the package file, which is why
                        // the offset and length are passed to setDataSource. The descriptor can be
                        // closed once setDataSource returns, and prepare runs synchronously before
                        // start.
                        AssetFileDescriptor afd = getResources().openRawResourceFd(AAALsID[i]) ;
                        if (afd != null) {
                            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                            mp.prepare();
                            mp.start();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mp.start();
    }
    //___________________________________________________________________________________________________________________
    public void ShortPlayList() {

        Btn_paus .setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);
        // Marks short mode, in which ShortAALsID and AthID are both read with the same i.
        IDarrayKinde=2;
        mp= MediaPlayer.create(this,ShortAALsID[i]);
        ImVFront.setBackgroundResource(AthID[i]);

        // Chains the 14-entry short list the same way PlayAll chains the full one. After the last
        // clip, i equals 14 and the player stays reset.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ++i;
                mp.reset();
                if (i<ShortAALsID.length) {
                    ImVFront.setBackgroundResource(AthID[i]);
                    try {
                        AssetFileDescriptor afd = getResources().openRawResourceFd(ShortAALsID[i]) ;
                        if (afd != null) {
                            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                            mp.prepare();
                            mp.start();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mp.start();
    }
    //___________________________________________________________________________________________________________________
    int GetChStu=0;
    /**
     * Swaps the buttons to show play and pauses the player, which keeps its position for
     * BtnPlayClick.
     */
    public void BtnPouse(View view) {



        if (GetChStu==0) {
            vibe.vibrate(80);
        }else {vibe.vibrate(0);}
        Btn_paus .setVisibility(View.GONE);
        Btn_Play.setVisibility(View.VISIBLE);
        mp.pause();
    }

    /**
     * Resumes the current player from the position where it was paused.
     */
    public void BtnPlayClick(View view) {
        Btn_paus .setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);
        mp.start();
    }

    /**
     * Moves to the previous entry, like a right swipe: same lower bound of 0, same teardown, and
     * the builder for the current mode.
     */
    public void BtnLeftMClick(View view) {

        if (GetChStu==0) {vibe.vibrate(80);}else {vibe.vibrate(0);}
        if (i > 0) {
            --i;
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
        }
        else {
            Toast.makeText(getApplicationContext(), "لا يمكنك التراجع اكثر", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Moves to the next entry, like a left swipe, with the bound taken from the active mode so i
     * stays a valid index into both arrays of that mode.
     */
    public void BtnRightMClick(View view) {

        if (GetChStu==0) {vibe.vibrate(80);}else {vibe.vibrate(0);}
        if (IDarrayKinde==1) {

            if (i < AthIDAll.length - 1) {
                ++i;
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
        else if (IDarrayKinde==2)
        {
            if (i < AthID.length - 1) {
                ++i;
                try {
                    mp.reset();
                    mp.stop();
                    mp.release();
                    mp = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (IDarrayKinde==1) {
                    PlayAll();
                }
                else if (IDarrayKinde==2)
                {
                    ShortPlayList();
                }
            } else {
                Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();

            }
        }

    }

    public void BtnShortAAmClick(View view) {
        Btn_paus.setEnabled(true);

        if (mp!=null){
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp=null;
        }
        // Restarts from entry 0 because an index from the full list, which can reach 21, would
        // fall past the end of the 14-entry short list.
        i=0;
        try {
            mp.reset();
            mp.prepare();
            mp.stop();
            mp.release();
            mp = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShortPlayList();
    }

    public void FullPlaymClick(View view) {

        Btn_paus.setEnabled(true);

        if (mp!=null){
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp=null;
        }
        // Restarts the full playlist from its first entry, whichever mode was playing before.
        i=0;
        try {
            mp.reset();
            mp.prepare();
            mp.stop();
            mp.release();
            mp = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlayAll();
    }
}
