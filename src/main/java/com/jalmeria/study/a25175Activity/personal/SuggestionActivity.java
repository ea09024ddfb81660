/*
 * Lets a signed-in user type a suggestion, pick photos through the TakePhoto base activity, and
 * upload the text and photos as one multipart request. Photos that come back in takeSuccess pile
 * up in images and show in a three-column grid through the adapter, but at save time the file list
 * is read from the adapter's items. A text watcher keeps the save button enabled only while the
 * text is non-empty and turns the counter red at 100 characters. Upload callbacks pass their
 * results to the Handler, which shows a toast and, on the UI-success path, closes the screen.
 * onCreate must bind views and create the loading dialog before showLoading is used, since
 * showLoading dereferences loadingDialog directly.
 */
package com.jalmeria.study.a25175Activity.personal;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.LoadingDialog;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Adapter.Suggest_ImgList_verticalAdapter;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import okhttp3.MediaType;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhoto;

public class SuggestionActivity extends TakePhotoActivity {
    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.save)
    TextView tv_save;

    @BindView(R.id.list)
    RecyclerView rv_list;

    Suggest_ImgList_verticalAdapter adapter;

    TakePhoto takePhoto;

    private LoadingDialog loadingDialog;

    List<TImage> images;

    private ColorStateList defaultNumColors;

    /**
     * 初始化加载控件
     */
    private void initLoadingDialog() {
        // Creates the dialog only once; later calls keep the existing instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
    }

    /**
     * @param takePhoto 配置拍照参数
     */
    private void configTakePhoto(TakePhoto takePhoto) {
        // Sets a compression size limit of 100 * 1024 = 102400 and keeps the raw file
        // (enableReserveRaw), which matters because uploadSuggestion sends each image's original
        // path.
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .enableReserveRaw(true)
                .create(), true);
    }

    /**
     * @param i 配置选择图片数量
     */
    public void pickPhotos(int i) {
        /**配置参数*/
        configTakePhoto(takePhoto);
        // i is passed straight to onPickMultiple as the pick count; results come back through
        // takeSuccess, takeFail or takeCancel.
        takePhoto.onPickMultiple(i);
    }

    /**
     * 结束显示Loading
     */
    public final void dismissLoading() {
        // Does nothing if the dialog was never created or has been released in onDestroy.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Appends every entry of result.getImages() to images in order, with no de-duplication, so picking the
     * same picture twice lists it twice; the adapter then gets the whole list and a full refresh.
     */
    @Override
    public void takeSuccess(TResult result) {
        // Lets the base activity finish its own handling before the picked images are copied into
        // the list.
        super.takeSuccess(result);
        for(int i=0;i<result.getImages().size();i++){
            images.add(result.getImages().get(i));
        }
        adapter.setItems(images);
        adapter.notifyDataSetChanged();
    }
    /**
     * Called by the text watcher on every edit. Empty text disables save and resets the counter to
     * "0" in its original color. Otherwise save is enabled and the length is shown: 99 characters
     * keeps the default color, 100 or more turns it red.
     */
    public void updateTextCount() {
        if (et_content.getText().toString().length() > 0) {
            tv_save.setEnabled(true);
            int len = et_content.getText().toString().length();
            if (len >= 100) {
                tv_num.setTextColor(getResources().getColor(R.color.red_DB3D3D));
                tv_num.setText(len+"");
            } else if (len < 100) {
                tv_num.setTextColor(defaultNumColors);
                tv_num.setText(len+"");
            }else {
                return;
            }
        } else {
            tv_save.setEnabled(false);
            tv_num.setTextColor(defaultNumColors);
            tv_num.setText("0");
        }
    }

    /**
     * Failure and cancel only defer to the base class, so the picked list and grid stay unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    public void back(View v) {
        finish();
    }

    @OnClick(R.id.save)
    public void save() {
        // Only a null token counts as logged out. The user is then sent to LoginActivity and no
        // request is made, so an empty string would still go to uploadSuggestion.
        String token = PreferenceCache.getInstance(this).getString("token", null);
        if (token == null) {
            ToastUtil.show("请先登录！");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        } else {
            uploadSuggestion(token);
        }
    }
    /**
     * Created on the thread that builds the activity, so messages from the upload callbacks are
     * handled there. what 1 shows a toast and keeps the screen open; what 2 shows a toast and
     * finishes. obj + "" turns a null message into the text "null".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(msg.obj + "");
                    break;
                case 2:
                    ToastUtil.show(msg.obj + "");
                    finish();
                    break;
            }
        }
    };
    /**
     * 提交建议及所选图片
     * @param token 登录凭证
     */
    public void uploadSuggestion(String token) {
        // The dialog shows with an empty message and is dismissed in each of the three callbacks
        // below.
        showLoading("");
        Map<String, String> map = new HashMap<>();
        map.put("suggestContent", et_content.getText().toString());
        // Files are built from the adapter's current items rather than from the images field, one
        // File per image from getOriginalPath().
        List<TImage> items = adapter.getItems();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            File file = new File(items.get(i).getOriginalPath());
            files.add(file);
        }
        // Sends the text as form field "suggestContent" and every file under the part name "files"
        // as application/octet-stream, with the login token attached.
        OKHttpHelper.upload("https://study.example/app/suggest/addSuggest", token, map, "files", files, MediaType.get("application/octet-stream"), new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult data, String rawData) {
                // This path posts the raw response as a what 1 toast, so the screen stays open;
                // only onUiSuccess posts what 2 and closes it.
                dismissLoading();
                Message message = new Message();
                message.what = 1;
                message.obj = rawData;
                handler.sendMessage(message);
            }

            @Override
            public void onUiSuccess(StatusResult data) {
                dismissLoading();
                // Disables save right away so the form cannot be submitted a second time while the
                // finish message is still queued.
                tv_save.setEnabled(false);
                Message message = new Message();
                message.what = 2;
                message.obj = data.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onUiFailure(int code, String errorString) {
                dismissLoading();
                Message message = new Message();
                message.what = 1;
                message.obj = errorString;
                handler.sendMessage(message);
            }
        });
    }

    public final void setDialogCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public final void showLoading(String message) {
        // Skips showing the dialog while the activity is finishing, so no dialog is attached to a
        // closing window.
        if (!isFinishing()) {
            loadingDialog.showWithMessage(message);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        // Stores the counter's original colors so updateTextCount can restore them after a red
        // state.
        defaultNumColors = tv_num.getTextColors();
        initLoadingDialog();
        takePhoto = getTakePhoto();
        // images must exist before takeSuccess() runs, because takeSuccess() appends to it without a
        // null check.
        images=new ArrayList<>();
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTextCount(); //更新字数显示
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter = new Suggest_ImgList_verticalAdapter(this, this);
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and released only if it is still showing; a hidden dialog keeps
        // its reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
