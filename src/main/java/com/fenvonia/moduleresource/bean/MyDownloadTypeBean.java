/*
 * Mutable holder for one download-type entry: a drawable resource id, a folder name, a file count
 * kept as a String, and a selected flag. All four are set in the constructor and can be changed
 * through the setters.
 */
package com.fenvonia.moduleresource.bean;

import android.support.annotation.DrawableRes;

public class MyDownloadTypeBean {
	private int imgMipmap;
	private String folderName;
	private String fileCount;
	private boolean selected;

	public MyDownloadTypeBean(@DrawableRes int img, String name, String count, boolean select) {
		this.imgMipmap = img;
		this.folderName = name;
		this.fileCount = count;
		this.selected = select;
	}

	public int getImgMipmap() {
		return imgMipmap;
	}

	public void setImgMipmap(@DrawableRes int imgMipmap) {
		this.imgMipmap = imgMipmap;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getFileCount() {
		return fileCount;
	}

	public void setFileCount(String fileCount) {
		this.fileCount = fileCount;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
