// Stand-in for the obfuscated base fragment D7.e_2 that the app's injected fragments extend: a plain Fragment.
package D7;

import androidx.fragment.app.Fragment;

public abstract class e_2 extends Fragment {
}
