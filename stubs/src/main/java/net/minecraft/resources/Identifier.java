// Stand-in for the game's namespaced id.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public Identifier withPrefix(String prefix) {
		return new Identifier(namespace, prefix + path);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
