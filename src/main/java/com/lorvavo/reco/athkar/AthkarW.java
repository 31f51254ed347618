/*
 * Plays four audio clips in order, each shown with the image at the same position, under an ad
 * banner and a control bar that a tap on the image toggles. The index i is shared by every method.
 * ShortPlayList builds a player for entry i, and its completion listener steps through the
 * remaining entries on that same player. Swipes and the arrow buttons release the player, move i
 * by one within 0 to 3 and call ShortPlayList again.
 */
package com.lorvavo.reco.athkar;

import android.content.Context;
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

public class AthkarW extends AppCompatActivity {
    MediaPlayer mp;
    Button Btn_Play ,Btn_paus;
    TextView setCountFor100Taspeh ,setCountFor100Taspeh2;
    ImageView ImVFront;
    LinearLayout linerButtom;
    Vibrator vibe;
    @Override
    public void onBackPressed() {
        // Stops the player if it is playing and releases it before System.exit ends the whole
        // process.
        if (mp!=null){
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp=null;
        }
        finish();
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
     * Four sound ids, matched by position with the four images in AthID, so one index selects
     * both.
     */
    private int ShortAALsID[] = new int[]{R.raw.athw1,R.raw.athw2,R.raw.athw3,R.raw.athw4
    };
    int[] AthID = new int[]{R.drawable.athw1,R.drawable.athw2,R.drawable.athw3,R.drawable.athw4
    };
    /**
     * Stays within 0 to 3 while navigating. After the last clip finishes, the completion listener
     * leaves it at 4.
     */
    int i=0; // for mp music count
    int IDarrayKinde;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_athkar_w);

        AdView adView =(AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        linerButtom=(LinearLayout)findViewById(R.id.linerButtom);
        ImVFront=(ImageView)findViewById(R.id.ImVFrontM);

        Btn_Play=(Button)findViewById(R.id.btnPlayM);
        Btn_paus=(Button)findViewById(R.id.btnPouseM);

     //tell vibrate
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // A CHStu extra of 0, or no extra at all, gives 200 ms vibrations on swipes and 80 ms on
        // buttons. Any other value passes 0.
        GetChStu=getIntent().getIntExtra("CHStu",0);

        Btn_paus.setEnabled(true);
        linerButtom.setVisibility(View.GONE);

        // Shows the first image before playback starts. ShortPlayList then sets the same image
        // again.
        ImVFront.setBackgroundResource(AthID[i]);
        ShortPlayList();

        ImVFront.setOnTouchListener(new OnSwipeTouchListener(AthkarW.this) {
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


                        // The forward bound is the last index, 3: at i 3 a toast appears and the
                        // current clip keeps playing.
                        if (i < AthID.length - 1) {
                            ++i;
                            // Releases the old player before ShortPlayList replaces mp. The catch
                            // lets the rebuild go ahead even if one of these calls throws.
                            try {
                                mp.reset();
                                mp.stop();
                                mp.release();
                                mp = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                                ShortPlayList();

                        } else {
                            Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();

                        }

            }

            @Override public void onSwipeRight() {
                if (GetChStu==0) {
                    vibe.vibrate(200);
                }else {vibe.vibrate(0);}
                super.onSwipeRight();
                // At i 0 there is nothing earlier to play, so only a toast is shown. At i 4, after
                // the list has ended, this steps back to entry 3.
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
                    ShortPlayList();

                }
                else {
                    Toast.makeText(getApplicationContext(), "لا يمكنك التراجع اكثر", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //___________________________________________________________________________________________________________________
    public void ShortPlayList() {

        Btn_paus .setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);

        // MediaPlayer.create returns a player that is already prepared, so start follows directly.
        mp= MediaPlayer.create(this,ShortAALsID[i]);
        ImVFront.setBackgroundResource(AthID[i]);

        // Reuses this player for each following clip. For example, at i 3 the index becomes 4, the
        // player is reset, and since 4 is not below 4 nothing more is loaded.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ++i;
                mp.reset();
                if (i<ShortAALsID.length) {
                    ImVFront.setBackgroundResource(AthID[i]);
                    try {
                        // The raw resource is read through a descriptor slice, so the offset and
                        // length go to setDataSource. The descriptor is closed before the
                        // synchronous prepare.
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
     * Shows the play button and pauses the player, keeping its position for BtnPlayClick.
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
     * Resumes the current player and swaps back to the pause button.
     */
    public void BtnPlayClick(View view) {
        Btn_paus .setVisibility(View.VISIBLE);
        Btn_Play.setVisibility(View.GONE);
        mp.start();
    }

    /**
     * Steps back one entry with the same bound and teardown as a right swipe.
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

                ShortPlayList();

        } else {
            Toast.makeText(getApplicationContext(), "لا يمكنك التراجع اكثر", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Steps forward one entry with the same bound of 3 and teardown as a left swipe.
     */
    public void BtnRightMClick(View view) {
        if (GetChStu==0) {vibe.vibrate(80);}else {vibe.vibrate(0);}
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

                    ShortPlayList();

            } else {
                Toast.makeText(getApplicationContext(), "انتهت الأذكار", Toast.LENGTH_LONG).show();

            }


    }

}
