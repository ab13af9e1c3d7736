/*
 * Fills search-result rows from SearchResourceBean.DataBean items and turns taps into bus events
 * or dialogs. Each bind picks a thumbnail or an extension icon. It then scans the download folder
 * for a file named like the last path segment of the resource file id and stores the result on the
 * holder. The tap handler reads that flag. Type "1" rows post a SearchResourceEvent, image files
 * open a full-size dialog, downloaded files post an open-file event, and the rest go through the
 * storage permission check.
 */
package com.fenvonia.moduleresource.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.fenvonia.moduleresource.event.SearchResourceDownloadEvent;
import com.fenvonia.moduleresource.event.SearchResourceEvent;
import com.fenvonia.moduleresource.event.SearchResourceOpenFileEvent;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import uk.co.senab.photoview.PhotoView;

public class SearchResourceAdapter<T> extends RecyclerView.Adapter {

	/**
	 * This stays null until setList is called. Each element is cast to SearchResourceBean.DataBean
	 * on bind, so the elements must be of that type at runtime.
	 */
	private List<T> resourceList;
	private Context context;

	public SearchResourceAdapter(Context ctx) {
		this.context = ctx;
	}

	public void setList(List<T> list) {
		this.resourceList = list;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource, parent, false);
		return new ResourceViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ResourceViewHolder viewHolder = (ResourceViewHolder) holder;
		final SearchResourceBean.DataBean dataBean = (SearchResourceBean.DataBean) resourceList.get(position);
		// The size below parses filesize as a byte count and divides it by 1024 to two places,
		// rounding half up. For example, "1536" becomes 1.50 and shows as 大小1.50KB. A non-numeric
		// value makes Long.parseLong throw.
		viewHolder.tvResourceFileName.setText(dataBean.getResourceFileName());
		// B->KB
		viewHolder.tvFileSize.setText("大小" + BigDecimal.valueOf(Long.parseLong(dataBean.getFilesize()))
				.divide(new BigDecimal(1024), 2, RoundingMode.HALF_UP) + "KB");
		viewHolder.tvSendTime.setText(dataBean.getSendTime());
		viewHolder.tvPeopleName.setText("上传者：" + dataBean.getPeopleName());
		// Holders are recycled, so any Picasso load still pending for this ImageView is cancelled
		// first. Otherwise an earlier row's image could arrive here.
		Picasso.with(context).cancelRequest(viewHolder.ivResourceImg);
		// With an image id, image extensions load a resized copy with no_img as the placeholder,
		// and other extensions get an icon from the file id. Without an image id, only the file id
		// decides the icon. If neither id is set, the view keeps its old drawable.
		if (!TextUtils.isEmpty(dataBean.getResourceImgId())) {
            if (isImageFile(dataBean.getResourceImgId())) {
				Picasso.with(context).load(dataBean.getResourceImgId() + "?x-oss-process=image/resize,h_480,w_480")
						.placeholder(R.mipmap.no_img).into(viewHolder.ivResourceImg);
			} else if (!TextUtils.isEmpty(dataBean.getResourceFileId())) {
				viewHolder.ivResourceImg.setImageResource(getFileIconRes(dataBean.getResourceFileId()));
			}
		} else if (!TextUtils.isEmpty(dataBean.getResourceFileId())) {
			viewHolder.ivResourceImg.setImageResource(getFileIconRes(dataBean.getResourceFileId()));
		}
		final File dir = new File(BaseConstant.FILE_DOWNLOAD_PATH);
		try {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// This one-slot array carries the label back from the worker thread. It stays null
			// when the file id is null or the folder lists nothing, and then the row keeps its
			// previous text.
			final String[] label = new String[1];
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					viewHolder.downloaded = false;
					String fileId = dataBean.getResourceFileId();
					if (fileId == null) {
						return;
					}
					// Only the part after the last '/' is compared: 'docs/a.pdf' matches a local
					// 'a.pdf'. Each non-matching file writes 下载, and a match writes 已下载 and stops
					// the loop.
					int index = fileId.lastIndexOf("/");
					String fileName = fileId.substring(index + 1, fileId.length());
					File[] files = dir.listFiles();
					if (files != null) {
						for (File file : files) {
							if (fileName.equals(file.getName())) {
								label[0] = "已下载";
								viewHolder.downloaded = true;
								break;
							} else {
								label[0] = "下载";
							}
						}
					}
				}
			});
			thread.start();
			// join blocks the bind until the scan ends. This means label and downloaded are final
			// before they are read here and in the tap handler.
			thread.join();
			if (label[0] != null) {
				viewHolder.tvResourceDownload.setText(label[0]);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Type "1" rows hide size and download text and show the folder mipmap. The second cancel
		// stops an image load started above from replacing that mipmap. Other types restore
		// visibility, because a reused holder may have had them hidden.
		if ("1".equals(dataBean.getResType())) {
			viewHolder.tvFileSize.setVisibility(View.GONE);
			viewHolder.tvResourceDownload.setVisibility(View.GONE);
			Picasso.with(context).cancelRequest(viewHolder.ivResourceImg);
			viewHolder.ivResourceImg.setImageResource(R.mipmap.folder);
		} else {
			viewHolder.tvFileSize.setVisibility(View.VISIBLE);
			viewHolder.tvResourceDownload.setVisibility(View.VISIBLE);
		}

		viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("1".equals(dataBean.getResType())) {
					BusProvider.getInstance().post(new SearchResourceEvent(dataBean.getResourceId()));
				} else if (!"1".equals(dataBean.getResType())) {
					if (isImageFile(dataBean.getResourceFileId())) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(context);
						LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						// The PhotoView reuses the row thumbnail's current drawable instead of
						// loading the file again.
						View dialogView = inflater.inflate(R.layout.dialog_fullimage,
								(ViewGroup) v.findViewById(R.id.ll_fullimage));
						((PhotoView) dialogView.findViewById(R.id.photo_view))
								.setImageDrawable(viewHolder.ivResourceImg.getDrawable());
						dialog.setView(dialogView);
						dialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						dialog.create();
						dialog.show();
					} else if(viewHolder.downloaded){
						String userType = dataBean.getResourceFileId();
						BusProvider.getInstance().post(new SearchResourceOpenFileEvent(userType));
					} else if (!viewHolder.downloaded) {
						downloadFile(dataBean.getResourceFileId(), viewHolder.tvResourceDownload);
					}
				}
			}
		});
	}

	/**
	 * 检测文件是否为图片
	 *
	 * @return 是图片时为 true
	 */
	private boolean isImageFile(String sourceUrl) {
		boolean isImg;
		// This takes the text after the last '.', or the whole string when there is none, and
		// lower-cases it. For example, 'a/B.JPG' gives 'jpg' and returns true.
		String extension = sourceUrl.substring(sourceUrl.lastIndexOf(".") + 1);
		extension = extension.toLowerCase();
		if ("jpg".equals(extension) || "bmp".equals(extension) || "png".equals(extension)
				|| "gif".equals(extension) || "jpeg".equals(extension)){
			isImg = true;
		} else {
			isImg = false;
		}
		return isImg;
	}

	/**
	 * 根据文件扩展名判断显示图标
	 */
	private int getFileIconRes(String filePath) {
		int resMipmap;
		// Uses the same extension rule as isImageFile. For example, 'x.PPSX' maps to the ppt
		// mipmap, and any unlisted extension falls to unknown.
		String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
		extension = extension.toLowerCase();
		if ("txt".equals(extension)) {
			resMipmap = R.mipmap.txt;
		} else if ("pdf".equals(extension)) {
			resMipmap = R.mipmap.pdf;
		} else if ("ppt".equals(extension) || "pptx".equals(extension) || "pps".equals(extension) || "ppsx".equals(extension)) {
			resMipmap = R.mipmap.ppt;
		} else if ("xls".equals(extension) || "xlsx".equals(extension)) {
			resMipmap = R.mipmap.xls;
		} else if ("doc".equals(extension) || "docx".equals(extension)) {
			resMipmap = R.mipmap.doc;
		} else if ("mp4".equals(extension) || "flv".equals(extension) || "mov".equals(extension) || "3gp".equals(extension) || "mkv".equals(extension)) {
			resMipmap = R.mipmap.mp4;
		} else if ("mp3".equals(extension) || "aac".equals(extension) || "ogg".equals(extension) || "m4a".equals(extension)) {
			resMipmap = R.mipmap.mp3;
		} else {
			resMipmap = R.mipmap.unknown;
		}
		return resMipmap;
	}

	/**
	 * The download event is posted only when write-external-storage is already granted. Otherwise
	 * the permission is requested with code 101 and nothing is posted, so the row must be tapped
	 * again. The context must be an Activity for that request.
	 */
	private void downloadFile(final String resourceId, final TextView tvResourceDownload) {
		String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			BusProvider.getInstance().post(new SearchResourceDownloadEvent(resourceId));
		} else {
			EasyPermissions.requestPermissions((Activity) context, "请允许写入外部存储", 101, perms);
		}
	}

	@Override
	public int getItemCount() {
		return resourceList == null ? 0 : resourceList.size();
	}

	static class ResourceViewHolder extends RecyclerView.ViewHolder {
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
		private View rootView;
		/**
		 * Reset to false at the start of each bind's scan, and set true on a name match. The tap
		 * handler reads it to choose between opening and downloading the file.
		 */
		private boolean downloaded = false;

		ResourceViewHolder(View itemView) {
			super(itemView);
			this.rootView = itemView;
			// Fills the @BindView fields above from itemView.
			ButterKnife.bind(this, itemView);
		}
	}
}
