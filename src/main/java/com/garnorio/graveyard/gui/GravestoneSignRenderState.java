/*
 * Immutable state for one draw: a model, a block, a corner rectangle (x0, y0)-(x1, y1), a scale, a
 * scissor area and bounds. GravestoneSignRenderer reads only model() and block(); the comp_
 * methods return the matching record components so class_11256 callers can read them.
 */
package com.garnorio.graveyard.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11256;
import net.minecraft.class_2248;
import net.minecraft.class_3879;
import net.minecraft.class_8030;

@Environment(EnvType.CLIENT)
public record GravestoneSignRenderState(class_3879 model, class_2248 block,
		int x0, int y0, int x1, int y1, float scale,
		class_8030 scissorArea, class_8030 bounds) implements class_11256
{
	/**
	 * Shorter constructor: bounds are not supplied but derived by class_11256.method_71535 from
	 * the four corners and the scissor area.
	 */
	public GravestoneSignRenderState(class_3879 model, class_2248 block,
			int x0, int y0, int x1, int y1, float scale, class_8030 scissorArea)
	{
		this(model, block, x0, y0, x1, y1, scale, scissorArea,
				class_11256.method_71535(x0, y0, x1, y1, scissorArea));
	}

	public int comp_4122()
	{
		return x0;
	}

	public int comp_4123()
	{
		return y0;
	}

	public int comp_4124()
	{
		return x1;
	}

	public int comp_4125()
	{
		return y1;
	}

	public float comp_4133()
	{
		return scale;
	}

	public class_8030 comp_4128()
	{
		return scissorArea;
	}

	public class_8030 comp_4274()
	{
		return bounds;
	}
}
