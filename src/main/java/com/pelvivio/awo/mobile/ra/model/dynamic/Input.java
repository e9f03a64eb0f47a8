package com.pelvivio.awo.mobile.ra.model.dynamic;

import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Contains Response Layout
 * 
 */
public class Input {
	
	private String type;
	/**
	 * Starts as an empty string rather than null, as do defaultLabel and the add and delete child
	 * labels, so these can be read without a null check until a setter stores null.
	 */
	private String labelToken = "";
	private String fieldName;
	private String aligned;
	private String layout;
	private String currencyNameSymbol;
	private String actionLabelToken;
	private String actionDefaultLabel;
	private String errorDefaultLabel;
	/**
	 * When non-null, this takes precedence over currentValue in getCurrentValue.
	 */
	private Input currentValueLite;
	private Input dataMapping;
	/**
	 * Options, current value lists, children and parameter lists start as empty lists, so getters
	 * return non-null until a setter stores null. bindingValues and items have no initializer and
	 * stay null until set.
	 */
	private List<Input> options = new ArrayList<Input>();
	private List<Input> optionsLite = new ArrayList<Input>();
	/**
	 * Stays null until setItems is called; callers must check for null before iterating.
	 */
	private Map<String, Input> items;

	/**
	 * Preferred over currentValueList by getCurrentValueList whenever it is non-empty.
	 */
	private List<Input> currentValueListLite = new ArrayList<Input>();
	private Input currentValue;
	private List<Input> currentValueList = new ArrayList<Input>();
	private Input selectedInput;
	private Input unselectedInput;
	private boolean open;
	private boolean collapsed;
	private boolean collapsible;
	private String value;
	private String defaultLabel = "";
	private boolean defaultLabelHTML = false;
	private String targetProperty;
	private String style;
	private String dataType;
	/** Collection of child inputs*/
	private List<Input> children = new ArrayList<Input>();
	
	/** Collection of labelParameters used for the label of this input */
	private List<Parameter> labelParameters = new ArrayList<Parameter>();
	
	/** Collection of constraints applied to this input */
	private List<Constraint> constraints = new ArrayList<Constraint>();
	
	private List<Input> notes = new ArrayList<Input>();
	
	private String selectorType;
	private boolean html = false;
	
	// For Special text layout
	private boolean multiLine;
	private int multiLineRows;
	private boolean multiSelect = false;
	private boolean renderAllVisibe = false;  
	
	private List<Parameter> headerParameters = new ArrayList<Parameter>();
	private String headerToken;
	private String defaultHeader;
	private boolean headerHTML = false;
	
	private List<Parameter> contentParameters = new ArrayList<Parameter>();
	private String contentToken;
	private String defaultContent;
	private boolean contentHTML = false;
	
	private List<Parameter> footerParameters = new ArrayList<Parameter>();
	private String footerToken;
	private String defaultFooter;
	private boolean footerHTML = false;
	
	/**
	 * Stays null until setBindingValues is called.
	 */
	private List<BindingValue> bindingValues;
	
	private String addChildLabelToken = "";
	private String addChildDefaultLabel = "";
	private String deleteChildLabelToken = "";
	private String deleteChildDefaultLabel = "";
	/**
	 * Instance bounds default to zero and 100; the setters here do not check that minInstances
	 * stays at or below maxInstances.
	 */
	private int minInstances = 0;
	private int maxInstances = 100;
	
	/**
	 * Defaults to true, as does twoColumnDisplay, so an input is grouped and shown in two columns
	 * unless turned off.
	 */
	private boolean grouped = true;
	
	private boolean allowsBulkSelection;
	private boolean allowsBulkDeselection;
	
	private String errorLabelToken;
	
	private boolean use24HourFormat;
	
	private String imageURL;
	private String iconValue;
	private boolean numberType;

	private MultichildTemplate template;
	private boolean twoColumnDisplay = true;
	
	private String defaultCollapseLabel;
	
	private String placeholder;
	
	private List<MultichildTemplate> currentTemplateValues = new ArrayList<MultichildTemplate>();
	
	
	/**
	 * Values compared against type; TYPE_OPTIONS_CHECK_BOX, TYPE_OPTIONS_RATING and
	 * TYPE_OPTIONS_BUTTON_GROUP do not carry the "type" prefix the other constants use.
	 */
	public static final String TYPE_FORM = "typeForm";
	public static final String TYPE_SIMPLE_CALENDAR = "simpleCalendar";
	public static final String TYPE_OPTIONS = "typeOptions";
	public static final String TYPE_OPTIONS_CHECK_BOX = "checkbox";
	public static final String TYPE_OPTIONS_RATING = "rating";
	public static final String TYPE_OPTIONS_BUTTON_GROUP = "buttonGroup";
	public static final String TYPE_TEXT = "typeText";
	public static final String TYPE_DATE = "typeDate";
	public static final String TYPE_TIME = "typeTime";
	public static final String TYPE_CURRENCY = "typeCurrency";
	public static final String TYPE_SELECTOR = "typeSelector";
	public static final String TYPE_LABEL = "typeLabel";
	public static final String TYPE_IMAGE = "typeImage";
	public static final String TYPE_MULTI_CHILD = "typeMultichild";

	
	public String getActionDefaultLabel() {
		return actionDefaultLabel;
	}

	public String getActionLabelToken() {
		return actionLabelToken;
	}

	public String getAddChildDefaultLabel() {
		return addChildDefaultLabel;
	}

	public String getAddChildLabelToken() {
		return addChildLabelToken;
	}

	public String getAligned() {
		return aligned;
	}

	public List<BindingValue> getBindingValues() {
		return bindingValues;
	}

	public List<Input> getChildren() {
		return children;
	}

	public List<Constraint> getConstraints() {
		return constraints;
	}

	public List<Parameter> getContentParameters() {
		return contentParameters;
	}

	public String getContentToken() {
		return contentToken;
	}

	public String getCurrencyNameSymbol() {
		return currencyNameSymbol;
	}

	public List<MultichildTemplate> getCurrentTemplateValues() {
		return currentTemplateValues;
	}

	public Input getCurrentValue() {
		// If a persisted value has been set through setCurrentValueLite, it wins over
		// currentValue; clearing currentValueLite to null makes this return the default again.
		// Callers that need the default while a persisted value exists must read the field through
		// other means, since no getter exposes currentValue alone.
		if(this.currentValueLite != null){
			//this logic will override default currentValue with User's Persisted current Value, if there is any
			//Otherwise, defaults to its default value
			
			return this.currentValueLite;
		}

		return currentValue;
	}

	public List<Input> getCurrentValueList() {
		//For image and Dropdown list select only
		if(!CollectionUtils.isEmpty(this.currentValueListLite)){
			return currentValueListLite;
		}

		return currentValueList;
	}

	/**
	 * Returns the lite list as stored, with no fallback, unlike getCurrentValueList.
	 */
	public List<Input> getCurrentValueListLite() {
		return currentValueListLite;
	}

	/**
	 * Returns only the persisted value, which may be null; getCurrentValue is the getter that
	 * applies the fallback.
	 */
	public Input getCurrentValueLite() {
		return currentValueLite;
	}

	public Input getDataMapping() {
		return dataMapping;
	}

	public String getDataType() {
		return dataType;
	}

	/**
	 * @return the defaultCollapseLabel
	 */
	public String getDefaultCollapseLabel() {
		return defaultCollapseLabel;
	}

	public String getDefaultContent() {
		return defaultContent;
	}

	public String getDefaultFooter() {
		return defaultFooter;
	}

	public String getDefaultHeader() {
		return defaultHeader;
	}

	public String getDefaultLabel() {
		return defaultLabel;
	}

	public String getDeleteChildDefaultLabel() {
		return deleteChildDefaultLabel;
	}

	public String getDeleteChildLabelToken() {
		return deleteChildLabelToken;
	}

	public String getErrorDefaultLabel() {
		return errorDefaultLabel;
	}

	public String getErrorLabelToken() {
		return errorLabelToken;
	}

	public String getFieldName() {
		return fieldName;
	}

	public List<Parameter> getFooterParameters() {
		return footerParameters;
	}

	public String getFooterToken() {
		return footerToken;
	}

	public List<Parameter> getHeaderParameters() {
		return headerParameters;
	}
	public String getHeaderToken() {
		return headerToken;
	}
	public String getIconValue() {
		return iconValue;
	}
	public String getImageURL() {
		return imageURL;
	}
	public Map<String, Input> getItems() {
		return items;
	}

	public List<Parameter> getLabelParameters() {
		return labelParameters;
	}

	public String getLabelToken() {
		return labelToken;
	}

	public String getLayout() {
		return layout;
	}

	public int getMaxInstances() {
		return maxInstances;
	}

	public int getMinInstances() {
		return minInstances;
	}

	public int getMultiLineRows() {
		return multiLineRows;
	}

	public List<Input> getNotes() {
		return notes;
	}

	public List<Input> getOptions() {
		//For image and Dropdown list, get options with lite only
		if(!CollectionUtils.isEmpty(this.optionsLite)){
			return optionsLite;
		}
		return options;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public Input getSelectedInput() {
		return selectedInput;
	}

	public String getSelectorType() {
		return selectorType;
	}

	public String getStyle() {
		return style;
	}

	public String getTargetProperty() {
		return targetProperty;
	}

	public MultichildTemplate getTemplate() {
		return template;
	}

	public String getType() {
		return type;
	}

	public Input getUnselectedInput() {
		return unselectedInput;
	}

	public String getValue() {
		return value;
	}

	public boolean isAllowsBulkDeselection() {
		return allowsBulkDeselection;
	}

	public boolean isAllowsBulkSelection() {
		return allowsBulkSelection;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public boolean isCollapsible() {
		return collapsible;
	}

	public boolean isContentHTML() {
		return contentHTML;
	}

	public boolean isDefaultLabelHTML() {
		return defaultLabelHTML;
	}

	public boolean isFooterHTML() {
		return footerHTML;
	}

	public boolean isGrouped() {
		return grouped;
	}

	public boolean isHeaderHTML() {
		return headerHTML;
	}

	public boolean isHtml() {
		return html;
	}

	public boolean isMultiLine() {
		return multiLine;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public boolean isNumberType() {
		return numberType;
	}

	public boolean isOpen() {
		return open;
	}

	public boolean isRenderAllVisibe() {
		return renderAllVisibe;
	}

	public boolean isTwoColumnDisplay() {
		return twoColumnDisplay;
	}

	public boolean isUse24HourFormat() {
		return use24HourFormat;
	}

	/**
	 * @param actionDefaultLabel the actionDefaultLabel to set
	 */
	public void setActionDefaultLabel(String actionDefaultLabel) {
		this.actionDefaultLabel = actionDefaultLabel;
	}

	/**
	 * @param actionLabelToken the actionLabelToken to set
	 */
	public void setActionLabelToken(String actionLabelToken) {
		this.actionLabelToken = actionLabelToken;
	}

	/**
	 * @param aligned the aligned to set
	 */
	public void setAligned(String aligned) {
		this.aligned = aligned;
	}

	/**
	 * @param allowsBulkDeselection the allowsBulkDeselection to set
	 */
	public void setAllowsBulkDeselection(boolean allowsBulkDeselection) {
		this.allowsBulkDeselection = allowsBulkDeselection;
	}

	/**
	 * @param allowsBulkSelection the allowsBulkSelection to set
	 */
	public void setAllowsBulkSelection(boolean allowsBulkSelection) {
		this.allowsBulkSelection = allowsBulkSelection;

	}

	/**
	 * @param bindingValues the bindingValues to set
	 */
	public void setBindingValues(List<BindingValue> bindingValues) {
		this.bindingValues = bindingValues;
	}

	/**
	 * @param children the children to set
	 */
	public void setChildren(List<Input> children) {
		// Stores the given list itself, so later changes to it by the caller show through
		// getChildren; passing null replaces the initial empty list with null.
		this.children = children;
	}

	/**
	 * @param collapsed the collapsed to set
	 */
	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	/**
	 * @param collapsible the collapsible to set
	 */
	public void setCollapsible(boolean collapsible) {
		this.collapsible = collapsible;
	}

	/**
	 * @param constraints the constraints to set
	 */
	public void setConstraints(List<Constraint> constraints) {
		this.constraints = constraints;
	}

	/**
	 * @param contentHTML the contentHTML to set
	 */
	public void setContentHTML(boolean contentHTML) {
		this.contentHTML = contentHTML;
	}

	/**
	 * @param contentParameters the contentParameters to set
	 */
	public void setContentParameters(List<Parameter> contentParameters) {
		this.contentParameters = contentParameters;
	}

	/**
	 * @param contentToken the contentToken to set
	 */
	public void setContentToken(String contentToken) {
		this.contentToken = contentToken;
	}

	/**
	 * @param currencyNameSymbol the currencyNameSymbol to set
	 */
	public void setCurrencyNameSymbol(String currencyNameSymbol) {
		this.currencyNameSymbol = currencyNameSymbol;
	}

	/**
	 * @param currentValue the currentValue to set
	 */
	public void setCurrentValue(Input currentValue) {
		// Has no effect on getCurrentValue while currentValueLite is non-null.
		this.currentValue = currentValue;
	}

	/**
	 * @param currentValueList the currentValueList to set
	 */
	public void setCurrentValueList(List<Input> currentValueList) {
		// Has no effect on getCurrentValueList while currentValueListLite is non-empty.
		this.currentValueList = currentValueList;
	}

	/**
	 * @param currentValueListLite the currentValueListLite to set
	 */
	public void setCurrentValueListLite(List<Input> currentValueListLite) {
		this.currentValueListLite = currentValueListLite;
	}

	/**
	 * @param currentValueLite the currentValueLite to set
	 */
	public void setCurrentValueLite(Input currentValueLite) {
		this.currentValueLite = currentValueLite;
	}

	public void setDataMapping(Input dataMapping) {
		this.dataMapping = dataMapping;
	}

	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * @param defaultCollapseLabel the defaultCollapseLabel to set
	 */
	public void setDefaultCollapseLabel(String defaultCollapseLabel) {
		this.defaultCollapseLabel = defaultCollapseLabel;
	}

	/**
	 * @param defaultContent the defaultContent to set
	 */
	public void setDefaultContent(String defaultContent) {
		this.defaultContent = defaultContent;
	}

	/**
	 * @param defaultFooter the defaultFooter to set
	 */
	public void setDefaultFooter(String defaultFooter) {
		this.defaultFooter = defaultFooter;
	}

	/**
	 * @param defaultHeader the defaultHeader to set
	 */
	public void setDefaultHeader(String defaultHeader) {
		this.defaultHeader = defaultHeader;
	}

	/**
	 * @param defaultLabel the defaultLabel to set
	 */
	public void setDefaultLabel(String defaultLabel) {
		this.defaultLabel = defaultLabel;
	}

	/**
	 * @param defaultLabelHTML the defaultLabelHTML to set
	 */
	public void setDefaultLabelHTML(boolean defaultLabelHTML) {
		this.defaultLabelHTML = defaultLabelHTML;
	}

	/**
	 * @param errorDefaultLabel the errorDefaultLabel to set
	 */
	public void setErrorDefaultLabel(String errorDefaultLabel) {
		this.errorDefaultLabel = errorDefaultLabel;
	}

	/**
	 * @param errorLabelToken the errorLabelToken to set
	 */
	public void setErrorLabelToken(String errorLabelToken) {
		this.errorLabelToken = errorLabelToken;
	}

	/**
	 * @param fieldName the fieldName to set
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * @param footerHTML the footerHTML to set
	 */
	public void setFooterHTML(boolean footerHTML) {
		this.footerHTML = footerHTML;
	}

	/**
	 * @param footerParameters the footerParameters to set
	 */
	public void setFooterParameters(List<Parameter> footerParameters) {
		this.footerParameters = footerParameters;
	}

	/**
	 * @param footerToken the footerToken to set
	 */
	public void setFooterToken(String footerToken) {
		this.footerToken = footerToken;
	}

	/**
	 * @param headerHTML the headerHTML to set
	 */
	public void setHeaderHTML(boolean headerHTML) {
		this.headerHTML = headerHTML;
	}

	/**
	 * @param headerParameters the headerParameters to set
	 */
	public void setHeaderParameters(List<Parameter> headerParameters) {
		this.headerParameters = headerParameters;
	}

	/**
	 * @param headerToken the headerToken to set
	 */
	public void setHeaderToken(String headerToken) {
		this.headerToken = headerToken;
	}

	/**
	 * @param html the html to set
	 */
	public void setHtml(boolean html) {
		this.html = html;
	}

	/**
	 * @param iconValue the iconValue to set
	 */
	public void setIconValue(String iconValue) {
		this.iconValue = iconValue;
	}

	/**
	 * @param imageURL the imageURL to set
	 */
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(Map<String, Input> items) {
		this.items = items;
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
	 * @param layout the layout to set
	 */
	public void setLayout(String layout) {
		this.layout = layout;
	}

	/**
	 * @param multiLine the multiLine to set
	 */
	public void setMultiLine(boolean multiLine) {
		this.multiLine = multiLine;
	}

	/**
	 * @param multiLineRows the multiLineRows to set
	 */
	public void setMultiLineRows(int multiLineRows) {
		this.multiLineRows = multiLineRows;
	}

	/**
	 * @param multiSelect the multiSelect to set
	 */
	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	/**
	 * @param notes the notes to set
	 */
	public void setNotes(List<Input> notes) {
		this.notes = notes;
	}

	/**
	 * @param numberType the numberType to set
	 */
	public void setNumberType(boolean numberType) {
		this.numberType = numberType;
	}

	/**
	 * @param open the open to set
	 */
	public void setOpen(boolean open) {
		this.open = open;
	}

	/**
	 * @param options the options to set
	 */
	public void setOptions(List<Input> options) {
		// Only sets the full options list; while optionsLite is non-empty, getOptions keeps
		// returning optionsLite instead.
		this.options = options;
	}

	/**
	 * @param placeholder the placeholder to set
	 */
	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	/**
	 * @param renderAllVisibe the renderAllVisibe to set
	 */
	public void setRenderAllVisibe(boolean renderAllVisibe) {
		this.renderAllVisibe = renderAllVisibe;
	}

	/**
	 * @param selectorType the selectorType to set
	 */
	public void setSelectorType(String selectorType) {
		this.selectorType = selectorType;
	}

	/**
	 * @param style the style to set
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * @param targetProperty the targetProperty to set
	 */
	public void setTargetProperty(String targetProperty) {
		this.targetProperty = targetProperty;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param use24HourFormat the use24HourFormat to set
	 */
	public void setUse24HourFormat(boolean use24HourFormat) {
		this.use24HourFormat = use24HourFormat;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
