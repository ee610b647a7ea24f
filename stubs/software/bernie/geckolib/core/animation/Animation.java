// Stand-in for GeckoLib's Animation: a baked animation's name and length in ticks (0 when unknown).
package software.bernie.geckolib.core.animation;

public record Animation(String name, double length) {
    public enum LoopType {
        PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP
    }
}
