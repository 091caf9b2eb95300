package app.folder.mark;

/** Injects the mark-read dialog; BaseFolderMarkDialog casts its component to this. */
public interface FolderMarkDialogInjector {
  void injectFolderMarkDialog(FolderMarkDialog dialog);
}
