// Stand-in for the game's player: public fields behind the getters the mod calls.
package net.minecraft.world.entity.player;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

public class Player {
	public float health = 20.0F;
	public float maxHealth = 20.0F;
	public float absorption;
	public int hurtTime;
	public boolean spectator;
	public final ItemStack offhandItem = new ItemStack();
	public HumanoidArm mainArm = HumanoidArm.RIGHT;
	public final FoodData foodData = new FoodData();
	public int armor;
	public boolean underWater;
	public int air = 300;
	public boolean frozen;
	public final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	public int experienceLevel;
	public float experienceProgress;

	public float getHealth() {
		return health;
	}

	/**
	 * The game derives max health from the player's attribute, while here it is a plain field.
	 */
	public float getMaxHealth() {
		return maxHealth;
	}

	public float getAbsorptionAmount() {
		return absorption;
	}

	public boolean isSpectator() {
		return spectator;
	}

	public ItemStack getOffhandItem() {
		return offhandItem;
	}

	public HumanoidArm getMainArm() {
		return mainArm;
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public int getArmorValue() {
		return armor;
	}

	public boolean isUnderWater() {
		return underWater;
	}

	public int getAirSupply() {
		return air;
	}

	public int getMaxAirSupply() {
		return 300;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect);
	}

	public boolean isFullyFrozen() {
		return frozen;
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	/**
	 * Always true here; the game reads the player's skin customization settings.
	 */
	public boolean isModelPartShown(PlayerModelPart part) {
		return true;
	}
}
