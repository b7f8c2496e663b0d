/*
 * Boots the mod through the stubs' Launcher on a scene script and checks the console and two saved
 * frames: both entrypoints must be reported, no vanilla hearts, armor, food, experience or level
 * color may remain, and the item name, vehicle and locator placeholders must sit higher than where
 * the stub Hud draws them.
 */
package dev.welnelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;

import dev.welnelio.client.HudPalette;

import net.fabricmc.loader.stub.Launcher;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.contextualbar.ContextualBar;
import net.minecraft.client.gui.contextualbar.ExperienceBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod started as Fabric starts it: the stand-in loader applies HudMixin to the stand-in game's Hud. */
class StartTest {
	@Test
	void loaderCallsEntrypointsAndHudMixinReplacesAndLiftsVanillaLines(@TempDir Path dir) throws Throwable {
		// The script path is passed unchanged to the game's main class. The two frame lines name
		// the PNG files read back below. The contextualInfo line between them switches the second
		// frame from the experience bar to the locator bar.
		Path scene = dir.resolve("start.scene");
		Files.writeString(scene, String.join("\n",
			"screen 480 270 1",
			"set player.armor 8",
			"set player.experienceLevel 30",
			"set player.experienceProgress 0.5",
			"frame " + dir.resolve("xp.png"),
			"set gui.hud.contextualInfo LOCATOR",
			"frame " + dir.resolve("locator.png")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Launcher reports through println, so stdout is swapped for a capturing stream; the
		// finally restores it even if the launch throws.
		System.setOut(new PrintStream(out, true));
		try {
			Launcher.main(new String[] {scene.toString()});
		} finally {
			System.setOut(console);
		}
		assertTrue(out.toString().contains("Called main entrypoint com.example.mod_bpui.FabricEntrypoint"));
		assertTrue(out.toString().contains("Called client entrypoint com.example.mod_bpui.FabricClientEntrypoint"));

		BufferedImage xp = ImageIO.read(dir.resolve("xp.png").toFile());
		int[] pixels = xp.getRGB(0, 0, 480, 270, null, 0, 480);
		for (int gone : new int[] {Hud.HEARTS, Hud.ARMOR, Hud.FOOD, ExperienceBar.TRACK, ExperienceBar.FILL, ContextualBar.LEVEL}) {
			assertFalse(Arrays.stream(pixels).anyMatch(pixel -> pixel == gone), Integer.toHexString(gone));
		}
		// The heart glyph of the full health bar.
		assertEquals(HudPalette.GREEN, xp.getRGB(152, 222));
		assertLifted(xp, Hud.ITEM_NAME, 240, 270 - 59, 38);
		assertLifted(xp, Hud.VEHICLE, 290, 270 - 39, 50);
		assertLifted(ImageIO.read(dir.resolve("locator.png").toFile()), Hud.LOCATOR, 160, 270 - 29, 48);
	}

	/**
	 * Samples 2 px below the expected raised top, which must hold the color, and 2 px below the
	 * vanilla top, which must not; for the item name that is 211 - 38 + 2 = 175 and 213.
	 */
	private static void assertLifted(BufferedImage image, int color, int x, int top, int lift) {
		assertEquals(color, image.getRGB(x, top - lift + 2));
		assertNotEquals(color, image.getRGB(x, top + 2));
	}
}
