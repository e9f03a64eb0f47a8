package com.pelvivio.awo.mobile.ra.model.dynamic;

import com.pelvivio.awo.mobile.ra.model.common.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of inputs with its own label; it defaults to standalone and without layout.
 */
public class Section {
	
	/**
	 * Starts empty so getChildren returns non-null until setChildren stores null.
	 */
	private List<Input> children = new ArrayList<Input>();
	private List<Parameter> labelParameters = new ArrayList<Parameter>();
	
	private boolean withLayout = false;
	private boolean standalone = true;

	private String name;
	private String labelToken;
	private String defaultLabel;
	
	/**
	 * These fields are static but not final, so any code can reassign them and the change affects
	 * every user.
	 */
	public static String LAYOUT_TOP = "layoutTop";
	public static String LAYOUT_RIGHT = "layoutRight";
	public static String LAYOUT_BOTTOM = "layoutBottom";
	public static String LAYOUT_LEFT = "layoutLeft";

	
	public List<Input> getChildren() {
		return children;
	}
	public String getDefaultLabel() {
		return defaultLabel;
	}
	public List<Parameter> getLabelParameters() {
		return labelParameters;
	}

	public String getLabelToken() {
		return labelToken;
	}
	public String getName() {
		return name;
	}
	public boolean isStandalone() {
		return standalone;
	}
	public boolean isWithLayout() {
		return withLayout;
	}
	/**
	 * @param children the children to set
	 */
	public void setChildren(List<Input> children) {
		// Stores the given list itself, so later changes by the caller show through getChildren.
		this.children = children;
	}
	/**
	 * @param defaultLabel the defaultLabel to set
	 */
	public void setDefaultLabel(String defaultLabel) {
		this.defaultLabel = defaultLabel;
	}
	/**
	 * @param labelParameters the labelParameters to set
	 */
	public void setLabelParameters(List<Parameter> labelParameters) {
		this.labelParameters = labelParameters;
	}
	/**
	 * @param labelToken the labelToken to set
	 */
	public void setLabelToken(String labelToken) {
		this.labelToken = labelToken;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param standalone the standalone to set
	 */
	public void setStandalone(boolean standalone) {
		this.standalone = standalone;
	}
	/**
	 * @param withLayout the withLayout to set
	 */
	public void setWithLayout(boolean withLayout) {
		this.withLayout = withLayout;
	}
	

}
