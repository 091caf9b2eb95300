package app.di;

import com.welleno.android.core.notification.FcmMessagingService;
import com.welleno.android.core.ui.mediapicker.imageeditor.ImglyEditorTracker;

import app.network.a_2;
import app.network.b_2;
import app.network.e_2;
import app.network.f_2;
import app.network.g_2;
import app.network.h_2;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class AppComponent
        implements ApplicationInjector,
        a_2.a_3,
        b_2.a_2,
        e_2.a_2,
        f_2.a_2,
        g_2.a_2,
        h_2.b_2,
        m7.n_2.a_2,
        FcmMessagingService.a_2,
        z7.b_2.a_2,
        ImglyEditorTracker.b_2,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
