/*
 * Shows a full-size image for the card passed in the intent under `"card"`. `loadImage` downloads
 * the card's wiki page to a temporary file and parses it with Jsoup to find the card image
 * address. It then passes that address to Universal Image Loader, which fills the photo view and
 * drives the progress bar. A failed page request, a page without the image element, or a failed
 * image download each show a network-error toast and close the activity.
 */
package com.rentetec.ygodeck;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.util.OkHttpExecutor;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.parceler.Parcels;

import uk.co.senab.photoview.PhotoView;

public class PreviewActivity extends AppCompatActivity {

    Card mCard;
    @BindView(R.id.preview)
    PhotoView vPhoto;
    @BindView(R.id.progress)
    ProgressBar vProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);

        // The extra must have been wrapped with `Parcels.wrap` for `unwrap` to rebuild the card.
        mCard = Parcels.unwrap(getIntent().getParcelableExtra("card"));
        loadImage();
    }

    private void loadImage() {

        // The page name is taken directly from the card's `wikia` field.
        final String uri = "http://yugioh.wikia.com/wiki/" + mCard.wikia;
        Request.Builder req = new Request.Builder()
                .url(uri)
                .get();

        try {
            // The temporary file is handed to `OkHttpExecutor`, whose `onSuccess` receives a
            // `File` that is parsed as the page.
            File tempFile = File.createTempFile("card", "");
            OkHttpExecutor.execute(req.build(), new OkHttpExecutor(tempFile) {
                @Override
                protected void onSuccess(Response response, File file) throws Exception {
                    // The page URL is given as the base URI and `UTF8` as the charset for parsing.
                    org.jsoup.nodes.Document doc = Jsoup.parse(file, "UTF8", uri);

                    // get img url and remove revision
                    String src = doc.select(".cardtable-cardimage img").attr("src").replaceAll("/revision/.*", "");
                    // If no element matches, `attr` yields an empty string, which is treated as a
                    // failure; otherwise, for example, `.../Card.png/revision/latest` is trimmed
                    // to `.../Card.png`.
                    if (src.isEmpty())
                        loadFailed();
                    else
                        loadImage(src);
                }

                @Override
                protected void onFailure(Response response, String error, Exception e) {
                    loadFailed();
                }
            });

        } catch (Exception ioe) {
            // ignored
        }
    }

    private void loadImage(String src) {
        // Disk caching lets a second preview of the same image skip the download.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(src, vPhoto, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                loadFailed();
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // The first progress callback switches the bar from indeterminate to determinate,
                // and the maximum is reset to `total` on every update.
                vProgress.setIndeterminate(false);
                vProgress.setMax(total);

                // The animated `setProgress(int, boolean)` overload exists only from API 24, so
                // older devices use the plain form.
                if (Build.VERSION.SDK_INT >= 24)
                    vProgress.setProgress(current, true);
                else vProgress.setProgress(current);
            }
        });
    }

    private void loadFailed() {
        Toast.makeText(this, R.string.splash_status_network_error, Toast.LENGTH_LONG).show();
        finish();
    }
}
