// Stand-in for Fabric Loader: boots Mixin, reads each fabric.mod.json on the class path, loads the
// game's and the mods' classes through the Mixin transformer, calls the entrypoints and starts the
// stand-in game.
package net.fabricmc.loader.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
	private static final String MOD_FILE = "fabric.mod.json";
	private static final String GAME_MAIN = "net/minecraft/client/main/Main.class";

	static final GameClassLoader LOADER = new GameClassLoader(Launcher.class.getClassLoader());

	public static void main(String[] args) throws Throwable {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		List<String> mains = new ArrayList<>();
		List<String> clients = new ArrayList<>();
		for (URL url : Collections.list(LOADER.getResources(MOD_FILE))) {
			JsonObject mod;
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mod = JsonParser.parseReader(reader).getAsJsonObject();
			}
			String root = url.toString();
			LOADER.roots.add(root.substring(0, root.length() - MOD_FILE.length()));
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			List<String> main = strings(entrypoints, "main");
			List<String> client = strings(entrypoints, "client");
			List<String> mixins = strings(mod, "mixins");
			mixins.forEach(Mixins::addConfiguration);
			mains.addAll(main);
			clients.addAll(client);
			System.out.println("Loaded mod " + mod.get("id").getAsString() + ": main " + main + ", client " + client
				+ ", mixins " + mixins);
		}
		String game = LOADER.getResource(GAME_MAIN).toString();
		LOADER.roots.add(game.substring(0, game.length() - GAME_MAIN.length()));

		// Mixin has no public call to leave its start-up phases.
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		try {
			for (String name : mains) {
				((ModInitializer) LOADER.loadClass(name).getConstructor().newInstance()).onInitialize();
				System.out.println("Called main entrypoint " + name);
			}
			for (String name : clients) {
				((ClientModInitializer) LOADER.loadClass(name).getConstructor().newInstance()).onInitializeClient();
				System.out.println("Called client entrypoint " + name);
			}
			LOADER.loadClass(GAME_MAIN.replace('/', '.').replace(".class", "")).getMethod("main", String[].class)
				.invoke(null, (Object) args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	private static List<String> strings(JsonObject object, String member) {
		List<String> values = new ArrayList<>();
		// This stub accepts only plain string entries, because getAsString fails on anything else.
		// fabric.mod.json in Fabric Loader also allows object entries, such as an entrypoint with
		// an adapter and value, or a mixin config with an environment.
		if (object != null && object.has(member)) object.getAsJsonArray(member).forEach(v -> values.add(v.getAsString()));
		return values;
	}

	/** Defines the game's and the mods' classes from their transformed bytes; the rest comes from the parent. */
	static final class GameClassLoader extends ClassLoader {
		final List<String> roots = new ArrayList<>();

		GameClassLoader(ClassLoader parent) {
			super(parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					URL url = getParent().getResource(name.replace('.', '/') + ".class");
					if (url == null || name.startsWith("net.fabricmc.")
						|| roots.stream().noneMatch(url.toString()::startsWith)) {
						return super.loadClass(name, resolve);
					}
					byte[] bytes;
					try (InputStream in = url.openStream()) {
						bytes = MixinService.transformer.transformClassBytes(name, name, in.readAllBytes());
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
					loaded = defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) resolveClass(loaded);
				return loaded;
			}
		}
	}
}
