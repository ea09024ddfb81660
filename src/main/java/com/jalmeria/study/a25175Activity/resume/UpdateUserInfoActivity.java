/*
 * Edits a resume's user info (avatar, sex, name, phone, e-mail and birth year-month) and saves it
 * to a server. The fields are filled from the ResumeBean passed in the intent. After that, six
 * change flags decide whether the save button is enabled; they are set by the text watchers, the
 * sex buttons, the date picker and a taken or picked photo. Saving checks phone and mail, then
 * either sends the fields directly or first uploads the avatar file, whose completion posts a
 * message to the handler that in turn sends the fields. Leaving while save is enabled asks for
 * confirmation first.
 */
package com.jalmeria.study.a25175Activity.resume;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.DatePicker2;
import com.daldalia.a25175utils.LoadingDialog;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.TimeUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Bean.AvatarBean;
import com.jalmeria.study.a25175Bean.ResumeBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;
import com.jalmeria.study.a25175Utils.ImageUtils;
import com.jalmeria.study.a25175Utils.StorageUtils;

import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhoto;

/**
 * Extends TakePhotoActivity so the photo library's capture and gallery results arrive in
 * takeSuccess, takeFail and takeCancel, and getTakePhoto returns the helper used below.
 */
public class UpdateUserInfoActivity  extends TakePhotoActivity {
    @BindView(R.id.img)
    ImageView iv_img;
    @BindView(R.id.save)
    TextView tv_save;
    @BindView(R.id.man)
    TextView tv_man;
    @BindView(R.id.woman)
    TextView tv_woman;
    @BindView(R.id.date)
    TextView tv_date;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_mail)
    EditText et_mail;

    /**
     * Obtained in onCreate from getTakePhoto; openCamera and the gallery click configure
     * compression and options on it before each use.
     */
    TakePhoto takePhoto;
    /**
     * Holds whichever dialog was shown last, the avatar chooser or the back confirmation, and each
     * of them is dismissed through this field.
     */
    private Dialog dialog;
    private View updateIconView,confirmBackView;
    DatePicker2 datePicker;
    /**
     * Change flags: each is true when its field differs from the loaded resume or was touched by
     * the user, and save is enabled while any of them is true.
     */
    boolean avatarChanged=false;
    boolean sexChanged=false;
    boolean birthdayChanged=false;
    boolean nameChanged=false;
    boolean phoneChanged=false;
    boolean mailChanged=false;
    /**
     * Sex code sent to the server: 0 after the man button, 2 after the woman button, and 1 if
     * neither was chosen and the loaded value was neither 0 nor 2.
     */
    int sex=1;
    /**
     * Original path of the last taken or picked photo, read by uploadAvatar.
     */
    String imagePath;
    private LoadingDialog loadingDialog;
    String resumeId;
    ResumeBean resumeBean;

    private static final int REQUEST_CAMERA_PERMISSION = 1;
    String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Refilled on each check with only the permissions not yet granted.
     */
    List<String> deniedPermissions = new ArrayList<>();

    /**
     * Message what==0 is the one signal sent after an avatar upload returns, whether it succeeded
     * or failed, or after an info update succeeds. It clears the avatar, sex and birthday flags,
     * disables save, and sends the current fields through updateResumeInfo. The name, phone and
     * mail flags are left as they are.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what==0){
                avatarChanged=false;
                sexChanged=false;
                birthdayChanged=false;
                tv_save.setEnabled(false);
                // The fields are read when the message is handled, so edits made while an upload
                // was running are included; the phone has its spaces removed, as in save.
                updateResumeInfo(resumeId,""+sex, et_name.getText().toString(), et_phone.getText().toString().replace(" ", ""), tv_date.getText().toString(), et_mail.getText().toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        //绑定黄油刀控件
        ButterKnife.bind(this);
        // Created before anything can call showLoading, which uses the dialog without a null
        // check.
        initLoadingDialog();
        //从接收intent携带的参数
        resumeId = getIntent().getStringExtra("resumeId");
        // Either extra may be absent; a null resumeBean leaves the form empty and without text
        // watchers.
        resumeBean = (ResumeBean) getIntent().getSerializableExtra("resumeBean");
        takePhoto = this.getTakePhoto();
        initDatePicker();

        // Starts disabled so that back leaves without confirmation until something changes.
        tv_save.setEnabled(false);
        //绑定页面数据
        bindResumeInfo();
    }

    /**
     * Fills the views from resumeBean and only then adds the text watchers, so the setText calls
     * here do not mark name, phone or mail as changed.
     */
    public void bindResumeInfo(){
        if (resumeBean == null) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo);
        // Shows the logo while loading and whenever the avatar cannot be loaded.
        ImageUtils.loadImage(this,resumeBean.getUserInfo().getAvator(),iv_img,requestOptions);

        if (resumeBean.getUserInfo().getName() != null && !StringUtils.isEmpty(resumeBean.getUserInfo().getName())) {
            et_name.setText(resumeBean.getUserInfo().getName());
        }

        if (resumeBean.getUserInfo().getPhone() != null && !StringUtils.isEmpty(resumeBean.getUserInfo().getPhone())) {
            et_phone.setText(resumeBean.getUserInfo().getPhone());
        }

        if (resumeBean.getUserInfo().getEMail() != null && !StringUtils.isEmpty(resumeBean.getUserInfo().getEMail())) {
            et_mail.setText(resumeBean.getUserInfo().getEMail());
        }

        if (resumeBean.getUserInfo().getBirthday() != null && !StringUtils.isEmpty(resumeBean.getUserInfo().getBirthday())) {
            tv_date.setText(resumeBean.getUserInfo().getBirthday());
        }

        // Only codes 0 and 2 highlight a button and set sex; any other value leaves both buttons
        // as the layout draws them and sex at 1.
        if (resumeBean.getUserInfo().getSex() != null ) {
            if (resumeBean.getUserInfo().getSex().equals("0")) {
                tv_man.setBackground(getDrawable(R.drawable.bg_border_line_5dp_blue));
                tv_man.setTextColor(getResources().getColor(R.color.white));
                tv_man.setText("男");
                tv_woman.setBackground(getDrawable(R.drawable.bg_border_line_5dp_grey));
                tv_woman.setTextColor(getResources().getColor(R.color.grey_7F7F7F));
                tv_woman.setText("女");
                sex=0;
            }else  if (resumeBean.getUserInfo().getSex().equals("2")){
                tv_woman.setBackground(getDrawable(R.drawable.bg_border_line_5dp_blue));
                tv_woman.setTextColor(getResources().getColor(R.color.white));
                tv_woman.setText("女");
                tv_man.setBackground(getDrawable(R.drawable.bg_border_line_5dp_grey));
                tv_man.setTextColor(getResources().getColor(R.color.grey_7F7F7F));
                tv_man.setText("男");
                sex=2;
            }
        }

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当你在文本框输入时就会调用这个方法
                if (resumeBean.getUserInfo().getName() != null) {
                    if (!s.toString().equals(resumeBean.getUserInfo().getName())) {
                        nameChanged=true;
                    }else {
                        nameChanged=false;
                    }
                } else if (s.length() > 0) {
                    nameChanged=true;
                }else {
                    nameChanged=false;
                }

                // Save is recomputed from all six flags, so undoing one edit disables save only if
                // nothing else has changed.
                if (nameChanged || phoneChanged ||mailChanged || avatarChanged || sexChanged|| birthdayChanged) {
                    tv_save.setEnabled(true);
                }else {
                    tv_save.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {

            private boolean deleteKeyPressed;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当你在文本框输入时就会调用这个方法

                if (resumeBean.getUserInfo().getPhone() != null) {
                    // The comparison uses the text as shown, including any spaces the formatting
                    // helper inserted.
                    if (!s.toString().equals(resumeBean.getUserInfo().getPhone())) {
                        phoneChanged=true;
                    }else {
                        phoneChanged=false;
                    }
                } else if (s.length() > 0) {
                    phoneChanged=true;
                }else {
                    phoneChanged=false;
                }

                if (nameChanged || phoneChanged ||mailChanged || avatarChanged || sexChanged|| birthdayChanged) {
                    tv_save.setEnabled(true);
                }else {
                    tv_save.setEnabled(false);
                }

                /**检测是否为删除键。
                 * 键盘的删除键（DEL）对应的keyCode是67 */
                et_phone.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == 67) {
                            deleteKeyPressed = true;
                        }
                        return false;
                    }
                });

                // Hands the edit and this watcher to the formatting helper; save and the handler
                // strip spaces before checking and sending the phone.
                StringUtils.formatPhoneInput(s, start, before, count, et_phone, this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_mail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当你在文本框输入时就会调用这个方法
                if (resumeBean.getUserInfo().getEMail() != null) {
                    if (!s.toString().equals(resumeBean.getUserInfo().getEMail())) {
                        mailChanged=true;
                    }else {
                        mailChanged=false;
                    }
                } else if (s.length() > 0) {
                    mailChanged=true;
                }else {
                    mailChanged=false;
                }

                if (nameChanged || phoneChanged || mailChanged || avatarChanged || sexChanged|| birthdayChanged) {
                    tv_save.setEnabled(true);
                }else {
                    tv_save.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Creates the dialog once; later calls keep the existing one.
     */
    private void initLoadingDialog() {
        if (loadingDialog == null) loadingDialog = LoadingDialog.create(this);
    }
    /**
     * Does nothing once the activity is finishing.
     */
    public final void showLoading(String message) {
        if (!this.isFinishing()) {
            loadingDialog.showWithMessage(message);
        }
    }
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    public final void setLoadingCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    /**
     * Uploads the photo at imagePath as a part named avatarFile for the given resume. Both the
     * success and the failure callback post what==0, so the other fields are still sent after a
     * failed upload.
     */
    public void uploadAvatar(String resumeId){
        showLoading(getString(R.string.updateAvatar));

        String url="https://resume.example/app/resume/updateAvatar/"+resumeId;
        File file=new File(imagePath);
        // A missing file stops here with a toast, and the other fields are not sent.
        if (file.exists()){
            OKHttpHelper.upload(url, null,null,"avatarFile", file,okhttp3.MediaType.get("application/octet-stream"),new SimpleCallback<AvatarBean>() {
                @Override
                public void onUiSuccess(AvatarBean data) {
                }

                @Override
                public void onSuccess(AvatarBean data,String result) {
                    dismissLoadingDialog();
                    // Posting through the handler runs updateResumeInfo on the thread the handler
                    // was created on, which for an activity field is the main thread.
                    Message msg=new Message();
                    msg.what=0;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    dismissLoadingDialog();
                    Message msg2=new Message();
                    msg2.what=0;
                    msg2.obj=msg;
                    handler.sendMessage(msg2);
                }
            });
        }else {
            dismissLoadingDialog();
            ToastUtil.show(getString(R.string.error_file));
        }
    }


    /**
     * Sends the fields as a form. resumeId and sex are always included, while an empty name,
     * phone, birthday or mail is left out rather than sent blank; for example, with no mail the
     * map holds only resumeId, sex, name, phone and birthday.
     */
    public void updateResumeInfo(String ResumeId,String sex,String name,String phone,String birthday,String eMail){
        showLoading("");
        Map<String,String> fileMap=new HashMap<>();
        fileMap.put("resumeId", ResumeId);
        fileMap.put("sex", sex);
        if (!StringUtils.isEmpty(name)) {
            fileMap.put("name", name);
        }
        if (!StringUtils.isEmpty(phone)) {
            fileMap.put("phone", phone);
        }
        if (!StringUtils.isEmpty(birthday)) {
            fileMap.put("birthday", birthday);
        }
        if (!StringUtils.isEmpty(eMail)) {
            fileMap.put("eMail", eMail);
        }
        OKHttpHelper.upload("https://resume.example/app/resume/updateResumeInfo",null,fileMap, new SimpleCallback<StatusResult>() {
            // A failed info update is reported with what==1, which the handler does not act on.
            @Override
            public void onSuccess(StatusResult data,String result) {
                dismissLoadingDialog();
                Message msg=new Message();
                msg.what=0;
                msg.obj=result;
                handler.sendMessage(msg);
            }

            @Override
            public void onUiSuccess(StatusResult data) {
                dismissLoadingDialog();
                Message msg=new Message();
                msg.what=0;
                msg.obj=data.getMessage();
                handler.sendMessage(msg);
                // Removes pending what==0 messages, which includes the one just sent unless the
                // handler already ran it, and then closes the screen.
                handler.removeMessages(0);
                finish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoadingDialog();
                Message msg2=new Message();
                msg2.what=1;
                msg2.obj=msg;
                handler.sendMessage(msg2);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the loading dialog only if it is still showing when the screen is
        // destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void takeFail(org.devio.takephoto.model.TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(org.devio.takephoto.model.TResult result) {
        super.takeSuccess(result);
        String imgPath=result.getImage().getOriginalPath();
        System.out.println(imgPath);
        ImageUtils.loadImage(this, imgPath, iv_img);
        imagePath=imgPath;
        avatarChanged=true;
        tv_save.setEnabled(true);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Builds a unique jpg path in a temp folder under the camera directory, named by the current
     * time in milliseconds, and starts capture with crop into it.
     */
    private void openCamera() {
        File file = new File(StorageUtils.StorageHelper.getCameraDir(UpdateUserInfoActivity.this),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder is created on first use so the capture has somewhere to write.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);//获取文件的Uri
        setCompressConfig(takePhoto);//设置压缩参数
        setCropOptions(takePhoto);//设置裁剪参数
        // Closes the avatar chooser held in dialog before the camera opens.
        dialog.dismiss();
        takePhoto.onPickFromCaptureWithCrop(imageUri,getCropOptions());//拍照并剪裁图片

    }

    /**
     * Requests only the permissions still missing. If none are missing the camera opens at once;
     * otherwise onRequestPermissionsResult decides.
     */
    private void checkAndRequestPermissions () {
        deniedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.isEmpty()) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // Ignores other request codes and an empty result, which Android delivers when the request
        // is interrupted.
        if (requestCode != REQUEST_CAMERA_PERMISSION || grantResults.length == 0) {
            return;
        }
        // Any single denial stops here without a message; the camera opens only when every
        // requested permission was granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        openCamera();
    }

    private void setCompressConfig(TakePhoto takePhoto) {
        // Enables compression and keeps the raw file.
        takePhoto.onEnableCompress(new org.devio.takephoto.compress.CompressConfig.Builder().setMaxSize(102400).enableReserveRaw(true).create(), true);
    }

    private void setCropOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder options = new TakePhotoOptions.Builder();
        // Turns on the library's own gallery and image correction.
        options.setWithOwnGallery(true);
        options.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(options.create());
    }

    private org.devio.takephoto.model.CropOptions getCropOptions() {
        org.devio.takephoto.model.CropOptions.Builder builder = new org.devio.takephoto.model.CropOptions.Builder();
        // Own-crop is turned off for both the capture path and the gallery path, since both call
        // this.
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * Opens the picker at the shown year-month by adding day 01 and midnight, so 1990-05 becomes
     * 1990-05-01 00:00. With no date yet, it starts from the date string of today plus midnight.
     */
    @OnClick(R.id.date) public void date() {
        if (StringUtils.isEmpty(tv_date.getText().toString())) {
            datePicker.show(DateUtils.getDateString("-", "-", "") + " 00:00");
        } else {
            datePicker.show(tv_date.getText().toString() +"-01"+ " 00:00");
        }

    }

    @OnClick(R.id.lv_icon) public void lv_icon() {

        // Each tap inflates a new chooser and replaces the dialog field.
        updateIconView = View.inflate(this, R.layout.update_icon,null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(updateIconView);
        ViewGroup.LayoutParams layoutParams = updateIconView.getLayoutParams();
        // The dialog width is the screen width less 96 pixels, so a 1080-pixel screen gives 984.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels-96;
        updateIconView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //设置透明背景，或者说把dialog默认的背景颜色给去掉，为了显示出圆角
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        updateIconView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        updateIconView.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要动态申请相机权限
                checkAndRequestPermissions();

            }
        });

        updateIconView.findViewById(R.id.choose_from_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target-path setup as openCamera, but the image is picked from the gallery,
                // so no camera permission is requested.
                File file = new File(StorageUtils.StorageHelper.getCameraDir(UpdateUserInfoActivity.this),
                        "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);//获取文件的Uri
                setCompressConfig(takePhoto);//设置压缩参数
                setCropOptions(takePhoto);//设置裁剪参数
                dialog.dismiss();
                takePhoto.onPickFromGalleryWithCrop(imageUri,getCropOptions());

            }
        });

    }

    /**
     * The picker ranges from 1980-01-01 to today, shows no day or time column, and its wheels wrap
     * around.
     */
    private void initDatePicker() {
        String endDate = DateUtils.getDateString("-", "-", "");
        datePicker = new DatePicker2(this, new DatePicker2.OnDatePickedListener() {
            @Override
            public void onDatePicked(long milliseconds) {

                // 只保留“年-月”
                tv_date.setText(TimeUtils.formatTime(milliseconds, true).substring(0, TimeUtils.formatTime(milliseconds, true).lastIndexOf("-")));
                // Any pick marks the birthday changed, even if it equals the loaded value.
                birthdayChanged=true;
                tv_save.setEnabled(true);
            }
        }, "1980-01-01", endDate, "生日");
        datePicker.setCancelable(true);
        datePicker.showDay(false);
        datePicker.showTime(false);
        datePicker.setScrollLoop(true);
    }

    /**
     * Takes a View so it can serve as a click handler. An enabled save button means unsaved
     * changes, so it asks for confirmation first.
     */
    public void back(View view) {
        if (tv_save.isEnabled()) {
           showConfirmBackDialog();
        }else {
            finish();
        }

    }

    public void showConfirmBackDialog(){
        confirmBackView = View.inflate(this, R.layout.confirm_back,null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(confirmBackView);
        ViewGroup.LayoutParams layoutParams = confirmBackView.getLayoutParams();
        // The width is the screen width less 196 pixels, and the dialog is centred rather than
        // placed at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels-196;
        confirmBackView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //设置透明背景，或者说把dialog默认的背景颜色给去掉，为了显示出圆角
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        confirmBackView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBackView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming discards the edits by closing without saving.
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Checks run in order: a non-empty phone, with spaces removed, must pass isPhoneNumber, then a
     * non-empty mail must pass isEmail. Either failure shows a toast and sends nothing, while an
     * empty phone or mail skips its check.
     */
    @OnClick(R.id.save) public void save() {
        if (!StringUtils.isEmpty(et_phone.getText().toString()) && !StringUtils.isPhoneNumber(et_phone.getText().toString().replace(" ", ""))) {
            ToastUtil.show(getString(R.string.toast_correct_phone_num));
            return;
        } else if (!StringUtils.isEmpty(et_mail.getText().toString()) && !StringUtils.isEmail(et_mail.getText().toString())) {
            ToastUtil.show("请输入正确的邮箱！");
        }else {
            // With a new avatar the upload goes first and the handler sends the other fields
            // afterwards; otherwise the fields are sent at once.
            if(avatarChanged){
                uploadAvatar(resumeId);
            }else {
                updateResumeInfo(resumeId,""+sex, et_name.getText().toString(), et_phone.getText().toString().replace(" ", ""), tv_date.getText().toString(), et_mail.getText().toString());
            }

        }

    }

    /**
     * Sets code 0 and marks sex changed even if it was already 0.
     */
    @OnClick(R.id.man) public void man() {
        tv_man.setBackground(getDrawable(R.drawable.bg_border_line_5dp_blue));
        tv_man.setTextColor(getResources().getColor(R.color.white));
        tv_man.setText("男");
        tv_woman.setBackground(getDrawable(R.drawable.bg_border_line_5dp_grey));
        tv_woman.setTextColor(getResources().getColor(R.color.grey_7F7F7F));
        tv_woman.setText("女");
        sex=0;
        sexChanged=true;
        tv_save.setEnabled(true);
    }

    /**
     * Sets code 2 and marks sex changed even if it was already 2.
     */
    @OnClick(R.id.woman) public void woman() {
        tv_woman.setBackground(getDrawable(R.drawable.bg_border_line_5dp_blue));
        tv_woman.setTextColor(getResources().getColor(R.color.white));
        tv_woman.setText("女");
        tv_man.setBackground(getDrawable(R.drawable.bg_border_line_5dp_grey));
        tv_man.setTextColor(getResources().getColor(R.color.grey_7F7F7F));
        tv_man.setText("男");
        sex=2;
        sexChanged=true;
        tv_save.setEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as back(View) and consumes the key so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tv_save.isEnabled()) {
                showConfirmBackDialog();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
