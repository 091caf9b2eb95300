package app.di;

import com.welleno.android.ui.conversation.address.AddressPickerComponent;
import com.welleno.android.ui.login.OneTimePasswordInjector;
import com.welleno.android.ui.login.LoginHostComponent;
import com.welleno.android.ui.main.MainActivityInjector;
import com.welleno.android.ui.main.OrganisationTransitionInjector;
import com.welleno.android.ui.registration.RegistrationInjector;
import com.welleno.android.ui.resetpassword.ResetPasswordInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class ActivityComponent
        implements com.welleno.android.core.ui.base.activity.j_2,
        com.welleno.android.ui.base.video.capture.k_2,
        AddressPickerComponent,
        com.welleno.android.ui.loader.l_2,
        com.welleno.android.ui.login.u_2,
        LoginHostComponent,
        OneTimePasswordInjector,
        com.welleno.android.ui.login.importcode.contactdetails.s_2,
        com.welleno.android.ui.login.welcome.j_2,
        com.welleno.android.ui.login.welcome.q_2,
        MainActivityInjector,
        OrganisationTransitionInjector,
        RegistrationInjector,
        ResetPasswordInjector,
        com.welleno.android.ui.share.l_2,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
