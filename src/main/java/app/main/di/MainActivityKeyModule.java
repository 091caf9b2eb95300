/*
 * Implements NavigationContracts by returning one MainNavigationContract, built once per instance
 * around MainActivity.class, from every getActivityKey call.
 */
package app.main.di;

import app.navigation3.MainNavigationContract;
import app.navigation3.NavigationContracts;

import com.welleno.android.ui.main.MainActivity;

public final class MainActivityKeyModule implements NavigationContracts {

    private final MainNavigationContract activityKey = new MainNavigationContract(MainActivity.class);

    @Override
    public MainNavigationContract getActivityKey() {
        return activityKey;
    }

}
