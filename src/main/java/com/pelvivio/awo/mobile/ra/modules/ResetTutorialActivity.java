/*
 * Shows a swipeable tutorial of image pages with a page indicator and skip, next and finish
 * buttons. onCreate binds the views, reads whether this is the first launch and sets up the pager.
 * The page-change listener then swaps skip and next for a finish button on the last page. Skip or
 * finish ends the tutorial; on first launch they also store that flag as false and open the home
 * screen. The screen runs immersive, without the cart, and pads its bottom bar by the navigation
 * bar height.
 */
package com.pelvivio.awo.mobile.ra.modules;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.modules.tutorial.TutorialFragment;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.viewpagerindicator.CirclePageIndicator;

public class ResetTutorialActivity extends BaseActivity {
  /**
   * Static so the static pager adapter can read it; its length sets both the page count and the
   * last-page check.
   */
  static int[] pageImages = { R.drawable.tutorial_page_1, R.drawable.tutorial_page_2, R.drawable.tutorial_page_3, R.drawable.tutorial_page_4 };
  @BindView(R.id.indicator) CirclePageIndicator indicator;
  @BindView(R.id.photo_flipper) ViewPager photoFlipper;
  @BindView(R.id.skip) TextView skipBtn;
  @BindView(R.id.next) TextView nextBtn;
  @BindView(R.id.finish) TextView finishBtn;
  @BindView(R.id.skip_view) LinearLayout skipView;
  /**
   * Updated by the page listener; onNextClicked advances from this value.
   */
  private int currentPage = 0;
  /**
   * True only when the starting intent carries firstLaunch=true; it decides whether leaving opens
   * the home screen.
   */
  private boolean firstLaunch = false;

  private void setupPager(final int pages) {
    // With this behavior, only the visible tutorial fragment is resumed, and off-screen pages stay
    // started.
    TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    photoFlipper.setAdapter(pagerAdapter);
    indicator.setViewPager(photoFlipper);

    photoFlipper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        ResetTutorialActivity.this.currentPage = position;
        // On the last page only the finish button is shown
        if (position + 1 == pages) {
          skipBtn.setVisibility(View.INVISIBLE);
          nextBtn.setVisibility(View.INVISIBLE);
          finishBtn.setVisibility(View.VISIBLE);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Posted so the reveal runs after the newly visible button has been laid out and has
            // real bounds.
            finishBtn.post(this::revealFinishButton);
          }
        } else {
          skipBtn.setVisibility(View.VISIBLE);
          nextBtn.setVisibility(View.VISIBLE);
          finishBtn.setVisibility(View.GONE);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
      }

      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) private void revealFinishButton() {
        // The circle is centred on the button and grows from radius 0 to half its measured width;
        // for example, a 200x48 px button gives centre (100, 24) and an end radius of 100.
        Animator reveal = ViewAnimationUtils.createCircularReveal(finishBtn, (finishBtn.getRight() - finishBtn.getLeft()) / 2,
            (finishBtn.getBottom() - finishBtn.getTop()) / 2, 0, finishBtn.getMeasuredWidth() / 2);
        reveal.setDuration(500).start();
      }
    });
  }

  @Override protected boolean isImmersiveEnabled() {
    return true;
  }

  @Override public boolean isCartEnabled() {
    return false;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only shown as the task root or when explicitly reset
    if (!isTaskRoot() && !getIntent().hasExtra("reset")) {
      finish();
      return;
    }

    setContentView(R.layout.activity_tutorial);

    ButterKnife.bind(this);

    firstLaunch = getIntent().getBooleanExtra("firstLaunch", false);
    setupPager(pageImages.length);
    // Called once, because the padding is added to the bar's existing bottom padding; a second
    // call would add it twice.
    adjustBottomView(finishBtn);
  }

  @OnClick(R.id.next) public void onNextClicked() {
    if (currentPage < pageImages.length) {
      photoFlipper.setCurrentItem(currentPage + 1, true);
    }
  }

  @OnClick({ R.id.skip, R.id.finish }) public void onSkipClicked() {
    if (firstLaunch) {
      PrefsUtils.getInstance().putValue("firstLaunch", Boolean.FALSE);
      startActivity(new Intent(ResetTutorialActivity.this, HomeActivity.class));
    }
    finish();
  }

  /**
   * In immersive mode the content runs under the navigation bar; the bottom bar holding the view
   * is padded by the navigation bar's height so its buttons stay reachable.
   */
  private void adjustBottomView(TextView view) {
    // getIdentifier returns 0 when the system has no such dimension, and then no padding is added;
    // the parent must also be a View to be padded.
    int resId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    if (resId > 0 && view.getParent() instanceof View) {
      View bar = (View) view.getParent();
      bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop(), bar.getPaddingRight(),
          bar.getPaddingBottom() + getResources().getDimensionPixelSize(resId));
    }
  }

  private static class TutorialPagerAdapter extends FragmentPagerAdapter {
    public TutorialPagerAdapter(@NonNull FragmentManager fm, int behavior) {
      super(fm, behavior);
    }

    @Override public int getCount() {
      return pageImages.length;
    }

    @NonNull @Override public Fragment getItem(int position) {
      // Position runs from 0 to getCount() - 1, so it always indexes within pageImages.
      return TutorialFragment.newInstance(pageImages[position]);
    }
  }
}
