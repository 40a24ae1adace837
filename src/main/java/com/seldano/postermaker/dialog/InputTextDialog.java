/*
 * A bottom dialog for typing text, styling it and placing it on a PhotoEditor as a
 * TextStickerView. Before the dialog is shown, the caller supplies the Activity, the PhotoEditor
 * and, optionally, starting content and colour. The EditText acts as a live preview: the colour
 * and size adapters write into it, and confirm reads the colour and size back from it. The
 * typeface comes from setTypeFace, while FontActivity is launched with request code 111.
 */
package com.seldano.postermaker.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.FontActivity;
import com.seldano.postermaker.adapter.DialogFontColorAdapter;
import com.seldano.postermaker.adapter.DialogFontSizeAdapter;
import com.seldano.postermaker.util.AppConstants;
import com.seldano.postermaker.view.TextStickerView;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.util.Arrays;
import java.util.List;

public class InputTextDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Serves as both the preview and the source of the colour and size copied onto the sticker.
     */
    private EditText mEditText;
    /**
     * Read only in initEditText, so setContent must be called before the view is bound.
     */
    private String content;
    /**
     * A value of 0 means no starting colour. A genuine colour int of 0 would also be ignored.
     */
    private int textColor;
    private TextView fontView;
    private RecyclerView recyclerView;
    private TextView fontSizeView;
    private TextView fontColorView;
    private DialogFontSizeAdapter fontSizeAdapter;
    DialogFontColorAdapter fontColorAdapter;


    /**
     * Must be set before bindView, because toasts, both adapters and the FontActivity launch all
     * use it.
     */
    private Activity context;

    public void setContext(Activity context) {
        this.context = context;
    }

    /**
     * When this is null, confirm just closes the dialog without adding a sticker.
     */
    private PhotoEditor mPhotoEditor;

    public void setmPhotoEditor(PhotoEditor photoEditor) {
        this.mPhotoEditor = photoEditor;
    }

    @Override
    public void bindView(View v) {
        initEditText(v);

        v.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        v.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open so the user can keep typing.
                if (mEditText == null || TextUtils.isEmpty(mEditText.getText().toString())) {
                    Toast.makeText(context, R.string.please_input_content, Toast.LENGTH_SHORT).show();
                    return;
                }
                String text = mEditText.getText().toString();

                if (mPhotoEditor != null) {
                    // getTextSize returns pixels, whereas the size list sets the EditText in sp.
                    // For example, 20 sp on a 3x density screen becomes 60 px here.
                    float fontSize = mEditText.getTextSize();
                    int textColor = mEditText.getCurrentTextColor();
                    Log.d("InputTextDialog", "textColor:" + textColor);
                    Log.d("InputTextDialog", "textSize:" + fontSize);

                    TextStickerView textStickerView = new TextStickerView(context, null);

                    textStickerView.setTextColor(textColor);
                    textStickerView.setTextSize(fontSize);
                    // This is null until setTypeFace is called.
                    textStickerView.setType(typeface);
                    textStickerView.setText(mEditText.getText().toString());

                    mPhotoEditor.addTextSticker(textStickerView);
                }
                dismiss();
            }
        });

        fontSizeView = v.findViewById(R.id.dialog_font_size);
        fontColorView = v.findViewById(R.id.dialog_font_color);
        fontView = v.findViewById(R.id.dialog_font);
        fontView.setOnClickListener(this);
        fontColorView.setOnClickListener(this);
        fontSizeView.setOnClickListener(this);
        recyclerView = v.findViewById(R.id.recyclerView);
        initRecycle();
    }

    private void initRecycle() {
        // The colour list is shown first. Both adapters are built once here, and onClick swaps
        // them in the single RecyclerView.
        fontColorView.setSelected(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        List<Integer> colors = Arrays.asList(AppConstants.fontDialogColors);
        fontColorAdapter = new DialogFontColorAdapter(context, getLayoutInflater(), colors);
        fontColorAdapter.setOnItemSelectListener(new DialogFontColorAdapter.OnItemSelectListener() {
            @Override
            public void selected(int position) {
                // position indexes fontDialogColors, the same array the adapter was built from, so
                // positions and colours line up.
                mEditText.setTextColor(context.getResources().getColor(AppConstants.fontDialogColors[position]));
            }
        });
        recyclerView.setAdapter(fontColorAdapter);

        fontSizeAdapter = new DialogFontSizeAdapter(context);
        fontSizeAdapter.setOnItemSelectListener(new DialogFontSizeAdapter.OnItemSelectListener() {
            @Override
            public void selected(int position) {
                // EditText.setTextSize(float) treats the value as sp.
                mEditText.setTextSize(AppConstants.textsizes[position]);
            }
        });
    }

    private void initEditText(View v) {
        mEditText = v.findViewById(R.id.edit_text);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // Selecting all on focus means typing replaces any prefilled content.
        mEditText.setSelectAllOnFocus(true);
        mEditText.requestFocus();
        // The keyboard request is posted so it runs after the EditText has been laid out and has
        // taken focus.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEditText, 0);
            }
        });
        if (!TextUtils.isEmpty(content)) {
            mEditText.setText(content);
            // The cursor is placed at the end of the prefilled text.
            mEditText.setSelection(content.length());
        } else {
            mEditText.setHint(R.string.input_hint_text);
        }
        if (textColor != 0) {
            mEditText.setTextColor(textColor);
        }
    }

    @Override
    public float getDimAmount() {
        // Dims the screen behind the dialog to 90% opacity.
        return 0.9F;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_input_text;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private View rootView;
    private Typeface typeface;
    private int textSize;

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    private boolean isMainTitle = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_font:
                Intent intent = new Intent(context, FontActivity.class);
                // Request code 111 identifies the font-picker result for the hosting Activity.
                context.startActivityForResult(intent, 111);
                break;
            case R.id.dialog_font_color:
                // The tab's selected state and the adapter are switched together, so the
                // highlighted tab always matches the list being shown.
                fontColorView.setSelected(true);
                fontSizeView.setSelected(false);
                recyclerView.setAdapter(fontColorAdapter);
                break;
            case R.id.dialog_font_size:
                fontSizeView.setSelected(true);
                fontColorView.setSelected(false);
                recyclerView.setAdapter(fontSizeAdapter);
                break;
        }
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        // If this is called before bindView, the typeface is still stored and used for the
        // sticker, but the preview does not show it.
        if (mEditText != null) {
            mEditText.setTypeface(typeface);
        }
    }
}
