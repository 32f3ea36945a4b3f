/*
 * Shows a four-slide Happy Hour introduction with the AppIntro library. Every slide and the bottom
 * bar use the same orange colour. The skip button is hidden and the progress button is enabled, so
 * the user pages forward to the done button, and pressing it closes the screen.
 */
package ca.lannotia;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

public class HappyHourIntro extends AppIntro{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(AppIntroFragment.newInstance("Introducing Happy Hour", "Save big by ordering at the right time!", R.drawable.happy1, Color.parseColor("#ec903d")));
        addSlide(AppIntroFragment.newInstance("Exclusive Pricing", "Restaurants offer reduced Happy Hour pricing at certain times", R.drawable.happy2, Color.parseColor("#ec903d")));
        addSlide(AppIntroFragment.newInstance("Order Fast!", "Exclusive pricing is time sensitive", R.drawable.happy3, Color.parseColor("#ec903d")));
        addSlide(AppIntroFragment.newInstance("Check Back Often", "To discover all the Happy Hours in your area", R.drawable.happy4, Color.parseColor("#ec903d")));

        setBarColor(Color.parseColor("#ec903d"));
        setSeparatorColor(Color.parseColor("#000000"));

        // With skip hidden, done on the last slide is the on-screen way out.
        showSkipButton(false);
        setProgressButtonEnabled(true);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // The superclass handles done first, then finish closes the intro.
        finish();
    }
}
