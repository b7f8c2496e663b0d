// Stand-in for the game's registry: only the id lookup.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface Registry<T> {
	Identifier getKey(T value);
}
