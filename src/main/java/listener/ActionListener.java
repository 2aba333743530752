package listener;

/**
 * Bottom-panel buttons of the photo editor: every panel reports its own tool type.
 * close: leave the panel without keeping its changes; extend: open the material library;
 * done: keep the panel's result.
 */
public interface ActionListener {
    void onModeChanged(String toolType);

    void onLibraryOpen(String toolType);

    void onActionSelected(String toolType);
}
