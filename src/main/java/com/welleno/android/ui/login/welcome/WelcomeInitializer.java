package com.welleno.android.ui.login.welcome;

import app.ui.list.DiffItemAdapter;

public final class WelcomeInitializer extends DiffItemAdapter {

    // Registers the welcome page delegate with the adapter.
    {
        // Runs once per instance, after the DiffItemAdapter constructor has finished.
        delegatesManager.addDelegate(new WelcomePagerAdapter());
    }
}
