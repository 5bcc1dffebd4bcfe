/*
 * Adds each fragment to a bare AppCompatActivity through host() and checks its views, and for
 * ManagementFragment, the page it opens. host commits with commitNow, so the fragment's view
 * exists as soon as the call returns, and then idles the looper for any posted work.
 */
package com.valtelix.parking.fragment;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.Html5Activity;
import com.valtelix.parking.network.HttpConstant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** MonthCardFragment and ManagementFragment: attached by no screen of the app, shown here in a plain host. */
public class MonthCardFragmentTest extends AppTestBase {

    private AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = launch(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return host;
    }

    @Test
    public void monthCardFragmentShowsItsListWithTheSpinner() {
        MonthCardFragment fragment = new MonthCardFragment();
        host(fragment);
        assertNotNull(fragment.getView().findViewById(R.id.month_card_recycler));
        assertNotNull(fragment.getView().findViewById(R.id.view_spin_kit));
    }

    /**
     * cacheAdminSession leaves admin-token as the cached token, which the owner-page URL must
     * carry. The page opens in Html5Activity with its title extra set to false.
     */
    @Test
    public void managementFragmentOpensTheOwnerPage() {
        cacheAdminSession();
        ManagementFragment fragment = new ManagementFragment();
        AppCompatActivity host = host(fragment);
        assertEquals("管理\n车主管理", allText(fragment.getView()));
        fragment.getView().findViewById(R.id.f_manage_month_card).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(HttpConstant.BASE_HTTP + "/page/carOwner.html?os=1&token=admin-token", page.getStringExtra("data"));
        assertFalse(page.getBooleanExtra("title", true));
    }
}
