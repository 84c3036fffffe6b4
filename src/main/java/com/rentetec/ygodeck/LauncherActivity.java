/*
 * Runs the app's startup sequence: it shows a language picker on first launch, opens the local
 * database, signs in silently, asks a server whether database updates exist, downloads and applies
 * them, and asks for sign-in if needed before finishing with RESULT_OK. Each step starts the next
 * from its callback, so the chain runs checkOnlineDb, then updateDbFile and updateSql repeatedly,
 * then checkLocalDb, checkAccount and finishLauncher. Any network failure jumps to checkLocalDb.
 * The skip button sets mSkipped, which stops later callbacks from continuing the chain.
 */
package com.rentetec.ygodeck;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.gson.Gson;
import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.google.GoogleSignIn;
import com.rentetec.ygodeck.model.Account;
import com.rentetec.ygodeck.model.UpdateData;
import com.rentetec.ygodeck.model.UpdateNews;
import com.rentetec.ygodeck.network.SyncHelper;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.OkHttpExecutor;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class LauncherActivity extends FragmentActivity {

    @BindView(R.id.status)
    TextView mStatusView;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.skip)
    View mSkip;
    @BindView(R.id.detail)
    TextView mDetail;

    Context mContext;
    DbAdapter mDb;
    Gson mGson;
    /**
     * Starts as the account cached in preferences and is replaced by the silent sign-in result
     * when that returns one; checkAccount shows the login screen only while it is null.
     */
    Account mAccount;
    GoogleSignIn mGoogleSignIn;
    SharedPreferences mPrefs;
    UpdateData mUpdateData;
    /**
     * Starts empty, so the server request carries an empty token when silent sign-in yields no
     * account.
     */
    String mAuthToken = "";
    /**
     * Set by skip() so that pending network callbacks and a late silent sign-in result stop the
     * update chain; checkOnlineDb resets it.
     */
    boolean mSkipped;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        mGson = Helper.gson();
        mContext = this;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A stored language preference means the picker has already been shown, so startup goes
        // straight to the splash.
        if(mPrefs.contains("pref_lang")) {
            startSplash();
        }else{
            showLanguage();
        }
    }

    private void startSplash() {
        // The locale is applied before the layout is inflated, so the layout's strings come from
        // the chosen language.
        setLanguage();
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);
        mDb = new DbAdapter(this);
        mDb.init();

        setStatus(R.string.splash_status_check_account, true, false);

        // try to get cached account from SharedPref
        mAccount = PrefsUtil.account(mPrefs);
        mGoogleSignIn = new GoogleSignIn(this);
        mGoogleSignIn.silentSignIn(new GoogleSignIn.GoogleSignInCallback() {
            @Override
            public void onResult(Account account) {
                if (account != null) {
                    mAccount = account;
                    mAuthToken = account.token;
                }

                // If the user skipped while sign-in was running, the online check is not started.
                if (!mSkipped) checkOnlineDb();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The sign-in client exists only after startSplash, so it is null while the language
        // picker is showing; it is released only if it connected.
        if (mGoogleSignIn != null && mGoogleSignIn.getApi().isConnected()) {
            mGoogleSignIn.getApi().stopAutoManage(this);
            mGoogleSignIn.getApi().disconnect();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Only results with request code 7 are handled, and they are parsed as Google sign-in
        // results.
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                final GoogleSignInAccount account = result.getSignInAccount();
                // The launcher finishes whether the sync succeeds or fails; only success also
                // registers the account's email.
                SyncHelper.sync(this, account.getIdToken(), new SyncHelper.SyncHandler() {
                    @Override
                    public void onSuccess() {
                        Helper.addAccount(LauncherActivity.this, account.getEmail());
                        finishLauncher();
                    }

                    @Override
                    public void onFailed(String message) {
                        Toast.makeText(LauncherActivity.this, message, Toast.LENGTH_SHORT).show();
                        finishLauncher();
                    }
                });
            } else {
                // After a failed sign-in the login screen stays up with its progress hidden, so
                // the user can try again or skip.
                mGoogleSignIn.showProgress(false);
            }
        }
    }

    @OnClick(R.id.skip)
    public void skip() {
        // checkLocalDb runs before mSkipped is set because it returns early once the flag is true;
        // the failure callbacks of the cancelled requests then hit that early return instead of
        // running it again.
        checkLocalDb();

        mSkipped = true;
        if (OkHttpExecutor.client != null)
            OkHttpExecutor.client.dispatcher().cancelAll();
    }

    private void setStatus(int status) {
        setStatus(status, false, false);
    }

    private void setStatus(int status, boolean skip, boolean progress) {
        mStatusView.setText(status);
        mSkip.setVisibility(skip ? View.VISIBLE : View.INVISIBLE);
        mProgress.setVisibility(progress ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Builds HTML with a centred heading followed by one entry per news item, a bold date line and
     * then its text; with no entries the detail view is left untouched.
     */
    private void setDetail() {
        if (mUpdateData.details == null || mUpdateData.details.isEmpty())
            return;

        String details = "";
        for (UpdateNews news : mUpdateData.details) {
            details += String.format("<br/><b>%s</b><br/>%s<br/>", news.date, news.detail);
        }

        details = "<h5 style='text-align:center'>Update Detail :</h5>" + details;

        mDetail.setVisibility(View.VISIBLE);
        mDetail.setText(Html.fromHtml(details));
        mDetail.setMovementMethod(new ScrollingMovementMethod());
    }

    private void checkOnlineDb() {
        mSkipped = false;

        setStatus(R.string.splash_status_check_db, true, false);

        // The form reports the sign-in token, the premium unlock as 1 or 0, the app version, the
        // chosen language and the current versions of the data and lang databases.
        FormBody.Builder body = new FormBody.Builder()
                .add("google_token", mAuthToken == null ? "" : mAuthToken)
                .add("premium", PrefsUtil.unlock(mPrefs) ? "1" : "0")
                .add("ver", "4")
                .add("version", "" + Helper.getAppVersion(this))
                .add("lang", PrefsUtil.lang(mPrefs))
                .add("db_version", "" + mDb.getVersion("data"))
                .add("lang_version", "" + mDb.getVersion("lang"));

        Request.Builder req = new Request.Builder().url("https://api.cardapp.example/v3/database").post(body.build());

        OkHttpExecutor.execute(req.build(), new OkHttpExecutor() {
            @Override
            protected void onSuccess(Response response, String str) {
                mUpdateData = mGson.fromJson(str, UpdateData.class);
                // The bar's maximum is the total size the server reports, and every download below
                // adds to one shared counter, so a single bar spans all the files.
                mProgress.setMax(mUpdateData.dbSize);
                setDetail();
                updateDbFile();
            }

            @Override
            protected void onFailure(Response response, String string, Exception e) {
                checkLocalDb();
            }
        });
    }

    private void updateDbFile() {
        // Downloads whole database files one at a time; each success calls this method again, and
        // it moves on to updateSql only when hasDb() reports false.
        if (!mUpdateData.hasDb()) {
            updateSql();
            return;
        }

        String url = mUpdateData.db();
        // The name is the last path segment without its final three characters; for example, a URL
        // ending in /lang1.gz gives lang1, which selects the local-language status text.
        final String filename = url.substring(url.lastIndexOf('/') + 1, url.length() - 3);

        if (filename.startsWith("lang"))
            setStatus(R.string.splash_status_update_local_db, true, true);
        else
            setStatus(R.string.splash_status_update_db, true, true);

        Request.Builder req = new Request.Builder().url(url).get();
        try {
            final File file = File.createTempFile("temp", "", getCacheDir());
            OkHttpExecutor.execute(req.build(), new OkHttpExecutor(file) {

                @Override
                protected void onProgress(int len, int sum, int progress) {
                    mUpdateData.sizeDownloaded += progress;
                    mProgress.setProgress(mUpdateData.sizeDownloaded);
                }

                @Override
                protected void onSuccess(Response response, File temp) {
                    // The download is handed to the database adapter under that name, and the
                    // database is opened and closed before the temporary file is deleted and the
                    // next file is checked.
                    mDb.upgrade(temp, filename);
                    mDb.getWritableDatabase();
                    mDb.close();

                    temp.delete();
                    updateDbFile();
                }

                @Override
                protected void onFailure(Response response, String string, Exception e) {
                    file.delete();
                    Toast.makeText(LauncherActivity.this, R.string.splash_status_network_error, Toast.LENGTH_SHORT).show();
                    checkLocalDb();
                }
            });
        } catch (IOException e) {
            checkLocalDb();
        }
    }

    private void updateSql() {
        // Runs the same loop as updateDbFile for SQL data files: each success calls this method
        // again, and checkLocalDb runs once hasDbSql() reports false.
        if (!mUpdateData.hasDbSql()) {
            checkLocalDb();
            return;
        }

        setStatus(R.string.splash_status_update_db, true, true);
        Request.Builder req = new Request.Builder().url(mUpdateData.dbSql()).get();
        try {
            final File file = File.createTempFile("temp", "", getCacheDir());
            OkHttpExecutor.execute(req.build(), new OkHttpExecutor(file) {

                @Override
                protected void onProgress(int len, int sum, int progress) {
                    mUpdateData.sizeDownloaded += progress;
                    mProgress.setProgress(mUpdateData.sizeDownloaded);
                }

                @Override
                protected void onSuccess(Response response, File temp) {
                    mDb.setDataFromFile(temp);
                    temp.delete();
                    updateSql();
                }

                @Override
                protected void onFailure(Response response, String string, Exception e) {
                    file.delete();
                    Toast.makeText(LauncherActivity.this, R.string.splash_status_network_error, Toast.LENGTH_SHORT).show();
                    checkLocalDb();
                }
            });
        } catch (IOException e) {
            checkLocalDb();
        }
    }

    private void checkLocalDb() {
        // After a skip this returns at once, except for the call skip() makes before it sets the
        // flag.
        if (mSkipped) return;

        setStatus(R.string.splash_status_please_wait);
        // An outdated local database ends startup after a notice, without setting RESULT_OK.
        if (mDb.needUpdate()) {
            Toast.makeText(this, R.string.db_obsolate, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        mDb.cleanUp();
        checkAccount();
    }

    private void checkAccount() {
        // The login screen appears only when no account is known and the user has not opted out of
        // sign-in; opting out there is stored, so the screen is not shown again.
        if (mAccount == null && !PrefsUtil.skipSignIn(mPrefs)) {
            setContentView(R.layout.activity_launcher_login);
            mGoogleSignIn.setProgressView(this);
            findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGoogleSignIn.signIn(LauncherActivity.this);
                }
            });

            findViewById(R.id.skip_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsUtil.skipSignIn(mPrefs, true);
                    finishLauncher();
                }
            });
        } else {
            finishLauncher();
        }
    }

    private void finishLauncher() {
        setStatus(R.string.splash_status_please_wait);
        setResult(RESULT_OK);
        finish();
    }

    private void setLanguage() {
        // Uses the device language if it is in the supported list, otherwise en, and switches
        // resources to the stored preference only when that preference differs; for example, a
        // device language missing from the list becomes en, and a stored en then changes nothing.
        String lang = Locale.getDefault().getLanguage();
        Set<String> langSet = new TreeSet<>(Arrays.asList(getResources().getStringArray(R.array.lang_value)));
        if (!langSet.contains(lang))
            lang = new Locale("en").getLanguage();

        Locale loc = new Locale(PrefsUtil.lang(mPrefs));
        if (!lang.equals(loc.getLanguage())) {
            Locale.setDefault(loc);

            Configuration config = new Configuration();
            config.locale = loc;

            Resources res = getResources();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    private void showLanguage() {
        setContentView(R.layout.activity_launcher_lang);

        String lang = PrefsUtil.lang(mPrefs);
        String langs[] = getResources().getStringArray(R.array.lang_value);
        int langPos;
        // Looks up the stored language's index in the supported list; with three entries and no
        // match, langPos reaches 3 and is reset to 0, so the first entry is preselected.
        for (langPos = 0; langPos < langs.length; langPos++)
            if (langs[langPos].equals(lang)) break;

        if (langPos == langs.length)
            langPos = 0;

        final Spinner vLang = (Spinner) findViewById(R.id.language);
        vLang.setSelection(langPos);

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = vLang.getSelectedItemPosition();
                // The spinner position is used to index the lang_value array, so the spinner's
                // entries must be in the same order as that array.
                String lang = getResources().getStringArray(R.array.lang_value)[pos];

                PrefsUtil.lang(mPrefs, lang);

                startSplash();
            }
        });
    }
}
