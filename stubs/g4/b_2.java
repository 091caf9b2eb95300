// Stand-in for androidx.multidex's MultiDexApplication: the Application base class (the platform loads every dex itself).
package g4;

import android.app.Application;

public class b_2 extends Application {
}
