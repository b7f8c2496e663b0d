/*
 * Hooks Hud to replace the vanilla health display and experience level with FrontierHud drawing,
 * and moves other HUD parts up to make room. Damage effects run at the start of each HUD
 * extraction, edges after camera overlays, and the main overlay after the hotbar. Contextual bars
 * other than experience are drawn 48 pixels higher, the selected item name 38 higher and vehicle
 * health 50 higher. Each HEAD push of the pose matrix has a matching pop at RETURN, so the stack
 * stays balanced.
 */
package dev.welnelio.mixin;

import dev.welnelio.client.FrontierHud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.contextualbar.ContextualBar;
import net.minecraft.client.gui.contextualbar.ExperienceBar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public abstract class HudMixin {
    /**
     * Runs before anything else in each HUD extraction and receives the same delta tracker.
     */
    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void bpui$damageEffects(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo callback) {
        FrontierHud.extractDamageEffects(graphics, deltaTracker);
    }

    /**
     * TAIL puts the edges on top of the camera overlays.
     */
    @Inject(method = "extractCameraOverlays", at = @At("TAIL"))
    private void bpui$damageEdges(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo callback) {
        FrontierHud.extractDamageEdges(graphics);
    }

    /**
     * Cancelling at HEAD skips the whole vanilla method.
     */
    @Inject(method = "extractPlayerHealth", at = @At("HEAD"), cancellable = true)
    private void bpui$hideVanillaVitals(GuiGraphicsExtractor graphics, CallbackInfo callback) {
        callback.cancel();
    }

    @Redirect(
        method = "extractHotbarAndDecorations",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/contextualbar/ContextualBar;extractExperienceLevel(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/gui/Font;I)V"
        )
    )
    private void bpui$hideLevel(GuiGraphicsExtractor graphics, Font font, int level) {
    }

    @Redirect(
        method = "extractHotbarAndDecorations",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/contextualbar/ContextualBar;extractBackground(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V"
        )
    )
    private void bpui$contextBackground(
        ContextualBar contextualBar,
        GuiGraphicsExtractor graphics,
        DeltaTracker deltaTracker
    ) {
        // The experience bar's background is dropped; any other bar is drawn 48 pixels higher
        // inside its own push/pop.
        if (contextualBar instanceof ExperienceBar) {
            return;
        }
        graphics.pose().pushMatrix();
        graphics.pose().translate(0, -48);
        contextualBar.extractBackground(graphics, deltaTracker);
        graphics.pose().popMatrix();
    }

    @Redirect(
        method = "extractHotbarAndDecorations",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/contextualbar/ContextualBar;extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V"
        )
    )
    private void bpui$contextForeground(
        ContextualBar contextualBar,
        GuiGraphicsExtractor graphics,
        DeltaTracker deltaTracker
    ) {
        // Uses the same 48-pixel offset as the background redirect, so a bar's foreground stays
        // aligned with it.
        if (contextualBar instanceof ExperienceBar) {
            return;
        }
        graphics.pose().pushMatrix();
        graphics.pose().translate(0, -48);
        contextualBar.extractRenderState(graphics, deltaTracker);
        graphics.pose().popMatrix();
    }

    /**
     * Runs after the hotbar and decorations, so the custom overlay draws over them.
     */
    @Inject(method = "extractHotbarAndDecorations", at = @At("TAIL"))
    private void bpui$overlay(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo callback) {
        FrontierHud.extract(graphics, deltaTracker);
    }

    @Inject(method = "extractSelectedItemName", at = @At("HEAD"))
    private void bpui$raiseStart(GuiGraphicsExtractor graphics, CallbackInfo callback) {
        // This matrix stays pushed for the whole method and is popped by bpui$raiseEnd.
        graphics.pose().pushMatrix();
        graphics.pose().translate(0, -38);
    }

    @Inject(method = "extractSelectedItemName", at = @At("RETURN"))
    private void bpui$raiseEnd(GuiGraphicsExtractor graphics, CallbackInfo callback) {
        graphics.pose().popMatrix();
    }

    @Inject(method = "extractVehicleHealth", at = @At("HEAD"))
    private void bpui$vehicleStart(GuiGraphicsExtractor graphics, CallbackInfo callback) {
        // Popped by bpui$vehicleEnd when extractVehicleHealth returns.
        graphics.pose().pushMatrix();
        graphics.pose().translate(0, -50);
    }

    @Inject(method = "extractVehicleHealth", at = @At("RETURN"))
    private void bpui$vehicleEnd(GuiGraphicsExtractor graphics, CallbackInfo callback) {
        graphics.pose().popMatrix();
    }
}
