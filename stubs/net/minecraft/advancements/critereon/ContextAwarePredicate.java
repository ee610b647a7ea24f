// Stand-in for Minecraft's ContextAwarePredicate: a criterion's player conditions; the stand-in has only "any".
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
    /** ANY */
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate();

    private ContextAwarePredicate() {
    }
}
