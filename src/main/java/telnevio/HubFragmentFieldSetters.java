/*
 * Writes each of four dependencies into a HubFragment through its property setter, with one static
 * method per field, so that injection code can fill the fragment without reaching the fields
 * directly.
 */
package telnevio;

import app.download2.DownloadController2;
import app.folder2.FolderActionHandler;

import hub.FolderListPresenter;
import hub.SuggestedHubController;

/**
 * Static setters that write each dependency into a HubFragment field through its property setter.
 */
public final class HubFragmentFieldSetters {
  /**
   * No null check is made here, and the value goes to the setter as given.
   */
  public static void setPresenter(HubFragment instance, FolderListPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void setDownloadController(HubFragment instance, DownloadController2 downloadController) {
    instance.setDownloadController(downloadController);
  }

  public static void setHubAdapter(HubFragment instance, SuggestedHubController hubAdapter) {
    instance.setHubAdapter(hubAdapter);
  }

  public static void setFolderClickDelegate(HubFragment instance, FolderActionHandler folderClickDelegate) {
    instance.setFolderClickDelegate(folderClickDelegate);
  }
}
