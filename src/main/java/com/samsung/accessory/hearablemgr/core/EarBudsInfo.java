/*
 * Extends the settings-level earbud info with plain public fields for noise control, ambient
 * sound, touch gestures and per-earbud SKU strings.
 */
package com.samsung.accessory.hearablemgr.core;

public class EarBudsInfo extends app.settings.EarBudsInfo {
    public int ambientLevelLeft;
    public int ambientLevelRight;
    public int ambientSoundLevel;
    public int ambientSoundTone;
    public boolean ancWithOneEarbud;
    public boolean customizeAmbientSound;
    public boolean doubleTapOn;
    public boolean forCallsDoubleTapOn;
    public boolean forCallsTouchAndHoldOn;
    public int hearingEnhancements;
    public boolean leftNoiseControlsAmbient;
    public boolean leftNoiseControlsAnc;
    public boolean leftNoiseControlsOff;
    public int noiseControls;
    public boolean noiseControlsAmbient;
    public boolean noiseControlsAnc;
    public boolean noiseControlsOff;
    public boolean noiseControlsWithOneEarbud;
    public boolean noiseReduction;
    public int noiseReductionLevel;
    public boolean passThrough;
    public String sku_left;
    public String sku_right;
    public boolean speakSeamlessly;
    public boolean tapOn;
    public boolean touchAndHoldOn;
    public boolean touchControls;
    public int touchType;
    public boolean tripleTapOn;

    /**
     * Only noiseControls has accessors here. They read and write the field directly, with no range
     * checks.
     */
    public int getInfoNoiseControls() {
        return this.noiseControls;
    }

    public void setInfoNoiseControls(int noiseControls) {
        this.noiseControls = noiseControls;
    }
}
