/*
 * One team's line-up as read by Gson: a formation, the starting players and the bench players,
 * read from the JSON key "players_bench". One method merges both player lists into a new one.
 */
package be.pellatix.android.news.model.football;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FootballLineupTeam {

	private String formation;
	private List<FootballPlayer> players;
	@SerializedName("players_bench")
	private List<FootballPlayer> playersBench;

	public String getFormation() {
		return formation;
	}

	public void setFormation(String formation) {
		this.formation = formation;
	}

	public List<FootballPlayer> getPlayers() {
		return players;
	}

	public void setPlayers(List<FootballPlayer> players) {
		this.players = players;
	}

	public List<FootballPlayer> getPlayersBench() {
		return playersBench;
	}

	public void setPlayersBench(List<FootballPlayer> playersBench) {
		this.playersBench = playersBench;
	}

	/**
	 * @return A List that combines all normal player listed in the official line-up together with the substitute players.
	 */
	public List<FootballPlayer> getPlayersAndBenchPlayer() {
		// A new list on each call, starters first and then the bench, so edits to it leave the
		// stored lists untouched. For example, 11 starters and 7 bench players give 18 entries,
		// with the bench starting at index 11. Both lists must be non-null, since addAll(null)
		// throws NullPointerException.
		final List<FootballPlayer> allPlayers = new ArrayList<FootballPlayer>();
		allPlayers.addAll(this.players);
		allPlayers.addAll(this.playersBench);

		return allPlayers;
	}
}
