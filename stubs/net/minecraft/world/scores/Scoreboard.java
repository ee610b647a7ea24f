// Stand-in for Minecraft's Scoreboard: its teams, and which member (by scoreboard name) is on which.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByMember = new HashMap<>();

    public PlayerTeam addPlayerTeam(String name) {
        return teams.computeIfAbsent(name, n -> new PlayerTeam());
    }

    public void addPlayerToTeam(String member, PlayerTeam team) {
        teamsByMember.put(member, team);
    }

    @Nullable
    public PlayerTeam getPlayersTeam(String member) {
        return teamsByMember.get(member);
    }
}
