// Stand-in for the game's GUI drawing context: draws into a BufferedImage, SCALE image pixels a
// GUI pixel. Entities and sprites are blank placeholders in their boxes.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class GuiGraphicsExtractor {
	public static final int BLANK = 0x80FFFFFF;

	public final BufferedImage image;
	private final Graphics2D graphics;
	private final int width;
	private final int height;
	private final int scale;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public GuiGraphicsExtractor(int width, int height, int scale) {
		this.width = width;
		this.height = height;
		this.scale = scale;
		image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
		graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8));
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	/**
	 * In this stub the call has an empty body, so later draws are not moved above earlier ones; in
	 * the game it starts a new layer that is drawn over everything before it.
	 */
	public void nextStratum() {
	}

	public void fill(int x1, int y1, int x2, int y2, int argb) {
		use(argb);
		graphics.fill(new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
	}

	public void outline(int x, int y, int w, int h, int argb) {
		fill(x, y, x + w, y + 1, argb);
		fill(x, y + h - 1, x + w, y + h, argb);
		fill(x, y + 1, x + 1, y + h - 1, argb);
		fill(x + w - 1, y + 1, x + w, y + h - 1, argb);
	}

	/** Each character is placed at the advance that Font.width gives. */
	public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
		if (shadow) text(font, text, x + 1, y + 1, argb & 0xFF000000 | (argb & 0xFCFCFC) >> 2, false);
		use(argb);
		for (int i = 0; i < text.length(); i++) {
			graphics.drawString(text.substring(i, i + 1), x + font.width(text.substring(0, i)), y + 7);
		}
	}

	public void entity(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation,
		Quaternionf cameraRotation, int x1, int y1, int x2, int y2) {
		fill(x1, y1, x2, y2, BLANK);
	}

	public void blitSprite(Identifier sprite, int x, int y, int w, int h) {
		fill(x, y, x + w, y + h, BLANK);
	}

	private void use(int argb) {
		AffineTransform transform = AffineTransform.getScaleInstance(scale, scale);
		transform.concatenate(new AffineTransform(pose.m00(), pose.m01(), pose.m10(), pose.m11(), pose.m20(), pose.m21()));
		graphics.setTransform(transform);
		graphics.setColor(new Color(argb, true));
	}
}
