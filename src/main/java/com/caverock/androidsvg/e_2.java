/*
 * Holds optional render settings: a parsed CSS ruleset, a PreserveAspectRatio, two strings and two
 * SVG.Box values. Each field starts null, and the boolean methods report which are set. a and h
 * fill fields and return this, so calls chain, while the copy constructor takes values from
 * another instance.
 */
package com.caverock.androidsvg;

public class e_2
{
    CSSParser.Ruleset a;
    PreserveAspectRatio b_3;
    String c;
    SVG.Box d;
    String e;
    SVG.Box f;

    public e_2() {
        this.a = null;
        this.b_3 = null;
        this.c = null;
        this.d = null;
        this.e = null;
        this.f = null;
    }

    /**
     * A null argument leaves every field null.
     */
    public e_2(final e_2 other) {
        this.a = null;
        this.b_3 = null;
        this.c = null;
        this.d = null;
        this.e = null;
        this.f = null;
        if (other == null) {
            return;
        }
        this.a = other.a;
        this.b_3 = other.b_3;
        this.d = other.d;
        this.e = other.e;
        this.f = other.f;
    }

    public boolean d() {
        return this.c != null;
    }

    public boolean c() {
        return this.b_3 != null;
    }

    /**
     * False when there is no ruleset and when its ruleCount() is zero or less.
     */
    public boolean b() {
        final CSSParser.Ruleset ruleset = this.a;
        return ruleset != null && ruleset.ruleCount() > 0;
    }

    public boolean e() {
        return this.e != null;
    }

    public boolean f() {
        return this.d != null;
    }

    public boolean g() {
        return this.f != null;
    }

    // parses the given CSS into this object's rules
    public e_2 a(final String css) {
        // Parses with the RenderOptions source and replaces any earlier ruleset; b() then turns
        // true only if at least one rule resulted.
        this.a = new CSSParser(CSSParser.Source.RenderOptions).parse(css);
        return this;
    }

    /**
     * For example, h(0, 0, 100, 50) sets f to a 100 by 50 box at the origin and makes g() true.
     */
    public e_2 h(final float x, final float y, final float width, final float height) {
        this.f = new SVG.Box(x, y, width, height);
        return this;
    }
}
