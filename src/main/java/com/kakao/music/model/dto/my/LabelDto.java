/*
 * Plain holder for one label entry: name, comment, a Double ratio and a Long value, exposed
 * through getters and setters with no checks, so any unset field stays null.
 */
package com.kakao.music.model.dto.my;

import com.kakao.music.model.dto.AbstractDto;

public class LabelDto extends AbstractDto {

	String labelComment;
	String labelName;
	/**
	 * Nothing here ties this ratio to labelValue; both are stored as received.
	 */
	Double labelRatio;
	Long labelValue;

	public String getLabelComment() {
		return labelComment;
	}

	public String getLabelName() {
		return labelName;
	}

	public Double getLabelRatio() {
		return labelRatio;
	}

	public Long getLabelValue() {
		return labelValue;
	}

	public void setLabelComment(String labelComment) {
		this.labelComment = labelComment;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setLabelRatio(Double labelRatio) {
		this.labelRatio = labelRatio;
	}

	public void setLabelValue(Long labelValue) {
		this.labelValue = labelValue;
	}
}
