/*
 * Shows every stored deck in a list loaded from DbAdapter and keeps the chosen deck's id in shared
 * preferences through PrefsUtil. Tapping a row selects that deck. The footbar and the context menu
 * inflate the same menu and always act on the selected deck read from preferences, not on a
 * pressed row. Each edit dialog writes to the database, sets mNeedSync, reselects a deck and
 * reloads the list, and onPause turns pending edits into one sync request. mDialog holds the
 * dialog on screen so its button handlers can read the name field and onStop can dismiss it.
 */
package com.rentetec.ygodeck;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentetec.ygodeck.adapter.ListAdapter;
import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.filepicker.YgoFilePickerActivity;
import com.rentetec.ygodeck.listener.CardNumberListener;
import com.rentetec.ygodeck.model.Deck;
import com.rentetec.ygodeck.model.Ydk;
import com.rentetec.ygodeck.network.SyncHelper;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.MyAsyncTask;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.io.File;
import java.util.List;

public class DecksFragment extends ListFragment implements CardNumberListener, Toolbar.OnMenuItemClickListener {

    /**
     * Holds the last loaded list and stays unchanged until updateDecks finishes, which the delete
     * handler relies on.
     */
    DecksAdapter mAdapter;
    DbAdapter mDb;
    SharedPreferences mPrefs;
    Dialog mDialog;
    Toolbar mFootbar;
    /**
     * Set by any create, copy, rename or delete and cleared once onPause has requested a sync, so
     * several edits in one visit lead to one request.
     */
    boolean mNeedSync;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_decks, container, false);
        mFootbar = (Toolbar) view.findViewById(R.id.footbar);
        mFootbar.inflateMenu(R.menu.decks_context);
        mFootbar.setOnMenuItemClickListener(this);
        // Registered on the root view, so a long press opens the same actions the footbar offers.
        registerForContextMenu(view);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mDb = new DbAdapter(getActivity());
        mAdapter = new DecksAdapter();
        setListAdapter(mAdapter);
        // Filling the list starts here, while the check for a missing deck waits until onResume.
        updateDecks();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a user who still has no selected deck is asked
        // again.
        checkMustHaveDeckDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNeedSync) {
            SyncHelper.requestSync(getContext());
            mNeedSync = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps a dialog from outliving the visible fragment; a needed
        // must-have-deck dialog is rebuilt on the next onResume.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.decks, menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.decks_context, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context menu picks go through the same handler as the footbar, so both ignore which row
        // was pressed.
        return onMenuItemClick(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_new:
                showCreateDeckDialog();
                break;

            case R.id.action_statistic:
                Helper.replaceFragment(this, new DecksStatFragment(), item.getTitle());
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        // The target is always the selected deck from preferences. If none is stored or found,
        // every item, including unknown ones, is reported handled and nothing happens.
        Deck deck = mDb.getDeck(PrefsUtil.deck(mPrefs));

        if (deck != null) {
            switch (item.getItemId()) {
                case R.id.action_copy:
                    showCopyDialog(deck);
                    break;

                case R.id.action_rename:
                    showRenameDialog(deck);
                    break;

                case R.id.action_delete:
                    showDeleteDialog(deck);
                    break;

                case R.id.action_export:
                    showExportDialog(deck);
                    break;

                case R.id.action_share:
                    showShareDeckDialog(deck);
                    break;

                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        }

        return handled;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        selectDeck(mAdapter.getItem(position));
    }

    @Override
    public void onUpdated() {
        updateDecks();
    }

    @Override
    public void onListTypeChanged() {
    }

    /**
     * Stores the deck's id as the selection, or an empty id for null, and redraws the rows so the
     * check mark moves. The deck is first reread from the database by id, so listeners see its
     * stored state. For a non-null deck it then refreshes the activity's spinner and calls
     * onUpdated on every fragment in the manager that implements CardNumberListener; this fragment
     * is one, so if it is listed there its own list reloads too.
     */
    private void selectDeck(Deck deck) {
        if (deck != null) {
            deck = mDb.getDeck(deck.id);
            PrefsUtil.deck(mPrefs, deck.id);
        } else {
            PrefsUtil.deck(mPrefs, "");
        }
        mAdapter.notifyDataSetChanged();

        if (deck != null) {
            ((MainActivity) getActivity()).updateDeckSpinner();

            List<Fragment> fragments = getFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CardNumberListener) {
                    CardNumberListener listener = (CardNumberListener) fragment;
                    listener.onUpdated();
                }
            }
        }
    }

    /**
     * getDecks runs in doInBackground and the result reaches the adapter in onPostExecute, so the
     * list changes only after the task ends; code that reads the adapter right after calling this
     * still sees the old items.
     */
    private void updateDecks() {
        new MyAsyncTask<List<Deck>>() {
            @Override
            protected List<Deck> doInBackground(Void... params) {
                return mDb.getDecks();
            }

            @Override
            protected void onPostExecute(List<Deck> decks) {
                mAdapter.setItems(decks);
            }
        }.execute();
    }

    private void checkMustHaveDeckDialog() {
        // The dialog cannot be cancelled. OK leads to the create dialog, whose cancel button calls
        // back here, so the loop ends only once a deck is selected.
        if (!PrefsUtil.hasDeck(mPrefs)) {
            mDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.deck_must_title)
                    .setMessage(R.string.deck_must_msg)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showCreateDeckDialog();
                        }
                    })
                    .setCancelable(false).create();
            mDialog.show();
        }
    }

    /**
     * Only an empty string is rejected, with a toast; a name of spaces such as "  " passes and is
     * stored as typed.
     */
    private boolean checkTextValue(String value) {
        boolean valid = false;

        if (value.isEmpty()) {
            Toast.makeText(getContext(), R.string.error_empty_string, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }

        return valid;
    }

    private void showCreateDeckDialog() {
        mDialog = new AlertDialog.Builder(getActivity())
                .setView(R.layout.view_create_deck)
                .setTitle(R.string.deck_create_title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The field is read through mDialog, which still points at this dialog
                        // because the built dialog is assigned before show.
                        String name = ((TextView) mDialog.findViewById(R.id.name)).getText().toString();

                        if (checkTextValue(name)) {
                            Deck deck = mDb.createDeck(name);

                            mNeedSync = true;
                            selectDeck(deck);
                            updateDecks();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling while no deck is selected reopens the must-have dialog;
                        // otherwise this does nothing.
                        checkMustHaveDeckDialog();
                    }
                })
                .setCancelable(false).create();
        mDialog.show();
    }

    private void showCopyDialog(final Deck deck) {
        mDialog = new AlertDialog.Builder(getActivity())
                .setView(R.layout.view_create_deck)
                .setTitle(R.string.deck_copy_title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = ((TextView) mDialog.findViewById(R.id.name)).getText().toString();

                        if (checkTextValue(name)) {
                            Deck newDeck = mDb.copyDeck(deck, name);

                            mNeedSync = true;
                            selectDeck(newDeck);
                            updateDecks();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
        mDialog.show();
    }

    private void showDeleteDialog(final Deck deck) {
        mDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.deck_delete_title)
                .setMessage(R.string.deck_delete_msg)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDb.deleteDeck(deck);
                        mNeedSync = true;

                        // A new selection is needed only when the deleted deck was the selected
                        // one. The adapter still holds the list from before the delete, so a count
                        // above one means another deck remains, and index 0 may be the deleted
                        // deck itself. With decks A, B, C and A deleted, B is chosen; with C
                        // deleted, A is chosen.
                        if (deck.id.equals(PrefsUtil.deck(mPrefs))) {
                            if (mAdapter.getCount() > 1) {
                                Deck firstDeck = mAdapter.getItem(0);

                                if (deck.equals(firstDeck)) {
                                    selectDeck(mAdapter.getItem(1));
                                } else {
                                    selectDeck(firstDeck);
                                }
                            } else {
                                // The last deck was removed, so the selection is cleared and the
                                // blocking dialog asks for a new deck.
                                selectDeck(null);
                                checkMustHaveDeckDialog();
                            }
                        }

                        updateDecks();
                    }
                })
                .setNegativeButton(android.R.string.no, null).create();
        mDialog.show();
    }

    private void showRenameDialog(final Deck deck) {
        // The dialog is shown at once rather than only created, because the name field exists only
        // after show; the current name is filled in right after.
        mDialog = new AlertDialog.Builder(getActivity())
                .setView(R.layout.view_create_deck)
                .setTitle(R.string.deck_rename_title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = ((TextView) mDialog.findViewById(R.id.name)).getText().toString();

                        if (checkTextValue(name)) {
                            // The passed Deck object is changed in place before it is saved and
                            // reselected.
                            deck.name = name;
                            mDb.updateDeck(deck);
                            mNeedSync = true;
                            selectDeck(deck);
                            updateDecks();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
        ((TextView) mDialog.findViewById(R.id.name)).setText(deck.name);
    }

    private void showExportDialog(Deck deck) {
        // Opens the file picker with the deck id under the extra key "id". The request code 6 goes
        // through the activity, so the result arrives in the activity's onActivityResult, not in
        // this fragment.
        Intent intent = new Intent(getActivity(), YgoFilePickerActivity.class);
        intent.putExtra("id", deck.id);
        getActivity().startActivityForResult(intent, 6);
    }

    private void showShareDeckDialog(final Deck deck) {
        mDialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.share_deck_title, deck.name))
                .setMessage(R.string.share_deck_message)
                .setPositiveButton("TXT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The positive button writes a .ydk.txt file and the negative one a .ydk
                        // file; both hold the same content.
                        shareDeck(deck, ".ydk.txt");
                    }
                })
                .setNegativeButton("YDK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        shareDeck(deck, ".ydk");
                    }
                }).show();
    }

    private void shareDeck(Deck deck, String ext) {
        try {
            // Characters other than ASCII letters, digits, dot and hyphen become underscores, e.g.
            // "Blue Eyes!" becomes "Blue_Eyes_".
            String filename = deck.name.replaceAll("[^a-zA-Z0-9.-]", "_");
            // createTempFile adds random digits between name and extension. It throws for a prefix
            // under three characters, e.g. a deck named "AB", and the catch below then ends the
            // share with a message.
            File file = File.createTempFile(filename, ext, getContext().getCacheDir());
            // Serializes the deck's cards in YDK form into the cache file.
            Ydk ydk = mDb.getDeckCardSerial(deck.id);
            ydk.write(file);
            mDb.close();

            // getUriForFile throws unless the authority string matches a FileProvider the app
            // declares; the catch then shows the error.
            Uri uri = FileProvider.getUriForFile(getContext(), "com.rentetec.ygodeck", file);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_deck_title, deck.name)));
        } catch (Exception e) {
            // Any failure in naming, writing or sending ends the share with the exception text
            // shown as a toast.
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each row is one text line: the deck name, a check icon at the end for the selected deck, and
     * red text for a deck whose valid flag is false.
     */
    class DecksAdapter extends ListAdapter<Deck> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), android.R.layout.simple_list_item_1, null);
            }

            Deck deck = getItem(position);
            // Passing 0 as the drawable id clears the icon, which matters when a recycled row
            // showed the check before.
            int selected = deck.id.equals(PrefsUtil.deck(mPrefs)) ? R.drawable.ic_check_24dp : 0;
            TextView text = (TextView) convertView.findViewById(android.R.id.text1);
            text.setText(deck.name);
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected, 0);
            text.setTextColor(deck.valid ? Color.WHITE : Color.RED);

            return convertView;
        }
    }

}
