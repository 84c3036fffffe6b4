/*
 * Builds the export screen, where the user picks a target directory and types a file name.
 * onCreateView inflates a custom layout and wires its toolbar, its file list (filled through the
 * library's FileItemAdapter) and its OK/cancel buttons to the inherited handlers. When the library
 * turns the chosen directory into a Uri, toUri appends the typed name, made filesystem-friendly
 * and ending in .ydk. setArgs ignores the caller's options and always applies mode 1 with a single
 * selection and folder creation allowed.
 */
package com.rentetec.ygodeck.filepicker;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nononsenseapps.filepicker.FileItemAdapter;
import com.nononsenseapps.filepicker.FilePickerFragment;
import com.rentetec.ygodeck.R;

import java.io.File;

public class YgoExportFragment extends FilePickerFragment implements View.OnClickListener {
    /**
     * Name field read by toUri; it is assigned only in onCreateView, so toUri needs the view to
     * exist first.
     */
    TextView mFilenameView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_export, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // mAdapter is the inherited field through which the library loads directory contents.
        mAdapter = new FileItemAdapter<>(this);
        mRecyclerView.setAdapter(mAdapter);

        View v;

        v = view.findViewById(R.id.cancel);
        v.setOnClickListener(this);

        v = view.findViewById(R.id.ok);
        v.setOnClickListener(this);

        mFilenameView = (TextView) view.findViewById(R.id.name);

        mCurrentDirView = (TextView) view.findViewById(R.id.current_dir);
        // mCurrentPath can still be null when the view is built, so the path label is only filled
        // once a path is known.
        if (mCurrentPath != null && mCurrentDirView != null) {
            mCurrentDirView.setText(getFullPath(mCurrentPath));
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                onClickOk(v);
                break;
            case R.id.cancel:
                onClickCancel(v);
                break;
        }
    }


    @Override
    public Uri toUri(File file) {
        // Every character outside letters, digits, dot and dash becomes an underscore, e.g. "My
        // Deck!" becomes "My_Deck_" and then "My_Deck_.ydk".
        String name = mFilenameView.getText().toString().replaceAll("[^a-zA-Z0-9.-]", "_");
        // The check is case-sensitive, so "deck.YDK" becomes "deck.YDK.ydk".
        if (!name.endsWith(".ydk")) {
            name += ".ydk";
        }
        // The File passed in is used as the parent directory of the new file.
        file = new File(file, name);
        return super.toUri(file);
    }

    @Override
    public void setArgs(String startPath, int mode, boolean allowMultiple, boolean allowDirCreate) {
        /* force mode 1, single selection, and allow dir create */
        super.setArgs(startPath, 1, false, true);
    }
}
