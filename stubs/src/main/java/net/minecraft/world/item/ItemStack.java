// Stand-in for the game's item stack: only its count.
package net.minecraft.world.item;

public class ItemStack {
	public int count;

	public boolean isEmpty() {
		return count <= 0;
	}
}
