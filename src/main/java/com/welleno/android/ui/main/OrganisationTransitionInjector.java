/*
 * Component contract that HiltOrganisationTransitionActivity casts to and hands itself.
 */
package com.welleno.android.ui.main;

public interface OrganisationTransitionInjector {
  void inject(OrganisationTransitionActivity organisationTransitionActivity);
}
