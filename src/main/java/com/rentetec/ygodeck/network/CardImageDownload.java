/*
 * Downloads card images through the system DownloadManager and tracks their progress. A zip
 * download is unpacked into the card_images folder. checkCardImage then posts the size of each
 * stored image to the server, which answers with the indexes to fetch. downloadImages saves that
 * set to a file and enqueues the first eight images. Each finished image broadcast reaches
 * onReceive, which copies the file, enqueues the next set bit after the last recorded index and
 * refreshes a progress notification. Shared preferences hold the last enqueued index and a packed
 * total/progress value. An index of -1 ends the chain, whether it is stored when the set runs out
 * or by cancelDownload.
 */
package com.rentetec.ygodeck.network;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.util.OkHttpExecutor;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.BitSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class CardImageDownload extends BroadcastReceiver {
    /**
     * Set at the start of each onReceive; the instance helpers read it, so they depend on
     * onReceive having run first.
     */
    Context mContext;
    /**
     * Set in processDownloadedFile on the single-image path, before
     * showDownloadNotification(false) reads it; the cancel path does not need it.
     */
    SharedPreferences mPrefs;

    /**
     * Entry point after the server check: persists the set of indexes first because
     * downloadImages(context, from, max) reads it back from that file on every later broadcast.
     */
    public static void downloadImages(Context context, BitSet set) {
        try {
            // write down to keep in case the download cancelled
            // with 8 at a time, it might take a while
            ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("image_download_set", 0));
            try {
                out.writeObject(set);
            } finally {
                out.close();
            }

            // save progress
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Packs the total into the high 16 bits with progress zero in the low bits; 300 images
            // store 300 << 16 = 19660800, which showDownloadNotification splits back into total
            // 300 and progress 0.
            PrefsUtil.downloadProgress(prefs, set.cardinality() << 16);

            // start downloading
            downloadImages(context, 0, 8);
        } catch (Exception ex) {}
    }

    /**
     * Enqueues the archive of all images; its completion broadcast takes the zip branch of
     * processDownloadedFile.
     */
    public static void downloadZip(Context context) {
        Uri uri = Uri.parse("http://files.example/zip/cards.zip");
        DownloadManager.Request req = new DownloadManager.Request(uri)
                .setTitle(context.getString(R.string.download))
                .setDescription(context.getString(R.string.download_description))
                .setVisibleInDownloadsUi(false);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(req);
    }

    /**
     * Reads the saved set back and enqueues up to max images at set bits from the given index on.
     * Each index is recorded in preferences before the -1 check, so an exhausted set stores -1.
     * Example: with bits 3 and 9 set, from 0 and max 8, it enqueues 4010.jpg and 4016.jpg, then
     * stores -1 and stops.
     */
    public static void downloadImages(Context context, int from, int max) {
        try {
            ObjectInputStream in = new ObjectInputStream(context.openFileInput("image_download_set"));
            BitSet set;
            try {
                set = (BitSet) in.readObject();
            } finally {
                in.close();
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            for (int i = 0;i < max;i++) {
                from = set.nextSetBit(from);
                PrefsUtil.downloadIndex(prefs, from);
                if (from == -1) {
                    break;
                }
                // Bit index i maps to file name i + 4007; checkCardImage subtracts the same offset
                // when mapping names back to indexes.
                String image = (from + 4007) + ".jpg";
                Uri uri = Uri.parse("http://files.example/card_1_2/" + image);
                DownloadManager.Request req = new DownloadManager.Request(uri)
                        .setTitle(context.getString(R.string.download))
                        .setVisibleInDownloadsUi(false);
                downloadManager.enqueue(req);
                // Moves past the bit just enqueued so nextSetBit does not return it again.
                from += 1;
            }

        } catch (Exception ex) {}
    }

    /**
     * Stores -1 before removing downloads, so any completion broadcast still arriving computes
     * index 0 and stops the chain instead of enqueuing more.
     */
    public static void cancelDownload(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PrefsUtil.downloadIndex(prefs, -1);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only unfinished downloads are matched; the status constants are bit flags, so OR-ing
        // them selects all three states.
        DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(
                DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);
        Cursor c = manager.query(query);
        while (c.moveToNext()) {
            if (checkUri(c)) {
                long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                manager.remove(id);
            }
        }
        c.close();
    }

    /**
     * Returns true as soon as one pending, running or paused download comes from the image hosts;
     * the cursor is closed on both return paths.
     */
    public static boolean isRunning(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(
                DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);
        Cursor c = manager.query(query);
        while (c.moveToNext()) {
            if (checkUri(c)) {
                c.close();
                return true;
            }
        }
        c.close();
        return false;
    }

    /**
     * Narrows the system-wide download list to this class's downloads by host name in the URI.
     */
    private static boolean checkUri(Cursor c) {
        String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
        return uri.contains("legacy.example") || uri.contains("files.example");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        String action = intent.getAction();

        // The notification's content intent carries no action, so a tap on the progress
        // notification arrives here with a null action and cancels everything.
        if (action == null || action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            cancelDownload(context);
            showDownloadNotification(true);
        } else {
            // Looks up the finished download by id; only successful downloads from the image hosts
            // are processed, so a failed image enqueues no follow-up.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            Cursor c = manager.query(query);
            if (c.moveToFirst()) {
                if (checkUri(c) && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    processDownloadedFile(c);
                }
            }
            c.close();
        }
    }

    /**
     * A zip download starts the per-image round; a single image is copied into card_images under
     * the last URI path segment and triggers the next one.
     */
    private void processDownloadedFile(Cursor c) {
        String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
        String local = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        InputStream src = uri2Stream(local);
        if (uri.endsWith(".zip")) { // zip file
            File dest = new File(mContext.getFilesDir(), "card_images");
            unzip(src, dest);
            // Runs after unpacking so the size check sees the extracted files; a null or empty
            // answer starts nothing.
            checkCardImage(mContext, new CheckCardImageResult() {
                @Override
                public void onResult(boolean success, BitSet set) {
                    if (success && set != null && set.cardinality() > 0) {
                        downloadImages(mContext, set);
                    }
                }
            });
        } else {
            String filename = uri.substring(uri.lastIndexOf('/') + 1, uri.length());
            File dest = new File(mContext.getFilesDir(), "card_images/" + filename);
            copy(src, dest);

            mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Last enqueued index; it is -1 once the set is exhausted or cancelled, so index
            // becomes 0 and the else branch removes the notification.
            int index = PrefsUtil.downloadIndex(mPrefs);
            index += 1;

            if (index > 0) {
                // Enqueues the next set bit after the last one recorded.
                downloadImages(mContext, index, 1);
                // show notification again
                showDownloadNotification(false);
            } else {
                showDownloadNotification(true);
            }
        }
    }

    private void showDownloadNotification(boolean cancel) {
        NotificationManager notifMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (cancel) {
            notifMgr.cancel(0);
        } else {
            int i = PrefsUtil.downloadProgressIncrement(mPrefs);
            // The high 16 bits hold the total and the low 16 bits the progress, as packed in
            // downloadImages(Context, BitSet); each part is masked to 16 bits.
            int total = (i >> 16) & 0xffff;
            int progress = i & 0xffff;

            // An explicit intent with no action, which onReceive reads as a cancel request.
            Intent intent = new Intent(mContext.getApplicationContext(), CardImageDownload.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);

            // Id 0 matches the cancel(0) above, so each update replaces the same notification.
            notifMgr.notify(0, new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(mContext.getString(R.string.download_progress_title, progress, total))
                    .setContentText(mContext.getText(R.string.download_description))
                    .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    .setProgress(total, progress, false)
                    .setContentIntent(pendingIntent)
                    .build());
        }
    }

    /**
     * Content URIs go through the ContentResolver and others are parsed as file URIs; any failure
     * yields null, which copy returns on without writing.
     */
    private InputStream uri2Stream(String uri) {
        InputStream stream = null;
        try {
            if (uri.startsWith("content")) {
                stream = mContext.getContentResolver().openInputStream(Uri.parse(uri));
            } else {
                stream = new FileInputStream(new File(new URI(uri)));
            }
        } catch (Exception ex) {}
        return stream;
    }

    /**
     * Copies in 1 KB chunks and closes both streams in finally, including the source opened by
     * uri2Stream.
     */
    private void copy(InputStream src, File dest) {
        if (src == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int len;
            while ((len = src.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(src);
            closeQuietly(out);
        }
    }

    private void unzip(InputStream src, File dest) {
        ZipInputStream zin = null;
        try {
            //create target location folder if not yet exists
            dest.mkdir();

            //get zip file content
            zin = new ZipInputStream(src);

            //list files in zip
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                File f = new File(dest, ze.getName());

                // skip entries that would land outside the target folder
                if (!f.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) {
                    continue;
                }

                if (ze.isDirectory()) {
                    // dir
                    f.mkdir();
                } else {
                    // file
                    FileOutputStream out = new FileOutputStream(f);
                    try {
                        byte[] buffer = new byte[1024];
                        int r;
                        while ((r = zin.read(buffer)) != -1) {
                            out.write(buffer, 0, r);
                        }
                        zin.closeEntry();
                    } finally {
                        out.close();
                    }
                }
            }
            zin.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(zin);
            closeQuietly(src);
        }
    }

    /**
     * Swallows close errors so cleanup in finally blocks cannot throw; null is ignored for streams
     * that were never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    // -------------
    // check card image
    // -------------
    public interface CheckCardImageResult {
        void onResult(boolean success, BitSet set);
    }

    /**
     * Collects file sizes off the main thread in doInBackground, then builds and sends the request
     * in onPostExecute.
     */
    public static void checkCardImage(final Context context, final CheckCardImageResult result) {
        new AsyncTask<Void, Void, long[]>() {
            @Override
            protected long[] doInBackground(Void... voids) {
                File container = new File(context.getFilesDir(), "card_images");
                File[] files = container.listFiles();
                long[] fileSizes = null;
                if (files != null && files.length != 0) {
                    // Slot n - 4007 holds the size of file n.jpg, so names 4007 to 16006 fit, and
                    // slots without a file stay 0. The last four characters of the name are
                    // dropped as the extension. Example: 4010.jpg fills slot 3.
                    fileSizes = new long[12000];
                    for (File f : files) {
                        String name = f.getName();
                        fileSizes[Integer.parseInt(name.substring(0, name.length() - 4)) - 4007] = f.length();
                    }
                }
                return fileSizes;
            }

            @Override
            protected void onPostExecute(long[] fileSizes) {
                if (fileSizes == null) {
                    // No local images gives success with a null set, which processDownloadedFile
                    // treats as nothing to download.
                    result.onResult(true, null);
                    return;
                }
                // Arrays.toString yields a bracketed comma list such as [0, 5120, 0], which is
                // valid JSON array text.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), Arrays.toString(fileSizes));
                Request request = new Request.Builder().url(SyncHelper.SERVER).post(body).build();
                OkHttpExecutor.execute(request, new OkHttpExecutor() {
                    @Override
                    protected void onSuccess(Response response, String body) throws Exception {
                        JSONArray array = new JSONArray(body);
                        BitSet bs = new BitSet(array.length());
                        for (int i = 0;i < array.length();i++) {
                            // Element i equal to 1 marks image index i for download; any other
                            // value or a non-number leaves the bit clear.
                            bs.set(i, array.optInt(i) == 1);
                        }
                        result.onResult(true, bs);
                    }

                    @Override
                    protected void onFailure(Response response, String responseBody, Exception e) {
                        result.onResult(false, null);
                    }
                });
            }
        }.execute();
    }
}
