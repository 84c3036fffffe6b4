/*
 * Hosts the deck file picker and returns its result. getFragment chooses the export or import
 * fragment from the "export" extra, which defaults to export, and starts it at the external
 * storage root. onFilePicked sends the chosen Uri back with RESULT_OK, copies the caller's "id"
 * extra into the result and closes the activity.
 */
package com.rentetec.ygodeck.filepicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.nononsenseapps.filepicker.FilePickerFragment;

import java.io.File;

public class YgoFilePickerActivity extends AbstractFilePickerActivity<File> {
    public static final String ARG_ID = "id";
    public static final String ARG_EXPORT = "export";

    FilePickerFragment mFragment;

    @Override
    public void onFilePicked(Uri file) {
        Intent i = new Intent();
        // Echoing the caller's id lets the receiving screen match the result to its request.
        i.putExtra(ARG_ID, getIntent().getStringExtra(ARG_ID));
        i.setData(file);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected AbstractFilePickerFragment<File> getFragment(
            final String startPath, final int mode, final boolean allowMultiple,
            final boolean allowCreateDir
    ) {
        boolean export = getIntent().getBooleanExtra(ARG_EXPORT, true);
        mFragment = export ? new YgoExportFragment() : new YgoImportFragment();
        // The startPath argument is ignored; browsing always begins at the external storage
        // directory.
        mFragment.setArgs(Environment.getExternalStorageDirectory().getPath(), mode, allowMultiple, allowCreateDir);
        return mFragment;
    }
}
