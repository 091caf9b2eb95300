// Stand-in for the editor SDK's custom audio fragment under its obfuscated package: a fragment listing audio of the app's own, with callbacks for picks and playback.
package customaudio;

import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset;

public abstract class AudioFragment extends Fragment {
  public enum PlayState {
    PLAY,
    PAUSED,
    STOPPED
  }

  protected Function2<AudioTrackAsset, Boolean, Unit> onAudioSelected;
  protected Function1<PlayState, Unit> onPlayStateChange;
  protected Function0<PlayState> playStateProvider;
  protected Function0<Unit> onPreview;

  public void setOnAudioSelected(Function2<AudioTrackAsset, Boolean, Unit> callback) {
    onAudioSelected = callback;
  }

  public void setOnPlayStateChange(Function1<PlayState, Unit> callback) {
    onPlayStateChange = callback;
  }

  public void setPlayStateProvider(Function0<PlayState> provider) {
    playStateProvider = provider;
  }

  public void setOnPreview(Function0<Unit> callback) {
    onPreview = callback;
  }

  public abstract void clearSelection();

  public abstract void stopPlayback();

  public void onPanelDetached() {
    stopPlayback();
  }
}
