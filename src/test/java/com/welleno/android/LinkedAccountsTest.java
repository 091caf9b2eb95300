package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.managers.LinkedAccountManager.LinkedAccountSyncHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import linkedaccounts.LinkedAccountsFragment;
import model.AccountInfo;
import model.LinkedAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WorkplaceServer;

/**
 * After sign-in the app syncs the user's linked accounts and the services on offer into its
 * database; revoking one unlinks it at the server and the next sync drops it. The linked accounts
 * screen lists them all, and a tap on a row's Revoke, once confirmed, unlinks that one.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedAccountsTest {
  @Test
  public void linkedAccountIsSyncedAndRevoked() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addLinkedService(AppHost.EMAIL, "Calendar");
    server.addLinkService("Drive", "Shared files");
    DataManager app = ((BlinkApplication) RuntimeEnvironment.getApplication()).c;
    app.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();

    LinkedAccountSyncHelper.syncLinkedAccounts(app).blockingLast();
    LinkedAccountSyncHelper.syncLinkedAccountServices(app).blockingLast();
    List<LinkedAccount> linked = LinkedAccountSyncHelper.observeLinkedAccounts(app).blockingFirst();
    assertEquals(1, linked.size());
    assertEquals("Calendar", linked.get(0).getService().getName());
    List<String> services = new ArrayList<>();
    for (AccountInfo service : LinkedAccountSyncHelper.observeLinkedAccountServices(app).blockingFirst()) {
      services.add(service.getName());
    }
    Collections.sort(services);
    assertEquals(List.of("Calendar", "Drive"), services);

    LinkedAccountSyncHelper.revokeLinkedAccount(app, linked.get(0).getService().getId(), linked.get(0).getId()).blockingFirst();
    assertEquals(List.of(), server.linkedServicesOf(AppHost.EMAIL));
    LinkedAccountSyncHelper.markLinkedAccountsDirty(app);
    LinkedAccountSyncHelper.syncLinkedAccounts(app).blockingLast();
    assertEquals(0, LinkedAccountSyncHelper.observeLinkedAccounts(app).blockingFirst().size());
  }

  @Test
  public void linkedAccountsScreenListsAndRevokes() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addLinkedService(AppHost.EMAIL, "Calendar");
    server.addLinkedService(AppHost.EMAIL, "Drive");
    FragmentActivity main = (FragmentActivity) AppHost.launch();
    // Nothing in the app opens the screen yet (Settings opens integrations as a web page).
    main.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, LinkedAccountsFragment.Companion.newInstance()).commitNow();
    View decor = main.getWindow().getDecorView();
    // Each linked account's row names the service and the account linked there.
    AppHost.await("both linked accounts in the list", () -> AppHost.text(decor, "Calendar") != null
        && AppHost.text(decor, "Drive") != null && Collections.frequency(AppHost.visibleTexts(main), AppHost.EMAIL) == 2);

    AppHost.tap(decor, AppHost.text(AppHost.row(AppHost.text(decor, "Calendar")), "Revoke"));
    AppHost.await("the revoke's confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    AppHost.tap(confirm.getWindow().getDecorView(), confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    AppHost.await("Calendar unlinked at the server", () -> server.linkedServicesOf(AppHost.EMAIL).equals(List.of("Drive")));
    // The server's linked_account deleted takes it from the open list.
    AppHost.await("one linked account left in the list", () -> Collections.frequency(AppHost.visibleTexts(main), AppHost.EMAIL) == 1);
  }
}
