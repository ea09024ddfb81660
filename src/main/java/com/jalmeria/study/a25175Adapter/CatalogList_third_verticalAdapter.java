/*
 * Lists the files of one catalog section and reports each tapped file to the server before opening
 * it. Binding colors each row for the display mode and highlights the row whose file id equals
 * selectedFileId, storing that file's URL and name in PreferenceCache. It also picks an icon from
 * the extension of the file URL. A tap calls recordAndOpenFile. On success, the selection moves to
 * the tapped file and the list refreshes; documents then open in the web page activity and videos
 * go to CourseDetailActivity's player. A failure becomes a toast through the handler.
 */
package com.jalmeria.study.a25175Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.WebviewActivity;
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Bean.CatalogBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogList_third_verticalAdapter extends RecyclerView.Adapter<CatalogList_third_verticalAdapter.ViewHolder> {

    private CatalogThirdItemListener listener;
    List<CatalogBean.ChapterListBean.SectionListBean.FileListBean> files = new ArrayList<>();
    ViewHolder lastHolder;
    /**
     * Set to true whenever a selected row is bound and never cleared by this adapter.
     */
    boolean fileSelected=false;
    String selectedFileId,sectionId,courseId,chapterId,token;
    CourseDetailActivity courseActivity;
    int mode;//0白天；1黑夜
    /**
     * URL of the selected file, written during binding just before it is cached.
     */
    String fileUrl;


    LayoutInflater inflater;
    Context context;

    //创建自定义的条目被点击的接口listener
    public interface CatalogThirdItemListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public CatalogList_third_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
       this.context=context;
    }



    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.catalog_third_list_vertical, parent, false);
        if (listener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);

                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }

        return new ViewHolder(v);

    }


    public void setCourseActivity(CourseDetailActivity courseActivity) {
        this.courseActivity = courseActivity;
    }


    /**
     * 绑定ViewHolder的时候调用
     *
     *
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        lastHolder=holder;

        if(mode==0){
            holder.rv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.type2.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.type2.setTextColor(context.getResources().getColor(R.color.white));
        }
        else{
            holder.rv.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.type2.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.type2.setTextColor(context.getResources().getColor(R.color.black));
        }


        // A row counts as selected only when a selected id exists and the file id, turned into
        // text, equals it. For file id 7 and selectedFileId "7", the row turns blue and its URL
        // and name go into preferences, so the cached pair follows the last selected row that was
        // bound.
        if((!StringUtils.isEmpty(selectedFileId))&String.valueOf(files.get(position).getFileId()).equals(selectedFileId)){
            fileSelected=true;
            fileUrl=files.get(position).getFileUrl();
            PreferenceCache.getInstance(context).putString("fileUrl",fileUrl);
            PreferenceCache.getInstance(context).putString("fileName",files.get(position).getFileName());
            holder.fileName.setTextColor(context.getResources().getColor(R.color.blue_267AFE));

            // The recodeVo label appears on the selected row only in mode 0; in any other mode it
            // stays hidden.
            if(mode==0){
                holder.recodeVo.setVisibility(View.VISIBLE);
            }
            else{
                holder.recodeVo.setVisibility(View.GONE);
            }

        }
        else{
            if(mode==0) {
                holder.fileName.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
            else{
                holder.fileName.setTextColor(context.getResources().getColor(R.color.white));
            }
            // Unselected rows always hide the label, which also clears it from a recycled view
            // that was selected before.
            holder.recodeVo.setVisibility(View.GONE);
        }

        holder.fileName.setText(files.get(position).getFileName());

        holder.fileSize.setText(files.get(position).getFileSize());


        // A row without a URL keeps whatever icon its view already has, and tapping it shows a
        // toast instead of opening anything.
        String url=files.get(position).getFileUrl();
        if(url!=null){
            // The extension starts at the last dot: a URL ending in lesson.pptx yields .pptx,
            // which contains ppt. Html is checked next, and anything else is treated as a video.
            String extension = url.substring(url.lastIndexOf("."));
            if (extension.contains("ppt")){
                // Selected files get the highlighted icon; otherwise mode 0 picks the plain icon
                // and other modes pick the white one.
                if(String.valueOf(files.get(position).getFileId()).equals(selectedFileId)){
                    holder.img.setImageDrawable(context.getDrawable(R.mipmap.ppt_selected));
                }
                else {
                    if(mode==0) {
                        holder.img.setImageDrawable(context.getDrawable(R.mipmap.ppt));
                    }
                    else{
                        holder.img.setImageDrawable(context.getDrawable(R.mipmap.ppt_white));
                    }
                }
            }
            else if(extension.contains("html")){
                if(String.valueOf(files.get(position).getFileId()).equals(selectedFileId)){
                    holder.img.setImageDrawable(context.getDrawable(R.mipmap.ppt_selected));
                }
                else {
                    if(mode==0) {
                        holder.img.setImageDrawable(context.getDrawable(R.mipmap.ppt));
                    }
                    else{
                        holder.img.setImageDrawable(context.getDrawable(R.mipmap.ppt_white));
                    }
                }
            }
            else{
                System.out.println(files.get(position).getFileId()+"  "+selectedFileId);
                if(String.valueOf(files.get(position).getFileId()).equals(selectedFileId)){
                    holder.img.setImageDrawable(context.getDrawable(R.mipmap.video_selected));
                }
                else {
                    if(mode==0) {
                        holder.img.setImageDrawable(context.getDrawable(R.mipmap.video));
                    }
                    else{
                        holder.img.setImageDrawable(context.getDrawable(R.mipmap.video_white));
                    }
                }

            }
        }





        // The listener captures this bind's position, and the file at that position is read again
        // when the row is tapped.
        holder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(url!=null) {
                        recordAndOpenFile(token,courseId, chapterId,sectionId,
                                files.get(position).getFileId()+"",files.get(position).getFileUrl(),
                                files.get(position).getFileName());

                }
                else{
                    ToastUtil.showToast("缺少文件地址！");
                }

            }
        });
    }

    /**
     * The four ids are posted with the token to record the view. The file opens only after the
     * server call succeeds, so a failed request leaves both the selection and the screen as they
     * were.
     */
    public void recordAndOpenFile(String token, String courseId, String chapterId,
                                  String sectionId, String fileId,
                                  String fileUrl, String fileName){
        //每次点击记录的接口
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("courseId", courseId);
        paramsMap.put("chapterId", chapterId);
        paramsMap.put("sectionId", sectionId);
        paramsMap.put("fileId", fileId);

        // Computed before the request so the callback can route the file using the same extension
        // test that chose the icon.
        String extension = fileUrl.substring(fileUrl.lastIndexOf("."));
        OKHttpHelper.post("https://study.example/app/course/addCourseRecord", token,paramsMap,
                new SimpleCallback<StatusResult>() {
                    @Override
                    public void onSuccess(StatusResult result, String extraExtra) {


                    }

                    @Override
                    public void onUiSuccess(StatusResult result) {
                        // Moving the selection and refreshing rebinds every row, which repaints
                        // the highlight and rewrites the cached file URL and name for the newly
                        // selected file.
                        selectedFileId=fileId;
                        notifyDataSetChanged();
                        if(extension.contains("ppt")){
                            //文本直接自己打开
                            Intent intent=new Intent(context, WebviewActivity.class);
                            intent.putExtra("url",fileUrl);
                            intent.putExtra("content",fileName);
                            context.startActivity(intent);
                        }
                        else if(extension.contains("html")){
                            //文本直接自己打开
                            Intent intent=new Intent(context, WebviewActivity.class);
                            intent.putExtra("url",fileUrl);
                            intent.putExtra("content",fileName);
                            context.startActivity(intent);
                        }
                        else{
                        // Videos are not opened here; the record ids are passed to the
                        // CourseDetailActivity instance returned by getInstance before that
                        // instance is asked to play the URL with the file name.
                        CourseDetailActivity.getInstance().setRecordIds(fileId,chapterId,sectionId);
                        CourseDetailActivity.getInstance().showVideoPlayer(fileUrl,fileName);//播放器播放
                        }


                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        // The error text is sent through the handler with what set to 1, the only
                        // code handleMessage acts on.
                        Message message=new Message();
                        message.what=1;
                        message.obj=msg;
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }



    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }


    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fileName;
        TextView recodeVo;
        TextView fileSize;
        TextView type2;
        ImageView img;
        RelativeLayout rv;

        public ViewHolder(View view) {
            super(view);
            fileName = view.findViewById(R.id.fileName);
            fileSize=view.findViewById(R.id.fileSize);
            img=view.findViewById(R.id.img);
            rv=view.findViewById(R.id.rv);
            recodeVo=view.findViewById(R.id.recodeVo);
            type2=view.findViewById(R.id.type2);
        }
    }

    public void setListener(CatalogThirdItemListener listener) {
        this.listener = listener;
    }

    public void setFiles(List<CatalogBean.ChapterListBean.SectionListBean.FileListBean> files) {
        // Stores the given list as is; the second-level adapter calls notifyDataSetChanged after
        // setting everything.
        this.files = files;
    }

    public void setSelectedFileId(String selectedFileId) {
        this.selectedFileId = selectedFileId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Built without a Looper argument, so messages run on the thread that created the adapter; a
     * message with what 1 becomes a toast of its text.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                ToastUtil.showToast(msg.obj+"");
            }
        }
    };

    public void setMode(int mode) {
        this.mode = mode;
    }
}
