package rendavex.client.multiline;

/**
 * Registers the multi-line UI classes.
 */
public class Initializer {
  
  /**
   * Single entry point that initializes both multi-line UI classes, tooltip first, then label.
   */
  public static void init() {
    MultiLineToolTipUI.initialize();
    MultiLineLabelUI.initialize();
  }
  
}
