package dev.welnelio.port;

import dev.welnelio.client.FrontierHud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ExperienceBarRenderer;

import org.apache.commons.lang3.tuple.Pair;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the Frontier HUD into the vanilla Gui: draws its overlays, hides the
 * stock vitals and experience readouts, and raises the remaining vanilla lines.
 */
@Mixin(Gui.class)
public abstract class HudBridgeMixin {

	/**
	 * The vanilla Gui's current contextual bar; its right-hand value is the renderer the checks
	 * below test to tell the experience bar apart.
	 */
	@Shadow
	@Final
	private Pair<?, ?> contextualInfoBar;

	// Damage overlays: effects at the start of the frame, edges after the
	// camera overlays.
	@Inject(method = "extractRenderState", at = @At("HEAD"))
	private void bpui$damage(GuiGraphicsExtractor g, DeltaTracker delta, CallbackInfo ci) {
		// Drawn at the head, so the vanilla HUD later in the frame draws over these effects.
		FrontierHud.extractDamageEffects(g, delta);
	}

	@Inject(method = "extractCameraOverlays", at = @At("TAIL"))
	private void bpui$edges(GuiGraphicsExtractor g, DeltaTracker delta, CallbackInfo ci) {
		FrontierHud.extractDamageEdges(g);
	}

	@Inject(method = "extractRenderState", at = @At("TAIL"))
	private void bpui$overlay(GuiGraphicsExtractor g, DeltaTracker delta, CallbackInfo ci) {
		// Drawn at the tail, so the Frontier HUD sits on top of every vanilla element.
		FrontierHud.extract(g, delta);
	}

	// The Frontier HUD replaces the stock health/armor/food/air clusters.
	@Inject(method = {"extractPlayerHealth", "extractHealthLevel",
			"extractArmorLevel", "extractFoodLevel", "extractAirLevel"}, at = @At("HEAD"), cancellable = true)
	private void bpui$hideVitals(CallbackInfo ci) {
		// One handler serves all five methods because it reads no arguments; cancelling at the
		// head skips each method's whole body.
		ci.cancel();
	}

	// Hide the stock experience level readout.
	@Inject(method = "extractExperienceLevel", at = @At("HEAD"), cancellable = true)
	private void bpui$hideExperience(CallbackInfo ci) {
		ci.cancel();
	}

	// Lift the contextual info bar above the Frontier HUD by translating it.
	@Inject(method = "extractContextualInfoBarBackground", at = @At("HEAD"), cancellable = true)
	private void bpui$raiseContextualInfoBarBackground(GuiGraphicsExtractor g, DeltaTracker delta, CallbackInfo ci) {
		// The stock experience bar is not drawn at all.
		if (contextualInfoBar.getRight() instanceof ExperienceBarRenderer) {
			ci.cancel();
			return;
		}
		// Every push here needs the pop in the RETURN handler, which tests the same condition so a
		// cancelled experience bar pops nothing and the pose stack stays balanced.
		g.pose().pushMatrix();
		// A negative y moves upward; this must stay equal to the shift in extractContextualInfoBar
		// so the bar stays on its background.
		g.pose().translate(0, -48.0F);
	}

	// Pop paired with the HEAD push above; nothing was pushed for the experience bar.
	@Inject(method = "extractContextualInfoBarBackground", at = @At("RETURN"))
	private void bpui$raiseEndContextualInfoBarBackground(GuiGraphicsExtractor g, DeltaTracker delta, CallbackInfo ci) {
		if (contextualInfoBar.getRight() instanceof ExperienceBarRenderer)
			return;
		g.pose().popMatrix();
	}

	@Inject(method = "extractContextualInfoBar", at = @At("HEAD"), cancellable = true)
	private void bpui$raiseContextualInfoBar(GuiGraphicsExtractor g, DeltaTracker delta, CallbackInfo ci) {
		if (contextualInfoBar.getRight() instanceof ExperienceBarRenderer) {
			ci.cancel();
			return;
		}
		// Same push and -48 shift as the background, balanced by the RETURN pop below.
		g.pose().pushMatrix();
		g.pose().translate(0, -48.0F);
	}

	@Inject(method = "extractContextualInfoBar", at = @At("RETURN"))
	private void bpui$raiseEndContextualInfoBar(GuiGraphicsExtractor g, DeltaTracker delta, CallbackInfo ci) {
		if (contextualInfoBar.getRight() instanceof ExperienceBarRenderer)
			return;
		g.pose().popMatrix();
	}

	// Raise the selected-item name and vehicle health above the Frontier HUD.
	@Inject(method = "extractSelectedItemName(Lnet/minecraft/client/gui/GuiGraphicsExtractor;I)V", at = @At("HEAD"))
	private void bpui$raiseSelectedItemName(GuiGraphicsExtractor g, int yShift, CallbackInfo ci) {
		g.pose().pushMatrix();
		g.pose().translate(0, -38.0F);
	}

	@Inject(method = "extractSelectedItemName(Lnet/minecraft/client/gui/GuiGraphicsExtractor;I)V", at = @At("RETURN"))
	private void bpui$raiseEndSelectedItemName(GuiGraphicsExtractor g, int yShift, CallbackInfo ci) {
		g.pose().popMatrix();
	}

	/**
	 * Raised further than the item name (50 vs 38) and popped at return, so later elements keep
	 * the unshifted pose.
	 */
	@Inject(method = "extractVehicleHealth(Lnet/minecraft/client/gui/GuiGraphicsExtractor;)V", at = @At("HEAD"))
	private void bpui$raiseVehicleHealth(GuiGraphicsExtractor g, CallbackInfo ci) {
		g.pose().pushMatrix();
		g.pose().translate(0, -50.0F);
	}

	@Inject(method = "extractVehicleHealth(Lnet/minecraft/client/gui/GuiGraphicsExtractor;)V", at = @At("RETURN"))
	private void bpui$raiseEndVehicleHealth(GuiGraphicsExtractor g, CallbackInfo ci) {
		g.pose().popMatrix();
	}
}
