/*
 * Shows a fixed sequence of 24 drawable images one at a time, with a page counter and a per-page
 * repeat counter, and lets the user move through them by tapping, swiping or pressing next and
 * previous buttons. onCreate binds the views, loads a banner ad, reads the CHStu extra and
 * attaches a gesture listener. The listener's tap handler makes certain pages be tapped a set
 * number of times before it advances. Every handler shares page0, the current index into AthID,
 * and IDRepateM, the current repeat count, and rewrites both text views after changing them.
 * ShareClicker renders the current image to a cached PNG and offers it through a send chooser.
 */
package com.lorvavo.reco.athkar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * All navigation state lives in plain instance fields and nothing is written to the saved-instance
 * Bundle, so a recreated activity starts again at the first page with a count of 1.
 */
public class AthkarALmsaA extends AppCompatActivity {


    /**
     * txtRepater shows AthRepeat followed by IDRepateM, and txtCountPage shows PageOf followed by
     * the one-based page number.
     */
    TextView txtRepater, txtCountPage;
    /**
     * Read once in onCreate, then checked by every tap, swipe and button handler before it
     * vibrates.
     */
    int GetChStu;
    Vibrator vibe;
    /**
     * imageViewText's background holds the current page image, and ShareClicker captures this
     * view.
     */
    ImageView imageView, imageViewText;
    /**
     * The array order is the page order. The index-specific branches in onClick refer to positions
     * in this array, so inserting or removing an entry shifts which page each repeat target
     * applies to.
     */
    int[] AthID = {
            R.drawable.ths1,
            R.drawable.ths2,
            R.drawable.ths3,
            R.drawable.ths4,
            R.drawable.thsm5,
            R.drawable.thsm6,
            R.drawable.ths7,
            R.drawable.thsm8,
            R.drawable.thsm9,
            R.drawable.ths10,
            R.drawable.ths11,
            R.drawable.ths12,
            R.drawable.ths13,
            R.drawable.ths14,
            R.drawable.ths15,
            R.drawable.ths16,
            R.drawable.thsm17,
            R.drawable.thsm18,
            R.drawable.ths19,
            R.drawable.ths20,
            R.drawable.ths21,
            R.drawable.ths22,
            R.drawable.ths23,
            R.drawable.ths24


    };
    /**
     * page0 is zero-based and is kept within 0..AthID.length-1 by the bounds checks before each
     * step. IDRepateM starts at 1 and is reset to 1 whenever the page changes.
     */
    int page0 = 0, IDRepateM = 1;
    /**
     * The total of 24 is written into PageOf rather than taken from AthID.length, so the two must
     * be kept equal; with page0 at 2 the counter reads "24 /3".
     */
    String PageOf = "24 /", AthRepeat = " التكرار / ";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_athkar_almsa);
        // Because page0 and IDRepateM are not saved, a rotation that recreated the activity would
        // drop the reader back to page 1; fixing the orientation avoids that trigger.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        imageView = (ImageView) findViewById(R.id.imgVAthcarM);
        imageViewText = (ImageView) findViewById(R.id.imgVAthcarTextM);
 txtRepater = (TextView) findViewById(R.id.txtDublcateM);
        txtCountPage = (TextView) findViewById(R.id.txtACountPagesM);
         // The initial display is count 1 and "24 /1", matching page0 = 0 and IDRepateM = 1.
         txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // A CHStu value of 0, also the default when the extra is missing, turns on tap feedback.
        // Any other value makes every handler pass a zero duration instead.
        GetChStu = getIntent().getIntExtra("CHStu", 0);
        // The first page is shown before any gesture arrives, so a tap always starts from a
        // visible image.
        imageViewText.setBackgroundResource(AthID[page0]);

        // Only a tap and left or right swipes change state here; the double click, long click and
        // vertical swipe overrides just call the superclass.
        imageViewText.setOnTouchListener(new OnSwipeTouchListener(AthkarALmsaA.this) {
            @Override
            public void onClick() {
                if (GetChStu == 0){
                    // A tap gives an 80 ms pulse, while the swipe handlers below use 200 ms.
                    vibe.vibrate(80);
                }else{
                    vibe.vibrate(0);
                }
                super.onClick();

                // Pages with a repeat count move on only after the required number of taps
                txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                // Each counted page follows the same pattern. For page0 = 1 the count goes
                // 1→2→3→4, and hitting 4 moves to index 2 with the count back at 1. That takes
                // three taps, one fewer than the target value.
                if (page0 == 1) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    if (IDRepateM == 4) {
                        page0 = 2;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                } else if (page0 == 2) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    if (IDRepateM == 4) {
                        page0 = 3;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                } else if (page0 == 3) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    if (IDRepateM == 4) {
                        page0 = 4;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                } else if (page0 == 7) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    // Index 7 uses a target of 5, so it needs four taps before moving to index 8.
                    if (IDRepateM == 5) {
                        page0 = 8;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                } else if (page0 == 9) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    if (IDRepateM == 4) {
                        page0 = 10;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                } else if (page0 == 10) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    // Index 10 uses a target of 8, meaning seven taps.
                    if (IDRepateM == 8) {
                        page0 = 11;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                } else if (page0 == 13) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    if (IDRepateM == 4) {
                        page0 = 14;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                } else if (page0 == 14) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    if (IDRepateM == 4) {
                        page0 = 15;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                } else if (page0 == 15) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    if (IDRepateM == 4) {
                        page0 = 16;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 18) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    // Index 18 needs 100 taps: the count shows 100 after the 99th tap and reaches
                    // 101 on the next, which switches the page.
                    if (IDRepateM == 101) {
                        page0 = 19;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                }
                else if (page0 == 19) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    // Index 19 uses a target of 11, so it needs ten taps.
                    if (IDRepateM == 11) {
                        page0 = 20;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                }
                else if (page0 == 20) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    if (IDRepateM == 4) {
                        page0 = 21;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                }
                else if (page0 == 22) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    // Index 22 needs 100 taps, like index 18.
                    if (IDRepateM == 101) {
                        page0 = 23;
                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                }
                else if (page0 == 23) {
                    IDRepateM += 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    // Last page: the counter stops at 10
                    if (IDRepateM == 11) {

                        // A tap that takes the count from 10 to 11 sets it straight back to 10.
                        // The display holds at 10, the page never changes and no message is shown,
                        // so this last page absorbs further taps.
                        IDRepateM = 10;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                    }
                }
                else {
                    // Every index without its own branch advances by one page per tap and resets
                    // the count to 1.
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                    // This check keeps page0 inside AthID. When already at the last index, the
                    // page stays put and the end message is shown instead.
                    if (page0 < AthID.length - 1) {
                        page0 += 1;
                        imageViewText.setBackgroundResource(AthID[page0]);

                        IDRepateM = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepateM));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));


                    }

                    else {
                        Toast.makeText(getApplicationContext(), "نتهت الأدعية", Toast.LENGTH_LONG).show();
                    }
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
                // A swipe ignores the repeat targets and moves on immediately.
                if (GetChStu == 0){
                    vibe.vibrate(200);
                }else{
                    vibe.vibrate(0);
                }
                super.onSwipeLeft();
                // The count is reset before the bounds check, so a swipe at the last page still
                // sets the count back to 1 even though the page does not change.
                IDRepateM =  1;
                txtRepater.setText(AthRepeat+String.valueOf(IDRepateM));
                if (page0 < AthID.length-1) {
                    page0 +=1;
                    imageViewText.setBackgroundResource(AthID[page0]);
                    txtCountPage.setText(PageOf+String.valueOf(page0+1));

                } else {
                    Toast.makeText( getApplicationContext(),"نتهت الأدعية", Toast.LENGTH_LONG).show();
                }



            }

            @Override
            public void onSwipeRight() {
                if (GetChStu == 0){
                    vibe.vibrate(200);
                }else{
                    vibe.vibrate(0);
                }
                super.onSwipeRight();
                IDRepateM =  1;
                txtRepater.setText(AthRepeat+String.valueOf(IDRepateM));
                // Going back stops at index 0 and shows a message instead of moving below it.
                if (page0 > 0) {
                    page0 -=1;
                    imageViewText.setBackgroundResource(AthID[page0]);
                    txtCountPage.setText(PageOf+String.valueOf(page0+1));
                } else {
                    Toast.makeText( getApplicationContext(),"لا يمكنك التراجع أكثر", Toast.LENGTH_LONG).show();
                }



            }
        });


    }
     public void ShareClicker(View v) {
        // Turning the drawing cache off discards any previous capture, and turning it on again
        // makes getDrawingCache render the page shown now rather than a stale one.
        imageViewText.setDrawingCacheEnabled(false);
        imageViewText.setDrawingCacheEnabled(true);

        Bitmap bitmap =  imageViewText.getDrawingCache();

        try {
            // The images directory under the app's cache dir is created if needed, and each share
            // overwrites the same image.png.
            File cachePath = new File(getCacheDir(), "images");
            cachePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch ( IOException e) {
            e.printStackTrace();
        }
        File imagePath = new File(getCacheDir(), "images");
        // FileProvider.getUriForFile maps the file to a content URI under the provider registered
        // with this authority. It throws IllegalArgumentException if the path is not covered by
        // that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(this,"com.lorvavo.reco.athkar",
                new File( imagePath,"image.png"));
        if (contentUri != null) {
            String PackageName = this.getPackageName();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI without any storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The MIME type is asked from the content resolver, which for a FileProvider URI comes
            // from the file extension, here PNG.
            intent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);

            // The store link is built from the running package name, so it follows the package
            // this build is installed as.
            String urlApps = "https://play.google.com/store/apps/details?id="+PackageName;
            String ShareText = " حمل التطبيق واستمع لكل الادعيةً "+urlApps;
            intent.putExtra(Intent.EXTRA_TEXT, ShareText);
            // Wrapping the intent in a chooser makes the system show the app picker each time
            // instead of reusing a default.
            startActivity(Intent.createChooser(intent, "أختر تطبيقاً"));

        }

    }


    /**
     * Behaves like swipe left, with the shorter 80 ms pulse. It skips any remaining repeats on the
     * current page and resets the count to 1.
     */
    public void BtnNextMClick(View v){
        if (GetChStu == 0){
            vibe.vibrate(80);
        }else{
            vibe.vibrate(0);
        }

        // The reset happens even when the bounds check below leaves page0 at the last index.
        IDRepateM =  1;
        txtRepater.setText(AthRepeat+String.valueOf(IDRepateM));
        if (page0 < AthID.length-1) {
            page0 +=1;
            imageViewText.setBackgroundResource(AthID[page0]);
            txtCountPage.setText(PageOf+String.valueOf(page0+1));

        } else {
            Toast.makeText( getApplicationContext(),"انتهت الأدعية", Toast.LENGTH_LONG).show();
        }


    }
    /**
     * Mirrors BtnNextMClick in the other direction. At index 0 the page stays and a message is
     * shown, but the count is still reset to 1.
     */
    public void BtnPrevMClick(View v){
        if (GetChStu == 0){
            vibe.vibrate(80);
        }else{
            vibe.vibrate(0);
        }

        IDRepateM =  1;
        txtRepater.setText(AthRepeat+String.valueOf(IDRepateM));
        if (page0 > 0) {
            page0 -=1;
            imageViewText.setBackgroundResource(AthID[page0]);
            txtCountPage.setText(PageOf+String.valueOf(page0+1));
        } else {
            Toast.makeText( getApplicationContext(),"لا يمكنك التراجع أكثر", Toast.LENGTH_LONG).show();
        }



    }

}
