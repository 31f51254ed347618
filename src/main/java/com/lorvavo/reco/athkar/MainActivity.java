/*
 * Shows the home screen with a banner ad, a checkbox whose state is saved under the key "KCS", and
 * buttons that open the other screens. The checkbox maps to 0 when checked and 1000 when
 * unchecked. That value is written to private preferences on each click and read back in onCreate
 * to restore the box. Each navigation handler recomputes it from the live checkbox and sends it to
 * the next activity as the "CHStu" extra. Two further handlers share the app or open its store
 * page.
 */
package com.lorvavo.reco.athkar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    /**
     * Scratch value rewritten from the checkbox before each use, so its stale contents never reach
     * an intent.
     */
    int choice = 0;
    /**
     * Read once in onCreate and used only to set the initial checkbox state.
     */
    int savedChoice;
    CheckBox checkBox;
    public static final String SAVE = "MySavedGameFile";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AdView mAdView;
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously, so the rest of setup does not wait on it.
        mAdView.loadAd(adRequest);
         checkBox = (CheckBox) findViewById(R.id.checkBox);
        SharedPreferences savedFile1 = getSharedPreferences(SAVE, Context.MODE_PRIVATE);
        // Defaults to 0, so on first launch nothing is saved yet and the box starts checked.
        savedChoice= savedFile1.getInt("KCS",0);
        // An OnClickListener fires only on user taps, not on the setChecked calls below, so
        // restoring the state does not write the preference again.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CompoundButton)v).isChecked()) {
                    choice=0;
                    SharedPreferences savedFile1 = getSharedPreferences(SAVE, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = savedFile1.edit();
                    // apply() writes in the background, so the tap does not block on disk.
                    editor.putInt("KCS", choice);editor.apply();

                }
                else {
                    choice=1000;
                    SharedPreferences savedFile1 = getSharedPreferences(SAVE, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = savedFile1.edit();
                    editor.putInt("KCS", choice);editor.apply();

                }
            }
        });
        // Only an exact 0 checks the box; 1000 or any other stored value leaves it unchecked.
        if (savedChoice==0) checkBox.setChecked(true);
       else checkBox.setChecked(false);
    }

    public void TaspihSoundClick(View view) {
        // Same mapping as the listener, checked to 0 and unchecked to 1000, repeated in all seven
        // launch handlers, so a change to one must be made in all.
        if (checkBox.isChecked()) choice=0; else choice=1000;
        Intent intent = new Intent(MainActivity.this,TaspihSound.class);
        intent.putExtra("CHStu",choice);
        startActivity(intent);
    }

    public void BtnAALspClick(View view) {
        if (checkBox.isChecked()) choice=0; else choice=1000;
        Intent intent = new Intent(MainActivity.this, AthkarALmsaAndALspah.class);
        intent.putExtra("CHStu",choice);
        startActivity(intent);
    }

    public void BtnAALspMClick(View view) {
        if (checkBox.isChecked()) choice=0; else choice=1000;
        Intent intent = new Intent(MainActivity.this,AthcarALmsaSound.class);
        intent.putExtra("CHStu",choice);
        startActivity(intent);
    }

    public void BtnAthkatALmsaClick(View view) {
        if (checkBox.isChecked()) choice=0; else choice=1000;
        Intent intent = new Intent(MainActivity.this,AthkarALmsaA.class);
        intent.putExtra("CHStu",choice);
        startActivity(intent);
    }


    public void AthcarRepeating(View view) {
        if (checkBox.isChecked()) choice=0; else choice=1000;
        Intent intent = new Intent(MainActivity.this,AllAthcarRepeating.class);
        intent.putExtra("CHStu",choice);
        startActivity(intent);
    }

    public void BtnAALnoMClick(View view) {
        if (checkBox.isChecked()) choice=0; else choice=1000;
        Intent intent = new Intent(MainActivity.this,AthkarAlnomSound.class);
        intent.putExtra("CHStu",choice);
        startActivity(intent);
    }
    public void GoToW(View view) {
        if (checkBox.isChecked()) choice=0; else choice=1000;
        Intent intent = new Intent(MainActivity.this,AthkarW.class);
        intent.putExtra("CHStu",choice);
        startActivity(intent);
    }

    public void ShareApp(View view) {
        final ApplicationInfo applicationInfo = this.getApplicationInfo();
        // The app label's string resource becomes the share subject.
        final int stringId = applicationInfo.labelRes;
        String packageName = this.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,getString(stringId));
        // The package name is appended to the store's web URL, so the shared link follows the
        // installed app's id.
        intent.putExtra(Intent.EXTRA_TEXT, "تطبيق أذكار الصباح المساء كاملاً بصوت مشاري العفاسي يعمل بشكل تلقائياً "+"https://play.google.com/store/apps/details?id=" + packageName);
        Intent chooser = Intent.createChooser(intent,"أذكار المساء والصباح");
        startActivity(chooser);
    }
    public void RateApp(View view) {

        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as a separate task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

        goToMarket.addFlags(flags);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market: scheme, the same page opens through the web URL
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }
}
