/*
 * Dialog with a radio group for picking a gender; it reports the choice to a listener and closes
 * itself on the first change. The constructor inflates the layout, binds rgGender, sizes the
 * window and hides the secret option, in that order. Binding must come before the checked-change
 * listener is set, because rgGender is null until then.
 */
package com.jalmeria.study.a25175Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.InitUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.Gender;

public class GenderSelectDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_gender)
    RadioGroup rgGender;

    OnGenderSelectedListener listener;

    public GenderSelectDialog(@NonNull Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_select_gender, null));
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is 75% of the screen width, and its height follows the content.
        params.width = (int) (InitUtils.getScreenWidth() * 0.75);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        rgGender.setOnCheckedChangeListener(this);
        hideSecretOption();
    }

    public void hideSecretOption() {
        findViewById(R.id.rb_secret).setVisibility(View.GONE);
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Gender g = Gender.MALE;
        // Only the secret and woman ids map to their own values. Every other id, including -1 from
        // a cleared check, falls through to MALE.
        switch (i) {
            case R.id.rb_secret:
                g = Gender.SECRET;
                break;
            case R.id.rb_woman:
                g = Gender.FEMALE;
                break;
            default:
                break;
        }
        if (listener != null) {
            listener.onGenderSelected(g);
        }
        // The listener is optional; the dialog closes even when none is set.
        dismiss();
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(Gender gender);
    }
}
