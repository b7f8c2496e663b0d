/*
 * Derives HUD positions from the GUI size. Bars are centred and between 80 and 182 wide, and the
 * 36-pixel portrait sits left of width / 2 - 91, 29 pixels further left for an offhand slot. The
 * portrait moves up to height - 108 when it would cross that edge.
 */
package dev.welnelio.client;

public record HudLayout(int barX, int hpY, int width, int halfWidth, int portraitX, int portraitY, int portraitSize) {
	public static HudLayout forViewport(int width, int height, boolean leftOffhand) {
		int barWidth = Math.min(182, Math.max(80, width - 12));
		int barX = (width - barWidth) / 2;
		int portraitSize = 36;
		int hotbarLeft = width / 2 - 91;
		int clearance = leftOffhand ? 29 : 0;
		int desiredX = hotbarLeft - clearance - 8 - portraitSize;
		int portraitX = Math.max(8, desiredX);
		int portraitY = height - 46;
		if (portraitX + portraitSize + 2 > hotbarLeft - clearance) portraitY = height - 108;
		return new HudLayout(barX, height - 51, barWidth, (barWidth - 2) / 2, portraitX, portraitY, portraitSize);
	}
}
