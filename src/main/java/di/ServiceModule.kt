/*
 * Binds six navigation and component interfaces to concrete implementations for Dagger. Each
 * provider carries no scope annotation, so Dagger builds a new instance on every request. Three
 * navigators are built around the injected EventBus, and the others need only the Context or
 * nothing at all.
 */
package di

import android.content.Context
import app.main.di.MainActivityKeyModule
import app.main.di.ShareComponents
import app.main.di.SurveyLauncher
import app.navigation2.FeedActionNavigator
import app.navigation2.HomeActionNavigator
import app.navigation2.NavigationActionRouter
import app.navigation3.FeedActions as ActionNavigator
import app.navigation3.BottomSheetNavigator
import app.navigation3.SettingsBottomSheetNavigator as HomeNavigator
import app.navigation3.NavigationContracts
import app.navigation3.NavigationHostResolver
import com.welleno.android.core.data.EventBus
import components.AppComponentsSource
import dagger.Module
import dagger.Provides

@Module
class ServiceModule {

  @Provides
  internal fun provideStorage(context: Context): AppComponentsSource = ShareComponents(context)

  @Provides
  internal fun provideSettings(): NavigationContracts = MainActivityKeyModule()

  /**
   * FeedActions and SettingsBottomSheetNavigator are imported under aliases, so these return types
   * are those interfaces.
   */
  @Provides
  internal fun provideEventPublisher(rxEventBus: EventBus): ActionNavigator =
      FeedActionNavigator(rxEventBus)

  @Provides
  internal fun provideTracker(): NavigationHostResolver = SurveyLauncher()

  @Provides
  internal fun provideEventClient(rxEventBus: EventBus): HomeNavigator = HomeActionNavigator(
      rxEventBus)

  @Provides
  internal fun provideRemoteEvents(rxEventBus: EventBus): BottomSheetNavigator = NavigationActionRouter(
      rxEventBus)
}
