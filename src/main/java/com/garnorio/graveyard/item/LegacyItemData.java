/*
 * Reads and writes custom NBT stored on an item stack under the class_9334.field_49628 component,
 * keyed by the string constants below. view returns the stored compound or the shared NONE
 * compound, so readers never see null. Every writer goes through edit, which hands the mutator the
 * compound from method_10553 of the current data, skips the write when the result equals the
 * original, and otherwise removes the component or stores the result wrapped by
 * class_9279.method_57456. The uuid helpers read ids with class_4844.field_25122, the codec
 * putUuid writes with.
 */
package com.garnorio.graveyard.item;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_4844;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * Accessors for legacy custom NBT data on item stacks.
 */
public final class LegacyItemData
{
	public static final String BLOOD = "Blood";
	public static final String PAGE = "page";

	public static final String GHOULING_UUID = "GhoulingUUID";
	public static final String OWNER_UUID = "OwnerUUID";
	public static final String BOND_ID = "BondId";
	public static final String FETCH_CALL = "FetchCall";
	public static final String FETCH_MISSES = "FetchMisses";
	public static final String STORED_GHOULING = "StoredGhouling";

	/**
	 * Returned by view when the stack lacks the component; as a single static instance it is also
	 * what edit starts from for such stacks.
	 */
	private static final class_2487 NONE = new class_2487();

	private LegacyItemData()
	{
	}

	public static boolean hasData(class_1799 stack)
	{
		return stack.method_57826(class_9334.field_49628);
	}

	public static class_2487 view(class_1799 stack)
	{
		class_9279 data = stack.method_58694(class_9334.field_49628);
		return data == null ? NONE : data.method_57463();
	}

	/**
	 * If the mutator's result equals the original, nothing is written, so a mutator that changes
	 * nothing leaves the stack untouched. When method_33133 holds on the result the component is
	 * removed instead of stored.
	 */
	public static void edit(class_1799 stack, Consumer<class_2487> mutator)
	{
		class_2487 before = view(stack);
		class_2487 after = before.method_10553();
		mutator.accept(after);
		if (after.equals(before))
			return;
		if (after.method_33133())
			stack.method_57381(class_9334.field_49628);
		else
			stack.method_57379(class_9334.field_49628, class_9279.method_57456(after));
	}

	/**
	 * Returns null when method_67491 yields an empty Optional for the key; a stack without the
	 * component is read through NONE.
	 */
	@Nullable
	public static UUID uuid(class_1799 stack, String key)
	{
		return view(stack).method_67491(key, class_4844.field_25122).orElse(null);
	}

	@Nullable
	public static UUID ownerUuid(class_1799 stack)
	{
		return uuid(stack, OWNER_UUID);
	}

	@Nullable
	public static UUID ghoulingUuid(class_1799 stack)
	{
		return uuid(stack, GHOULING_UUID);
	}

	@Nullable
	public static UUID bondId(class_1799 stack)
	{
		return uuid(stack, BOND_ID);
	}

	/**
	 * Falls back to 0 when method_68083 does not return a stored FETCH_MISSES value.
	 */
	public static int fetchMisses(class_1799 stack)
	{
		return view(stack).method_68083(FETCH_MISSES, 0);
	}

	/**
	 * Works on a compound rather than a stack, so it fits inside an edit mutator; it writes with
	 * the same codec that uuid reads with.
	 */
	public static void putUuid(class_2487 data, String key, UUID value)
	{
		data.method_67494(key, class_4844.field_25122, value);
	}

	public static boolean isStored(class_1799 stack)
	{
		return view(stack).method_10545(STORED_GHOULING);
	}

	public static void store(class_1799 stack, class_2487 entity)
	{
		edit(stack, data -> data.method_10566(STORED_GHOULING, entity));
	}

	public static void clearStored(class_1799 stack)
	{
		edit(stack, data -> data.method_10551(STORED_GHOULING));
	}

	/**
	 * Removes the owner, ghouling and bond ids and any pending fetch call.
	 */
	public static void clearBond(class_1799 stack)
	{
		// All four removals run on one compound, so edit compares and writes the stack only once.
		edit(stack, data ->
		{
			data.method_10551(OWNER_UUID);
			data.method_10551(GHOULING_UUID);
			data.method_10551(BOND_ID);
			data.method_10551(FETCH_CALL);
		});
	}

	public static void clearFetchCall(class_1799 stack)
	{
		edit(stack, data -> data.method_10551(FETCH_CALL));
	}

	public static void clearFetchMisses(class_1799 stack)
	{
		edit(stack, data -> data.method_10551(FETCH_MISSES));
	}
}
