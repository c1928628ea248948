package app.suggestion;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.SearchViewModel;

import com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

/** The suggested tags of the search start page; a tapped tag is searched as a tag ("#tag"). */
public final class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.TagHolder> {
    public List suggestions = new ArrayList();
    public SearchViewModel viewModel;
    public SearchResultActivity activity;

    @Override
    public int getItemCount() {
        return this.suggestions.size();
    }

    @Override
    public TagHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 12, 24, 12);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        String tag = ((SavedSuggestionItem) this.suggestions.get(position)).getSuggestionString();
        TextView view = (TextView) holder.itemView;
        view.setText(tag);
        // 102 is a suggestion click: the activity searches the tag and moves it to the front.
        view.setOnClickListener(v -> this.activity.updateSearchAdapterValue(102, tag));
    }

    public static final class TagHolder extends RecyclerView.ViewHolder {
        public TagHolder(TextView view) {
            super(view);
        }
    }
}
