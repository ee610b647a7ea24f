// Stand-in for Minecraft's GoalSelector: starts usable goals whose flags are free or held by a
// lower-priority (higher number) interruptable goal, stops goals that may not continue, ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    /** getAvailableGoals */
    public Set<WrappedGoal> m_148105_() {
        return goals;
    }

    /** tick */
    public void m_25373_() {
        // Only canContinueToUse stops a goal in this stub; Minecraft also stops goals whose flags
        // are disabled.
        for (WrappedGoal g : goals) {
            if (g.running && !g.m_26015_().m_8045_()) stop(g);
        }
        for (WrappedGoal g : goals) {
            if (!g.running && g.m_26015_().m_7684_().stream().allMatch(f -> replaceable(locks.get(f), g)) && g.m_26015_().m_8036_()) {
                for (Goal.Flag f : g.m_26015_().m_7684_()) {
                    WrappedGoal holder = locks.put(f, g);
                    if (holder != null && holder.running) stop(holder);
                }
                g.running = true;
                g.m_26015_().m_8056_();
            }
        }
        for (WrappedGoal g : goals) {
            if (g.running) g.m_26015_().m_8037_();
        }
    }

    private static boolean replaceable(WrappedGoal holder, WrappedGoal by) {
        return holder == null || !holder.running || holder.m_26015_().m_6767_() && by.priority < holder.priority;
    }

    private void stop(WrappedGoal g) {
        g.running = false;
        g.m_26015_().m_8041_();
        locks.values().removeIf(h -> h == g);
    }
}
