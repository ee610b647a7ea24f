// Stand-in for Minecraft's Bootstrap: fills the built-in registries before any mod loads.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    /** bootStrap */
    public static void m_135870_() {
        Blocks.f_50016_.m_49966_();
        Items.f_41852_.m_5456_();
    }
}
