/*
 * Screen that edits the card filters of one list. onCreate reads the "type" and "id" extras, opens
 * the preference file for that type and lets each filter load its saved state. initValues then
 * counts matching cards in the database and gives each selector the number of cards behind each
 * option. Every pause saves all filters, the reset menu item clears them, and going back returns
 * RESULT_OK with the launching intent.
 */
package com.rentetec.ygodeck.filter;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.db.DbAdapter;

public class FilterActivity extends AppCompatActivity {
    SharedPreferences mPrefs;
    /**
     * Order matters: initValues sends count rows 0 to 4 to the first five entries and casts them
     * to FilterSelector.
     */
    Filter[] mFilters;
    int mType;
    long mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Missing extras default to type 2 and id 0.
        mType = getIntent().getIntExtra("type", 2);
        mId = getIntent().getLongExtra("id", 0);
        // A separate preference file for each list type keeps filter settings apart between types.
        mPrefs = getSharedPreferences("filter2." + mType, MODE_PRIVATE);

        mFilters = new Filter[] {
            (Filter) findViewById(R.id.color),
            (Filter) findViewById(R.id.attribute),
            (Filter) findViewById(R.id.type),
            (Filter) findViewById(R.id.spell),
            (Filter) findViewById(R.id.type2),
            (Filter) findViewById(R.id.attack),
            (Filter) findViewById(R.id.defend),
            (Filter) findViewById(R.id.level),
            (Filter) findViewById(R.id.pendulum),
            (Filter) findViewById(R.id.link),
            (Filter) findViewById(R.id.marker),
        };

        for (Filter f : mFilters) {
            f.loadPreference(mPrefs);
        }

        initValues();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause stores the state whether the screen is left by back, home or another
        // app.
        for (Filter f : mFilters) {
            f.savePreference(mPrefs);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_reset:
                for (Filter f : mFilters) {
                    f.reset();
                }
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        // The original intent goes back as the result, so the caller gets its own type and id
        // extras again.
        setResult(RESULT_OK, getIntent());
        super.onBackPressed();
    }

    private void initValues() {
        DbAdapter db = new DbAdapter(this);
        // Cursor columns by index: 0 a card count added as a weight, 1 color, 2 attribute, 3 type,
        // 4 a type2 bit field.
        Cursor c = db.getListInfo(mType, mId);

        int val, color, attribute, type, type2;
        // Five count rows of 34 slots each; any color, attribute or type value of 34 or more
        // causes ArrayIndexOutOfBoundsException.
        int[][] values = new int[5][34];
        while (c.moveToNext()) {
            val = c.getInt(0);
            color = c.getInt(1);
            attribute = c.getInt(2);
            type = c.getInt(3);
            type2 = c.getInt(4);

            values[0][color] += val;
            values[1][attribute] += val;
            values[2][type] += val;
            // Type is tallied twice because both the type and the spell selectors use the type
            // column as their index.
            values[3][type] += val;

            // The type2 breakdown is only counted for colors below 7.
            if (color < 7) {
                // Cards with bit 0 of type2 clear are also counted in slot 20.
                if ((type2 & 1) == 0) {
                    values[4][20]+=val;
                }
                // Walks the set bits: type2 = 10 (binary 1010) adds val to slots 1 and 3 and ends
                // once the shifts reach 0; a negative type2 skips the loop.
                for (int i = 0; type2 > 0; type2 = type2 >> 1, i++) {
                    if ((type2 & 1) == 1) {
                        values[4][i] += val;
                    }
                }
            }
        }

        c.close();
        db.close();

        // Only the first five filters receive counts; the others get none.
        for (int i = 0; i < values.length; i++) {
            ((FilterSelector) mFilters[i]).setValues(values[i]);
        }
    }
}
