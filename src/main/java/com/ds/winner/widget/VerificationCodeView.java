/*
 * init builds the views once; each text change goes through afterTextChanged to showCode and then
 * to the listener, and the done key goes to the listener on its own. The EditText is the single
 * store of the code, read by getInputContent; the boxes only mirror it.
 */
package com.ds.winner.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ds.winner.R;
import com.eb.baselibrary.util.DisplayUtil;

/**
 * Six boxes for a six-digit code. One transparent EditText lies over the boxes and takes the
 * input; each box shows one digit, and the box for the next digit is outlined in the main colour.
 */
public class VerificationCodeView extends FrameLayout {
    /**
     * Sets both the number of boxes and the LengthFilter cap, so the text never has more
     * characters than there are boxes.
     */
    private static final int CODE_LENGTH = 6;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private EditText editText;
    private OnVerificationCodeCompleteListener onVerificationCodeCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout llBoxes = new LinearLayout(context);
        llBoxes.setOrientation(LinearLayout.HORIZONTAL);
        int size = DisplayUtil.dip2px(context, 40);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 shares the row equally among the six boxes, each with 3dp on
            // either side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(DisplayUtil.dip2px(context, 3), 0, DisplayUtil.dip2px(context, 3), 0);
            llBoxes.addView(box, params);
            boxes[i] = box;
        }
        addView(llBoxes, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Filters also apply to pasted or programmatically set text, so afterTextChanged only ever
        // sees lengths 0 to 6.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Added after the box row, so the FrameLayout draws it on top and it receives the taps and
        // focus; the same height makes it cover the row.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode();
                // Boxes are redrawn even with no listener set; with one, any length short of six,
                // including zero after deleting everything, is reported as incomplete.
                if (onVerificationCodeCompleteListener == null) return;
                if (s.length() == CODE_LENGTH) {
                    onVerificationCodeCompleteListener.verificationCodeComplete(s.toString());
                } else {
                    onVerificationCodeCompleteListener.verificationCodeIncomplete(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && onVerificationCodeCompleteListener != null) {
                onVerificationCodeCompleteListener.verificationCodeActionDone(getInputContent());
            }
            // Returning false leaves the IME's default done handling in place.
            return false;
        });
        // Draws the empty state: blank boxes with the first one outlined.
        showCode();
    }

    private void showCode() {
        String code = getInputContent();
        int mainColor = getResources().getColor(R.color.main_color);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // A new rounded white drawable per box on every change, since the stroke colour
            // differs from box to box.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(DisplayUtil.dip2px(getContext(), 4));
            background.setColor(Color.WHITE);
            background.setStroke(DisplayUtil.dip2px(getContext(), 1),
                    i == Math.min(code.length(), CODE_LENGTH - 1) ? mainColor : Color.parseColor("#CCCCCC"));
            boxes[i].setBackground(background);
        }
    }

    /**
     * The digits typed so far, "" when none.
     */
    public String getInputContent() {
        return editText.getText().toString();
    }

    /**
     * Passing null stops the callbacks; text typed before a listener is set is not reported to it.
     */
    public void setOnVerificationCodeCompleteListener(OnVerificationCodeCompleteListener onVerificationCodeCompleteListener) {
        this.onVerificationCodeCompleteListener = onVerificationCodeCompleteListener;
    }

    public interface OnVerificationCodeCompleteListener {
        /**
         * All six digits are in.
         */
        void verificationCodeComplete(String codeStr);

        /**
         * A digit was typed or deleted and fewer than six are in.
         */
        void verificationCodeIncomplete(String codeStr);

        /**
         * The keyboard's done key was pressed.
         */
        void verificationCodeActionDone(String codeStr);
    }
}
