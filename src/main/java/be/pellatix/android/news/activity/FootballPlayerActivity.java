/*
 * Pages through football players of one event. start puts the player list, event id and selected
 * index into the intent; onCreate reads them back, builds a FootballPlayerAdapter from the event
 * id and players, and opens the ViewPager at the selected index. The refresh item calls
 * notifyDataSetChanged on the adapter and still passes the item to super. onDestroy calls cleanUp
 * on the adapter.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.FootballPlayerAdapter;
import be.pellatix.android.news.model.football.FootballPlayer;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayerActivity extends BaseActivity {

    private static final String INTENT_PLAYERS = "players";
    private static final String INTENT_EVENT_ID = "eventId";
    private static final String INTENT_SELECTED_PLAYER_INDEX = "selectedPlayerIndex";

    /**
     * Null until onCreate builds it, which the null checks in onDestroy and onOptionsItemSelected
     * account for.
     */
    private FootballPlayerAdapter playerAdapter;

    public static void start(ArrayList<FootballPlayer> players, long eventId, int selectedPlayerIndex, Context context) {
        Intent intent = new Intent(context, FootballPlayerActivity.class);
        intent.putParcelableArrayListExtra(INTENT_PLAYERS, players);
        intent.putExtra(INTENT_EVENT_ID, eventId);
        intent.putExtra(INTENT_SELECTED_PLAYER_INDEX, selectedPlayerIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.football_player_viewpager_container);

        Bundle extras = getIntent().getExtras();
        // Extras are read with the same keys start writes them with; changing a key on one side
        // breaks the other.
        List<FootballPlayer> players = extras.getParcelableArrayList(INTENT_PLAYERS);
        // getLong returns 0 when the extra is absent, and the value is then boxed to Long for the
        // adapter.
        Long eventId = extras.getLong(INTENT_EVENT_ID);
        playerAdapter = new FootballPlayerAdapter(this, eventId, players);
        ViewPager playerViewPager = findViewById(R.id.footballPlayerViewPager);
        playerViewPager.setAdapter(playerAdapter);
        // getInt defaults to 0, so without the extra the pager opens on the first player.
        playerViewPager.setCurrentItem(extras.getInt(INTENT_SELECTED_PLAYER_INDEX));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (playerAdapter != null) {
            playerAdapter.cleanUp();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu_reload, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.refresh && playerAdapter != null) {
            // Refresh only asks the adapter to rebuild its pages; the item is still handed to
            // super below, which decides the return value.
            playerAdapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }
}
