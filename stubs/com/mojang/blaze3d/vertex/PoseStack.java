// Stand-in for blaze3d's PoseStack: only the members this mod calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
