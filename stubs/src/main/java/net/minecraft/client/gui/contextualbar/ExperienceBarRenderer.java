// Stand-in for an older game version's experience bar renderer, named only by HudBridgeMixin.
package net.minecraft.client.gui.contextualbar;

public interface ExperienceBarRenderer {
}
