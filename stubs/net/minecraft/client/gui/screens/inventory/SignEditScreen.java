// Stand-in for Minecraft's SignEditScreen: the sign's text editor, opened for a sign.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.SignBlockEntity;

public class SignEditScreen extends Screen {
    public final SignBlockEntity sign;

    public SignEditScreen(SignBlockEntity sign, boolean frontText, boolean filtered) {
        super(Component.m_237115_("sign.edit"));
        this.sign = sign;
    }
}
