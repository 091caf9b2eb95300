// Stand-in for androidx.multidex's MultiDexApplication: the Application base class (the platform loads every dex itself).
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
