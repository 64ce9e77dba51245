/*
 * Feeds a tab pager seven quote pages. getCount and getPageTitle read the titles array, and
 * getItem builds a new fragment for each position in the same order. The tab labels match their
 * content only while both lists keep that order.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.quotes.BirthdayQuoteFragment;
import app.quotes.EmotionQuoteFragment;
import app.quotes.FriendshipQuoteFragment;
import app.quotes.LoveQuoteFragment;
import app.quotes.MorningQuoteFragment;
import app.quotes.NightQuoteFragment;
import app.quotes.ThankYouQuoteFragment;

/**
 * The quote categories as pages, one fragment each, titled for the tabs.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {
    public String[] titles = {"Birthday", "Motivational", "Friendship", "Love", "Good Morning",
            "Good Night", "Thank you"};

    public CategoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 5 each map to their own fragment; every other value, including 6 for
        // "Thank you", falls to the default branch.
        switch (position) {
            case 0:
                return new BirthdayQuoteFragment();
            case 1:
                return new EmotionQuoteFragment();
            case 2:
                return new FriendshipQuoteFragment();
            case 3:
                return new LoveQuoteFragment();
            case 4:
                return new MorningQuoteFragment();
            case 5:
                return new NightQuoteFragment();
            default:
                return new ThankYouQuoteFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
