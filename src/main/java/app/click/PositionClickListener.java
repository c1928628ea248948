package app.click;

import android.content.Intent;
import android.view.View;

import app.ui.AppEntry;
import app.ui.AppListAdapter;

import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenDetailActivity;

/**
 * A click on the row at position of a list. Kind 2 is a row of the per-app sound list
 * (AppListAdapter): it opens the sound settings of that app's routine.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object target;

    public PositionClickListener(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        AppListAdapter adapter = (AppListAdapter) this.target;
        AppEntry entry = (AppEntry) adapter.appList.get(this.position);
        Intent intent = new Intent(adapter.context, BrimeRenDetailActivity.class);
        intent.putExtra("routine_id", entry.routineId);
        adapter.context.startActivity(intent);
    }
}
