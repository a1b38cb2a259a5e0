/*
 * Hosts the six registration steps as swipeable pages in a ViewPager with a tab strip. It serves
 * both new registration and profile update, depending on MainActivity.isRegistered. That flag
 * picks the title, whether the drawer is enabled and whether the home menu is offered. The pager
 * is kept in a static field, so the static back and next methods move between pages without a
 * fragment instance, but only after onViewCreated has assigned it.
 */
package com.dalrenex.maheshwarivivaaha.authentication.registration;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.authentication.registration.steps.AdditionalDetailsFragment;
import com.dalrenex.maheshwarivivaaha.authentication.registration.steps.ContactDetailsFragment;
import com.dalrenex.maheshwarivivaaha.authentication.registration.steps.FamilyDetailsFragment;
import com.dalrenex.maheshwarivivaaha.authentication.registration.steps.PersonalDetailsFragment;
import com.dalrenex.maheshwarivivaaha.authentication.registration.steps.PhotoFragment;
import com.dalrenex.maheshwarivivaaha.authentication.registration.steps.ProfessionalDetailsFragment;
import com.dalrenex.maheshwarivivaaha.constants.IDashboard;

public class RegistrationFragment extends Fragment {
    /**
     * Assigned in onViewCreated; back and next dereference it, so calling either before a view
     * exists fails.
     */
    private static ViewPager viewPager;
    private PagerTabStrip pagerTabStrip;
    /**
     * The step fragments are created once with this fragment and handed out as they are by the
     * adapter. Their order must match titles index for index.
     */
    private Fragment[] steps = {new PersonalDetailsFragment(),
            new ProfessionalDetailsFragment(),
            new FamilyDetailsFragment(),
            new ContactDetailsFragment(),
            new AdditionalDetailsFragment(),
            new PhotoFragment()};
    private String[] titles = {"Candidate Details",
            "Professional Details",
            "Family Details",
            "Contact Details",
            "Additional Details",
            "Photo"};

    public static void back() {
        int position = viewPager.getCurrentItem();
        // Stays on the first page: from position 0 nothing happens, and from position 3 it moves
        // to 2.
        if (position > 0) {
            viewPager.setCurrentItem(position - 1);
        }
    }

    public static void next() {
        int position = viewPager.getCurrentItem();
        if (position < 6) {
            viewPager.setCurrentItem(position + 1);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_dashboard, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            ((MainActivity) getActivity()).switchFragments(IDashboard.DASHBOARD);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showActionBar();
        // A registered user gets the drawer and the Profile Update title; a new user gets neither.
        if (((MainActivity) getActivity()).isRegistered) {
            ((MainActivity) getActivity()).enableDrawer();
            ((MainActivity) getActivity()).setTitle("Profile Update");
        } else {
            ((MainActivity) getActivity()).disableDrawer();
            ((MainActivity) getActivity()).setTitle("Registration");
        }
        ((MainActivity) getActivity()).hideFab();
        ((MainActivity) getActivity()).hideKeyBoard();
        ((MainActivity) getActivity()).hideProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The home menu is offered only to a registered user, matching the drawer choice in
        // onResume.
        if (((MainActivity) getActivity()).isRegistered) {
            setHasOptionsMenu(true);
        } else {
            setHasOptionsMenu(false);
        }

        viewPager = (ViewPager) view.findViewById(R.id.vpRegistration);
        pagerTabStrip = (PagerTabStrip) view.findViewById(R.id.ptsRegistration);

        pagerTabStrip.setTabIndicatorColorResource(R.color.indicator);

        // Recolours the tab strip's title TextViews white; only the children present at this point
        // are changed.
        for (int i = 0; i < pagerTabStrip.getChildCount(); ++i) {
            View nextChild = pagerTabStrip.getChildAt(i);
            if (nextChild instanceof TextView) {
                TextView textViewToChange = (TextView) nextChild;
                textViewToChange.setTextColor(Color.WHITE);
            }
        }

        // A state adapter over the child fragment manager, so the step pages belong to this
        // fragment. getCount follows the steps array, and each position returns the matching step
        // and title.
        FragmentStatePagerAdapter fragmentPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return steps.length;
            }

            @Override
            public Fragment getItem(int position) {
                return steps[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
    }
}
