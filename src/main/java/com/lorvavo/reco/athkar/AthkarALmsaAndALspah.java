/*
 * Shows a fixed sequence of 24 drawable pages one at a time and lets the user step through them
 * with swipes, Next/Previous buttons or taps on the page image. The index page0 and the tap
 * counter IDRepate are shared by every handler: any move resets the counter to 1, and taps advance
 * only after a page's repeat target is reached. Vibration on each gesture depends on an int extra
 * read once in onCreate. ShareSpClicker writes the current page image to the cache directory and
 * offers it through a share chooser.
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
 * Navigation state lives only in fields and is not saved, so a newly created instance always
 * starts on the first page with the counter at 1.
 */
public class AthkarALmsaAndALspah extends AppCompatActivity {

    ImageView imageView , imageViewText ;
    TextView txtRepater , txtCountPage ;
    Vibrator v;

    /**
     * Array order is the page order, and onClick's repeat rules name indices of this array, so
     * inserting or reordering entries shifts which page gets which repeat count.
     */
    int AthID [] =
            {
                    R.drawable.ths1  ,  R.drawable.ths2  ,  R.drawable.ths3  , R.drawable.ths4 ,
                    R.drawable.ths5  ,  R.drawable.ths6  ,  R.drawable.ths7  , R.drawable.ths8 ,
                    R.drawable.ths9  ,  R.drawable.ths10 ,  R.drawable.ths11 , R.drawable.ths12,
                    R.drawable.ths13 ,  R.drawable.ths14 ,  R.drawable.ths15 , R.drawable.ths16,
                    R.drawable.ths17 ,  R.drawable.ths18 ,  R.drawable.ths19 , R.drawable.ths20,
                    R.drawable.ths21 ,  R.drawable.ths22 ,  R.drawable.ths23 , R.drawable.ths24,

            };
    //--------------------------------------------------------------------------

    int page0 = 0 , IDRepate = 1 ;
    /**
     * PageOf is fixed text and does not follow AthID.length; with page0 = 0 the page label reads
     * "24 /1".
     */
    String PageOf = "24 /" , AthRepeat = " التكرار / " ;
    /**
     * Set only from the "CHStu" extra; 0 selects a 200 ms or 80 ms vibration per gesture, and any
     * other value passes a duration of 0 instead.
     */
    int GetChStu ;
    //--------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_athkar_almsa_and_alspah);
        // With portrait fixed, turning the device does not recreate the activity, which would
        // otherwise discard page0 and IDRepate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //--------------------------------------------------------------------------

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no targeting; the ad loads independently of the page logic below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //--------------------------------------------------------------------------

        imageView = (ImageView)findViewById(R.id.imgVAthcar);
        imageViewText = (ImageView)findViewById(R.id.imgVAthcarText);
        txtRepater = (TextView)findViewById(R.id.txtDublcate);
        txtCountPage = (TextView)findViewById(R.id.txtACountPages);
        // Cast from the system service lookup and used by every gesture handler.
        v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        //--------------------------------------------------------------------------

        GetChStu = getIntent().getIntExtra("CHStu" , 0);
        //--------------------------------------------------------------------------

        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
        // Initial state: counter label shows 1 and page label shows page0 + 1, i.e. the first
        // drawable.
        txtCountPage.setText(PageOf + String.valueOf(page0+1));
        // Pages are set as the view background rather than its image source; ShareSpClicker
        // captures whatever the view draws.
        imageViewText.setBackgroundResource(AthID[page0]);
        //--------------------------------------------------------------------------
        imageViewText.setOnTouchListener(new OnSwipeTouchListener(AthkarALmsaAndALspah.this) {
            // Swipe right moves back one page; the counter resets to 1 even when already on the
            // first page and only the toast is shown.
            public void onSwipeRight() {
                if (GetChStu == 0) {
                    v.vibrate(200);
                } else {
                    v.vibrate(0);
                }
                super.onSwipeRight();
                IDRepate = 1;
                txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                if (page0 > 0) {
                    page0 = page0 - 1;
                    imageViewText.setBackgroundResource(AthID[page0]);
                    txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                } else {
                    Toast.makeText(getApplicationContext(), "لا يمكنك التراجع أكثر", Toast.LENGTH_LONG).show();
                }

            }

            // Swipe left moves forward one page and discards any taps counted on the current page.
            public void onSwipeLeft() {
                if (GetChStu == 0) {
                    v.vibrate(200);
                } else {
                    v.vibrate(0);
                }
                super.onSwipeLeft();
                IDRepate = 1;
                txtRepater.setText(AthRepeat + String.valueOf(IDRepate));

                // Upper bound is the last index, 23 for 24 entries, so page0 never indexes past
                // AthID.
                if (page0 < AthID.length -1 ) {
                    page0 = page0 + 1;
                    imageViewText.setBackgroundResource(AthID[page0]);
                    txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                } else {
                    Toast.makeText(getApplicationContext(), "نتهت الأدعية", Toast.LENGTH_LONG).show();
                }

            }

            // Up, down, double-click and long-click only defer to the base listener and change no
            // state.
            public void onSwipeUp() {
                super.onSwipeUp();

            }

            public void onSwipeDown() {
                super.onSwipeDown();
            }

            public void onDoubleClick() {
                super.onDoubleClick();
            }

            public void onLongClick() {
                super.onLongClick();
            }

            // A tap either counts toward the current page's repeat target or, for pages without
            // one, advances immediately.
            public void onClick() {
                if (GetChStu == 0) {
                    v.vibrate(80);
                } else {
                    v.vibrate(0);
                }
                super.onClick();
                // Shows the count as it stands before this tap changes it.
                txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                //--------------------------------------------------------------------------

                // Pages with a repeat count move on only after that many taps
                if (page0 == 1) {
                    // The counter starts at 1 and the page moves when it reaches the target, so
                    // taps needed equal target minus 1: here 2, 3, then 4 triggers the move to
                    // page 2 after three taps.
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    if (IDRepate == 4) {
                        page0 = 2;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));

                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                }
                else if (page0 == 2) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    if (IDRepate == 4) {
                        page0 = 3;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));

                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                }
                else if (page0 == 3) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    if (IDRepate == 4) {
                        page0 = 4;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));

                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                        imageViewText.setBackgroundResource(AthID[page0]);
                    }
                }
                else if (page0 == 7) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    // Target 5 means four taps on index 7 before index 8 appears.
                    if (IDRepate == 5) {
                        page0 = 8;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 9) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    if (IDRepate == 4) {
                        page0 = 10;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 10) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    // Target 8 needs seven taps on index 10.
                    if (IDRepate == 8) {
                        page0 = 11;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 13) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    if (IDRepate == 4) {
                        page0 = 14;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 14) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    if (IDRepate == 4) {
                        page0 = 15;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 15) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    if (IDRepate == 4) {
                        page0 = 16;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 18) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    // Target 101 needs 100 taps on index 18; the label counts up to 100 before the
                    // reset shows 1 on the next page.
                    if (IDRepate == 101) {
                        page0 = 19;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 19) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    // Target 11 needs ten taps on index 19.
                    if (IDRepate == 11) {
                        page0 = 20;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 20) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    if (IDRepate == 4) {
                        page0 = 21;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 22) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    // Same 100-tap rule as index 18, leading into the last page.
                    if (IDRepate == 101) {
                        page0 = 23;
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));

                        imageViewText.setBackgroundResource(AthID[page0]);
                    }

                }
                else if (page0 == 23) {
                    IDRepate = IDRepate + 1;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    // Index 23 is the last page, so reaching 11 does not advance: the counter is
                    // put back to 10 and every further tap shows 11 then returns it to 10, leaving
                    // the label at 10.
                    if (IDRepate == 11) {
                        IDRepate = 10;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0+1));

                    }

                }

                else {
                    // Pages with no branch above advance on a single tap, with the counter reset
                    // to 1 for the new page.
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    if (page0 < AthID.length - 1) {
                        page0 = page0 + 1;
                        imageViewText.setBackgroundResource(AthID[page0]);
                        IDRepate = 1;
                        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                    } else {
                        Toast.makeText(getApplicationContext(), "نتهت الأدعية", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    //--------------------------------------------------------------------------

    public void ShareSpClicker(View view){
        // Turning the cache off first drops any earlier capture, so the bitmap reflects the page
        // currently shown rather than a stale one.
        imageViewText.setDrawingCacheEnabled(false);
        imageViewText.setDrawingCacheEnabled(true);
        Bitmap bitmap = imageViewText.getDrawingCache();

        try {
            // The file is always images/image.png under the app cache, overwritten on each share.
            File file = new File(getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream outputStream = new FileOutputStream(""+file+"/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            // The exception is only printed; execution continues to the share step with whatever
            // file is at that path.
            e.printStackTrace();
        }

        File imagePath = new File(getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // getUriForFile requires the authority to match a FileProvider declared for the app and
        // the file to lie under one of its configured paths, otherwise it throws
        // IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.lorvavo.reco.athkar", newFile);
        if (contentUri != null)
        {
            String packageName = getPackageName();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // Without the read grant the receiving app could not open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the provider, which FileProvider derives from the .png
            // extension.
            share.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            // The store link is built from the running package name, so it follows the app id
            // automatically.
            String urlApps = "https://play.google.com/store/apps/details?id=" + packageName;
            share.putExtra(Intent.EXTRA_TEXT," حمل التطبيق واستمع لكل الادعيةً "+urlApps );
            // The chooser lets the user pick the target app each time instead of using a default.
            startActivity(Intent.createChooser(share, "أختر تطبيقاً"));
        }
    }
    //----------------------------------------------------------------------------

    public void BtnNextClick(View view){
        // The public (View) signature is the form a layout's onClick attribute binds to; Next
        // mirrors swipe left but with an 80 ms vibration.
        if (GetChStu == 0) {
            v.vibrate(80);
        } else {
            v.vibrate(0);
        }
        // Pressing Next discards partial taps, so a repeat target is never carried to another
        // page.
        IDRepate = 1;
        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
        // At the last index the page stays put and only the end toast is shown.
        if (page0 < AthID.length -1 ) {
            page0 = page0 + 1;
            imageViewText.setBackgroundResource(AthID[page0]);
            txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
        } else {
            Toast.makeText(getApplicationContext(), "انتهت الأدعية", Toast.LENGTH_LONG).show();
        }
    }
    //----------------------------------------------------------------------------

    public void BtnPrevClick(View view){
        // Previous mirrors swipe right, again with the shorter 80 ms vibration.
        if (GetChStu == 0) {
            v.vibrate(80);
        } else {
            v.vibrate(0);
        }
        IDRepate = 1;
        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
        // On the first page nothing moves, but the counter has already been reset to 1 above.
        if (page0 > 0) {
            page0 = page0 - 1;
            imageViewText.setBackgroundResource(AthID[page0]);
            txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
        } else {
            Toast.makeText(getApplicationContext(), "لا يمكنك التراجع أكثر", Toast.LENGTH_LONG).show();
        }
    }
    //-----------------------------------------------------------------------------

}
