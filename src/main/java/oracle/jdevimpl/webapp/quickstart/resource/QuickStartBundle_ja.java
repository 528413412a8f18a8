/*
 * Japanese resource bundle mirroring the QuickStartBundle keys with translated labels and help
 * texts.
 */
package oracle.jdevimpl.webapp.quickstart.resource;

import java.util.ListResourceBundle;

public class QuickStartBundle_ja extends ListResourceBundle {
  /**
   * These key strings repeat the base class's values exactly, since lookups match by key text.
   */
  public static final String QS_CATEGORIES = "QS_CATEGORIES";
  public static final String QS_TYPES = "QS_TYPES";
  public static final String QS_LAYOUTS = "QS_LAYOUTS";
  public static final String QS_DESCRIPTION = "QS_DESCRIPTION";
  public static final String QS_HELP_MOVE = "QS_HELP_MOVE";
  public static final String QS_HELP_FIXED = "QS_HELP_FIXED";
  public static final String QS_HELP_SPLITTER = "QS_HELP_SPLITTER";
  public static final String QS_HELP_SCROLL = "QS_HELP_SCROLL";
  public static final String QS_OPTIONS = "QS_OPTIONS";

  /**
   * Each key maps to its Japanese text; a key left out here falls back to the parent bundle in the
   * chain built by ResourceBundle.getBundle.
   */
  static final Object [][] contents = 
  {
    {QS_CATEGORIES, "カテゴリ(&C)"},
    {QS_TYPES, "タイプ(&T)"},
    {QS_LAYOUTS, "レイアウト(&L)"},
    {QS_DESCRIPTION, "説明(&D)"},
    {QS_HELP_MOVE,
      "このコンテナを最大化するために子コンポーネントがストレッチされます。"},
    {QS_HELP_FIXED,
      "ディメンションはブラウザ・ディメンションに基づいて変化しません。"},
    {QS_HELP_SPLITTER,
      "縮小する方向を示すスプリッタです。"},
    {QS_HELP_SCROLL, "スクロール可能なパネルです。"},
    {QS_OPTIONS, "オプション(&O)"},
  };
  
  public QuickStartBundle_ja() {
  }
  
  public Object[][] getContents() {
    return contents;
  }
}
