/*
 * Collects dialog settings through chained setters and turns them into a shown Dialog in create().
 * create() builds the content view once through setupContent, adds it to an inflated alert layout,
 * reveals only the button slots that were set and shows the dialog with that layout as its window
 * content. Button clicks go to a private handler that forwards to the DialogButton's listener with
 * the built Dialog; the neutral handler first hands the edited text to the input callback.
 */
package com.zenraria.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.zenraria.common.R;
import com.zenraria.common.utils.DensityUtils;

import res.ColorUtils;

/**
 * Builds and shows the app's alert dialog: an optional title, one content area and up to three
 * text buttons. The content is chosen in create(). A view given through setContentView wins, then
 * items as a list, then an input config as a text field, otherwise the message text.
 */
public class DialogBuilder {
    private final Context context;
    /**
     * Set only when an input view is built; onNeutralClick reads the text from it.
     */
    private EditText inputEdit;
    /**
     * Defaults to false, so the dialog cannot be cancelled by back or outside taps unless
     * setCancelable(true) is called.
     */
    private boolean cancelable;

    private String title;
    private String message;

    private Object[] items;
    private AdapterView.OnItemClickListener itemClickListener;

    private Drawable background;

    /**
     * Replaced by each create(); the click handlers pass the latest one to listeners.
     */
    private Dialog dialog;

    /**
     * Kept across create() calls, so a second create() reuses the same view instead of building a
     * new one.
     */
    private View contentView;

    private InputConfig inputConfig;

    private DialogButton positiveButton;
    private DialogButton negativeButton;
    private DialogButton neutralButton;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * dialogView is not used here. Returns early whenever contentView exists, including one built
     * by an earlier create(), so items, input or message changed afterwards do not take effect.
     */
    private void setupContent(View dialogView) {

        if (contentView != null) return;

        if (items != null) {
            createListView();
        } else if (inputConfig != null) {
            createInputView();
        } else {
            createMessageView();
        }

    }

    private void createMessageView() {
        TextView messageTextView = new TextView(context);
        messageTextView.setTextSize(16.0F);
        messageTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 20 dp on the left, top and right, 10 dp at the bottom; lines are spaced at 1.2 times the
        // font height.
        messageTextView.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(20), DensityUtils.dp2px(20), DensityUtils.dp2px(10));
        messageTextView.setText(message);
        messageTextView.setLineSpacing(0, 1.2f);
        contentView = messageTextView;
    }

    private void createInputView() {

        View inputView = View.inflate(context, R.layout.layout_dialog_input, null);
        TextView messageTextView = inputView.findViewById(R.id.message);
        inputEdit = inputView.findViewById(R.id.editText);
        // An empty message hides the label above the field.
        if (TextUtils.isEmpty(message)) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setText(message);
        }
        inputEdit.setInputType(InputConfig.readInputType(inputConfig));

        // A single LengthFilter replaces any filters on the field; with the default config, typing
        // stops at 8 characters.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(InputConfig.readMaxLength(inputConfig));
        inputEdit.setFilters(filterArray);
        inputEdit.setMaxLines(InputConfig.readMaxLines(inputConfig));
        inputEdit.setHint(InputConfig.readHint(inputConfig));
        inputEdit.setText(InputConfig.readText(inputConfig));

        // Focus and the keyboard are requested 200 ms later, after create() has shown the dialog.
        inputEdit.postDelayed(this::focusInput, 200);

        contentView = inputView;
    }

    private void createListView() {
        ListView listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setPadding(0, SizeUtils.dp2px(20f), 0, 0);
        // Items are shown through toString() in text1 of item_list_item_1.
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(context, R.layout.item_list_item_1, android.R.id.text1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setDivider(new ColorDrawable(ColorUtils.getColor(R.color.line_gray)));
        // Half of one dp in pixels, by integer division: if dp2px(1) is 3 this gives 1 px, while
        // if it is 1 this gives 0 and the divider has no height.
        listView.setDividerHeight(DensityUtils.dp2px(1) / 2);
        contentView = listView;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    /**
     * create() moves this view into the dialog, first detaching it from any parent it has then.
     */
    public DialogBuilder setContentView(View view) {
        contentView = view;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The listener gets the ListView's item clicks; this builder does not dismiss the dialog on a
     * pick.
     */
    public DialogBuilder setItems(Object[] items, AdapterView.OnItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
        return this;
    }


    public DialogBuilder setInputConfig(InputConfig config) {
        this.inputConfig = config;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveButton(DialogButton button) {
        positiveButton = button;
        return this;
    }

    public DialogBuilder setNegativeButton(DialogButton button) {
        negativeButton = button;
        return this;
    }

    public DialogBuilder setNeutralButton(DialogButton button) {
        neutralButton = button;
        return this;
    }

    /**
     * Wired in create() only when positiveButton is set. Clicking does not close the dialog; the
     * listener gets the dialog and a type of 0, as it does from all three buttons.
     */
    private void onPositiveClick(View clickedView) {
        if (positiveButton.listener == null) return;
        positiveButton.listener.onClick(dialog, 0);
    }

    private void onNegativeClick(View clickedView) {
        if (negativeButton.listener == null) return;
        negativeButton.listener.onClick(dialog, 0);
    }

    private void onNeutralClick(View clickedView) {
        // Only the neutral (right) button delivers the input text, to the input config's callback
        // when it has one, and it does so before that button's own listener runs.
        if (inputEdit != null && InputConfig.readCallback(inputConfig) != null) {
            InputConfig.readCallback(inputConfig).onConfirm(inputEdit.getText().toString());
        }

        if (neutralButton.listener == null) return;
        neutralButton.listener.onClick(dialog, 0);
    }

    private void focusInput() {
        inputEdit.requestFocus();
        // Puts the cursor after any preset text.
        inputEdit.setSelection(inputEdit.getText().length());
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Each call builds a new Dialog and layout, shows it at once and returns the shown dialog.
     */
    public Dialog create() {
        dialog = new Dialog(context);
        View dialogView = LinearLayout.inflate(context, R.layout.dialog_alert, null);

        setupContent(dialogView);

        RelativeLayout contentLayout = dialogView.findViewById(R.id.dialog_rl_content);
        TextView tvTitle = dialogView.findViewById(R.id.dialog_tv_title);
        TextView tvLeft = dialogView.findViewById(R.id.dialog_tv_left);
        TextView tvMiddle = dialogView.findViewById(R.id.dialog_tv_middle);
        TextView tvRight = dialogView.findViewById(R.id.dialog_tv_right);

        // A content view kept from an earlier create() leaves that dialog first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Width fills the content area and height wraps, whatever layout params the content view
        // had.
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // Positive goes to the left slot, negative to the middle and neutral to the right; an
        // unset button's slot is left as the layout has it.
        if (positiveButton != null) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(positiveButton.text);
            tvLeft.setOnClickListener(this::onPositiveClick);
        }
        if (negativeButton != null) {
            tvMiddle.setVisibility(View.VISIBLE);
            tvMiddle.setText(negativeButton.text);
            tvMiddle.setOnClickListener(this::onNegativeClick);
        }
        if (neutralButton != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(neutralButton.text);
            tvRight.setOnClickListener(this::onNeutralClick);
        }

        if (background != null) {
            LinearLayout ll = dialogView.findViewById(R.id.dialog_ll);
            ll.setBackground(background);
        }

        dialog.setCancelable(cancelable);
        // The layout is set on the window after show(); the decor view's background is made
        // transparent so only dialogView's own background, or the one from setBackground, is
        // drawn.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(dialogView);
        window.getDecorView().setBackgroundColor(ColorUtils.getColor(R.color.transparent));

        return dialog;
    }


    public static class InputConfig {
        private InputCallback callback;
        private int inputType;
        private int maxLength;
        private int maxLines;
        private String hint;
        private String text;


        public InputConfig() {
            // Defaults: a fixed hint, one line, at most 8 characters and plain text; callback and
            // text start null.
            this.hint = "请输入";
            this.maxLines = 1;
            this.maxLength = 8;
            this.inputType = InputType.TYPE_CLASS_TEXT;
        }

        /**
         * Package-level readers used by DialogBuilder; they return the same fields as the public
         * getters.
         */
        static InputCallback readCallback(InputConfig inputConfig) {
            return inputConfig.callback;
        }

        static int readInputType(InputConfig inputConfig) {
            return inputConfig.inputType;
        }

        static int readMaxLength(InputConfig inputConfig) {
            return inputConfig.maxLength;
        }

        static int readMaxLines(InputConfig inputConfig) {
            return inputConfig.maxLines;
        }

        static String readHint(InputConfig inputConfig) {
            return inputConfig.hint;
        }

        static String readText(InputConfig inputConfig) {
            return inputConfig.text;
        }

        public InputConfig setCallback(InputCallback callback) {
            this.callback = callback;
            return this;
        }

        public InputConfig setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public InputConfig setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public InputConfig setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public InputConfig setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public InputConfig setText(String text) {
            this.text = text;
            return this;
        }

        public InputCallback getCallback() {
            return callback;
        }

        public int getInputType() {
            return inputType;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public int getMaxLines() {
            return maxLines;
        }

        public String getHint() {
            return hint;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Receives the field's text when the right (neutral) button is clicked.
     */
    public interface InputCallback {
        void onConfirm(String content);
    }


    /**
     * type is always 0 from this builder, whichever button was clicked.
     */
    public interface ButtonClickListener {
        void onClick(Dialog dialog, int type);

    }

}
