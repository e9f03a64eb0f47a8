package com.pelvivio.awo.mobile.ra.model.map.gis.features.shape;

import java.util.List;

/**
 * One shape style: def holds the normal drawing settings and defHighlight its own highlight
 * settings, either of which may be null.
 */
public class Style {

    public Def def;
    /**
     * Null until set, and the category ids are not checked against any category.
     */
    public List<String> categoryIds = null;
    public String id;
    public String name;
    public String type;
    /**
     * Nullable Boolean, so test it with Boolean.TRUE.equals rather than unboxing, which throws on
     * null.
     */
    public Boolean renderAsLineString;
    public DefHighlight defHighlight;

    /**
     * 
     * @return
     *     The categoryIds
     */
    public List<String> getCategoryIds() {
        return categoryIds;
    }

    /**
     * 
     * @return
     *     The def
     */
    public Def getDef() {
        return def;
    }

    /**
     * 
     * @return
     *     The defHighlight
     */
    public DefHighlight getDefHighlight() {
        return defHighlight;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     *     The renderAsLineString
     */
    public Boolean getRenderAsLineString() {
        return renderAsLineString;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param categoryIds
     *     The categoryIds
     */
    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * 
     * @param def
     *     The def
     */
    public void setDef(Def def) {
        this.def = def;
    }

    /**
     * 
     * @param defHighlight
     *     The defHighlight
     */
    public void setDefHighlight(DefHighlight defHighlight) {
        this.defHighlight = defHighlight;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @param renderAsLineString
     *     The renderAsLineString
     */
    public void setRenderAsLineString(Boolean renderAsLineString) {
        this.renderAsLineString = renderAsLineString;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

}
