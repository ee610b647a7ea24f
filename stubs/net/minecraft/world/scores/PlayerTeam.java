// Stand-in for Minecraft's PlayerTeam: a scoreboard team and its friendly-fire rule.
package net.minecraft.world.scores;

public class PlayerTeam {
    private boolean allowFriendlyFire = true;

    public boolean isAllowFriendlyFire() {
        return allowFriendlyFire;
    }

    public void setAllowFriendlyFire(boolean allow) {
        allowFriendlyFire = allow;
    }
}
