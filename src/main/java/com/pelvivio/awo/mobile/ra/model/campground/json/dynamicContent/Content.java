/*
 * Holds one piece of dynamic content, typed as TEXT or LINK, with a display style, an HTML flag
 * and link options. Wrapper keeps these in its content list, and Group and Section each use one as
 * a headline. Every setter returns the same instance, so values can be chained after construction,
 * for example new Content("x").setId("a").setHtml(true).
 */
package com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent;

public class Content {
  /**
   * id and name start empty rather than null, while defaultContent, token and linkURL stay null
   * until set.
   */
  private String id = "";
  private String name = "";
  /**
   * A new instance is TEXT, styled as LINE and not HTML.
   */
  private ContentType contentType = ContentType.TEXT;
  private String defaultContent;
  private String token;
  private boolean html = false;

  private ContentStyleType contentStyleType = ContentStyleType.LINE;

  private String linkURL;
  private boolean linkInternal = false;
  /**
   * Unlike the other flags, linkNewWindow defaults to true; linkInternal defaults to false.
   */
  private boolean linkNewWindow = true;

  public Content() {
  }

  public Content(String defaultContent) {
    setDefaultContent(defaultContent);
  }

  /**
   * The contentType argument replaces the TEXT default, and a null argument is stored as null.
   */
  public Content(String defaultContent, ContentType contentType) {
    setDefaultContent(defaultContent);
    setContentType(contentType);
  }

  public ContentStyleType getContentStyleType() {
    return contentStyleType;
  }

  public ContentType getContentType() {
    return contentType;
  }

  public String getDefaultContent() {
    return defaultContent;
  }

  public String getId() {
    return id;
  }

  public String getLinkURL() {
    return linkURL;
  }

  public String getName() {
    return name;
  }

  public String getToken() {
    return token;
  }

  public boolean isHtml() {
    return html;
  }

  public boolean isLinkInternal() {
    return linkInternal;
  }

  public boolean isLinkNewWindow() {
    return linkNewWindow;
  }

  public Content setContentStyleType(ContentStyleType contentStyleType) {
    this.contentStyleType = contentStyleType;
    return this;
  }

  public Content setContentType(ContentType contentType) {
    this.contentType = contentType;
    return this;
  }

  public Content setDefaultContent(String defaultContent) {
    this.defaultContent = defaultContent;
    return this;
  }

  public Content setHtml(boolean html) {
    this.html = html;
    return this;
  }

  public Content setId(String id) {
    this.id = id;
    return this;
  }

  public Content setLinkInternal(boolean internal) {
    this.linkInternal = internal;
    return this;
  }

  public Content setLinkNewWindow(boolean newWindow) {
    this.linkNewWindow = newWindow;
    return this;
  }

  public Content setLinkURL(String linkURL) {
    this.linkURL = linkURL;
    return this;
  }

  public Content setName(String name) {
    this.name = name;
    return this;
  }

  public Content setToken(String token) {
    this.token = token;
    return this;
  }
}
