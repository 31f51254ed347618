/*
 * Shows 24 image pages one at a time and counts taps on the current page, moving to the next page
 * once a repeat count typed in an EditText is reached. Taps on the page image go through the
 * swipe-aware listener set up in onCreate: the click handler reads the limit and advances the
 * counter, while swipes and the Next and Prev methods move between pages and reset the counters.
 * All handlers share the fields page0, IDRepate, EndCountRepeater and RoofOfRepeating. The share
 * method saves the shown page as a PNG in the cache directory and offers it to other apps.
 */
package com.lorvavo.reco.athkar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AllAthcarRepeating extends AppCompatActivity {
    /**
     * Pages in display order; page0 indexes this array and stays between 0 and length - 1.
     */
    int[] AthID = {R.drawable.rths1, R.drawable.rths2, R.drawable.rths3,
            R.drawable.rths4, R.drawable.rths5, R.drawable.rths6, R.drawable.rths7,
            R.drawable.rths8, R.drawable.rths9, R.drawable.rths10, R.drawable.rths11,
            R.drawable.rths12, R.drawable.rths13, R.drawable.rths14, R.drawable.rths15,
            R.drawable.rths16, R.drawable.rths17, R.drawable.rths18, R.drawable.rths19,
            R.drawable.rths20, R.drawable.rths21, R.drawable.rths22, R.drawable.rths23,
            R.drawable.rths24};

    int page0 = 0;
    /**
     * IDRepate is the count shown for the current page and starts at 1. RoofOfRepeating holds the
     * typed limit plus one, so the default of 33 is only used until the field is first read.
     */
    int IDRepate = 1, EndCountRepeater = 0, RoofOfRepeating = 33;
    TextView txtRepater, txtCountPage;
    EditText Edit_SetFloorMax;
    ImageView imageView, imageViewText;
    Vibrator vibe;
    /**
     * The "24" in PageOf is fixed text, so it must be changed by hand if AthID gains or loses
     * pages.
     */
    String PageOf = "24 /", AthRepeat = " التكرار / ";
    int GetChStu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_athcar_repeating);

        //ads app
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imageView = (ImageView) findViewById(R.id.imgVAthcar);
        imageViewText = (ImageView) findViewById(R.id.imgVAthcarText);
        txtRepater = (TextView) findViewById(R.id.txtDublcate);
        txtCountPage = (TextView) findViewById(R.id.txtACountPages);
        Edit_SetFloorMax = (EditText) findViewById(R.id.editFloorMax);

        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Any value other than the default 0 makes every handler call vibrate(0) instead of the
        // positive durations.
        GetChStu = getIntent().getIntExtra("CHStu", 0);

        txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
        txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
        Edit_SetFloorMax.setText(String.valueOf(RoofOfRepeating));
        imageViewText.setBackgroundResource(AthID[page0]);

        imageViewText.setOnTouchListener(new OnSwipeTouchListener(AllAthcarRepeating.this) {
            @Override
            public void onClick() {
                if (GetChStu == 0) {
                    vibe.vibrate(80);
                } else {
                    vibe.vibrate(0);
                }

                super.onClick();

                // An empty field keeps the previous limit. Otherwise the limit becomes the typed
                // value plus one, so typing 33 gives a limit of 34.
                if (Edit_SetFloorMax.getText().length() != 0) {
                    RoofOfRepeating = Integer.parseInt(String.valueOf(Edit_SetFloorMax.getText()));
                    RoofOfRepeating++;

                    // Typed counts of 99 or more are reduced to 99 (a limit of 100), and 99 is
                    // written back to the field so the next tap reads the same value.
                    if (RoofOfRepeating > 99) {
                        RoofOfRepeating = 100;
                        Edit_SetFloorMax.setText(String.valueOf(RoofOfRepeating - 1));
                    }
                    // The count can be at or past the limit when the limit was just lowered, or on
                    // the last page, where it is never reset. Setting it to 0 lets the increment
                    // below show 1.
                    if (IDRepate >= RoofOfRepeating) {
                        IDRepate = 0;
                    }
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                }

                // This test always holds, because page0 never goes past length - 1.
                if (page0 < AthID.length) {
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                    IDRepate++;
                    txtRepater.setText(AthRepeat + String.valueOf(IDRepate));

                    // On the last page, taps are also counted in EndCountRepeater. Once that count
                    // passes the limit, each further tap shows the toast again and pins the
                    // displayed count at the limit.
                    if (page0 == AthID.length - 1) {
                        EndCountRepeater++;
                        if (EndCountRepeater > RoofOfRepeating) {
                            Toast.makeText(getApplicationContext(), "نتهت الأدعية", Toast.LENGTH_LONG).show();
                            EndCountRepeater = RoofOfRepeating;
                            txtRepater.setText(AthRepeat + String.valueOf(EndCountRepeater));
                        }
                    }
                    // With a typed value of 33, the count starts at 1, and the 33rd tap brings it
                    // to 34, which equals the limit. The page then advances and the count goes
                    // back to 1, so the typed number is the number of taps per page.
                    if (IDRepate == RoofOfRepeating) {
                        // The last page never advances; there the end count above shows the
                        // finished message.
                        if (page0 < AthID.length - 1) {
                            page0++;
                            IDRepate = 1;
                            txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                            txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                            imageViewText.setBackgroundResource(AthID[page0]);
                        }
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
                if (GetChStu == 0) {
                    vibe.vibrate(200);
                } else {
                    vibe.vibrate(0);
                }
                super.onSwipeLeft();
                // Any swipe restarts the count for the page it lands on, even when the page does
                // not change at either end.
                IDRepate = 1;
                EndCountRepeater = 1;
                txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                // A left swipe moves forward like BtnNextClick, but it resets the counters before
                // the bounds check rather than inside it.
                if (page0 < AthID.length - 1) {
                    page0++;
                    imageViewText.setBackgroundResource(AthID[page0]);
                    txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                } else {
                    Toast.makeText(getApplicationContext(), "نتهت الأدعية", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSwipeRight() {
                if (GetChStu == 0) {
                    vibe.vibrate(200);
                } else {
                    vibe.vibrate(0);
                }
                super.onSwipeRight();
                IDRepate = 1;
                EndCountRepeater = 1;
                txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
                // A right swipe moves back like BtnPrevClick, with the same ordering difference.
                if (page0 > 0) {
                    page0--;
                    imageViewText.setBackgroundResource(AthID[page0]);
                    txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
                } else {
                    Toast.makeText(getApplicationContext(), "لا يمكنك التراجع أكثر", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void ShareSpClickerAllRep(android.view.View view) {
        // Turning the drawing cache off and on again drops any old cached bitmap, so
        // getDrawingCache renders the page as it is shown now.
        imageViewText.setDrawingCacheEnabled(false);
        imageViewText.setDrawingCacheEnabled(true);
        Bitmap b = imageViewText.getDrawingCache();

        try {
            File cachePath = new File(getCacheDir(), "images");
            cachePath.mkdirs();
            // Every share overwrites the same images/image.png, so only the most recent page is
            // kept in the cache.
            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
            b.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File imagePath = new File(getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // The authority string must match a FileProvider declared for the app, and the file's
        // folder must be one that provider exposes.
        Uri contentUri = FileProvider.getUriForFile(AllAthcarRepeating.this, "com.lorvavo.reco.athkar", newFile);
        if (contentUri != null) {
            String appName = AllAthcarRepeating.this.getPackageName();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The read-URI grant added above lets the receiving app open the content URI. The text
            // extra adds a store link built from the package name.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            String AppLink = "https://play.google.com/store/apps/details?id=" + appName;
            shareIntent.putExtra(Intent.EXTRA_TEXT, " حمل التطبيق واستمع لكل الادعيةً " + AppLink);
            startActivity(Intent.createChooser(shareIntent, "أختر تطبيقاً"));
        }
    }

    /**
     * The Next button moves forward one page and resets both counters to 1, or shows the end toast
     * on the last page. BtnPrevClick does the same in reverse, with its own toast on the first
     * page.
     */
    public void BtnNextClick(android.view.View view) {
        if (GetChStu == 0) {
            vibe.vibrate(80);
        } else {
            vibe.vibrate(0);
        }

        if (page0 < AthID.length - 1) {
            page0++;
            IDRepate = 1;
            EndCountRepeater = 1;
            txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
            imageViewText.setBackgroundResource(AthID[page0]);
            txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
        } else {
            Toast.makeText(getApplicationContext(), "انتهت الأدعية", Toast.LENGTH_LONG).show();
        }
    }

    public void BtnPrevClick(View view) {
        if (GetChStu == 0) {
            vibe.vibrate(80);
        } else {
            vibe.vibrate(0);
        }

        if (page0 > 0) {
            page0--;
            IDRepate = 1;
            EndCountRepeater = 1;
            txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
            imageViewText.setBackgroundResource(AthID[page0]);
            txtCountPage.setText(PageOf + String.valueOf(page0 + 1));
        } else {
            Toast.makeText(getApplicationContext(), "لا يمكنك التراجع أكثر", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the typed limit the same way the tap handler does, but it does not add a tap. After
     * a raise, the current count is kept; after a lowering to or below it, the count shows 0.
     */
    public void FloorRepMax(android.view.View view) {
        if (Edit_SetFloorMax.getText().length() != 0) {
            RoofOfRepeating = Integer.parseInt(String.valueOf(Edit_SetFloorMax.getText()));
            RoofOfRepeating++;
            // As in the tap handler, the limit stays at 100 and 99 is written into the field.
            if (RoofOfRepeating > 99) {
                RoofOfRepeating = 100;
                Edit_SetFloorMax.setText(String.valueOf(RoofOfRepeating - 1));
            }
            if (IDRepate >= RoofOfRepeating) {
                IDRepate = 0;
            }
            EndCountRepeater = 1;
            txtRepater.setText(AthRepeat + String.valueOf(IDRepate));
        }
    }

    /**
     * Writes 1 into the field without reading it. The next tap or FloorRepMax then turns it into a
     * limit of 2, so each tap moves to the next page.
     */
    public void ClearRepeating(android.view.View view) {
        Edit_SetFloorMax.setText(String.valueOf(1));
    }
}
