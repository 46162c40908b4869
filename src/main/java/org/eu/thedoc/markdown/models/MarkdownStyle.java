/*
 * Holds one named Markdown rendering style as a Gson-mapped bean, made of string settings (several
 * shown to hold hex colours), boxed integer sizes and a heading size array. The getters for link,
 * highlight, highlight foreground and spoiler fill an empty value with a fixed colour and store it
 * back, so reading can change the object. The copy constructor, equals and hashCode each walk the
 * full field list and must be kept in step when a field is added.
 */
package org.eu.thedoc.markdown.models;

import android.graphics.Color;

import java.util.Arrays;
import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

import com.google.gson.annotations.SerializedName;
import util.ColorStrings;

public class MarkdownStyle extends BaseModel {

  /**
   * Six descending factors, from 2 down to 0.6. New styles share this very array as
   * headingSizeMultipliers, so writing into it alters the default for every style still holding
   * it.
   */
  public static final float[] DEFAULT_HEADING_SIZE_MULTIPLIERS = new float[] {
      2F,
      1.5F,
      1.2F,
      1F,
      0.8F,
      0.6F
  };
  /**
   * The SerializedName strings are the JSON keys. Renaming a Java field is harmless, but changing
   * a key stops existing JSON from mapping onto it.
   */
  @SerializedName("Name")
  String name = "";
  @SerializedName("Heading")
  String heading = "";
  @SerializedName("ThematicBreak")
  String thematicBreak = "";
  @SerializedName("Code")
  String code = "";

  /**
   * Gson can build objects through this no-argument constructor, so keys missing from the JSON
   * keep the field initializers' values.
   */
  public MarkdownStyle() {}
  
  /**
   * Copies id and every field declared here. Four values are read through their defaulting
   * getters, so an empty link, spoiler, highlight or highlight foreground becomes the default in
   * both copy and source. The multiplier array is shared, not cloned.
   */
  public MarkdownStyle(MarkdownStyle style) {
    this.id = style.getId();
    this.name = style.name;
    this.style = style.style;
    this.heading = style.heading;
    this.thematicBreak = style.thematicBreak;
    this.code = style.code;
    this.codeBackground = style.codeBackground;
    this.spoiler = style.getSpoiler();
    this.blockQuote = style.blockQuote;
    this.listBullet = style.listBullet;
    this.emphasis = style.emphasis;
    this.strongEmphasis = style.strongEmphasis;
    this.link = style.getLink();
    this.highlight = style.getHighlight();
    this.highlightForeground = style.getHighlightForeground();
    this.underlinedLinks = style.underlinedLinks;
    this.showLinkBrackets = style.showLinkBrackets;
    this.textColor = style.textColor;
    this.thematicBreakHeight = style.thematicBreakHeight;
    this.headingBreakHeight = style.headingBreakHeight;
    this.headingSizeMultipliers = style.headingSizeMultipliers;
    this.bulletWidth = style.bulletWidth;
    this.blockQuoteWidth = style.blockQuoteWidth;
    this.codeFont = style.codeFont;
    this.blockQuoteFont = style.blockQuoteFont;
    this.headingFont = style.headingFont;
    this.editFont = style.editFont;
    this.viewFont = style.viewFont;
    this.highlightFont = style.highlightFont;
    this.strongEmphasisFont = style.strongEmphasisFont;
    this.emphasisFont = style.emphasisFont;
    this.underlineFont = style.underlineFont;
    this.backgroundColor = style.backgroundColor;
  }

  public final String getViewFont() { return viewFont; }

  /**
   * Exact, case-sensitive match: "Dark" gives true, while "dark", empty or null give false.
   */
  public final boolean isDarkStyle() { return style != null && style.equals("Dark"); }

  public final boolean isShowLinkBrackets() { return showLinkBrackets; }

  public final boolean isUnderlinedLinks() { return underlinedLinks; }

  /**
   * Unconditional: replaces any existing code background with a fixed hex string;
   * setDefaultCodeColor does the same for code.
   */
  public final void setDefaultCodeBackground() { codeBackground = "#4ADEDE"; }

  public final void setDefaultCodeColor() { code = "#1E2F97"; }

  public final void setCodeFont(String codeFont) { this.codeFont = codeFont; }

  public final String getBlockQuote() { return blockQuote; }

  public final String getBlockQuoteFont() { return blockQuoteFont; }

  public final Integer getBlockQuoteWidth() { return blockQuoteWidth; }

  public final Integer getBulletWidth() { return bulletWidth; }

  public final String getCodeBackground() { return codeBackground; }

  /**
   * Reads fields directly, not through the defaulting getters. So a style whose empty link was
   * filled by getLink no longer equals an otherwise identical one that was never read. The arrays
   * compare by contents.
   */
  @Override public final boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    MarkdownStyle that = (MarkdownStyle) o;
    return this.id == that.id &&
        underlinedLinks == that.underlinedLinks && showLinkBrackets == that.showLinkBrackets &&
        Objects.equals(name, that.name) && Objects.equals(style, that.style) &&
        Objects.equals(heading, that.heading) &&
        Objects.equals(thematicBreak, that.thematicBreak) && Objects.equals(code, that.code) &&
        Objects.equals(codeBackground, that.codeBackground) &&
        Objects.equals(spoiler, that.spoiler) && Objects.equals(blockQuote, that.blockQuote) &&
        Objects.equals(listBullet, that.listBullet) && Objects.equals(emphasis, that.emphasis) &&
        Objects.equals(strongEmphasis, that.strongEmphasis) && link.equals(that.link) &&
        Objects.equals(highlight, that.highlight) &&
        Objects.equals(highlightForeground, that.highlightForeground) &&
        Objects.equals(textColor, that.textColor) && Objects.equals(bulletWidth, that.bulletWidth) &&
        Objects.equals(blockQuoteWidth, that.blockQuoteWidth) &&
        Objects.equals(headingBreakHeight, that.headingBreakHeight) &&
        Arrays.equals(headingSizeMultipliers, that.headingSizeMultipliers) &&
        Objects.equals(thematicBreakHeight, that.thematicBreakHeight) &&
        Objects.equals(codeFont, that.codeFont) &&
        Objects.equals(blockQuoteFont, that.blockQuoteFont) &&
        Objects.equals(headingFont, that.headingFont) && Objects.equals(editFont, that.editFont) &&
        Objects.equals(viewFont, that.viewFont) && Objects.equals(highlightFont, that.highlightFont) &&
        Objects.equals(strongEmphasisFont, that.strongEmphasisFont) &&
        Objects.equals(emphasisFont, that.emphasisFont) &&
        Objects.equals(underlineFont, that.underlineFont) &&
        Objects.equals(backgroundColor, that.backgroundColor);
  }

  public final String getCode() { return code; }

  public final String getCodeFont() { return codeFont; }

  public final String getEmphasis() { return emphasis; }

  /**
   * Hashes exactly the fields equals compares, with the array hashed by contents. Because some
   * getters write defaults back, the hash can change after a read, which matters for a style held
   * in a HashSet or used as a map key.
   */
  @Override public final int hashCode() {
    return
        Objects.hash(this.id,
            name,
            style,
            heading,
            thematicBreak,
            code,
            codeBackground,
            spoiler,
            blockQuote,
            listBullet,
            emphasis,
            strongEmphasis,
            link,
            highlight,
            highlightForeground,
            underlinedLinks,
            showLinkBrackets,
            textColor,
            headingBreakHeight,
            Arrays.hashCode(headingSizeMultipliers),
            thematicBreakHeight,
            bulletWidth,
            blockQuoteWidth,
            codeFont,
            blockQuoteFont,
            editFont,
            headingFont,
            viewFont,
            highlightFont,
            strongEmphasisFont,
            emphasisFont,
            underlineFont,
            backgroundColor);
  }

  public final String getEmphasisFont() { return emphasisFont; }

  public final Integer getHeadingBreakHeight() { return headingBreakHeight; }

  public final String getHeading() { return heading; }

  /**
   * Returns the stored array itself. Changes made by the caller change this style and, if the
   * array is still the shared default, every style holding that default.
   */
  public final float[] getHeadingSizeMultipliers() { return headingSizeMultipliers; }

  public final String getHeadingFont() { return headingFont; }

  /**
   * Example: a highlight of "" is replaced by ColorStrings.toHex(0xFFFFFF00) and kept, so the next
   * call and any later serialization see that value. Only an empty string triggers this.
   */
  public final String getHighlight() {
    if (highlight.isEmpty()) {
      highlight = ColorStrings.toHex(0xFFFFFF00); // Yellow
    }
    return highlight;
  }

  public final String getHighlightForeground() {
    // Unlike the other defaulting getters, this one also treats null as missing.
    if (highlightForeground == null || highlightForeground.isEmpty()) {
      highlightForeground = ColorStrings.toHex(0xFF000000);
    }

    return highlightForeground;
  }

  public final String getHighlightFont() { return highlightFont; }

  public final String getLink() {
    if (link.isEmpty()) {
      // Color.parseColor turns the six-digit hex into an opaque colour int, which toHex then
      // writes back in its own format.
      link = ColorStrings.toHex(Color.parseColor("#04A7F0"));
    }
    return link;
  }

  public final String getListBullet() { return listBullet; }

  public final String getName() { return name; }

  /**
   * An empty spoiler is replaced by toHex of a fixed ARGB constant and stored, like the other
   * defaulting getters.
   */
  public final String getSpoiler() {
    if (spoiler.isEmpty()) {
      spoiler = ColorStrings.toHex(0xFFFFFFFF);
    }
    return spoiler;
  }

  public final String getStrongEmphasis() { return strongEmphasis; }

  public final String getStrongEmphasisFont() { return strongEmphasisFont; }

  public final String getTextColor() { return textColor; }

  public final String getThematicBreak() { return thematicBreak; }

  public final Integer getThematicBreakHeight() { return thematicBreakHeight; }

  public final String getUnderlineFont() { return underlineFont; }

  /**
   * These fields sit after the methods but are still part of the JSON mapping and of the copy,
   * equals and hashCode lists.
   */
  @SerializedName("Style")
  String style = "";
  @SerializedName("CodeBackground")
  String codeBackground = "";
  @SerializedName("Spoiler")
  String spoiler = "";
  @SerializedName("BlockQuote")
  String blockQuote = "";
  @SerializedName("ListBullet")
  String listBullet = "";
  @SerializedName("Emphasis")
  String emphasis = "";
  @SerializedName("StrongEmphasis")
  String strongEmphasis = "";
  @SerializedName("Link")
  String link = "";
  @SerializedName("Highlight")
  String highlight = "";
  @SerializedName("HighlightForeground")
  String highlightForeground = "";
  /**
   * A missing key leaves these booleans false.
   */
  @SerializedName("UnderlinedLinks")
  boolean underlinedLinks = false;
  @SerializedName("ShowLinkBrackets")
  boolean showLinkBrackets = false;
  @SerializedName("TextColor")
  String textColor = "";
  @SerializedName("BackgroundColor")
  String backgroundColor = "";
  /**
   * The boxed sizes default to 4, 4, 48 and 8. Because they are Integer, an explicit JSON null
   * sets them to null, which the getters pass on.
   */
  @SerializedName("HeadingBreakHeight")
  Integer headingBreakHeight = 4;
  @SerializedName("ThematicBreakHeight")
  Integer thematicBreakHeight = 4;
  @SerializedName("BulletWidth")
  Integer bulletWidth = 48;
  @SerializedName("BlockQuoteWidth")
  Integer blockQuoteWidth = 8;
  @SerializedName("CodeFont")
  String codeFont = "";
  @SerializedName("BlockQuoteFont")
  String blockQuoteFont = "";
  @SerializedName("HeadingFont")
  String headingFont = "";
  @SerializedName("EditFont")
  String editFont = "";
  @SerializedName("ViewFont")
  String viewFont = "";
  @SerializedName("HighlightFont")
  String highlightFont = "";
  @SerializedName("StrongEmphasisFont")
  String strongEmphasisFont = "";
  @SerializedName("EmphasisFont")
  String emphasisFont = "";
  @SerializedName("UnderlineFont")
  String underlineFont = "";
  
  /**
   * Points at the shared default array unless JSON or a copy supplies another.
   */
  @SerializedName("HeadingSizeMultipliers")
  float[] headingSizeMultipliers = DEFAULT_HEADING_SIZE_MULTIPLIERS;

}
