/*
 * Routes clicks on the sound detail screen's rows and switches to one handler chosen by actionId,
 * reading and writing state held on that activity. Ids 2, 4 and 6 only forward a click to a
 * switch. Ids 3, 5 and the default act on a switch's checked state, and 3 and 5 turn it into a
 * stored value that goes to the routine through BrimeRenManager.updateRoutineDetails when a
 * routine id is set. Id 0 opens the reset dialog, and id 1 starts the equalizer screen with the
 * routine id and current equalizer.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import app.audio.SpatialAudioModes;
import details.RoutineDetails;
import app.brimeren.BrimeRenManager;
import app.brimeren.BrimeRenRegistry;
import app.view.PreferenceStore;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenDetailActivity;
import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenEqualizerDetailActivity;

import java.util.HashMap;

public final class BrimeRenClickListener implements View.OnClickListener {
    /**
     * Values 0 through 6 each pick a fixed branch; any other value is handled as the voice boost
     * switch click.
     */
    public final int actionId;
    public final BrimeRenDetailActivity activity;

    public BrimeRenClickListener(BrimeRenDetailActivity brimeRenDetailActivity, int i) {
        this.actionId = i;
        this.activity = brimeRenDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        boolean isChecked;
        BrimeRenDetailActivity brimeRenDetailActivity = this.activity;
        switch (this.actionId) {
            case 0: {
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                brimeRenDetailActivity.resetDialog(view);
                break;
            }
            case 1: {
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                Log.i(brimeRenDetailActivity.tag, "layout Equalizer onClick");
                Intent intent = new Intent(Application.instance, BrimeRenEqualizerDetailActivity.class);
                intent.putExtra("routine_id", brimeRenDetailActivity.routineId);
                RoutineDetails routineDetails = brimeRenDetailActivity.routineInfo;
                // With no routine loaded, the equalizer extra is stored as null, so the next
                // screen gets no number for it.
                intent.putExtra("routine_equalizer", routineDetails != null ? Integer.valueOf(routineDetails.equalizer) : null);
                brimeRenDetailActivity.startActivity(intent);
                break;
            }
            case 2: {
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                Log.i(brimeRenDetailActivity.tag, "layout Spatial onClick");
                View spatialView = brimeRenDetailActivity.voiceBoostSwitch360;
                // performClick on the switch toggles it and runs its own click listener; if the
                // switch is missing, nothing happens.
                if (spatialView != null) {
                    spatialView.performClick();
                }
                break;
            }
            case 3: {
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                // Unlike id 2, this branch reads the switch without a null check, so the view must
                // exist before this handler runs.
                CompoundButton compoundButton = brimeRenDetailActivity.voiceBoostSwitch360;
                isChecked = compoundButton.isChecked();
                String message = "handleSpatialAudioOnClicked " + isChecked + " " + brimeRenDetailActivity.spatialAudioEnabled;
                String tag = brimeRenDetailActivity.tag;
                Log.i(tag, message);
                // With no routine loaded, neither the mode nor the head tracking preference
                // changes, but the description and the event below still follow the switch.
                if (brimeRenDetailActivity.routineInfo != null) {
                    boolean ixnoTro = true;
                    if (isChecked) {
                        // Switching on restores head tracking from the per-routine key. It falls
                        // back to the device's current head tracking.
                        brimeRenDetailActivity.ixnoTroEnabled = PreferenceStore.getBoolean(Lb.a_2.i("preference_sound_craft_ixnoTro_", brimeRenDetailActivity.routineId), Application.coreService.deviceInfo.headTrackingOn);
                        B.e_2.v("get SOUND_CRAFT_IXNOTRO ", tag, brimeRenDetailActivity.ixnoTroEnabled);
                        boolean ixnoTroEnabled = brimeRenDetailActivity.ixnoTroEnabled;
                        qa.j_2 modes = SpatialAudioModes.modes;
                        // 1 = spatial audio without head tracking, 2 = with head tracking
                        int mode = 0;
                        // Inside this branch the check is always true, so mode ends as 1 or 2. For
                        // example, a missing per-routine key with device head tracking on gives
                        // true, so mode is 2.
                        if (isChecked) {
                            if (!ixnoTroEnabled) {
                                mode = 1;
                            } else {
                                mode = 2;
                            }
                        }
                        brimeRenDetailActivity.spatialAudioEnabled = mode;
                    } else {
                        // Switching off saves head tracking as on only if the mode being left was
                        // 2. That is why spatialAudioEnabled is read here, before it is reset to 0.
                        if (brimeRenDetailActivity.spatialAudioEnabled != 2) {
                            ixnoTro = false;
                        }
                        brimeRenDetailActivity.ixnoTroEnabled = ixnoTro;
                        B.e_2.v("set SOUND_CRAFT_IXNOTRO ", tag, ixnoTro);
                        // The key is per routine, so each routine keeps its own head tracking
                        // choice. Leaving mode 1 writes false, and leaving mode 2 writes true.
                        PreferenceStore.putBoolean(Lb.a_2.i("preference_sound_craft_ixnoTro_", brimeRenDetailActivity.routineId), brimeRenDetailActivity.ixnoTroEnabled);
                        brimeRenDetailActivity.spatialAudioEnabled = 0;
                    }
                    String routineId = brimeRenDetailActivity.routineId;
                    if (routineId != null) {
                        HashMap hashMap = BrimeRenRegistry.routineCache;
                        // Stores the mode 0, 1 or 2; with no routine id, only the in-memory fields
                        // change.
                        BrimeRenManager.updateRoutineDetails(routineId, "berry_spatial_audio", brimeRenDetailActivity.spatialAudioEnabled);
                    }
                }
                brimeRenDetailActivity.update360AudioDescription(isChecked);
                // The last argument records "a" when the switch is on and "b" when it is off.
                com.bumptech.glide.c_2.N(SA.Event._360_AUDIO_SWITCH, "SET301", null, isChecked ? "a" : "b");
                break;
            }
            case 4: {
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                View volumeView = brimeRenDetailActivity.switchVolumeNormalization;
                // Like id 2, this forwards a click so the switch toggles and its listener runs,
                // but here the switch is read without a null check.
                volumeView.performClick();
                break;
            }
            case 5: {
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                com.bumptech.glide.c_2.N("event0053", "SET301", null, null);
                CompoundButton compoundButton = brimeRenDetailActivity.switchVolumeNormalization;
                isChecked = compoundButton.isChecked();
                StringBuilder sb = new StringBuilder("handleVolumeNormalizationOnClicked: ");
                sb.append(isChecked);
                Log.i(brimeRenDetailActivity.tag, sb.toString());
                // Off stores 0; on stores the activity's defaultState, not a fixed 1.
                int i2 = 0;
                if (isChecked) {
                    i2 = brimeRenDetailActivity.defaultState;
                }
                RoutineDetails routineDetails = brimeRenDetailActivity.routineInfo;
                if (routineDetails != null) {
                    // The in-memory flag is updated before the routine id is checked, so with no
                    // routine id only this flag changes.
                    routineDetails.loudnessNormalization = isChecked;
                }
                String str = brimeRenDetailActivity.routineId;
                if (str != null) {
                    HashMap hashMap = BrimeRenRegistry.routineCache;
                    BrimeRenManager.updateRoutineDetails(str, "berry_loudness_normalization", i2);
                    break;
                }
                break;
            }
            case 6: {
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                View voiceBoostView = brimeRenDetailActivity.switchVoiceBoost;
                voiceBoostView.performClick();
                break;
            }
            default: {
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                com.bumptech.glide.c_2.N("event0052", "SET301", null, null);
                CompoundButton compoundButton = brimeRenDetailActivity.switchVoiceBoost;
                // Unlike ids 3 and 5, this branch stores nothing itself and hands the new checked
                // state to setVoiceBoostEnabled.
                brimeRenDetailActivity.setVoiceBoostEnabled(compoundButton.isChecked());
                break;
            }
        }
    }
}
