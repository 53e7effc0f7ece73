/*
 * Renders a match lineup once the base view has downloaded it: an optional header with both
 * formations, one inflated cell per row pairing the home and away player at the same index, a
 * bench label, then bench rows built the same way. A side of a cell is filled and made visible
 * only when its team has a player at that index. Touching a filled side highlights it, and lifting
 * the finger inside it opens the player screen on that team's combined starter-and-bench list at
 * the matching position.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.FootballPlayerActivity;
import be.pellatix.android.news.model.football.FootballLineup;
import be.pellatix.android.news.model.football.FootballLineupTeam;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.BaseDownloadTask;
import be.pellatix.android.news.task.GetFootballLineupTask;
import be.pellatix.android.news.util.FontUtil;
import be.pellatix.android.news.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own download receiver: the task built in getTask reports back through
 * dataDownloaded, which hands the result to the base view's completion logic.
 */
public class FootballLineUpView extends FootballLiveBaseView<FootballLineup> implements DataDownloadedReceiver<FootballLineup> {

    /**
     * Bench heading size, passed to TextView.setTextSize and so read in scaled pixels.
     */
    private static final int TEXT_BENCH_SIZE = 20;
    private FootballLineUpPlayerSelectListener playerSelectListener;

    public FootballLineUpView(Context context, long eventId) {
        super(context, eventId);
    }

    @Override
    protected boolean isDataEmpty(FootballLineup data) {
        // Only a null lineup counts as empty; updateUI then expects both teams and their starter
        // and bench lists to be non-null.
        return data == null;
    }

    @Override
    protected BaseDownloadTask getTask() {
        return new GetFootballLineupTask(this, getContext(), this, getEventId());
    }

    @Override
    protected void updateUI(FootballLineup footballLineup) {
        // Built before any cell because each touch listener copies the current field value when it
        // is constructed; a fresh listener per update binds the newest lineup.
        playerSelectListener = new FootballLineUpPlayerSelectListener(footballLineup, getEventId(), getContext());
        addHeader(footballLineup);
        FootballLineupTeam homeTeam = footballLineup.getHomeTeam();
        FootballLineupTeam awayTeam = footballLineup.getAwayTeam();
        // Rows follow the longer list, e.g. 11 home and 10 away starters give 11 rows, the last
        // with only a home side.
        int nrOfPlayers = Math.max(homeTeam.getPlayers().size(), awayTeam.getPlayers().size());
        addPlayersView(homeTeam.getPlayers(), awayTeam.getPlayers(), nrOfPlayers, false);
        addBenchTextView(getContext());
        int nrOfBenchPlayers = Math.max(homeTeam.getPlayersBench().size(), awayTeam.getPlayersBench().size());
        addPlayersView(homeTeam.getPlayersBench(), awayTeam.getPlayersBench(), nrOfBenchPlayers, true);
    }

    private void addPlayersView(List<FootballPlayer> homePlayers, List<FootballPlayer> awayPlayers, int nrOfPlayers, boolean isBenchPlayer) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < nrOfPlayers; i++) {
            // Inflating against this view without attaching gives the cell layout params from this
            // parent; the explicit addView then appends it in order.
            View footballPlayerCell = inflater.inflate(R.layout.football_player_cell, this, false);
            addView(footballPlayerCell);
            updateView(homePlayers, awayPlayers, i, footballPlayerCell, isBenchPlayer);
        }
    }

    private void addBenchTextView(Context context) {
        TextView benchTextView = new TextView(context);
        benchTextView.setText(R.string.football_bench);
        benchTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        benchTextView.setTypeface(FontUtil.getBebasNeueFont(context));
        benchTextView.setTextSize(TEXT_BENCH_SIZE);
        // Padding values are raw pixels, not density-scaled.
        benchTextView.setPadding(0, 10, 0, 10);
        addView(benchTextView);
    }

    private void addHeader(FootballLineup footballLineup) {
        // The header appears only when both formations are non-empty; one missing formation hides
        // both.
        if (StringUtils.isNotEmpty(footballLineup.getHomeTeam().getFormation()) && StringUtils.isNotEmpty(footballLineup.getAwayTeam().getFormation())) {
            View footballLineupHeader = LayoutInflater.from(getContext()).inflate(R.layout.football_lineup_header, this, false);
            addView(footballLineupHeader);
            TextView homeTeamTextView = (TextView) footballLineupHeader.findViewById(R.id.homeTeamFormationTextView);
            homeTeamTextView.setText(footballLineup.getHomeTeam().getFormation());
            TextView awayTeamTextView = (TextView) footballLineupHeader.findViewById(R.id.awayTeamFormationTextView);
            awayTeamTextView.setText(footballLineup.getAwayTeam().getFormation());
        }
    }

    private void updateView(List<FootballPlayer> homePlayers, List<FootballPlayer> awayPlayers, int index, View footballPlayerCell, boolean isBenchPlayer) {
        updatePlayerView(homePlayers, index, footballPlayerCell, R.id.homePlayerNameTextView, R.id.homePlayerColorView, R.id.homePlayerNumberTextView, R.id.homePlayerView, R.id.homeTeamCaptainIcon, true, isBenchPlayer);
        updatePlayerView(awayPlayers, index, footballPlayerCell, R.id.awayPlayerNameTextView, R.id.awayPlayerColorView, R.id.awayPlayerNumberTextView, R.id.awayPlayerView, R.id.awayTeamCaptainIcon, false, isBenchPlayer);
    }

    private void updatePlayerView(List<FootballPlayer> players, int index, View footballPlayerCell, int playerNameViewId, int playerColorViewId, int playerNumberViewId, int playerViewId, int captionIconId, boolean homePlayer, boolean benchPlayer) {
        // A null list or an index past its end leaves that half of the cell as inflated, with no
        // touch listener.
        if (players != null && (index >= 0 && index < players.size())) {
            FootballPlayer footballPlayer = players.get(index);

            View playerView = footballPlayerCell.findViewById(playerViewId);

            TextView playerNameTextView = (TextView) footballPlayerCell.findViewById(playerNameViewId);
            TextView playerNumberTextView = (TextView) footballPlayerCell.findViewById(playerNumberViewId);

            playerView.setVisibility(View.VISIBLE);
            // The listener keeps the row index and side flags so a tap can be mapped back to the
            // player's place in the team list.
            playerView.setOnTouchListener(new LineupViewTouchListener(this.getContext(), index, playerView, playerNameTextView, footballPlayer, playerNumberTextView, homePlayer, benchPlayer, playerSelectListener));

            playerNameTextView.setText(footballPlayer.getName());

            FootballPlayer.PlayingPosition playingPosition = footballPlayer.getPlayingPosition();
            if (playingPosition != null) {
                footballPlayerCell.findViewById(playerColorViewId).setBackgroundColor(playingPosition.getBackgroundColor());
            } else {
                // Players with no position get the unknown-position color instead.
                footballPlayerCell.findViewById(playerColorViewId).setBackgroundColor(getResources().getColor(R.color.footballPlayerPositionUnknownColor));
            }
            Integer jerseyNumber = footballPlayer.getJerseyNumber();
            // Without a jersey number the number text keeps whatever the layout provides.
            if (jerseyNumber != null) {
                playerNumberTextView.setText(jerseyNumber.toString());
            }
            // The icon is only ever made visible; each row gets a freshly inflated cell, so no
            // earlier player's captain flag carries over.
            if (footballPlayer.isCaptain()) {
                footballPlayerCell.findViewById(captionIconId).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dataDownloaded(FootballLineup footballLineup, View view) {
        onDataDownloadComplete(footballLineup);
    }

    @Override
    protected int getEmptyViewErrorText() {
        return R.string.football_lineup_empty;
    }

    /**
     * Gives press feedback on one player half and reports a completed tap; it holds both text
     * views so it can restyle them without lookups.
     */
    private static class LineupViewTouchListener implements OnTouchListener {
        private final int index;
        private final View playerView;
        private final TextView playerNameTextView;
        private final FootballPlayer footballPlayer;
        private final TextView playerNumberTextView;
        private final Rect viewRect;
        private final int normalBackground;
        private final int unknownPositionBackground;
        private final boolean isHomePlayer;
        private final boolean isBenchPlayer;
        private final FootballLineUpPlayerSelectListener footballLineUpPlayerSelectListener;

        private LineupViewTouchListener(Context context, int index, View playerView, TextView playerNameTextView, FootballPlayer footballPlayer, TextView playerNumberTextView, boolean homePlayer, boolean benchPlayer, FootballLineUpPlayerSelectListener lineUpPlayerSelectListener) {
            this.index = index;
            this.playerView = playerView;
            this.playerNameTextView = playerNameTextView;
            this.footballPlayer = footballPlayer;
            this.playerNumberTextView = playerNumberTextView;
            viewRect = new Rect();
            normalBackground = context.getResources().getColor(R.color.footballLineUpCellBackground);
            unknownPositionBackground = context.getResources().getColor(R.color.footballPlayerPositionUnknownColor);
            isHomePlayer = homePlayer;
            isBenchPlayer = benchPlayer;
            footballLineUpPlayerSelectListener = lineUpPlayerSelectListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Bounds are re-read on every event since layout may move the view between touches;
            // they are in the parent's coordinates.
            viewRect.set(playerView.getLeft(), playerView.getTop(), playerView.getRight(), playerView.getBottom());
            // Returning true for the down event makes the view receive the rest of the gesture;
            // the press shows a bold name and the position color behind the number.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                playerNameTextView.setTypeface(null, Typeface.BOLD);
                if (footballPlayer.getPlayingPosition() != null) {
                    playerNumberTextView.setBackgroundColor(footballPlayer.getPlayingPosition().getBackgroundColor());
                } else {
                    playerNumberTextView.setBackgroundColor(unknownPositionBackground);
                }
            } else {
                // The listener is set on playerView, so v is that view; adding its left and top
                // turns the event's local x and y into parent coordinates to match viewRect.
                boolean touchIsInsideView = viewRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY());
                boolean actionUpOrCancel = event.getActionMasked() == MotionEvent.ACTION_UP;
                actionUpOrCancel |= event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                actionUpOrCancel |= event.getActionMasked() == MotionEvent.ACTION_OUTSIDE;
                // A move that leaves the bounds ends the press just like up, cancel or outside,
                // restoring the normal style.
                actionUpOrCancel |= event.getActionMasked() == MotionEvent.ACTION_MOVE && !touchIsInsideView;
                if (actionUpOrCancel) {
                    playerNameTextView.setTypeface(null, Typeface.NORMAL);
                    playerNumberTextView.setBackgroundColor(normalBackground);
                    // Only an up inside the bounds selects; a cancel or a drag out resets the
                    // styling without opening anything.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && touchIsInsideView && footballLineUpPlayerSelectListener != null) {
                        footballLineUpPlayerSelectListener.footballPlayerSelected(index, isHomePlayer, isBenchPlayer);
                    }
                } else {
                    // Moves inside the view and other action types are left unconsumed and keep
                    // the current highlight.
                    return false;
                }
            }
            return true;
        }
    }

    private interface FootballPlayerSelectListener {
        void footballPlayerSelected(int playerIndex, boolean homeTeamPlayer, boolean benchPlayer);
    }

    /**
     * Maps a row index on one side back into that team's combined list and starts the player
     * screen on it.
     */
    private static class FootballLineUpPlayerSelectListener implements FootballPlayerSelectListener {
        private final FootballLineupTeam homeTeam;
        private final FootballLineupTeam awayTeam;
        private final long eventId;
        private final Context context;

        private FootballLineUpPlayerSelectListener(FootballLineup footballLineup, long eventId, Context context) {
            homeTeam = footballLineup.getHomeTeam();
            awayTeam = footballLineup.getAwayTeam();
            this.eventId = eventId;
            this.context = context;
        }

        @Override
        public void footballPlayerSelected(int playerIndex, boolean homeTeamPlayer, boolean benchPlayer) {
            // The cast requires getPlayersAndBenchPlayer to return an ArrayList at runtime,
            // otherwise a ClassCastException is thrown.
            ArrayList<FootballPlayer> allPlayers = (ArrayList<FootballPlayer>) (homeTeamPlayer ? homeTeam.getPlayersAndBenchPlayer() : awayTeam.getPlayersAndBenchPlayer());
            int i = playerIndex;
            if (benchPlayer) {
                // Bench rows are offset by the starter count, treating the combined list as
                // starters followed by bench: with 11 starters, bench row 2 becomes position 13.
                i = playerIndex + (homeTeamPlayer ? homeTeam.getPlayers().size() : awayTeam.getPlayers().size());
            }
            FootballPlayerActivity.start(allPlayers, eventId, i, context);
        }
    }
}
