/*
 * Loads build metadata once, in the static initializer, from the resource bundle
 * org.jacoco.core.jacoco and exposes it as constants; a missing bundle or key fails class
 * initialization.
 */
package app.coverage;

import java.util.ResourceBundle;

/** Version number and build id. */
public final class JacocoInfo {

  public static final String VERSION;

  public static final String COMMIT_ID;

  public static final String SHORT_COMMIT_ID;

  public static final String HOME_URL;

  public static final String RUNTIME_PACKAGE;

  static {
    final ResourceBundle p = ResourceBundle.getBundle("org.jacoco.core.jacoco");
    VERSION = p.getString("VERSION");
    COMMIT_ID = p.getString("COMMITID");
    // Needs a commit id of at least seven characters, or class initialization fails.
    SHORT_COMMIT_ID = COMMIT_ID.substring(0, 7);
    HOME_URL = p.getString("HOMEURL");
    RUNTIME_PACKAGE = p.getString("RUNTIMEPACKAGE");
  }

  private JacocoInfo() {
    // no instances
  }
}
