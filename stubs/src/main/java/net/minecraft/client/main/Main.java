// Stand-in for the game's main class: plays a scene file of HUD states and writes HUD frames to
// PNG files. One instruction a line, # starts a comment:
//   screen W H SCALE | set PATH VALUE | effect NAME AMPLIFIER | effect clear | tick N | frame FILE.png
package net.minecraft.client.main;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Unlike the game's Main, which parses launch options and starts the client, this main takes a
 * scene path as args[0] and never opens a window.
 */
public final class Main {
	private static final int WORLD = 0xFF4A6A58;

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Minecraft mc = Minecraft.getInstance();
		mc.player = new Player();
		mc.level = new ClientLevel();
		mc.gameMode = new MultiPlayerGameMode();
		int width = 480;
		int height = 270;
		int scale = 2;
		for (String line : Files.readAllLines(Path.of(args[0]))) {
			String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
			switch (words[0]) {
				case "" -> {
				}
				case "screen" -> {
					width = Integer.parseInt(words[1]);
					height = Integer.parseInt(words[2]);
					scale = Integer.parseInt(words[3]);
				}
				case "set" -> set(mc, words[1], words[2]);
				case "effect" -> {
					if (words[1].equals("clear")) {
						mc.player.activeEffects.clear();
					} else {
						Holder<MobEffect> effect = (Holder<MobEffect>) MobEffects.class
							.getField(words[1].toUpperCase(Locale.ROOT)).get(null);
						mc.player.activeEffects.put(effect, new MobEffectInstance(effect, Integer.parseInt(words[2]), true));
					}
				}
				// A tick only moves the clock and counts hurtTime down to no less than zero, while
				// the game's tick updates far more state.
				case "tick" -> {
					int ticks = Integer.parseInt(words[1]);
					mc.level.gameTime += ticks;
					mc.player.hurtTime = Math.max(0, mc.player.hurtTime - ticks);
				}
				case "frame" -> {
					GuiGraphicsExtractor g = new GuiGraphicsExtractor(width, height, scale);
					g.fill(0, 0, width, height, WORLD);
					mc.gui.hud.extractRenderState(g, runsNormally -> 0.0F);
					File file = new File(words[1]).getAbsoluteFile();
					file.getParentFile().mkdirs();
					ImageIO.write(g.image, "png", file);
					System.out.println("Wrote " + file + " at tick " + mc.level.gameTime);
				}
				default -> throw new IllegalArgumentException("Unknown scene line: " + line);
			}
		}
	}

	/** Sets a public field reached from the Minecraft instance, e.g. player.health or gui.hud.hidden. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void set(Object target, String path, String value) throws ReflectiveOperationException {
		String[] names = path.split("\\.");
		for (int i = 0; i < names.length - 1; i++) target = target.getClass().getField(names[i]).get(target);
		Field field = target.getClass().getField(names[names.length - 1]);
		Class<?> type = field.getType();
		field.set(target, type == int.class ? Integer.valueOf(value)
			: type == float.class ? Float.valueOf(value)
			: type == boolean.class ? Boolean.valueOf(value)
			: Enum.valueOf((Class<Enum>) type, value));
	}
}
