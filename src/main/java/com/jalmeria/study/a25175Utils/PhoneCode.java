/*
 * Verification code entry made of one input field and four display fields. Text typed or pasted
 * into codeInput is moved into the codes list and the input is cleared; refreshCodeViews then
 * copies the first four entries into the display fields and tells the listener whether the code is
 * complete. The delete key removes the last entry, and a long press opens a menu whose copy item
 * reads the clipboard. Each constructor runs init, which inflates the layout, binds the views and
 * only then attaches listeners to codeInput.
 */
package com.jalmeria.study.a25175Utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;

import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.A25175AppApplication;
import com.jalmeria.study.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneCode extends RelativeLayout {

    private Context context;

    public interface OnInputListener {
        void onCodeComplete(String code);

        void onCodeIncomplete();
    }

    private EditText firstCode, secondCode, thirdCode, fourthCode;
    /**
     * Holds one string per entry, normally one character each; its size compared with codeSize
     * decides completeness.
     */
    private List<String> codes = new ArrayList<>();

    /**
     * Completeness threshold; the display still has only four fields, whatever this is set to.
     */
    private int codeSize = 4;
    private OnInputListener inputListener;

    private void notifyInputListener() {
        if (inputListener == null) return;
        // Compares the entry count, not the character count, so a single pasted entry of two
        // characters counts as one.
        if (codes.size() == codeSize) {
            inputListener.onCodeComplete(getPhoneCode());
        } else {
            inputListener.onCodeIncomplete();
        }
    }

    private void setupListeners() {

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing codeInput re-enters this callback with empty text, which the length
                // check ignores. Input arriving when codes is already full is dropped.
                if (editable != null && editable.length() > 0) {
                    codeInput.setText("");
                    if (codes.size() < codeSize) {
                        String code = editable.toString().trim();
                        // A string of at least codeSize characters replaces all entries, split
                        // into single characters, so 1234 becomes four entries. A shorter string
                        // is appended as one entry.
                        if (code.length() >= codeSize) {
                            List<String> list = Arrays.asList(code.split(""));
                            codes = new ArrayList<>(list);
                            if (codes.size() > codeSize) {
                                codes.remove(0);
                            }
                        } else {
                            codes.add(code);
                        }
                        refreshCodeViews();
                    }
                }
            }
        });

        codeInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the down event of a delete while entries exist. Other keys, and
                // the up event, fall through to the field's default handling.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        refreshCodeViews();
                        return true;
                    }
                }
                return false;
            }
        });

        final PopupMenu popupMenu = new PopupMenu(getContext(), codeInput);
        popupMenu.getMenuInflater().inflate(R.menu.menu_code, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Pasting follows the same rules as typed text, except that it does not check
                // whether codes is already full. With an empty clipboard the click is reported as
                // unhandled.
                if (item.getItemId() == R.id.copy) {
                    String code = getTextFromText();
                    if (StringUtils.isEmpty(code)) return false;
                    if (code.length() >= codeSize) {
                        List<String> list = Arrays.asList(code.split(""));
                        codes = new ArrayList<>(list);
                        if (codes.size() > codeSize) {
                            codes.remove(0);
                        }
                    } else {
                        codes.add(code);
                    }
                    refreshCodeViews();
                    popupMenu.dismiss();
                }
                return true;
            }
        });

        codeInput.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                popupMenu.show();
                return true;
            }
        });
    }

    /**
     * Reads the first clipboard item as text through the application context. Returns null when
     * the clipboard has no items or that text is empty.
     */
    public static String getTextFromText() {
        ClipboardManager cmb = (ClipboardManager) A25175AppApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cmb.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            String text = "" + clip.getItemAt(0).getText();
            if (!StringUtils.isEmpty(text)) {
                return clip.getItemAt(0).getText().toString();
            }
        }
        return null;
    }

    private void bindViews(View view) {
        firstCode = view.findViewById(R.id.tv_code1);
        secondCode = view.findViewById(R.id.tv_code2);
        thirdCode = view.findViewById(R.id.tv_code3);
        fourthCode = view.findViewById(R.id.tv_code4);
        codeInput = view.findViewById(R.id.et_code);
        // Focus starts on the input field so typed keys reach it, and long clicks are enabled so
        // the paste menu can open.
        codeInput.requestFocus();
        codeInput.setLongClickable(true);
    }

    private EditText codeInput;
    private InputMethodManager inputMethodManager;

    private void init() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflates into this layout, so the returned view is this PhoneCode itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.phone_code, this);
        bindViews(inflate);
        setupListeners();
    }

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void refreshCodeViews() {
        // Missing positions show empty text, so the fields always reflect the current entry count.
        String firstCodeValue = codes.size() >= 1 ? codes.get(0) : "";
        String secondCodeValue = codes.size() >= 2 ? codes.get(1) : "";
        String thirdCodeValue = codes.size() >= 3 ? codes.get(2) : "";
        String fourthCodeValue = codes.size() >= 4 ? codes.get(3) : "";
        firstCode.setText(firstCodeValue);
        secondCode.setText(secondCodeValue);
        thirdCode.setText(thirdCodeValue);
        fourthCode.setText(fourthCodeValue);
        notifyInputListener();
    }

    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String s : codes) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Resets the fields and entries without calling the listener. Clearing codeInput triggers the
     * text watcher, which ignores empty text.
     */
    public void clearCode() {
        firstCode.setText("");
        secondCode.setText("");
        thirdCode.setText("");
        fourthCode.setText("");
        codes.clear();
        codeInput.setText("");
    }

    public void showKeyboard() {
        if (inputMethodManager != null && codeInput != null) {
            // Shows the soft keyboard after a 1500 ms delay, and only if both the manager and the
            // input field were set up.
            codeInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(codeInput, 0);
                }
            }, 1500);
        }
    }

    public void setCodeSize(int codeSize) {
        this.codeSize = codeSize;
    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }
}
