/*
 * Describes one option as a tree node. It carries its name, type and label key, an
 * OptionConstraintsVO with its limits, a list of selectable choices, and a list of child options
 * of the same type, so nesting can go to any depth.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class OptionVO {
    /**
     * Unlike the list in OptionSetVO, children and selectOptions start null, so callers must check
     * for null before iterating when no setter has run.
     */
    private List<OptionVO> children;

    private OptionConstraintsVO options;

    private List<OptionSelectionVO> selectOptions;

    private String labelKey;

    private String name;

    private String type;

    public List<OptionVO> getChildren() {
        return children;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public String getName() {
        return name;
    }

    public OptionConstraintsVO getOptions() {
        return options;
    }

    public List<OptionSelectionVO> getSelectOptions() {
        return selectOptions;
    }

    public String getType() {
        return type;
    }

    public void setChildren(List<OptionVO> children) {
        this.children = children;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(OptionConstraintsVO options) {
        this.options = options;
    }

    public void setSelectOptions(List<OptionSelectionVO> selectOptions) {
        this.selectOptions = selectOptions;
    }

    public void setType(String type) {
        this.type = type;
    }
}
