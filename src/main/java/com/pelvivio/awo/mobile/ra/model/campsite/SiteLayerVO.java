/*
 * Groups one category Type with an icon string, the LayerStyle entries under it and an overall
 * switch flag. It has no logic beyond getters and setters.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import com.pelvivio.awo.mobile.ra.model.map.gis.category.Type;

import java.util.List;

public class SiteLayerVO {
    private String icon;
    private Type type;
    /**
     * The list reference is kept as passed, so later changes to that list show through
     * getLayerStyles.
     */
    private List<LayerStyle> layerStyles;
    /**
     * Stored apart from each LayerStyle's switchBtnChecked; nothing here keeps the two in step.
     */
    private boolean switchChecked;

    public String getIcon() {
        return icon;
    }

    public List<LayerStyle> getLayerStyles() {
        return layerStyles;
    }

    public Type getType() {
        return type;
    }

    public boolean isSwitchChecked() {
        return switchChecked;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLayerStyles(List<LayerStyle> layerStyles) {
        this.layerStyles = layerStyles;
    }

    public void setSwitchChecked(boolean switchChecked) {
        this.switchChecked = switchChecked;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
