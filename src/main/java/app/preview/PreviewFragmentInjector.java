package app.preview;

/** Injects the file preview; BaseAttachmentFragment casts its component to this. */
public interface PreviewFragmentInjector {
  void injectPreviewFragment(PreviewFragment fragment);
}
