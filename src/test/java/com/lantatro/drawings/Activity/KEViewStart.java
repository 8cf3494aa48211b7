/*
 * Prints, for a look by hand, what KEView shows after a full launch: the toolbar title, the
 * heading, the page count with the current page counted from 1, and the class of each view in the
 * banner layout. Nothing is asserted, so the test fails only by an exception.
 */
package com.lantatro.drawings.Activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatro.drawings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric stands in for Android and opens KEView with the lesson set named by the
 * system property "type" (animal if none), then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class KEViewStart {

    @Test
    public void start() {
        String type = System.getProperty("type", "animal");
        // setup() runs create, start, resume and visible, so the views, adapter and banner read
        // below already exist.
        KEView activity = Robolectric.buildActivity(KEView.class, new Intent().putExtra("type", type)).setup().get();
        ViewPager viewPager = activity.findViewById(R.id.viewPager_alpha_bet_activity);
        LinearLayout banner = activity.findViewById(R.id.linearLayout_keview);

        System.out.println("type:    " + type);
        System.out.println("title:   " + ((Toolbar) activity.findViewById(R.id.toolbar_keview)).getTitle());
        System.out.println("heading: " + ((TextView) activity.findViewById(R.id.textView_heading_keview)).getText());
        System.out.println("pages:   " + viewPager.getAdapter().getCount() + ", showing page " + (viewPager.getCurrentItem() + 1));
        for (int i = 0; i < banner.getChildCount(); i++) {
            System.out.println("banner:  " + banner.getChildAt(i).getClass().getName());
        }
    }
}
