// Stand-in for the game's entity render state.
package net.minecraft.client.renderer.entity.state;

import java.util.ArrayList;
import java.util.List;

public class EntityRenderState {
	public final List<Object> shadowPieces = new ArrayList<>();
	public int outlineColor;
	public float boundingBoxWidth;
	public float boundingBoxHeight;
}
