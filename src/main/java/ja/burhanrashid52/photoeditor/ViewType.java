package ja.burhanrashid52.photoeditor;

/**
 * Kind of view added to the editor, reported to OnPhotoEditorListener.
 */
public enum ViewType {
    TEXT,
    IMAGE,
    DATE
}
