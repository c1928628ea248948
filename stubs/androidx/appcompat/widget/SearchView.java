// Stand-in for AndroidX appcompat's SearchView (vendor fork), built on the platform LinearLayout.
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A search field with a back button, a clear button and a voice button. Its parts carry the ids
 * search_back_btn, search_src_text, search_close_btn and search_voice_btn of the app's resources.
 * Every change of the text goes to the {@link OnQueryTextListener}, and so does a submitted query.
 */
public class SearchView extends LinearLayout {

    /** Told when the query text changes or is submitted. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** The package of the phone's voice input, asked for its version before voice input is offered. */
    public static final String J0 = "voice.input.service";
    /** The query field (mSearchSrcTextView). */
    public final EditText I;
    /** The back button (mBackButton). */
    public final ImageView Q;
    private final ImageView closeButton;
    private final ImageView voiceButton;
    /** The text the user typed (mUserQuery). */
    public CharSequence v0;
    /** The last query told to the listener (mOldQueryText). */
    public String u0;
    /** The listener (mOnQueryChangeListener). */
    public OnQueryTextListener i0;
    /** Whether voice input in the field is on (mSviEnabled). */
    public boolean C0;
    private SearchableInfo searchable;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Q = part(new ImageView(context), "search_back_btn");
        Q.setImageResource(android.R.drawable.ic_menu_revert);
        Q.setVisibility(GONE);
        I = part(new EditText(context), "search_src_text");
        I.setSingleLine(true);
        I.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        closeButton = part(new ImageView(context), "search_close_btn");
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        voiceButton = part(new ImageView(context), "search_voice_btn");
        voiceButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(Q);
        addView(I, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(closeButton);
        addView(voiceButton);
        closeButton.setOnClickListener(v -> x(""));
        I.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        I.setOnEditorActionListener((v, actionId, event) -> {
            if (i0 != null) {
                i0.onQueryTextSubmit(getQuery().toString());
            }
            return true;
        });
        y();
    }

    private <V extends View> V part(V view, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        view.setId(id != 0 ? id : generateViewId());
        return view;
    }

    private void onQueryTextChanged(CharSequence text) {
        v0 = I.getText();
        boolean empty = TextUtils.isEmpty(v0);
        C(!empty);
        E(empty);
        y();
        B();
        if (!TextUtils.equals(text, u0)) {
            u0 = text.toString();
            if (i0 != null) {
                i0.onQueryTextChange(u0);
            }
        }
    }

    /**
     * A suggestion was selected (onItemSelected; ). This stand-in shows no suggestion
     * list, so there is no suggestion text to put into the query.
     */
    public final void s(int position) {
    }

    public CharSequence getQuery() {
        return I.getText();
    }

    /** setQuery: puts the text into the field, the cursor at its end; null clears it. */
    public final void x(String query) {
        I.setText(query);
        if (query != null) {
            I.setSelection(query.length());
        }
    }

    public void setQueryHint(CharSequence hint) {
        I.setHint(hint);
    }

    public void setSearchableInfo(SearchableInfo searchable) {
        this.searchable = searchable;
        if (searchable != null && searchable.getHintId() != 0) {
            I.setHint(getContext().getText(searchable.getHintId()));
        }
        E(TextUtils.isEmpty(getQuery()));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        i0 = listener;
    }

    /** onActionViewExpanded: the field is shown and takes the focus. */
    public final void b() {
        I.setVisibility(VISIBLE);
        I.requestFocus();
    }

    /** Whether voice input knows the phone's language: true when a speech recognizer is there. */
    public final boolean p() {
        return SpeechRecognizer.isRecognitionAvailable(getContext());
    }

    /** updateSubmitButton: nothing to submit here but the field itself, so it only refreshes. */
    public final void C(boolean hasText) {
        I.setActivated(hasText);
    }

    /** updateVoiceButton: the voice button shows while the field is empty. */
    public final void E(boolean empty) {
        voiceButton.setVisibility(empty ? VISIBLE : GONE);
    }

    /** updateCloseButton: the clear button shows while there is text. */
    public final void y() {
        closeButton.setVisibility(TextUtils.isEmpty(I.getText()) ? GONE : VISIBLE);
    }

    /** updateSubmitArea: redraws the field's row. */
    public final void B() {
        invalidate();
    }
}
