/*
 * Import picker that, in modes 0 and 2, hides every file whose extension is not .ydk (in any
 * letter case), while directories stay visible so the user can navigate.
 */
package com.rentetec.ygodeck.filepicker;

import android.support.annotation.NonNull;

import com.nononsenseapps.filepicker.FilePickerFragment;

import java.io.File;

public class YgoImportFragment extends FilePickerFragment {
    private static final String EXTENSION = ".ydk";

    /**
     * Returns everything from the last dot of the whole path, dot included, or null when there is
     * no dot; "/a.b/deck" yields ".b/deck".
     */
    private String getExtension(@NonNull File file) {
        String path = file.getPath();
        int i = path.lastIndexOf(".");

        if (i < 0) {
            return null;
        } else {
            return path.substring(i);
        }
    }

    @Override
    protected boolean isItemVisible(final File file) {
        boolean ret = super.isItemVisible(file);

        if (ret && !isDir(file)) {
            if (mode == 0 || mode == 2) {

                // A null extension never equals ".ydk", so files without a dot are hidden.
                ret = EXTENSION.equalsIgnoreCase(getExtension(file));
            }
        }

        return ret;
    }
}
