/*
 * Serializable holder for a user's reading rights: a membership flag plus two lists, chargeable
 * and free, of PaperPermissionBean entries. Each entry pairs a paper name with an available_pd
 * set.
 */
package com.talvonix.product.digital.epaperhistory.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class UserPaperPermission implements Serializable{

	public boolean isMember;
	/**
	 * Read and written by getPaid and setPaid, despite the field name.
	 */
	public List<PaperPermissionBean> chargeable;
	public List<PaperPermissionBean> free;


	public static class PaperPermissionBean implements Serializable{
		public String paperName;
		public Set<String> available_pd;

		public String getPaperName() {
			return paperName;
		}
		public void setPaperName(String paperName) {
			this.paperName = paperName;
		}
	}

	public boolean isIsMember() {
		return isMember;
	}

	public void setIsMember(boolean isMember) {
		this.isMember = isMember;
	}

	public List<PaperPermissionBean> getPaid() {
		return chargeable;
	}

	public void setPaid(List<PaperPermissionBean> paid) {
		this.chargeable = paid;
	}

	public List<PaperPermissionBean> getFree() {
		return free;
	}

	public void setFree(List<PaperPermissionBean> free) {
		this.free = free;
	}
}
