/*
 * Settings screen loaded from the setting XML, with an extra entry for downloading card images. On
 * create it asks whether a download is already running; if so, the entry offers cancellation.
 * Otherwise an asynchronous check reports which images are missing, and the entry's summary shows
 * the result. Tapping the entry acts only when `PrefsUtil.unlock` passes: it cancels, downloads a
 * zip or downloads the missing set, and then closes the screen. The preference listener is
 * registered in `onResume` and removed in `onPause`; it reacts only to the language key, with a
 * toast.
 */
package com.rentetec.ygodeck;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.rentetec.ygodeck.network.CardImageDownload;
import com.rentetec.ygodeck.util.PrefsUtil;

import id.ligadigital.DevApi;

import java.util.BitSet;

public class SettingActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    SharedPreferences mPrefs;
    Intent result;
    DevApi mDevApi;

    Preference mImagePref;
    /**
     * A snapshot taken once in `initImagePref`; it is not refreshed while the screen stays open.
     */
    boolean mIsDownloadRunning;
    /**
     * Set bits are counted as images not yet downloaded; `null` after a successful check leads to
     * the zip download.
     */
    BitSet mImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // image downloader
        mImagePref = findPreference("pref_download");
        initImagePref();

        mDevApi = new DevApi(this, "YOUR_DEVAPI_APP_ID");
    }

    private void initImagePref() {

        mIsDownloadRunning = CardImageDownload.isRunning(this);
        if (mIsDownloadRunning) {
            mImagePref.setSummary(R.string.download_running);
            mImagePref.setOnPreferenceClickListener(this);
        } else
            CardImageDownload.checkCardImage(this, new CardImageDownload.CheckCardImageResult() {
                @Override
                public void onResult(boolean success, BitSet images) {
                    mImages = images;
                    if (success) {

                        mImagePref.setOnPreferenceClickListener(SettingActivity.this);
                        if (images == null)
                            mImagePref.setSummary(R.string.download_no_card);
                        else {

                            // The number of set bits is the count shown; for example, 12 set bits
                            // format `download_has_update` with 12.
                            int undownloaded = images.cardinality();
                            if (undownloaded > 0)
                                mImagePref.setSummary(getString(R.string.download_has_update, undownloaded));
                            else
                                mImagePref.setSummary(R.string.download_latest);
                        }
                    } else
                        mImagePref.setSummary(R.string.download_get_status_failed);
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);

        // `DevApi` is kept in step with the activity lifecycle alongside the listener
        // registration.
        mDevApi.onResume();
    }

    @Override
    protected void onPause() {

        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);

        mDevApi.onPause();
        // `super.onPause` runs last, after the listener and `DevApi` have been paused.
        super.onPause();
    }

    @Override
    public void finish() {
        // A result is reported only when the screen is closing, before finish() hands it on.
        setResult(Activity.RESULT_OK, result);
        super.finish();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Any other key is ignored, because only a language change needs the notice.
        if (key.equals("pref_lang"))
            Toast.makeText(this, R.string.alert_lang_changed, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // Without the unlock, the tap only shows the premium-required toast and no download action
        // runs.
        if (PrefsUtil.unlock(mPrefs)) {
            if (mIsDownloadRunning)
                CardImageDownload.cancelDownload(this);
            else {
                // `null` means downloading the whole zip, a non-empty set downloads only those
                // images, and an empty set starts no download.
                if (mImages == null)
                    CardImageDownload.downloadZip(this);
                else if (mImages.cardinality() > 0)
                    CardImageDownload.downloadImages(this, mImages);

                Toast.makeText(this, R.string.download_started, Toast.LENGTH_SHORT).show();
            }
            // Closing here goes through the overridden `finish`, so the caller receives
            // `RESULT_OK`.
            finish();
        } else
            Toast.makeText(this, R.string.error_must_premium, Toast.LENGTH_SHORT).show();
        // Returning true marks the click as handled in every branch.
        return true;
    }

}
