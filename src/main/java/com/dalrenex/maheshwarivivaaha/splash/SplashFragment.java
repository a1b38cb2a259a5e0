/*
 * Shows the splash screen. It inflates the layout, sizes the logo to a third of the screen height,
 * and starts a shimmer and a zoom-in animation on the logo. On resume it sets up the host
 * MainActivity: shows the action bar with the app name as title, hides the fab, keyboard and
 * progress, and disables the drawer. Every call casts getActivity() to MainActivity, so the
 * fragment must be hosted by that activity.
 */
package com.dalrenex.maheshwarivivaaha.splash;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;

public class SplashFragment extends Fragment {

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Replaced in onViewCreated by the view's own context, which the animation loads from.
        context = container.getContext();
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setTitle(getActivity().getString(R.string.app_name));
        ((MainActivity) getActivity()).hideFab();
        ((MainActivity) getActivity()).hideKeyBoard();
        ((MainActivity) getActivity()).hideProgress();
        ((MainActivity) getActivity()).disableDrawer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        final ImageView imageViewLogo = view.findViewById(R.id.ivSplashLogo);
        int height = getResources().getDisplayMetrics().heightPixels;
        // For example, a 1920-pixel-tall screen gives a logo 640 pixels tall.
        int heightImage = height / 3;
        ViewGroup.LayoutParams params = imageViewLogo.getLayoutParams();
        // The existing params object is changed in place and never set back on the view; this
        // takes effect because it happens before the view's first layout pass.
        params.height = heightImage;
        final ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmerlayout);
        shimmerFrameLayout.startShimmer();
        // Views may only be touched on the main thread, so the zoom-in is posted to it.
        imageViewLogo.post(new Runnable() {
            @Override
            public void run() {
                final Animation zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoomin);
                imageViewLogo.startAnimation(zoomInAnimation);
            }
        });

    }
}
