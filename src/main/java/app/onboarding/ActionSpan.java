/*
 * Clickable text span whose click action and drawing are picked by the int kind given at
 * construction. The target is cast to whatever type that kind uses, so a mismatched pair fails
 * with ClassCastException only when the span is used. Kind 0 passes the click to a listener, kind
 * 1 opens a sound effect detail screen, and every other kind, kind 2 included, opens the phone's
 * call settings.
 */
package app.onboarding;

import app.res.ColorRes;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;
import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenDetailActivity;
import com.samsung.accessory.hearablemgr.module.soundeffect.SoundEffectActivity;

public final class ActionSpan extends ClickableSpan {
	public final int kind;
	public final Object target;

	public ActionSpan(int kind, Object target) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		Context context;
		Object target = this.target;
		switch (this.kind) {
			case 0:
				((View.OnClickListener)target).onClick(view);
				break;
			case 1: {
				Intent intent = new Intent(Application.instance, BrimeRenDetailActivity.class);
				// Passes the playing app (its routine id) so the detail screen opens on that routine.
				intent.putExtra("routine_id", ((SoundEffectActivity)target).playingAppPackage);
				((SoundEffectActivity)target).startActivity(intent);
				break;
			}
			default:
				context = ((NotificationDetailActivity)target).detailActivity;
				// startActivity throws ActivityNotFoundException when no app handles this action;
				// the catch logs it, so the tap does nothing instead of crashing.
				try {
					Intent intent = new Intent("com.samsung.android.app.telephonyui.action.OPEN_CALL_SETTINGS");
					intent.putExtra("root_key", "READ_CALLER_NAME_ALOUD");
					context.startActivity(intent);
					break;
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		switch (this.kind) {
			case 1:
				// super sets the standard link colour and underline first; kind 1 then swaps in
				// the primary colour, and kind 2 replaces only the colour and keeps the underline.
				super.updateDrawState(paint);
				paint.setColor(((SoundEffectActivity)this.target).getColor(ColorRes.color_primary));
				paint.setUnderlineText(true);
				break;
			case 2:
				super.updateDrawState(paint);
				paint.setColor(-7829368);
				break;
			default:
				super.updateDrawState(paint);
		}
	}

}
