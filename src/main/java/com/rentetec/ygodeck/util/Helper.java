/*
 * Static helpers used across the app's screens: banner ads, fragment swaps that carry a title,
 * filling card views, ids, dates, unit conversion and image loading. showAds reuses an AdView
 * already in the layout under R.id.adView, or falls back to showSmartBanner, which builds one and
 * attaches it to R.id.root only once an ad has loaded; hideAds looks up that same id. prepareTitle
 * stores a title under the "title" argument key, and setTitle later reads it back. The only shared
 * state is the lazily built GMT date format.
 */
package com.rentetec.ygodeck.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.uuid.EthernetAddress;
import com.fasterxml.uuid.Generators;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.model.Card;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Helper {

	/**
	 * Built by the first getDate call and reused for every later call, always set to GMT.
	 */
	private static DateFormat dateFormat;

//  =============================================================================
//  ad
//  =============================================================================

    public static AdView showSmartBanner(final Activity activity) {
        // The banner gets the adView id so that later showAds and hideAds calls can find it in the
        // layout.
        final ViewGroup parent = (ViewGroup) activity.findViewById(R.id.root);
        final AdView adView = new AdView(activity.getBaseContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setId(R.id.adView);

        // Bottom alignment applies only when root is a RelativeLayout; other parents receive the
        // view with default layout params.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adView.setLayoutParams(layoutParams);
        }

        adView.loadAd(adRequest());

        // The view joins the hierarchy only after an ad loads, so no space is taken while loading.
        // A second load would add an already attached view, which throws; the empty catch absorbs
        // that.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                try {
                    parent.addView(adView);
                } catch (Exception ignored) {
                }
            }
        });
        return adView;
    }

    public static AdView showAds(Activity activity) {
        // An AdView declared in the layout is reused and made visible only once an ad loads;
        // without one, a banner is created and attached.
        AdView adView = (AdView) activity.findViewById(R.id.adView);
        if (adView != null) {
            adView.loadAd(adRequest());

            final AdView view = adView;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    view.setVisibility(View.VISIBLE);
                }
            });
        } else {
            adView = showSmartBanner(activity);
        }
        return adView;
    }

    /**
     * Hides and destroys the ad view found by id, and does nothing when there is none.
     */
    public static void hideAds(Activity activity) {
        AdView adView = (AdView) activity.findViewById(R.id.adView);
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.destroy();
        }
    }

    /**
     * Each call builds a fresh request; the listed device ids receive test ads.
     */
    public static AdRequest adRequest() {
        return new AdRequest.Builder()
                .addTestDevice("42160E0B878EBC413BDA9862D3904168")
                .addTestDevice("776E8CA8699B336DD140196CE4F50CDD")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
    }

    /**
     * Zero and negative stats print as an empty string: 0 gives "" and 2500 gives "2500".
     */
    public static String cardValue(int value) {
        if (value <= 0) {
            return "";
        } else {
            return String.valueOf(value);
        }
    }

    public static void recreateActivity(Activity activity) {
        // recreate() exists from Honeycomb on; older versions restart by finishing the activity
        // and relaunching its own intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.recreate();
        } else {
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
    }

    public static int getAppVersion(Context context) {
        try {
            // Reads versionCode of the app's own package. That lookup is not expected to fail, so
            // the checked exception is rethrown as a RuntimeException.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static String uuid(){
        //TimeBasedGenerator
        String uuid = Generators.timeBasedGenerator(EthernetAddress.fromInterface()).generate().toString().toUpperCase();
        // Reorders the hex groups so the time fields lead: time-high and version (chars 14-18),
        // time-mid (9-13), time-low (0-8), clock sequence (19-23), then node (24 on). The result
        // is 32 uppercase hex digits with no dashes, and string order follows timestamp order.
        return uuid.substring(14,18) + uuid.substring(9,13) + uuid.substring(0,8) + uuid.substring(19,23) + uuid.substring(24);
    }

    public static byte[] hex2Bytes(String s){
        int len = s.length();
        byte[] data = new byte[len / 2];
        // Reads two hex characters per byte, high nibble first, so "0aFF" gives {0x0A,
        // (byte)0xFF}. Odd-length input throws StringIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    /**
     * Returns the current time as yyyy-MM-dd HH:mm:ss in GMT, whatever the device time zone.
     */
    public static String getDate() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return dateFormat.format(new Date());
    }

    public static void replaceFragment(Fragment current, Fragment newFragment) {
        // Swaps the fragment in R.id.container and pushes the change onto the back stack, named by
        // the current depth ("0" for the first push, then "1"), so Back restores the previous
        // fragment. Only current's activity is used.
        FragmentManager fm = current.getActivity().getSupportFragmentManager();
        fm.beginTransaction()
                .replace(R.id.container, newFragment)   // remove current from layer.
                .addToBackStack("" + fm.getBackStackEntryCount())
                .commit();
    }

    public static void replaceFragment(Fragment current, Fragment newFragment, CharSequence title) {
        replaceFragment(current, prepareTitle(newFragment, title));
    }

    /**
     * Creates the arguments Bundle when it is missing, then returns the same fragment so it can go
     * straight into replaceFragment.
     */
    public static Fragment prepareTitle(Fragment fragment, CharSequence title) {
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putCharSequence("title", title);
        return fragment;
    }

    public static void setTitle(Fragment fragment) {
        // Applies a title stored by prepareTitle to the hosting activity; a fragment without
        // arguments or a title leaves the activity title unchanged.
        if (fragment.getArguments() != null) {
            CharSequence title = fragment.getArguments().getCharSequence("title");
            if (title != null) {
                fragment.getActivity().setTitle(title);
            }
        }
    }

    /**
     * Indexed by ban value plus 2, which covers -2 to 3. Entries of 0 mean no drawable, so only
     * bans 0, 1 and 2 show an icon.
     */
    static int[] BAN_IMAGES = {0,0,R.drawable.ban_0, R.drawable.ban_1, R.drawable.ban_2, 0};
    static int[] BAN_IMAGES_OCG = {0,0,R.drawable.ban_ocg_0, R.drawable.ban_ocg_1, R.drawable.ban_ocg_2, 0};

    private static void setBanIcon(TextView view, int ban, int[] icons) {
        // Ban 1 picks index 3 (ban_1 or ban_ocg_1). A value outside -2..3 throws
        // ArrayIndexOutOfBoundsException, and any value outside 0..2 hides the view.
        view.setCompoundDrawablesWithIntrinsicBounds(icons[ban+2], 0, 0, 0);
        view.setVisibility(ban<0||ban>2?View.GONE:View.VISIBLE);
    }

    public static void setBanIcon(TextView tcgView, TextView ocgView, Card card) {
        setBanIcon(tcgView, card.banTcg, BAN_IMAGES);
        setBanIcon(ocgView, card.banOcg, BAN_IMAGES_OCG);
    }

    public static void setBasicCardInfo(Card card, TextView name1, TextView name2, TextView attr, TextView atk, TextView serial) {
        name1.setText(card.getName());
        // Italic marks a card shown under its English name (isUseNameEn), bold marks any other.
        name1.setTypeface(null, card.isUseNameEn?Typeface.ITALIC:Typeface.BOLD);

        // The second name view is optional, and it is hidden when there is no alternate name.
        if (name2 != null) {
            String nameAlt = card.getNameAlt();
            name2.setText(nameAlt);
            name2.setVisibility(TextUtils.isEmpty(nameAlt) ? View.GONE : View.VISIBLE);
        }

        attr.setText(card.getAttributeType());

        //monster
        atk.setText(card.getAttackDefend());
        // Attack and defence text is shown only for monsters.
        atk.setVisibility(!card.isMonster()?View.GONE:View.VISIBLE);

        serial.setText(card.getSerial());
    }

    public static void addAccount(Context ctx, String email) {
        // Registers the email as an account of type com.rentetec.ygodeck, with no password and no
        // extras.
        Account account = new Account(
                email, "com.rentetec.ygodeck");
        AccountManager accountManager = (AccountManager) ctx.getSystemService(Context.ACCOUNT_SERVICE);
        accountManager.addAccountExplicitly(account, null, null);
    }

    public static Gson gson() {
        // Builds a new Gson on each call that maps camelCase fields to snake_case JSON keys, for
        // example photoUrl to photo_url.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    public static void image(String url, ImageView view, int errResource) {
        // The same errResource is shown while loading, on failure and for an empty URL; loaded
        // images are cached in memory and on disk.
        DisplayImageOptions defaultImageOpt = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(errResource)
                .showImageOnFail(errResource).showImageForEmptyUri(errResource).build();
        ImageLoader.getInstance().displayImage(url, view, defaultImageOpt);
    }

    public static void drawable(Context ctx, View view, int resId, int colorId) {
        // Only below Marshmallow is the drawable tinted here and set as the start compound
        // drawable of a TextView; on M and later nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Drawable d = ContextCompat.getDrawable(ctx, resId);
            ColorStateList color = ContextCompat.getColorStateList(ctx, colorId);
            DrawableCompat.setTintList(d, color);
            if (view instanceof TextView) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            }
        }
    }

    public static int dp2px(int dp, Context context) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 160 dpi is the baseline where 1dp equals 1px: 8dp at 480 dpi gives 480*8/160 = 24px, and
        // integer division truncates.
        return dm.densityDpi * dp / 160;
    }

    public static int px2dp(int px, Context context) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The inverse of dp2px: 24px at 480 dpi gives 24*160/480 = 8dp, truncated toward zero.
        return px * 160 / dm.densityDpi;
    }

    public static void viewUri(Fragment fragment, String uri) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(uri));
        // Checks that some app handles the VIEW intent before starting it, which avoids
        // ActivityNotFoundException; otherwise a short toast is shown.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager())!=null) {
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity(), R.string.alert_no_viewer, Toast.LENGTH_SHORT).show();
        }
    }

    public static Drawable resArray2Drawable(Resources res, int tids, int index) {
        final TypedArray ta = res.obtainTypedArray(tids);
        Drawable d = null;
        // A missing or non-drawable entry yields null instead of throwing, and the typed array is
        // recycled in both cases.
        try {
            d = ta.getDrawable(index);
        } catch (Exception ignored) {}
        ta.recycle();
        return d;
    }
}
