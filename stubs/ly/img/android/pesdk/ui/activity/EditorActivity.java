// Stand-in for the editor SDK's EditorActivity: the editor's host screen; it renders nothing and finishes only when the user leaves it.
package ly.img.android.pesdk.ui.activity;

public class EditorActivity extends ImgLyActivity {
}
