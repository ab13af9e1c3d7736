/*
 * Shows resource search results, both files and folders, and turns a tap into an action.
 * onBindViewHolder fills a row from a SearchResourceBean.DataBean and picks a thumbnail or icon.
 * It then checks the download folder for a file named like the last path part of resourceFileId
 * and keeps the answer in the holder's downloaded flag. The row and download-button listeners read
 * that flag: folders post ResourceEvent, images open a PhotoViewDialog, downloaded files post
 * OpenFileEvent, and anything else goes through downloadFile. downloadFile posts DownloadFileEvent
 * on the shared BusProvider bus or asks for storage permission.
 */
package com.fenvonia.moduleresource.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.constant.BaseConstant;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleresource.R;
import com.fenvonia.moduleresource.bean.SearchResourceBean;
import com.fenvonia.moduleresource.dialog.PhotoViewDialog;
import com.fenvonia.moduleresource.entity.DownloadResourceEntity;
import com.fenvonia.moduleresource.event.DownloadFileEvent;
import com.fenvonia.moduleresource.event.OpenFileEvent;
import com.fenvonia.moduleresource.event.ResourceEvent;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * T does not type the rows: each item is cast to SearchResourceBean.DataBean.
 */
public class ResourceAdapter<T> extends RecyclerView.Adapter{
    private Context context;
    private List<T> items;
    public ResourceAdapter(Context context) {
        this.context=context;
    }
    public void setList(List<T> items){
        this.items=items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource,parent,false);
        return new ResourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResourceViewHolder viewHolder = (ResourceViewHolder) holder;
        final SearchResourceBean.DataBean data= (SearchResourceBean.DataBean) this.items.get(position);
        viewHolder.tvResourceFileName.setText(data.getResourceFileName());
        // filesize is parsed as a whole byte count and divided by 1024 to two decimal places,
        // rounding half up. So 1536 shows as "大小1.50KB" and 1000 as "大小0.98KB".
        viewHolder.tvFileSize.setText("大小"+ BigDecimal.valueOf(Long.parseLong(data.getFilesize())).divide(new BigDecimal(1024),2, RoundingMode.HALF_UP)+"KB");
        viewHolder.tvSendTime.setText(data.getSendTime());
        viewHolder.tvPeopleName.setText("上传者："+data.getPeopleName());
        // The image branch loads resourceImgId with a resize query (h_480, w_480) appended, and
        // shows the no_img placeholder until the picture arrives.
        if (!TextUtils.isEmpty(data.getResourceImgId()) && isImageFile(data.getResourceImgId())){
            //如果是图片就显示图片
            Picasso.with(context)
                    .load(data.getResourceImgId()+"?x-oss-process=image/resize,h_480,w_480")
                    .placeholder(R.mipmap.no_img)
                    .into(viewHolder.ivResourceImg);
        }else if (!TextUtils.isEmpty(data.getResourceFileId())){
            // Cancelling any pending load for this recycled ImageView stops an earlier row's
            // picture from replacing the icon set next.
            Picasso.with(context).cancelRequest(viewHolder.ivResourceImg);
            viewHolder.ivResourceImg.setImageResource(iconForFileId(data.getResourceFileId()));
        }else {
            Picasso.with(context).cancelRequest(viewHolder.ivResourceImg);
            viewHolder.ivResourceImg.setImageResource(R.mipmap.unknown);
        }
        //检测是否已经下载
        final String path= BaseConstant.FILE_DOWNLOAD_PATH;
        // mkdirs also creates any missing parent folders, so the listing below runs against an
        // existing folder even on the first bind.
        final File downPath=new File(path);
        try {
            if (!downPath.exists()){
                //多级目录
                downPath.mkdirs();
            }
            // The scan runs on a new thread, but join makes this bind wait for it, so downloaded
            // is settled before the label below reads it.
            Thread thread=new Thread(new Runnable() {
                @Override
                public void run() {
                    // The flag is reset first because the holder may come from a row that was
                    // downloaded. A null resourceFileId leaves it false.
                    viewHolder.downloaded=false;
                    String id=data.getResourceFileId();
                    if (id==null){
                        return;
                    }
                    // Only the part after the last slash is compared. "res/2/a.pdf" matches a
                    // local file named "a.pdf", and an id with no slash is compared whole.
                    String name=id.substring(id.lastIndexOf("/")+1,id.length());
                    File [] files=downPath.listFiles();
                    // listFiles returns null when the folder cannot be listed; that case counts as
                    // not downloaded.
                    if (files!=null){
                        for (File f:files){
                            if (name.equals(f.getName())){
                                viewHolder.downloaded=true;
                            }
                        }
                    }
                }
            });
            thread.start();
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        viewHolder.tvResourceDownload.setText(viewHolder.downloaded ? "已下载" : "下载");
        // resType "1" marks a folder. The folder icon set here overrides whichever icon or
        // thumbnail the branches above chose. The VISIBLE branch restores the views that a
        // recycled folder row hid.
        if ("1".equals(data.getResType())){
            //如果类型是文件夹就隐藏大小和下载并显示文件夹图标
            viewHolder.tvFileSize.setVisibility(View.GONE);
            viewHolder.tvResourceDownload.setVisibility(View.GONE);
            viewHolder.ivResourceImg.setImageResource(R.mipmap.folder);
        }else {
            viewHolder.tvFileSize.setVisibility(View.VISIBLE);
            viewHolder.tvResourceDownload.setVisibility(View.VISIBLE);
        }
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, so a folder is never treated as a file, and an image
                // opens in the viewer even when it is already downloaded.
                if ("1".equals(data.getResType())){
                    //跳转到文件夹内部
                    BusProvider.getInstance().post(new ResourceEvent(data.getResourceId()));
                }else if (isImageFile(data.getResourceFileId())){
                    //如果是图片就打开图片浏览功能
                    PhotoViewDialog dialog=new PhotoViewDialog(context);
                    // The dialog receives the row's ImageView rather than a file path or address.
                    dialog.setImageView(viewHolder.ivResourceImg);
                    dialog.build();
                    dialog.show();
                }else if (viewHolder.downloaded){
                    //本地打开文件
                    String id=data.getResourceFileId();
                    // Opening is left to whichever subscriber handles OpenFileEvent on the bus; it
                    // receives the full resourceFileId.
                    BusProvider.getInstance().post(new OpenFileEvent(id));
                }else if (!viewHolder.downloaded){
                    //下载资源文件
                    DownloadResourceEntity entity=new DownloadResourceEntity();
                    entity.setOrgId(data.getOrgId());
                    entity.setOrgType(data.getOrgType());
                    entity.setResourceFileId(data.getResourceFileId());
                    entity.setResourceFileName(data.getResourceFileName());
                    entity.setResourceId(data.getResourceId());
                    downloadFile(entity);

                }

            }
        });
        viewHolder.tvResourceDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text button only starts downloads; when the file is already present, a tap
                // on it does nothing.
                if (!viewHolder.downloaded){
                    //下载资源文件
                    DownloadResourceEntity entity=new DownloadResourceEntity();
                    entity.setOrgId(data.getOrgId());
                    entity.setOrgType(data.getOrgType());
                    entity.setResourceFileId(data.getResourceFileId());
                    entity.setResourceFileName(data.getResourceFileName());
                    entity.setResourceId(data.getResourceId());
                    downloadFile(entity);
                }
            }
        });
    }
    /**
     * Takes the text after the last dot, lowercased, and accepts jpg, jpeg, png, bmp and gif. So
     * "a/photo.JPG" is an image, while a name with no dot is judged by its whole text.
     */
    private boolean isImageFile(String name){
        //截取文件名后缀名
        String end=name.substring(name.lastIndexOf(".")+1).toLowerCase();
        if ("jpg".equals(end) || "bmp".equals(end) || "png".equals(end) || "gif".equals(end)
                || "jpeg".equals(end) ){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Uses the same suffix rule as isImageFile and maps the suffix to an icon. For example,
     * "deck.PPSX" gives R.mipmap.ppt, "clip.mkv" gives R.mipmap.mp4, and any unlisted suffix gives
     * R.mipmap.unknown.
     */
    private int iconForFileId(String name){
        int drawableId;
        //根据文件后缀名匹配相应的图标
        //截取文件名后缀名
        String end= name.substring(name.lastIndexOf(".")+1).toLowerCase();
        if ("txt".equals(end)){
            drawableId=R.mipmap.txt;
        }else if ("pdf".equals(end)){
            drawableId=R.mipmap.pdf;
        }else if ("ppt".equals(end) || "pptx".equals(end) || "pps".equals(end) || "ppsx".equals(end)){
            drawableId=R.mipmap.ppt;
        }else if ("xls".equals(end) || "xlsx".equals(end)){
            drawableId=R.mipmap.xls;
        }else if ("doc".equals(end) || "docx".equals(end)){
            drawableId=R.mipmap.doc;
        }else if ("mp4".equals(end) || "flv".equals(end) || "mov".equals(end) || "3gp".equals(end)
                || "mkv".equals(end)){
            drawableId=R.mipmap.mp4;
        }else if ("mp3".equals(end) || "aac".equals(end) || "ogg".equals(end) || "m4a".equals(end)){
            drawableId=R.mipmap.mp3;
        }else {
            drawableId=R.mipmap.unknown;
        }
        return drawableId;
    }
    /**
     * With write permission, the download is handed to the bus as DownloadFileEvent. Without it,
     * permission is requested and this call does not post the entity.
     */
    private void downloadFile(DownloadResourceEntity entity){
        //检查是否获取写入权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            BusProvider.getInstance().post(new DownloadFileEvent(entity));
        } else {
            // This cast requires the adapter's context to be an Activity; the request is made with
            // request code 101.
            EasyPermissions.requestPermissions((Activity) context, "请允许写入外部存储",
                    101, perms);
        }
    }
    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows.
        return this.items==null ? 0 :this.items.size();
    }
    static class ResourceViewHolder extends RecyclerView.ViewHolder{
        /**
         * Set on each bind by the folder scan in onBindViewHolder, and read by both click
         * listeners.
         */
        private boolean downloaded=false;//记录是否下载
        /**
         * Kept so the whole row can take the click listener.
         */
        private View rootView;
        @BindView(R.id.iv_resource_img)
        ImageView ivResourceImg;
        @BindView(R.id.tv_resource_file_name)
        TextView tvResourceFileName;
        @BindView(R.id.tv_file_size)
        TextView tvFileSize;
        @BindView(R.id.tv_people_name)
        TextView tvPeopleName;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.tv_resource_download)
        TextView tvResourceDownload;

        ResourceViewHolder(View itemView) {
            super(itemView);
            rootView= itemView;
            ButterKnife.bind(this,itemView);
        }
    }
}
