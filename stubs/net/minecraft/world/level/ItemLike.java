// Stand-in for Minecraft's ItemLike: what names an item (an item, or a block through its item).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public interface ItemLike {
    /** asItem */
    default Item m_5456_() {
        return Item.f_41373_.getOrDefault(this, Items.f_41852_);
    }
}
